/*
 * Shows a two-column grid of products for one tag, loaded page by page through MallListPresenter,
 * and reports to analytics how far the user scrolled. onCreateView reads the arguments, builds the
 * list, adapter and refresh listeners, then starts the first refresh. The presenter answers
 * through onDataLoaded, showErrorView and loadFinish. The products list is shared by the adapter,
 * the scroll listener and the tracking code, so it is only cleared and appended to, never
 * replaced. A tab-view event is sent when the fragment is hidden after its first visibility call,
 * and again in onDestroy.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.ProductBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.adapter.TagProductAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseTitleFragment;
import unnamed.CouponView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.MallListPresenter;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;

/**
 * tag 详情 Fragment 商品
 */
@NBSInstrumented
public class TagProductsFragment extends BaseTitleFragment<MallListPresenter> implements CouponView<ProductBean>, View.OnClickListener {

    /**
     * Tag id passed to every presenter load call and to the product detail screen.
     */
    public int                           tagId;
    public String                        referItag;
    public String                        itag;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView          mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout                mSwipeContainer;
    public HeaderFooterAdapter           adapter;
    /**
     * Backing list handed to TagProductAdapter; onDataLoaded mutates this same instance so the
     * adapter keeps seeing current data.
     */
    public List<ProductBean>             products;
    public View                          rootView;
    public EmptyView                     emptyView;
    /**
     * Null until the first error with an empty list inflates it from the ViewStub, then reused.
     */
    public View                          placeholderView;
    /**
     * False until the first setUserVisibleHint call has been consumed.
     */
    public boolean                       skipFirstHint;
    /**
     * True once a page smaller than 20 items has arrived; combined with viewedCount for the
     * is_view_all property.
     */
    public boolean                       isAllLoaded;
    /**
     * Highest last-visible adapter position seen so far, capped at products.size().
     */
    public int                           viewedCount;

    @Override
    public MallListPresenter createPresenter() {
        return new MallListPresenter(getActivity(), this);
    }

    /**
     * Left empty; reloading goes through the pull-to-refresh listener and the retry clicks
     * instead.
     */
    @Override
    public void reloadData() {
    }

    /**
     * Needs arguments to be set, since a null bundle would throw here. It also creates the
     * products list, so it must run before initViews hands that list to the adapter.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        referItag = bundle.getString("refer_itag");
        itag = bundle.getString("itag");
        tagId = bundle.getInt("tagId");
        products = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tag_shopping, container, false);
        // Arguments are read after inflation but before initViews, which uses tagId and products.
        readArguments();
        initViews(rootView);
        return rootView;
    }

    public final void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.drawable.icon_store_null, getString(R.string.tip_empty_shop_goods));
        emptyView.setOnClickListener(this);
        mRvCommonList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white1));
        adapter = new HeaderFooterAdapter(new TagProductAdapter(getActivity(), products, this));
        // Gives each item 24 scaled units of spacing on all four sides.
        RecyclerViewUtils.setItemSpace(mRvCommonList, LayoutUtils.scale(24), LayoutUtils.scale(24), LayoutUtils.scale(24), LayoutUtils.scale(24));
        mRvCommonList.setAdapter(adapter);
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for type 100 and load-more for 101, so a refresh result replaces
                // the list while a further page is appended.
                presenter.loadProducts(100, tagId);
            }

            @Override
            public void onLoadMore() {
                presenter.loadProducts(101, tagId);
            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Positions are zero-based and the value only grows. With 30 products and a last
                // visible position of 29, viewedCount becomes 29. It reaches 30 only when a
                // position at or past the end of the list is shown, and anything larger is cut
                // back to 30 below.
                viewedCount = Math.max(viewedCount, layoutManager.findLastVisibleItemPosition());
                if (viewedCount > products.size()) {
                    viewedCount = products.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Triggers the first load as soon as the views exist.
        mRvCommonList.startRefresh();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewGroupGoodsItem:
                // The item view's tag must hold its ProductBean; without one, productBean is null
                // and the next call throws.
                ProductBean productBean = (ProductBean) v.getTag();
                DetailGoodsActivity.startActivity(getActivity(), productBean.getProductId(), 46, itag, tagId);
                break;
            case R.id.emptyView:
            case R.id.refresh_failed:
                // The empty view and the failed-load retry both start a full refresh of type 100.
                mRvCommonList.startRefresh();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports after super.onDestroy, possibly in addition to an earlier report from
        // setUserVisibleHint.
        trackTabView();
    }

    @Override
    public void onDataLoaded(List<ProductBean> data, int loadingType) {
        // A successful load hides the error placeholder if it was ever inflated.
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
        // 100 replaces the list, any other type appends to it
        if (loadingType == 100) {
            products.clear();
        }
        products.addAll(data);
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(emptyView);
        // a page with fewer than 20 items is the last one
        boolean canLoadMore = data.size() >= 20;
        isAllLoaded = !canLoadMore;
        mRvCommonList.setLoadMoreEnabled(canLoadMore);
        // Footers are cleared on every load, so at most one "no more" footer exists.
        adapter.removeAllFooterViews();
        if (!canLoadMore && !products.isEmpty()) {
            VRefreshFooterView view = new VRefreshFooterView(getActivity());
            view.showNoMore();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.scale(180)));
            adapter.addFooterView(view);
        }
    }

    @Override
    public void showErrorView() {
        // If items are already on screen, a failed load leaves them visible and shows no
        // placeholder.
        if (!products.isEmpty()) {
            return;
        }
        if (placeholderView == null) {
            // A ViewStub can be inflated only once and leaves the hierarchy afterwards. The result
            // is therefore cached in placeholderView, and the stub is looked up only on the first
            // error.
            placeholderView = ((ViewStub) rootView.findViewById(R.id.vs_placeholder)).inflate();
            ImageView ivRefresh = placeholderView.findViewById(R.id.iv_cry_face);
            View refreshNet = placeholderView.findViewById(R.id.refresh_failed);
            resizeView(ivRefresh, 298, 229);
            refreshNet.setOnClickListener(this);
        }
        placeholderView.setVisibility(View.VISIBLE);

    }

    @Override
    public void loadFinish() {
        // Called by the presenter to end the refresh or load-more indicator.
        mRvCommonList.finishLoading();
    }


    public final void trackTabView() {
        try {
            JSONObject properties = new JSONObject();
            properties.put(getString(R.string.sensor_tab_type), 3);
            properties.put(getString(R.string.sensor_tab_id), 4);
            properties.put(getString(R.string.sensor_tab_title), getString(R.string.home_product_title));
            properties.put(getString(R.string.view_list), viewedCount);
            // True only when the last page has arrived and viewedCount equals the list size; an
            // empty final list also gives true, since both are 0.
            properties.put(getString(R.string.is_view_all), isAllLoaded && viewedCount == products.size());
            properties.put("refer_itag", referItag);
            properties.put("itag", itag);
            TrackUtils.trackEvent(R.string.view_tab_page, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // the first call only marks the fragment as initialised
        if (!skipFirstHint) {
            skipFirstHint = true;
            return;
        }
        // After the first call, becoming hidden while attached reports the tab view; becoming
        // visible reports nothing.
        if (!isVisibleToUser && isAdded()) {
            trackTabView();
        }
    }
}
