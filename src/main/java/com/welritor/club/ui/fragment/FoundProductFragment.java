/*
 * Shows a vertical, refreshable list of found-product entries, fed by FoundProductPresenter
 * through the ProductView callbacks. onCreateView builds the list and its HeaderFooterAdapter
 * wrapper, binds the views and calls startRefresh. The refresh listener asks the presenter for
 * pages, and the results come back through showList, showError and loadFinish. A scroll listener
 * records the furthest item seen, and when the fragment is destroyed or hidden that position is
 * reported together with whether the end of the data was reached. Clicks on products, user rows,
 * the empty view and the retry button all go through onClick.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.FoundProductBean;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.adapter.FoundProductAdapter;
import com.welritor.club.ui.widget.EmptyView;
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
import unnamed.FoundProductPresenter;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.ProductView;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;

@NBSInstrumented
public class FoundProductFragment
extends BaseTitleFragment<FoundProductPresenter>
implements ProductView<FoundProductBean>,
View.OnClickListener {
    /**
     * Set by the first setUserVisibleHint call, so that call sends no report.
     */
    public boolean isFirstHintHandled;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    public EmptyView emptyView;
    public View errorView;
    public View rootView;
    /**
     * Backing list shared with FoundProductAdapter, which receives it in initData; showList
     * changes it in place and then notifies the wrapping adapter.
     */
    public List<FoundProductBean> productList;
    public HeaderFooterAdapter adapter;
    /**
     * True once a page came back with other than 20 items; combined with lastVisiblePosition to
     * tell whether the user scrolled to the end.
     */
    public boolean noMoreData;
    /**
     * Furthest visible adapter position so far; the scroll listener never lowers it and caps it at
     * productList.size().
     */
    public int lastVisiblePosition;

    public static FoundProductFragment newInstance() {
        FoundProductFragment foundProductFragment = new FoundProductFragment();
        return foundProductFragment;
    }

    @Override
    public FoundProductPresenter createPresenter() {
        return new FoundProductPresenter(this.getActivity(), this);
    }

    /**
     * Code 100, the value onRefresh passes to loadPage, replaces the list, and any other code,
     * such as 101 from onLoadMore, appends. A page of exactly 20 items keeps load-more on. A
     * shorter page, for example 7 items, sets noMoreData and adds a no-more-data footer, while an
     * empty page adds no footer and leaves the empty view to show.
     */
    @Override
    public void showList(int n, List<FoundProductBean> list) {
        // Undoes what showError may have done: shows the list again and hides the error view if it
        // was ever inflated.
        this.mRvCommonList.setVisibility(0);
        View view = this.errorView;
        if (view != null) {
            view.setVisibility(8);
        }
        if (n == 100) {
            this.productList.clear();
        }
        this.productList.addAll(list);
        this.adapter.notifyDataChanged();
        this.adapter.setEmptyView(this.emptyView);
        // a full page of 20 items means more may follow
        boolean hasMore = list.size() == 20;
        this.noMoreData = !hasMore;
        this.mRvCommonList.setHasMore(hasMore);
        // Footers are cleared on every page, so at most one end footer is present.
        this.adapter.removeFooters();
        if (!hasMore && !list.isEmpty()) {
            VRefreshFooterView vRefreshFooterView = new VRefreshFooterView(this.getActivity());
            vRefreshFooterView.showNoMoreData();
            // Width -1 is MATCH_PARENT, the height is 180 dp converted to pixels, and full span
            // keeps the footer across the whole row.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, LayoutUtils.dpToPx(180));
            layoutParams.setFullSpan(true);
            vRefreshFooterView.setLayoutParams(layoutParams);
            this.adapter.addFooter(vRefreshFooterView);
        }
    }

    @Override
    public void loadFinish() {
        this.mRvCommonList.finishLoading();
    }

    /**
     * Dispatches on the view id, and the clicked view's tag carries the row data: a
     * FoundProductBean for user rows and a FoundProductBean.Product for product cards. The empty
     * view and the retry button both restart the refresh. The instrumentation enter and exit calls
     * bracket the handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int n = view.getId();
        if (n != R.id.cl_product_root) {
            if (n != R.id.cl_root_user) {
                if (n == R.id.emptyView || n == R.id.btn_retry) {
                    this.mRvCommonList.startRefresh();
                }
            } else {
                TrackUtils.trackEvent("1.56.10646.7291.77797", null);
                FoundProductBean foundProductBean = (FoundProductBean)view.getTag();
                TagActivity.start(this.getActivity(), foundProductBean.getTagName(), String.valueOf(foundProductBean.getTagId()), this.getPageCode(), 3);
            }
        } else {
            TrackUtils.trackEvent("1.56.10646.7291.77798", null);
            FoundProductBean.Product product = (FoundProductBean.Product)view.getTag();
            DetailGoodsActivity.startActivity(this.getActivity(), product.getProductId(), 45, this.getPageCode(), 0);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * initData must run before initView, because initView hands the adapter created there to the
     * RecyclerView; the result of super.onCreateView is discarded and the inflated
     * fragment_found_product layout is returned instead.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FoundProductFragment.class.getName(), "com.welritor.club.ui.fragment.FoundProductFragment", group);
        super.onCreateView(layoutInflater, group, bundle);
        this.initData();
        this.rootView = layoutInflater.inflate(R.layout.fragment_found_product, group, false);
        this.initView(this.rootView);
        View view = this.rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(FoundProductFragment.class.getName(), "com.welritor.club.ui.fragment.FoundProductFragment");
        return view;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
    }

    /**
     * Reports the tab view on destroy. The end flag is true only when noMoreData is set and
     * lastVisiblePosition equals the list size, for example 45 products with the scroll position
     * capped at 45.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        String string2 = this.getString(R.string.found_product_string2);
        int n = this.lastVisiblePosition;
        boolean bl = this.noMoreData;
        boolean bl2 = false;
        boolean bl3 = bl2;
        if (bl) {
            bl3 = bl2;
            if (n == this.productList.size()) {
                bl3 = true;
            }
        }
        EventReporter.reportViewTab(2, 3, string2, n, bl3, this.getPageCode(), null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(FoundProductFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FoundProductFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FoundProductFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FoundProductFragment.class.getName(), "com.welritor.club.ui.fragment.FoundProductFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.FoundProductFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FoundProductFragment.class.getName(), "com.welritor.club.ui.fragment.FoundProductFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FoundProductFragment.class.getName(), "com.welritor.club.ui.fragment.FoundProductFragment");
    }

    /**
     * After the first hint, sends the same report as onDestroy each time the fragment becomes
     * hidden; isAdded guards getString, which needs an attached fragment.
     */
    @Override
    public void setUserVisibleHint(boolean bl) {
        super.setUserVisibleHint(bl);
        // the first call comes before the fragment is shown and is skipped
        if (!this.isFirstHintHandled) {
            this.isFirstHintHandled = true;
            return;
        }
        if (!bl && this.isAdded()) {
            String string2 = this.getString(R.string.found_product_string2);
            int n = this.lastVisiblePosition;
            bl = this.noMoreData && n == this.productList.size();
            EventReporter.reportViewTab(2, 3, string2, n, bl, this.getPageCode(), null);
        }
    }

    /**
     * Does nothing if products are already shown, so a failed load-more keeps the existing list.
     * Otherwise it hides the list and shows the error view. The ViewStub is inflated only the
     * first time, because a stub can be inflated once, and its retry button then routes to
     * onClick.
     */
    @Override
    public void showError() {
        List<FoundProductBean> list = this.productList;
        if (list != null && !list.isEmpty()) {
            return;
        }
        this.mRvCommonList.setVisibility(8);
        if (this.errorView == null) {
            this.errorView = ((ViewStub)this.rootView.findViewById(R.id.vs_error)).inflate();
            ImageView imageView = (ImageView)this.errorView.findViewById(R.id.loading_error_icon);
            View retryView = this.errorView.findViewById(R.id.btn_retry);
            this.setViewSize(imageView, 298, 229);
            retryView.setOnClickListener(this);
        }
        this.errorView.setVisibility(0);
    }

    /**
     * Page code passed to the tag and detail screens and to every tab-view report.
     */
    public final String getPageCode() {
        return "1.56.10646.3975.56512";
    }

    public final void initData() {
        this.productList = new ArrayList<FoundProductBean>();
        this.adapter = new HeaderFooterAdapter(new FoundProductAdapter(this.getActivity(), this.productList, this));
    }

    /**
     * Needs ButterKnife.bind first to fill mRvCommonList and mSwipeContainer; orientation 1 is
     * vertical. It ends with startRefresh, the same call that retry uses.
     */
    public final void initView(View view) {
        ButterKnife.bind(this, view);
        this.emptyView = new EmptyView(this.getActivity());
        this.emptyView.setIconAndText(R.mipmap.found_product_empty_view, this.getString(R.string.found_product_empty));
        this.emptyView.setOnClickListener(this);
        this.mRvCommonList.setLayoutManager(new LinearLayoutManager(this.getActivity(), 1, false));
        this.mRvCommonList.setAdapter(this.adapter);
        this.mRvCommonList.attachRefreshLayout(this.mSwipeContainer, new RefreshLoadListener(){

            @Override
            public void onRefresh() {
                ((FoundProductPresenter)FoundProductFragment.this.presenter).loadPage(100);
            }

            @Override
            public void onLoadMore() {
                ((FoundProductPresenter)FoundProductFragment.this.presenter).loadPage(101);
            }
        });
        this.mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener(){

            // Keeps the maximum ever seen, so scrolling back up does not lower it. The value is
            // capped at the product count because adapter positions can run past the products, for
            // instance onto a footer.
            @Override
            public void onScrolled(RecyclerView recyclerView, int n, int n2) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                FoundProductFragment.this.lastVisiblePosition = Math.max(FoundProductFragment.this.lastVisiblePosition, layoutManager.findLastVisibleItemPosition());
                if (FoundProductFragment.this.lastVisiblePosition > FoundProductFragment.this.productList.size()) {
                    FoundProductFragment.this.lastVisiblePosition = FoundProductFragment.this.productList.size();
                }
                super.onScrolled(recyclerView, n, n2);
            }
        });
        this.mRvCommonList.startRefresh();
    }

}
