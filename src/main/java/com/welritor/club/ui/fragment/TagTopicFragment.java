/*
 * Shows a paged, pull-to-refresh list of topics for one tag id and reports how far the user
 * scrolled. onCreateView calls readArguments before initViews, because initViews builds the
 * adapter from topics, referItag and itag. initViews binds the views, routes refresh and load-more
 * to the presenter with page codes 100 and 101, and starts a refresh. Results come back through
 * onDataLoaded, loadFinish and showLoadError. A scroll listener keeps lastPosition, and
 * trackTabView sends it together with allLoaded when the tab is hidden or the fragment is
 * destroyed.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.adapter.TopicListAdapter;
import com.welritor.club.ui.widget.EmptyView;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.BaseTitleFragment;
import unnamed.MallListPresenter;
import unnamed.CouponView;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;

@NBSInstrumented
public class TagTopicFragment extends BaseTitleFragment<MallListPresenter> implements CouponView<TopicBean>, View.OnClickListener {
    public HeaderFooterAdapter adapter;
    /**
     * Set when a page holds fewer than 20 items and cleared by a code-100 reload, so it is true
     * only after the final page of the current run.
     */
    public boolean allLoaded;
    public EmptyView emptyView;
    public View errorView;
    public boolean hintSkipped;
    public String itag;
    /**
     * Furthest last-visible adapter position seen so far, clamped to topics.size(). It is reported
     * as the viewed-list depth.
     */
    public int lastPosition;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    public String referItag;
    public View rootView;
    public int tagId;
    /**
     * Created in readArguments and passed to TopicListAdapter in initViews. onDataLoaded fills it
     * and then notifies the adapter.
     */
    public List<TopicBean> topics;

    @Override
    public void onReload() {
    }

    @Override
    public void loadFinish() {
        this.mRvCommonList.finishLoading();
    }

    /**
     * getArguments() is used without a null check, so the fragment needs an arguments Bundle.
     * Missing keys give null strings and a tagId of 0.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        this.referItag = arguments.getString("refer_itag");
        this.itag = arguments.getString("itag");
        this.tagId = arguments.getInt("tagId");
        this.topics = new ArrayList();
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The empty view and the error layout's reload button both retry the same way, by calling
        // autoRefresh().
        switch (view.getId()) {
            case R.id.emptyView /* R.id.emptyView */:
            case R.id.loading_error_reload /* R.id.btn_retry */:
                this.mRvCommonList.autoRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TagTopicFragment.class.getName(), "com.welritor.club.ui.fragment.TagTopicFragment", viewGroup);
        // attachToRoot is false because the fragment container attaches the returned view itself.
        this.rootView = layoutInflater.inflate(R.layout.layout_common_refresh, viewGroup, false);
        readArguments();
        initViews(this.rootView);
        View view = this.rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(TagTopicFragment.class.getName(), "com.welritor.club.ui.fragment.TagTopicFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends one last view report with the scroll depth reached during this fragment's life.
        trackTabView();
    }

    /**
     * Fixed tab type 3 and tab id 2 go with the depth. is_view_all is true only when every page
     * has loaded and the user reached the end. With 45 topics and allLoaded set, lastPosition 45
     * gives true and lastPosition 30 gives false. A JSONException is only printed, so a tracking
     * failure never interrupts the lifecycle call.
     */
    public final void trackTabView() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(getString(R.string.sensor_tab_type), 3);
            jSONObject.put(getString(R.string.sensor_tab_id), 2);
            jSONObject.put(getString(R.string.sensor_tab_title), getString(R.string.tag_topic_text));
            jSONObject.put(getString(R.string.view_list), this.lastPosition);
            jSONObject.put(getString(R.string.is_view_all), this.allLoaded && this.lastPosition == this.topics.size());
            jSONObject.put("itag", this.itag);
            jSONObject.put("refer_itag", this.referItag);
            TrackUtils.track(R.string.view_tab_page, jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visibility callback is ignored.
        if (!this.hintSkipped) {
            this.hintSkipped = true;
            return;
        }
        // Reports only on a hide, and only while the fragment is attached, since getString throws
        // on a detached fragment.
        if (!isVisibleToUser && isAdded()) {
            trackTabView();
        }
    }

    public final void initViews(View view) {
        // Binding must come first so that mRvCommonList and mSwipeContainer are non-null for the
        // rest of the setup.
        ButterKnife.bind(this, view);
        this.emptyView = new EmptyView(getActivity());
        this.emptyView.setIconAndText(R.mipmap.found_product_empty_view, getString(R.string.empty_topic));
        this.emptyView.setOnClickListener(this);
        this.mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new HeaderFooterAdapter(new TopicListAdapter(getActivity(), this.topics, 2, this.referItag, this.itag));
        this.mRvCommonList.setAdapter(this.adapter);
        // Code 100 requests a fresh page and 101 the next one. onDataLoaded treats 100 as "replace
        // the list" and anything else as "append".
        this.mRvCommonList.setupRefresh(this.mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                TagTopicFragment.this.presenter.loadTopics(100, TagTopicFragment.this.tagId);
            }

            @Override
            public void onLoadMore() {
                TagTopicFragment.this.presenter.loadTopics(101, TagTopicFragment.this.tagId);
            }
        });
        this.mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // max() keeps the deepest point ever reached, so scrolling back up never lowers
                // it, and a -1 "no visible item" result is ignored. The clamp cuts positions past
                // the last topic, such as footer rows: with 20 topics, a visible position of 21 is
                // stored as 20.
                TagTopicFragment.this.lastPosition = Math.max(TagTopicFragment.this.lastPosition, linearLayoutManager.findLastVisibleItemPosition());
                if (TagTopicFragment.this.lastPosition > TagTopicFragment.this.topics.size()) {
                    TagTopicFragment tagTopicFragment = TagTopicFragment.this;
                    tagTopicFragment.lastPosition = tagTopicFragment.topics.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Starts the first load as soon as the list and its listeners are wired.
        this.mRvCommonList.autoRefresh();
        LayoutUtils.setPaddings(this.mRvCommonList, 0, 48, 0, 0);
    }

    /**
     * Hides any error layout, then replaces the list on code 100 (also resetting allLoaded) or
     * appends otherwise. A page of exactly 20 means more may follow; a shorter one ends paging.
     * For example, 20 items give setHasMore(true), while 7 give setHasMore(false) and allLoaded.
     * The empty view is set on the adapter after every load.
     */
    @Override
    public void onDataLoaded(List<TopicBean> list, int i) {
        View view = this.errorView;
        if (view != null) {
            view.setVisibility(8);
        }
        if (i == 100) {
            this.topics.clear();
            this.allLoaded = false;
        }
        this.topics.addAll(list);
        this.adapter.notifyDataSetChanged();
        this.adapter.setEmptyView(this.emptyView);
        this.mRvCommonList.setHasMore(list.size() == 20);
        if (list.size() < 20) {
            this.allLoaded = true;
        }
    }

    @Override
    public MallListPresenter createPresenter() {
        return new MallListPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(TagTopicFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(TagTopicFragment.class.getName());
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TagTopicFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TagTopicFragment.class.getName(), "com.welritor.club.ui.fragment.TagTopicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.TagTopicFragment");
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TagTopicFragment.class.getName(), "com.welritor.club.ui.fragment.TagTopicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TagTopicFragment.class.getName(), "com.welritor.club.ui.fragment.TagTopicFragment");
    }

    /**
     * The error layout appears only when no topics are shown, so a failed load-more keeps the
     * existing content. A ViewStub can be inflated only once, so the result is cached in errorView
     * and later calls just make it visible again.
     */
    @Override
    public void showLoadError() {
        if (!this.topics.isEmpty()) {
            return;
        }
        if (this.errorView == null) {
            this.errorView = ((ViewStub) this.rootView.findViewById(R.id.loading_error_container)).inflate();
            ImageView imageView = (ImageView) this.errorView.findViewById(R.id.loading_error_icon);
            View findViewById = this.errorView.findViewById(R.id.loading_error_reload);
            setViewSize(imageView, 298, 229);
            findViewById.setOnClickListener(this);
        }
        this.errorView.setVisibility(0);
    }
}
