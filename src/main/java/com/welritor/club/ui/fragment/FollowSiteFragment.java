/*
 * Shows a pull-to-refresh, auto-loading list of followed sites. A row click opens that site's
 * detail screen, and its follow button follows or unfollows the site. onCreateView reads the
 * arguments, builds the list and adapter, binds the views and starts the first refresh. Each
 * refresh or load-more then asks FollowSitePresenter for data, whose results come back through
 * onDataLoaded, loadFinish and showError. siteList is the data given to FollowSiteAdapter, and
 * every change to it is followed by an adapter refresh. A follow click only sends the request; the
 * row's followed flag changes when a matching EventMessage reaches onEventMainThread.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.FollowSiteBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.adapter.FollowSiteAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.ExpTypeLoader;
import unnamed.EventReporter;
import unnamed.FollowSitePresenter;
import unnamed.FollowSiteView;
import unnamed.HeaderFooterAdapter;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;
import unnamed.TrackUtils;

@NBSInstrumented
public class FollowSiteFragment extends BaseTitleFragment<FollowSitePresenter> implements FollowSiteView, View.OnClickListener {

    public View rootView;
    /**
     * Page number sent with every load request; only setPage changes it.
     */
    public int page;
    /**
     * Passed to each click-tracking call in onClick.
     */
    public String referItag;
    /**
     * Forwarded to DetailSiteActivity when a row is opened.
     */
    public String itag;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    /**
     * Wraps FollowSiteAdapter; refreshAll redraws after a load and refreshItem redraws one row
     * after a follow change.
     */
    public HeaderFooterAdapter adapter;
    /**
     * Given to FollowSiteAdapter when it is built; a refresh load (action 100) replaces its
     * contents and a load-more (action 101) appends to them.
     */
    public List<FollowSiteBean> siteList;
    /**
     * Stays null until showError first finds the list empty; after that it is only hidden and
     * shown, because the ViewStub can be inflated just once.
     */
    public View emptyView;

    /**
     * Needs arguments to have been set: with a null Bundle the first getString throws. Missing
     * keys leave referItag or itag null.
     */
    public final void initArguments() {
        Bundle bundle = getArguments();
        referItag = bundle.getString("refer_itag");
        itag = bundle.getString("itag");
        siteList = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new FollowSiteAdapter(getActivity(), siteList, this));
    }

    /**
     * Needs initView to have run, since mRvCommonList is bound there; the refresh it starts sends
     * the new page with action 100.
     */
    public void setPage(int page) {
        this.page = page;
        mRvCommonList.autoRefresh();
    }

    @Override
    public void loadExpType(int type, int id) {
        ExpTypeLoader.load(getActivity(), type, id);
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    public int getCurrentPage() {
        return page;
    }

    @Override
    public void onDataLoaded(int action, List<FollowSiteBean> sites) {
        if (100 == action) {
            siteList.clear();
        }
        siteList.addAll(sites);
        // a full page of 20 means more may follow
        mRvCommonList.setHasMore(sites.size() == 20);
        adapter.refreshAll();
    }

    @Override
    public void showError() {
        if (siteList != null && !siteList.isEmpty()) {
            return;
        }

        if (emptyView == null) {
            // Inflating replaces the stub in the hierarchy, so this lookup works only once; the
            // null check above keeps it to the first call.
            emptyView = ((ViewStub) rootView.findViewById(R.id.stub_vg_empty)).inflate();
            ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_icon);
            View tvRefresh = emptyView.findViewById(R.id.btn_empty_operation);

            setViewSize(ivEmptyIcon, 298, 229);
            // Retry hides the empty view and starts a refresh; if that fails again with an empty
            // list, showError makes the same view visible.
            tvRefresh.setOnClickListener(v -> {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                mRvCommonList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void initView(View rootView) {
        // Must run first so the bound fields are non-null before they are configured below.
        ButterKnife.bind(this, rootView);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setAdapter(adapter);
        // Ties the swipe layout to the list: pulling down calls onRefresh, reaching the end calls
        // onLoadMore.
        mRvCommonList.setRefreshListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Action 100 makes onDataLoaded clear siteList before adding.
                presenter.loadFollowSites(100, page);
            }

            @Override
            public void onLoadMore() {
                // Action 101 appends to siteList; both actions send the same page value.
                presenter.loadFollowSites(101, page);
            }
        });
        // Starts the first load once the adapter and listener are in place.
        mRvCommonList.autoRefresh();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The cases end in break rather than return, so the exit call and click tracking below run
        // for every click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.fl_root_item:
                // Each row's view carries its FollowSiteBean as its tag; a row without one is
                // ignored.
                FollowSiteBean site = (FollowSiteBean) v.getTag();
                if (site == null) {
                    break;
                }
                TrackUtils.trackClick("1.56.10657.4008.56448", referItag);
                DetailSiteActivity.startActivity(getActivity(), site.getSiteId(), 19, itag, 0);
                break;
            case R.id.tv_follow:
                FollowSiteBean follow = (FollowSiteBean) v.getTag();
                // A flag of 0 sends a follow request and any other value a cancel. The bean is not
                // changed here, only when the matching event comes back.
                if (follow.getIsFollowed() == 0) {
                    EventReporter.trackFollowSite(R.string.follow_site, follow.getSiteId(), "1.56.10657.4008.56450", referItag);
                    presenter.followSite(follow.getSiteId());
                } else {
                    EventReporter.trackFollowSite(R.string.cancel_follow_site, follow.getSiteId(), "1.56.10657.4008.56450", referItag);
                    presenter.cancelFollow(follow.getSiteId());
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage gc) {
        // A null message or an empty key is ignored; other keys match no case and change nothing.
        if (gc != null && !StringUtils.isEmpty(gc.getKey())) {
            switch (gc.getKey()) {
                case "KEY_ACTION_FOLLOW_SITE":
                    int followSiteId = (int) gc.getData();
                    updateFollowState(followSiteId, true);
                    break;
                case "KEY_ACTION_CANCEL_FOLLOW_SITE":
                    int cancelSiteId = (int) gc.getData();
                    updateFollowState(cancelSiteId, false);
                    break;
            }
        }
    }

    /**
     * Updates only the first row with a matching id and redraws just that row. Ids not in the list
     * change nothing. When success is false (a cancelled follow), the row is marked not followed.
     */
    public final void updateFollowState(int siteId, boolean success) {
        FollowSiteBean fs;
        for (int i = 0; i < siteList.size(); i++) {
            fs = siteList.get(i);
            if (siteId == fs.getSiteId()) {
                fs.setIsFollowed(success ? 1 : 0);
                adapter.refreshItem(i);
                break;
            }
        }
    }

    @Override
    public FollowSitePresenter createPresenter() {
        return new FollowSitePresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FollowSiteFragment.class.getName(), "com.welritor.club.ui.fragment.FollowSiteFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Must precede initView, which sets the adapter created here on the list.
        initArguments();
        initView(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(FollowSiteFragment.class.getName(), "com.welritor.club.ui.fragment.FollowSiteFragment");
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls wrap each super lifecycle call so its start and end are recorded.
        NBSTraceEngine.startTracingInFragment(FollowSiteFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(FollowSiteFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FollowSiteFragment.class.getName(), "com.welritor.club.ui.fragment.FollowSiteFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FollowSiteFragment.class.getName(), "com.welritor.club.ui.fragment.FollowSiteFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FollowSiteFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FollowSiteFragment.class.getName(), "com.welritor.club.ui.fragment.FollowSiteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.FollowSiteFragment");
    }
}
