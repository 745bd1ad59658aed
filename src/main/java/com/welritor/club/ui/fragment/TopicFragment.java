/*
 * Builds a topic feed: a header with an auto-scrolling banner pager, a dot indicator and a
 * horizontal hot-tag row, above a paged, pull-to-refresh topic list. onCreateView must call
 * initAdapters before initViews, because the header and the list use the adapters initAdapters
 * creates. Refresh and load-more go to the presenter's loadFirstPage and loadNextPage. Results
 * arrive separately through onTopicsLoaded, onBannersLoaded and onHotTagsLoaded, each refilling
 * its list in place before updating the matching view. A scroll listener records the furthest
 * position reached, which is reported with a completeness flag when the tab is hidden or the
 * fragment is destroyed.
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

import com.welritor.club.bean.FoundBannerBean;
import com.welritor.club.bean.HotTagBean;
import com.welritor.club.R;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.adapter.HotTagAdapter;
import com.welritor.club.ui.adapter.TopicListAdapter;
import com.welritor.club.ui.widget.DotLinearLayout;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.welritor.club.ui.widget.viewpager.AutoScrollViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnPageChangeListener;
import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.TopicPresenter;
import unnamed.TopicView;
import unnamed.BannerPagerAdapter;
import unnamed.EventReporter;
import unnamed.StringUtils;

@NBSInstrumented
public class TopicFragment extends BaseTitleFragment<TopicPresenter> implements TopicView, View.OnClickListener {
    public BannerPagerAdapter bannerAdapter;
    public AutoScrollViewPager bannerPager;
    public DotLinearLayout dotIndicator;
    public View headerView;
    public HotTagAdapter hotTagAdapter;
    public boolean hintSkipped;
    /**
     * Deepest last-visible list position seen, clamped to topics.size(). It is reported when the
     * tab is hidden and when the fragment is destroyed.
     */
    public int lastPosition;
    /**
     * True when the latest topic page did not hold exactly 20 items. It drives setHasMore, the
     * no-more footer and the completeness flag in reports.
     */
    public boolean noMore;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    public View rootView;
    public List<TopicBean> topics;
    public HeaderFooterAdapter topicAdapter;
    public List<FoundBannerBean> banners;
    public List<HotTagBean> hotTags;
    public View errorView;

    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
    }

    @Override
    public void loadFinish() {
        this.mRvCommonList.finishLoading();
    }

    public final void initHeaderViews() {
        // Inflated with no parent because the header is handed to topicAdapter in initViews rather
        // than to a container.
        this.headerView = View.inflate(getActivity(), R.layout.layout_topic_headers, null);
        this.bannerPager = (AutoScrollViewPager) this.headerView.findViewById(R.id.banner_pager);
        this.dotIndicator = (DotLinearLayout) this.headerView.findViewById(R.id.dot_indicator);
        setViewSize(this.bannerPager, 1080, 0);
        LayoutUtils.setMargins(this.dotIndicator, 30, 0, 30, 30);
        // Keeps the dot indicator's highlight on the same index as the selected banner page.
        this.bannerPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                TopicFragment.this.dotIndicator.setSelectPosition(i);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.headerView.findViewById(R.id.hot_tags_list);
        // Orientation 0 is horizontal, so hot tags scroll sideways. hotTagAdapter must already
        // exist, which is why initAdapters runs first.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        recyclerView.setAdapter(this.hotTagAdapter);
        int spacing = LayoutUtils.scaleSize(32);
        RecyclerViewUtils.addItemSpacing(recyclerView, spacing, 0, spacing, 0);
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the error layout's reload button is handled here, and it retries by calling
        // autoRefresh().
        if (view.getId() == R.id.loading_error_reload) {
            this.mRvCommonList.autoRefresh();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TopicFragment.class.getName(), "com.welritor.club.ui.fragment.TopicFragment", viewGroup);
        // The base view is not used; this fragment inflates and returns its own layout.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        initAdapters();
        this.rootView = layoutInflater.inflate(R.layout.layout_common_refresh, viewGroup, false);
        initViews(this.rootView);
        View view = this.rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(TopicFragment.class.getName(), "com.welritor.club.ui.fragment.TopicFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the scroll depth and whether the end was reached (noMore and lastPosition equal
        // to topics.size()), using the same call as a tab hide.
        EventReporter.reportViewTab(2, 1, getString(R.string.my_track_tv_flag_5), this.lastPosition, this.noMore && this.lastPosition == this.topics.size(), "1.56.10646.3975.56512", null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the banner's automatic paging once the fragment leaves its activity.
        this.bannerPager.stopAutoScroll();
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        // Null messages and messages with an empty key are ignored. A double-tap on the tab
        // scrolls the list back to the top.
        if (eventMessage != null && !StringUtils.isEmpty(eventMessage.getKey())) {
            if ("KEY_ALL_TAB_DOUBLE_CLICK".equals(eventMessage.getKey())) {
                this.mRvCommonList.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * The adapters are built over these list objects, and the load callbacks clear and refill them
     * in place instead of replacing them, so the adapters keep seeing current data.
     */
    public final void initAdapters() {
        this.hotTags = new ArrayList();
        this.topics = new ArrayList();
        this.banners = new ArrayList();
        this.topicAdapter = new HeaderFooterAdapter(new TopicListAdapter(getActivity(), this.topics, 1, null, "1.56.10646.3975.56512"));
        this.hotTagAdapter = new HotTagAdapter(getActivity(), this.hotTags);
        this.bannerAdapter = new BannerPagerAdapter(getActivity(), this.banners);
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visibility callback is ignored.
        if (!this.hintSkipped) {
            this.hintSkipped = true;
            return;
        }
        // Reports only on a hide while attached, since getString throws once the fragment is
        // detached.
        if (!isVisibleToUser && isAdded()) {
            EventReporter.reportViewTab(2, 1, getString(R.string.my_track_tv_flag_5), this.lastPosition, this.noMore && this.lastPosition == this.topics.size(), "1.56.10646.3975.56512", null);
        }
    }

    /**
     * Only when no topics exist does it hide the whole list, header included, and show the error
     * layout. The ViewStub is inflated once and cached. onTopicsLoaded makes the list visible
     * again.
     */
    @Override
    public void showError() {
        List<TopicBean> list = this.topics;
        if (list != null && !list.isEmpty()) {
            return;
        }
        this.mRvCommonList.setVisibility(8);
        if (this.errorView == null) {
            this.errorView = ((ViewStub) this.rootView.findViewById(R.id.loading_error_container)).inflate();
            ImageView imageView = (ImageView) this.errorView.findViewById(R.id.loading_error_icon);
            View findViewById = this.errorView.findViewById(R.id.loading_error_reload);
            setViewSize(imageView, 298, 229);
            findViewById.setOnClickListener(this);
        }
        this.errorView.setVisibility(0);
    }

    /**
     * Re-applied each time banners arrive: looping on, with a delay and interval of 4000. With no
     * banners both the pager and the dots are hidden. Otherwise one dot is drawn per banner, so 3
     * banners give setDots(18, 14, 3).
     */
    public final void setupBanner() {
        this.bannerPager.setCycle(true);
        this.bannerPager.setAdapter(this.bannerAdapter);
        this.bannerPager.startAutoScrollDelayed(4000);
        this.bannerPager.setInterval(4000L);
        this.bannerPager.setScrollDurationFactor(1.0d);
        int size = this.banners.size();
        if (size == 0) {
            this.bannerPager.setVisibility(8);
            this.dotIndicator.setVisibility(8);
            return;
        }
        this.bannerPager.setVisibility(0);
        this.dotIndicator.setVisibility(0);
        this.dotIndicator.setDots(18, 14, size);
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        initHeaderViews();
        this.mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header is added before the adapter is attached, so the list shows the banner and hot
        // tags above the topics from its first layout.
        this.topicAdapter.addHeaderView(this.headerView);
        this.mRvCommonList.setAdapter(this.topicAdapter);
        this.mRvCommonList.setupRefresh(this.mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                TopicFragment.this.presenter.loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                TopicFragment.this.presenter.loadNextPage();
            }
        });
        this.mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // There is nothing to measure if no layout manager is set.
                if (linearLayoutManager == null) {
                    return;
                }
                // Deepest point only, with footer positions clamped away. With 40 topics, a
                // visible position of 41 is stored as 40, which matches the topics.size() check in
                // the reports.
                TopicFragment.this.lastPosition = Math.max(TopicFragment.this.lastPosition, linearLayoutManager.findLastVisibleItemPosition());
                if (TopicFragment.this.lastPosition > TopicFragment.this.topics.size()) {
                    TopicFragment topicFragment = TopicFragment.this;
                    topicFragment.lastPosition = topicFragment.topics.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Starts the first load right after wiring, which calls the presenter's loadFirstPage.
        this.mRvCommonList.autoRefresh();
    }

    @Override
    public TopicPresenter createPresenter() {
        return new TopicPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(TopicFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(TopicFragment.class.getName());
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TopicFragment.class.getName(), isVisible());
        super.onPause();
    }

    /**
     * Shows the list, hides any error layout, then replaces the topics on code 100 or appends
     * otherwise. Footers are rebuilt on every call. A no-more footer is added only when paging has
     * ended and at least one topic exists, so an empty feed gets none. For example, 20 items keep
     * paging with no footer, while 5 more after 40 set noMore and put the footer under 45 topics.
     */
    @Override
    public void onTopicsLoaded(int i, List<TopicBean> list) {
        this.mRvCommonList.setVisibility(0);
        View view = this.errorView;
        if (view != null) {
            view.setVisibility(8);
        }
        if (i == 100) {
            this.topics.clear();
        }
        this.topics.addAll(list);
        this.noMore = list.size() != 20;
        this.mRvCommonList.setHasMore(!this.noMore);
        this.topicAdapter.clearFooterViews();
        if (this.noMore && !this.topics.isEmpty()) {
            VRefreshFooterView vRefreshFooterView = new VRefreshFooterView(getActivity());
            vRefreshFooterView.showNoMoreData();
            // Width -1 is MATCH_PARENT; the height is the scaled size of 180.
            vRefreshFooterView.setLayoutParams(new ViewGroup.LayoutParams(-1, LayoutUtils.scaleSize(180)));
            this.topicAdapter.addFooterView(vRefreshFooterView);
        }
        this.topicAdapter.notifyDataSetChanged();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TopicFragment.class.getName(), "com.welritor.club.ui.fragment.TopicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.TopicFragment");
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TopicFragment.class.getName(), "com.welritor.club.ui.fragment.TopicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TopicFragment.class.getName(), "com.welritor.club.ui.fragment.TopicFragment");
    }

    @Override
    public void onBannersLoaded(List<FoundBannerBean> list) {
        // Replaces the banners in place, then reruns setupBanner, which resets the pager's
        // settings and shows or hides the pager and dots.
        this.banners.clear();
        this.banners.addAll(list);
        setupBanner();
    }

    @Override
    public void onHotTagsLoaded(List<HotTagBean> list) {
        // Refilled in place so that hotTagAdapter, built over this same list, sees the new tags
        // when notified.
        this.hotTags.clear();
        this.hotTags.addAll(list);
        this.hotTagAdapter.notifyDataSetChanged();
    }
}
