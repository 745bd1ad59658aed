/*
 * Shows a site's coupons in a list with pull-to-refresh and automatic loading of further pages.
 * Views are bound in onCreateView. In onActivityCreated, initData first builds discountList and
 * its adapters, and setupList then attaches them to the RecyclerView and starts the first refresh.
 * Refresh and load-more requests go to SiteDiscountsPresenter, which answers through onDataLoaded,
 * showEmptyState and stopLoading. The farthest list position reached, and whether the end of the
 * data was seen, are reported when the fragment is hidden or destroyed.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SiteDiscountsBean;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.adapter.SiteDiscountsAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseTitleFragment;
import unnamed.EventReporter;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.SiteDiscountsPresenter;
import unnamed.SiteDiscountsView;
import unnamed.TrackUtils;

@NBSInstrumented
public class SiteDiscountsFragment extends BaseTitleFragment<SiteDiscountsPresenter> implements SiteDiscountsView{
    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    VRefreshLayout mSwipeContainer;

    /** 刷新 */
    private static final int STATE_REFRESH = 100;

    /** 加载更多 */
    private static final int STATE_LOAD_MORE = 101;

    /**
     * Argument keys written by newInstance and read back by initData.
     */
    private static final String KEY_SITE_ID = "key_site_id";
    private static final String KEY_REFER_TAG = "key_refer_tag";

    /** 站点id */
    private int siteId;

    /** 推广页标识号 */
    private String referTag;

    /** 优惠券dataList */
    private List<SiteDiscountsBean> discountList;

    /** 适配器 */
    private SiteDiscountsAdapter adapter;

    /** 头尾View的Adapter */
    private HeaderFooterAdapter headerFooterAdapter;

    /** 站点网址 */
    private String webUrl;

    /** 最后显示的位置 */
    private int lastVisiblePosition = 1;

    /** 确定是否有更多数据 */
    private boolean noMoreData;

    /**  新建SiteDiscountsFragment */
    public static SiteDiscountsFragment newInstance(int siteId, String referTag) {
        // When the arguments are missing, initData leaves siteId at 0, which also disables the
        // empty view's link to the site.
        Bundle args = new Bundle();
        SiteDiscountsFragment fragment = new SiteDiscountsFragment();
        args.putInt(KEY_SITE_ID, siteId);
        args.putString(KEY_REFER_TAG, referTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SiteDiscountsPresenter createPresenter() {
        return new SiteDiscountsPresenter(getActivity(), this);
    }

    /**
     * Until this is set, tapping the empty view opens nothing.
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**  停止刷新 */
    @Override
    public void stopLoading() {
        mRvCommonList.stopRefresh();
    }

    @Override
    public void onDataLoaded(int mode, List<SiteDiscountsBean> dataList) {
        // The mode is the one passed to loadSiteDiscounts. STATE_REFRESH replaces the list;
        // STATE_LOAD_MORE appends to it.
        if (STATE_REFRESH == mode) {
            discountList.clear();
        }
        // A page of 20 or more counts as "more may follow". With 20 items auto-loading stays on;
        // with 7 it turns off and noMoreData becomes true.
        boolean isEnableAutoLoad = dataList.size() >= 20;
        noMoreData = !isEnableAutoLoad;
        mRvCommonList.setAutoLoadEnabled(isEnableAutoLoad);
        appendItems(dataList);
        // Footers are cleared on every load, so at most one no-more-data footer shows. It is added
        // only when this page was short but not empty.
        headerFooterAdapter.removeFooterView(emptyView);
        headerFooterAdapter.removeAllFooterViews();
        // 没有更多数据时在底部添加尾部View
        if (!isEnableAutoLoad && !dataList.isEmpty()) {
            VRefreshFooterView footerView = new VRefreshFooterView(getActivity());
            footerView.showNoMoreData();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.scaleSize(180));
            footerView.setLayoutParams(params);
            headerFooterAdapter.addFooterView(footerView);
        }
        // Any data received turns off recommend mode, which showEmptyState turns on.
        adapter.setRecommendMode(false);
        headerFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        if (adapter != null && discountList.size() == 0) {
            adapter.setRecommendMode(true);
            headerFooterAdapter.notifyDataSetChanged();
        } else if (discountList.size() > 0 ){
            showToast(getString(R.string.failed_to_load_data));
        }
    }

    /**
     * Runs before setupList. discountList is handed to the adapter, and later changes to it are
     * announced through headerFooterAdapter.notifyDataSetChanged.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            siteId = args.getInt(KEY_SITE_ID);
            referTag = args.getString(KEY_REFER_TAG);
        }
        this.discountList = new ArrayList<>();
        adapter = new SiteDiscountsAdapter(getActivity(), discountList);
        headerFooterAdapter = new HeaderFooterAdapter(adapter);
    }

    private EmptyView emptyView;
    private void setupList() {
        // The empty view is the way into the site's own page. setupList only builds it and
        // attaches its click handler.
        emptyView = new EmptyView(getActivity());
        emptyView.setIconTextAndMargin(R.drawable.bg_empty_search_result,
                getString(R.string.site_home_visit), ContextCompat.getColor(getActivity(), R.color.font_black_1),0);
        emptyView.setOnClickListener( v -> {
            // Opening the site page needs both a site id and a URL from setWebUrl. The click is
            // passed to the analytics helper either way.
            if (siteId != 0 && webUrl != null) {
                TrackUtils.trackEvent("1.56.10668.4039.56389", referTag);
                EventReporter.reportEnterSiteBasic(siteId, siteId, 12, "1.56.10668.4039.56389", referTag);
                CecsWebActivity.startActivity(getActivity(), webUrl, siteId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCommonList.setAdapter(headerFooterAdapter);
        int p = LayoutUtils.scaleSize(16);
        RecyclerViewUtils.setListPadding(mRvCommonList, 0, p, 0, p);

        // 刷新加载
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // 停止刷新
                mRvCommonList.stopRefresh();
                presenter.loadSiteDiscounts(STATE_REFRESH, siteId);
            }

            @Override
            public void onLoadMore() {
                presenter.loadSiteDiscounts(STATE_LOAD_MORE, siteId);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TrackUtils.trackEvent("1.56.10668.4037.56396", referTag);
                // position indexes discountList directly, and the data id is cast to int before
                // the detail screen opens.
                DetailCouponActivity.startActivity(getContext(), (int)discountList.get(position).getDataId(), 4, "1.56.10668.4034.56401", siteId);
            }

            @Override
            public void onReload(View view) {
                // Reload always starts over with a refresh, clearing the list when data arrives.
                presenter.loadSiteDiscounts(STATE_REFRESH, siteId);
            }
        });

        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 获取当前列表的最后可见位置
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }
                // Keeps the farthest position reached, counted from 1, so a last visible index of
                // 9 gives 10. It is then capped at the item count, so with 8 coupons 10 becomes 8.
                lastVisiblePosition = Math.max(lastVisiblePosition, linearLayoutManager.findLastVisibleItemPosition() + 1);
                if (lastVisiblePosition > discountList.size()) {
                    lastVisiblePosition = discountList.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Called last, once the adapter, layout manager and refresh listener are in place.
        mRvCommonList.startRefresh();
    }

    /**
     * Set by the first setUserVisibleHint call, which is otherwise ignored.
     */
    private boolean firstHintHandled;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!firstHintHandled) {
            firstHintHandled = true;
            return;
        }
        if (!isVisibleToUser) {
            if (isAdded()) {
                // The end flag is true only when no further pages exist and the farthest position
                // equals the item count, meaning the last coupon was on screen.
                EventReporter.reportViewTab(5,2, getString(R.string.site_discounts), lastVisiblePosition, noMoreData && lastVisiblePosition == discountList.size(), null, referTag);
            }
        }
    }

    /**
     * 添加item
     */
    private void appendItems(List<SiteDiscountsBean> dataList) {
        // Skips coupons already present by equals, so overlapping pages add no duplicates. Each
        // check scans the whole list.
        for (SiteDiscountsBean newDiscount : dataList) {
            if (!discountList.contains(newDiscount)) {
                discountList.add(newDiscount);
            }
        }
    }

    /**
     * NBS埋点
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(SiteDiscountsFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SiteDiscountsFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SiteDiscountsFragment.class.getName(), "com.welritor.club.ui.fragment.SiteDiscountsFragment", container);
        final View rootView = inflater.inflate(R.layout.fragment_site_discounts, container, false);
        ButterKnife.bind(this, rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(SiteDiscountsFragment.class.getName(), "com.welritor.club.ui.fragment.SiteDiscountsFragment");
        return rootView;
    }


    /**
     * Order matters: views are bound in onCreateView before this, and setupList needs the adapters
     * that initData creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setupList();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SiteDiscountsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SiteDiscountsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SiteDiscountsFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SiteDiscountsFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SiteDiscountsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SiteDiscountsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SiteDiscountsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SiteDiscountsFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same report as when the fragment is hidden, sent once more on destroy with the latest
        // position and end flag.
        EventReporter.reportViewTab(5,2, getString(R.string.site_discounts), lastVisiblePosition, noMoreData && lastVisiblePosition == discountList.size(), null, referTag);
    }
}
