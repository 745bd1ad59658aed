/*
 * Shows a site's hot-selling goods as a paged list with pull-to-refresh and load-more, and reports
 * how far the user scrolled through it. After onCreateView binds the views, onActivityCreated
 * reads the arguments and then builds the list, which starts loading through the presenter. The
 * presenter answers through showHotGoods or hideHotGoods. These fill the shared goodsList and show
 * either the no-more footer or the lazily inflated empty layout. The scroll listener keeps page as
 * the deepest position seen, and onDestroy and tab hiding report that value with an all-viewed
 * flag.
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

import com.welritor.club.bean.DetailSiteBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.adapter.SiteDetailRvAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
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
import unnamed.EventReporter;
import unnamed.HeaderFooterAdapter;
import unnamed.HotGoodsPresenter;
import unnamed.LayoutUtils;
import unnamed.ObjectUtils;
import unnamed.RefreshLoadListener;
import unnamed.SiteDetailView;
import unnamed.ToastUtils;
import unnamed.TrackUtils;

@NBSInstrumented
public class SiteHotSellFragment extends BaseTitleFragment<HotGoodsPresenter>
    implements SiteDetailView, View.OnClickListener {

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout       mSwipeContainer;

    /**
     * Null until the first showEmptyView call inflates the stub; later calls only toggle its
     * visibility.
     */
    public View    emptyView;
    /**
     * Created in initRecyclerView and shared with SiteDetailRvAdapter, so appending here and then
     * notifying the adapter is what updates the list; hideHotGoods, onDestroy and
     * setUserVisibleHint read its size and rely on it existing by then.
     */
    public List<DetailSiteBean.HotGoodsBean> goodsList;
    /**
     * Set by each showHotGoods call: true whenever the last batch held anything but exactly 20
     * items.
     */
    public boolean          noMoreData;
    public String           itag;
    public String           referTag;

    public HeaderFooterAdapter adapter;
    public DismissListener   dismissListener;
    /**
     * Number of items the user has reached, starting at 1. It only grows while scrolling and is
     * capped at the list size.
     */
    public int    page          = 1;
    public View rootView;
    public int siteId;
    /**
     * False until the first setUserVisibleHint call, which only flips it, so that first call never
     * reports.
     */
    public boolean skipFirstVisibleHint;

    /**
     * 显示垫底布局
     */
    public final void showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is kept and later calls just
        // make it visible again.
        if (emptyView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_empty_view);
            emptyView = viewStub.inflate();
            ImageView imageView = emptyView.findViewById(R.id.iv_empty_image);
            View close = emptyView.findViewById(R.id.iv_close);
            setViewSize(imageView, 298, 229);
            // The close icon routes to onClick, which hides this layout and notifies
            // dismissListener.
            close.setOnClickListener(this);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initRecyclerView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path must call the matching onClickEventExit and trackViewOnClick, which is
        // why the early returns below repeat them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close:
                emptyView.setVisibility(View.GONE);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                break;
            // The clicked item's tag must hold its HotGoodsBean; the bean's data id and site id
            // open the goods detail screen.
            case R.id.gv_item_fix:
                Object tag = v.getTag();
                ObjectUtils.checkNotNull(tag);
                DetailSiteBean.HotGoodsBean goodsBean = (DetailSiteBean.HotGoodsBean) tag;
                if (goodsBean == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtils.trackClick("1.56.10668.6283.70945", referTag);
                DetailGoodsActivity.startActivity(getContext(), goodsBean.getDataId(),
                    4, itag, goodsBean.getSiteId());
                break;
            // The buy button reports entering the item's site, with this fragment's siteId as the
            // source, before opening the item's redirect URL.
            case R.id.tv_single_rv_buy:
                tag = v.getTag();
                ObjectUtils.checkNotNull(tag);
                goodsBean = (DetailSiteBean.HotGoodsBean) tag;
                if (goodsBean == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EventReporter.reportEnterSiteBasic(goodsBean.getSiteId(),
                    siteId, 11, "1.56.10668.6283.70946",
                    referTag);
                TrackUtils.trackClick("1.56.10668.6283.70946", referTag);
                CecsWebActivity.startActivity(getActivity(), goodsBean.getRedirectUrl(),
                    goodsBean.getSiteId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                  Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SiteHotSellFragment.class.getName(), "com.welritor.club.ui.fragment.SiteHotSellFragment", container);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.layout_common_list, container, false);
        // Fills mRvCommonList and mSwipeContainer, which are needed before initRecyclerView runs
        // in onActivityCreated.
        ButterKnife.bind(this, rootView);
        View localView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(SiteHotSellFragment.class.getName(), "com.welritor.club.ui.fragment.SiteHotSellFragment");
        return localView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The all-viewed flag is true only when no more data exists and page reached the list end;
        // for example 27 items with page 27 gives true.
        EventReporter.reportViewTab(5,
            3, getString(R.string.string_hot_sell),
            page, noMoreData && page == goodsList.size(), null,
            referTag);
    }

    public final void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, itag and referTag stay null and siteId stays 0.
        if (bundle != null) {
            itag = bundle.getString("KEY_ITAG");
            referTag = bundle.getString("KEY_REFER_TAG");
            siteId = bundle.getInt("key_site_id");
        }
    }

    @Override
    public void hideHotGoods() {
        // An empty list means nothing was ever shown, so the empty layout appears; otherwise a "no
        // more" toast is enough.
        if (goodsList.size() == 0) {
            showEmptyView();
        } else {
            ToastUtils.showToast(getContext(), R.string.common_no_more);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!skipFirstVisibleHint) {
            skipFirstVisibleHint = true;
            return;
        }
        // After the skipped first call, each switch to hidden while attached reports the same tab
        // view as onDestroy.
        if (!isVisibleToUser && isAdded()) {
            EventReporter.reportViewTab(5,
                3, getString(R.string.string_hot_sell),
                page, noMoreData && page == goodsList.size(), null,
                referTag);
        }
    }

    /**
     * 初始化View
     */
    public final void initRecyclerView() {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsList = new ArrayList<>();
        adapter =
            new HeaderFooterAdapter(new SiteDetailRvAdapter(getContext(), goodsList, this));
        mRvCommonList.setAdapter(adapter);
        // Refresh passes 100 and load-more passes 101; showHotGoods clears the list only for 100,
        // so a refresh replaces the data and a load-more appends to it.
        mRvCommonList.setRefreshLoadListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mRvCommonList.finishRefresh();
                presenter.loadHotGoods(siteId, 100);
            }

            @Override
            public void onLoadMore() {
                mRvCommonList.finishRefresh();
                presenter.loadHotGoods(siteId, 101);

            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                // Positions are zero-based, so a last visible position of 4 gives page 5; the cap
                // below keeps footer positions from pushing page past the real item count.
                page = Math.max(page, layoutManager.findLastVisibleItemPosition() + 1);
                if (page > goodsList.size()) {
                    page = goodsList.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRvCommonList.startLoad();
    }

    @Override
    public void showHotGoods(int loadType, List<DetailSiteBean.HotGoodsBean> models) {
        if (models == null) {
            return;
        }
        // 100 marks a refresh result, so old items are dropped before the new batch is added.
        if (100 == loadType) {
            goodsList.clear();
        }
        int requestSize = models.size();
        if (requestSize > 0) {
            // Any non-empty batch hides a previously shown empty layout.
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            goodsList.addAll(models);
        }
        requestSize = models.size();
        // Only a full batch of 20 allows another load; for example, 7 items sets hasMore false and
        // noMoreData true.
        boolean hasMore = requestSize == 20;
        noMoreData = !hasMore;
        mRvCommonList.setHasMore(hasMore);
        // 设置加载更多view
        adapter.removeFooterView();
        if (!hasMore) {
            // The end of the list gets a 180dp "no more" footer instead of further loading.
            VRefreshFooterView footerView = new VRefreshFooterView(getActivity());
            footerView.showNoMore();
            footerView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutUtils.dpToPx(180)));
            adapter.addFooterView(footerView);
        }
        adapter.notifyDataSetChanged();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public HotGoodsPresenter createPresenter() {
        return new HotGoodsPresenter(getActivity(), this);
    }

    /**
     * The bundle keys here must match those read in readArguments.
     */
    public static SiteHotSellFragment newInstance(String itag,
                                                  String referTag, int siteId) {
        SiteHotSellFragment fragment = new SiteHotSellFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ITAG", itag);
        bundle.putString("KEY_REFER_TAG", referTag);
        bundle.putInt("key_site_id", siteId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Notified when the user closes the empty layout.
     */
    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps the super call in the monitoring SDK's begin and end hooks
        // for this class.
        NBSTraceEngine.startTracingInFragment(SiteHotSellFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SiteHotSellFragment.class.getName());
    }
    @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SiteHotSellFragment.class.getName(), isVisible());
        super.onPause();
    }
    @Override public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SiteHotSellFragment.class.getName(), "com.welritor.club.ui.fragment.SiteHotSellFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SiteHotSellFragment");
    }
    @Override public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SiteHotSellFragment.class.getName(), "com.welritor.club.ui.fragment.SiteHotSellFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SiteHotSellFragment.class.getName(), "com.welritor.club.ui.fragment.SiteHotSellFragment");
    }
}
