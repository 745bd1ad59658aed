/*
 * Lists the tags the user follows in a pull-to-refresh, auto-loading list. Tapping a row opens
 * that tag's screen, and tapping its button follows or unfollows the tag. onCreateView reads the
 * arguments, creates tagList and its adapter, binds the views and triggers the first refresh.
 * FollowTagPresenter is then asked for data with action 100 or 101 and answers through
 * onDataLoaded, loadFinish and showError. tagList backs FollowTagAdapter, and every change to it
 * is followed by an adapter refresh. Follow clicks only send requests; a row's followed flag is
 * set when onEventMainThread receives the matching EventMessage.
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

import com.welritor.club.bean.FollowTagBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.adapter.FollowTagAdapter;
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
import unnamed.FollowTagPresenter;
import unnamed.FollowTagView;
import unnamed.HeaderFooterAdapter;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;

@NBSInstrumented
public class FollowTagFragment extends BaseTitleFragment<FollowTagPresenter> implements FollowTagView, View.OnClickListener {

    public View rootView;
    /**
     * Sent with each load request; only setPage changes it.
     */
    public int page;
    /**
     * Used as the last argument of both follow-tracking calls.
     */
    public String referItag;
    /**
     * Forwarded to TagActivity when a row is opened.
     */
    public String itag;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    /**
     * Wraps FollowTagAdapter; refreshAll runs after a load, refreshItem for one row after a follow
     * change.
     */
    public HeaderFooterAdapter adapter;
    /**
     * Given to FollowTagAdapter at creation; cleared on refresh (action 100) and appended to on
     * load-more (action 101).
     */
    public List<FollowTagBean> tagList;
    /**
     * Null until the first empty-list error; later errors just make it visible again, since the
     * stub inflates only once.
     */
    public View emptyView;

    /**
     * The fragment must have arguments; otherwise getString on the null Bundle throws.
     */
    public final void initArguments() {
        Bundle bundle = getArguments();
        referItag = bundle.getString("refer_itag");
        itag = bundle.getString("itag");
        tagList = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new FollowTagAdapter(getActivity(), tagList, this));
    }

    /**
     * Only valid after initView has bound mRvCommonList; the refresh it triggers loads the new
     * page from scratch.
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
    public void onDataLoaded(int action, List<FollowTagBean> datas) {
        if (100 == action) {
            tagList.clear();
        }
        tagList.addAll(datas);
        // a full page of 20 means more may follow
        mRvCommonList.setHasMore(datas.size() == 20);
        adapter.refreshAll();
    }

    @Override
    public void showError() {
        if (tagList != null && !tagList.isEmpty()) {
            return;
        }

        if (emptyView == null) {
            // The stub is gone from the tree after inflate, which is why it is inflated only on
            // the first call.
            emptyView = ((ViewStub) rootView.findViewById(R.id.stub_vg_empty)).inflate();
            ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_icon);
            View tvRefresh = emptyView.findViewById(R.id.btn_empty_operation);

            setViewSize(ivEmptyIcon, 298, 229);
            // Hides the empty view, then refreshes; another failure with an empty list brings it
            // back through showError.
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
        // Binds mRvCommonList and mSwipeContainer before they are used below.
        ButterKnife.bind(this, rootView);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setAdapter(adapter);
        // Pulling down calls onRefresh; scrolling to the end calls onLoadMore.
        mRvCommonList.setRefreshListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // With action 100, onDataLoaded replaces the contents of tagList.
                presenter.loadFollowTags(100, page);
            }

            @Override
            public void onLoadMore() {
                // With action 101, onDataLoaded appends; both send the current page unchanged.
                presenter.loadFollowTags(101, page);
            }
        });
        // Kicks off the first load once the adapter and listener are set.
        mRvCommonList.autoRefresh();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every case exits by break, so the exit and tracking calls after the switch run on each
        // click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.fl_root_item:
                // The row's tag holds its FollowTagBean; a null tag makes the click do nothing.
                FollowTagBean follow = (FollowTagBean) v.getTag();
                if (follow == null) {
                    break;
                }

                // The tag id is passed on as a String.
                TagActivity.start(getActivity(), follow.getName(), String.valueOf(follow.getTagId()), itag, 0);
                break;
            case R.id.tv_follow:
                FollowTagBean tag = (FollowTagBean) v.getTag();
                // A flag of 0 sends a follow and anything else a cancel; the row's flag stays as
                // it is until the matching event arrives.
                if (tag.getIsFollowed() == 0) {
                    EventReporter.trackFollowTag(R.string.follow_label, tag.getTagId(), tag.getName(), null, referItag);
                    presenter.followTag(tag.getTagId());
                } else {
                    EventReporter.trackFollowTag(R.string.cancel_follow_label, tag.getTagId(), tag.getName(), null, referItag);
                    presenter.cancelFollowTag(tag.getTagId());
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage gc) {
        // Null messages and empty keys are dropped; unknown keys match no case.
        if (gc == null || StringUtils.isEmpty(gc.getKey())) {
            return;
        }

        switch (gc.getKey()) {
            case "KEY_ACTION_FOLLOW_TAG":
                int followTagId = (int) gc.getData();
                updateFollowState(followTagId, true);
                break;
            case "KEY_ACTION_CANCEL_FOLLOW_TAG":
                int cancelTagId = (int) gc.getData();
                updateFollowState(cancelTagId, false);
                break;
        }
    }

    /**
     * Only the first row with a matching id is updated and redrawn. Unknown ids change nothing.
     * When success is false (a cancelled follow), the row is set to not followed.
     */
    public final void updateFollowState(int tagId, boolean success) {
        FollowTagBean ft;
        for (int i = 0; i < tagList.size(); i++) {
            ft = tagList.get(i);
            if (tagId == ft.getTagId()) {
                ft.setIsFollowed(success ? 1 : 0);
                adapter.refreshItem(i);
                break;
            }
        }
    }

    @Override
    public FollowTagPresenter createPresenter() {
        return new FollowTagPresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FollowTagFragment.class.getName(), "com.welritor.club.ui.fragment.FollowTagFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Runs before initView because initView sets the adapter built here on the list.
        initArguments();
        initView(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(FollowTagFragment.class.getName(), "com.welritor.club.ui.fragment.FollowTagFragment");
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call in tracing begin and end calls.
        NBSTraceEngine.startTracingInFragment(FollowTagFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(FollowTagFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FollowTagFragment.class.getName(), "com.welritor.club.ui.fragment.FollowTagFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FollowTagFragment.class.getName(), "com.welritor.club.ui.fragment.FollowTagFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FollowTagFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FollowTagFragment.class.getName(), "com.welritor.club.ui.fragment.FollowTagFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.FollowTagFragment");
    }
}
