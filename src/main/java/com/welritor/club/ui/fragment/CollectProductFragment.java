/*
 * Shows the user's collected products in a vertical list with pull-to-refresh and paged load-more.
 * onCreate runs initData to build the shared productList, wrap the item adapter in a header/footer
 * adapter and read the tags. onCreateView then inflates the layout, and initViews attaches the
 * adapter and starts the first load. Loads request type 100 (replace) or 101 (append) from the
 * presenter, and onListLoaded applies the page to productList. Item clicks, cancel clicks and
 * event-bus messages open detail or web pages, or remove rows by goods id.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.CollectProductBean;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.adapter.CollectProductAdapter;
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

import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.EventTracker;
import unnamed.HeaderFooterAdapter;
import unnamed.OnCancelListener;
import unnamed.ProductListView;
import unnamed.ProductPresenter;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;

@NBSInstrumented
public class CollectProductFragment extends BaseTitleFragment<ProductPresenter> implements ProductListView, OnCancelListener, View.OnClickListener {

    @BindView(R.id.mRvCommonList)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.mSwipeContainer)
    public VRefreshLayout mSwipeContainer;

    /**
     * Given to CollectProductAdapter in initData and only mutated in place afterwards, so the
     * adapter and the fragment keep sharing one list.
     */
    public List<CollectProductBean> productList;

    public HeaderFooterAdapter adapter;
    public EmptyView emptyView;
    public String referItag;
    public String itag;

    /**
     * Stores the tags under "refer_itag" and "itag" for initData to read back, because
     * getArguments is null without them.
     */
    public static CollectProductFragment newInstance(String referITag, String itag) {
        CollectProductFragment fragment = new CollectProductFragment();
        Bundle args = new Bundle();
        args.putString("refer_itag", referITag);
        args.putString("itag", itag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires initData first, since the adapter attached here is created there.
     */
    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.head_default_empty, getString(R.string.no_see_page));
        emptyView.setOnClickListener(this);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setAdapter(adapter);
        // Refresh requests type 100 and load-more requests type 101; onListLoaded clears the list
        // only for 100.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadProducts(100);
            }

            @Override
            public void onLoadMore() {
                presenter.loadProducts(101);

            }
        });
        mRvCommonList.startRefresh();
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        productList = new ArrayList<>();
        // The fragment is passed twice, serving as both the click listener and the
        // OnCancelListener for item rows.
        CollectProductAdapter itemAdapter = new CollectProductAdapter(getActivity(), productList, this, this);
        adapter = new HeaderFooterAdapter(itemAdapter);
        referItag = getArguments().getString("refer_itag");
        itag = getArguments().getString("itag");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CollectProductBean data;
        // The empty view reloads, the item body opens the goods detail page, and the buy button
        // reports the click before opening the product's redirect URL in a web page.
        switch (v.getId()) {
            case R.id.emptyView:
                mRvCommonList.startRefresh();
                break;
            case R.id.view_item:
                data = (CollectProductBean) v.getTag();
                // An early return must repeat the exit and tracking calls from the end of the
                // method so the instrumentation pair is closed on every path.
                if (data == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EventTracker.trackClick("1.56.10658.4013.56439", referItag);
                DetailGoodsActivity.startActivity(getActivity(), data.getGoodsId(), 13, itag, 0);
                break;
            case R.id.tv_buy:
                data = (CollectProductBean) v.getTag();
                if (data == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EventTracker.trackClick("1.56.10658.4013.56440", referItag);
                // The buy click is both tracked and reported with the same event code before
                // navigating, so both records exist even if the web page fails to load.
                EventReporter.reportClick(data.getSiteId(), 0, 17, "1.56.10658.4013.56440", referItag, data.getStoreProductId());
                CecsWebActivity.startActivity(getActivity(), data.getRedirectUrl(), data.getSiteId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CollectProductFragment.class.getName());
        super.onCreate(savedInstanceState);
        initData();
        NBSFragmentSession.fragmentOnCreateEnd(CollectProductFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CollectProductFragment.class.getName(), "com.welritor.club.ui.fragment.CollectProductFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_common_list_layout, container, false);
        initViews(mView);
        NBSFragmentSession.fragmentOnCreateViewEnd(CollectProductFragment.class.getName(), "com.welritor.club.ui.fragment.CollectProductFragment");
        return mView;
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Events with no key are ignored. A new collection reloads everything, while a cancelled
        // one removes the row locally using the Integer goods id in the event data.
        if (event != null && !StringUtils.isEmpty(event.getKey())) {
            switch (event.getKey()) {
                case "KEY_ACTION_COLLECT_GOODS":
                    mRvCommonList.startRefresh();
                    break;
                case "KEY_ACTION_CANCEL_COLLECT_GOODS":
                    onProductRemoved((Integer) event.getData());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The position indexes productList directly, so it must be a position in the item list and not
     * one that counts wrapper headers. The null check only guards a null element, not an
     * out-of-range index.
     */
    @Override
    public void onCancelClick(View itemView, int position) {
        CollectProductBean productBean = productList.get(position);
        if (productBean != null)
            presenter.cancelCollect(productBean.getGoodsId(), 3);
    }

    @Override
    public void onListLoaded(int type, List<CollectProductBean> data) {
        if (100 == type) {
            productList.clear();
        }
        productList.addAll(data);
        adapter.setEmptyView(emptyView);
        adapter.notifyAllChanged();
        mRvCommonList.setHasMore(data.size() == 20);
    }

    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter(getActivity(), this);
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    @Override
    public void onProductRemoved(int goodsId) {
        showToast(getString(R.string.cancel_item_success));
        for (int i = 0, size = productList.size(); i < size; i++) {
            if (goodsId == productList.get(i).getGoodsId()) {
                productList.remove(i);
                adapter.notifyItemDeleted(i);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        // The session pause is reported before super.onPause, and resume and start are reported on
        // both sides of their super calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(CollectProductFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CollectProductFragment.class.getName(), "com.welritor.club.ui.fragment.CollectProductFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.CollectProductFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CollectProductFragment.class.getName(), "com.welritor.club.ui.fragment.CollectProductFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CollectProductFragment.class.getName(), "com.welritor.club.ui.fragment.CollectProductFragment");
    }
}
