/*
 * Lists the goods of one order, lets the user tick some of them and returns the ticked ones to the
 * caller. start passes the order id, the already selected product ids and a refer tag, and
 * onCreate reads them, builds the list and at once starts a refresh that asks the presenter for
 * that order's goods. The selected-id list is the shared state: item checkboxes, the select-all
 * toggle and the finish button all read or change it. After each change, refreshCheckState
 * recomputes the toggle icon and whether finish is enabled. Finish posts copies of the selected
 * products as an event and closes the screen.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SearchProductBean;
import com.welritor.club.ui.adapter.ShowOrderGoodsAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.ObjectUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.ShowOrderGoodsPresenter;
import unnamed.ShowOrderGoodsView;

/**
 * 展示该笔订单下的商品
 */
@NBSInstrumented
public class ShowOrderGoodsActivity extends BaseActivity<ShowOrderGoodsPresenter> implements ShowOrderGoodsView, View.OnClickListener {
    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    VRefreshLayout mSwipeContainer;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    /**
     * Wraps the goods adapter. Redraws after a change to the product list or to the selected ids
     * go through its notifyDataChanged.
     */
    private HeaderFooterAdapter wrapperAdapter;
    private List<SearchProductBean> productList;
    private String referTag;

    /**
     * Order whose goods are listed. It is 0 when the intent carries no id.
     */
    private int orderId;
    /**
     * Ids of the ticked products. The list starts from the caller's ids, may hold ids of products
     * that are not in this order, and is the object handed to the adapter. It is changed in place
     * and not reassigned after initVariable.
     */
    private List<Integer> selectedProductIds;

    /**
     * The selected ids travel as an Integer array-list extra, which is why this parameter is an
     * ArrayList.
     */
    public static void start(Context context, int orderId, ArrayList<Integer> selectIds, String referTag) {
        Intent intent = new Intent(context, ShowOrderGoodsActivity.class);
        intent.putExtra("KEY_BUNDLE_EXTRA_ORDER_ID", orderId);
        intent.putIntegerArrayListExtra("KEY_BUNDLE_EXTRA_SHOW_ORDER_SELECT_GOODS", selectIds);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.playEnterAnimation(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(ShowOrderGoodsActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_order_goods);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void hideLoading() {
        mRvCommonList.finishLoad();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public void showResult(List<SearchProductBean> data) {
        // Replaces the goods in place, then recomputes the select-all icon and the finish button,
        // because the number of selected products now in the list may have changed.
        productList.clear();
        productList.addAll(data);
        wrapperAdapter.notifyDataChanged();
        refreshCheckState();
    }

    @Override
    public ShowOrderGoodsPresenter getPresenter() {
        return new ShowOrderGoodsPresenter(this, this);
    }

    @Override
    public String getPageId() {
        return "1.56.10711.4144.56736";
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Select-all and finish clicks route to onClick. Item checkboxes reach it through the
        // adapter, which is given this activity as its listener.
        for (View view : new View[]{mIvCheck, mTvFinish}) view.setOnClickListener(this);
        orderId = getIntent().getIntExtra("KEY_BUNDLE_EXTRA_ORDER_ID", 0);
        ArrayList<Integer> gList = getIntent().getIntegerArrayListExtra("KEY_BUNDLE_EXTRA_SHOW_ORDER_SELECT_GOODS");
        ObjectUtils.check(gList);
        selectedProductIds = gList;
        referTag = getIntent().getStringExtra("refer_itag");
        // A missing extra falls back to an empty selection, so later contains, add and remove
        // calls have a list to work on.
        if (null == selectedProductIds)
            selectedProductIds = new ArrayList<>();
        productList = new ArrayList<>();
        ShowOrderGoodsAdapter adapter = new ShowOrderGoodsAdapter(this, productList, selectedProductIds, this);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.title_choose_goods));
        setTitleLeftIcon(R.drawable.ic_back, this);
        showDivider(true);
        measure(mViewLine, 0, 1);
        measure(mIvCheck, 58, 58);
        measure(mTvFinish, 240, 100);
        LayoutUtils.setMargins(mIvCheck, 48, 45, 20, 45);
        LayoutUtils.setMargins(mTvFinish, 0, 0, 48, 0);
        // Gives the finish button a solid main-colour background with scaled rounded corners.
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.builder();
        builder.setSolidColor(ContextCompat.getColor(this, R.color.common_main_color));
        builder.setCornerRadius(LayoutUtils.getScaledSize(6));
        mTvFinish.setBackground(builder.build());
        initData();
    }

    public final void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCommonList.setLayoutManager(layoutManager);
        mRvCommonList.setAdapter(wrapperAdapter);
        mRvCommonList.bindRefresh(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.searchProducts(orderId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Loads the order's goods as soon as the screen opens. The onRefresh listener above is
        // where the presenter query for orderId is made.
        mRvCommonList.startRefresh();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_check:
                // The tag holds whether all products were checked at the last refreshCheckState.
                // Before the first result it is unset, so the click only runs the tracking calls,
                // which are repeated here because the early return skips the ones after the
                // switch.
                Boolean flag = (Boolean) v.getTag();
                if (null == flag) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A fully checked list is cleared, and any other state becomes fully checked. For
                // example, with 2 of 3 ticked the flag is false, so all 3 become selected.
                selectAll(!flag);
                refreshCheckState();
                break;
            case R.id.iv_item_check:
                SearchProductBean bean = (SearchProductBean) v.getTag();
                // Toggles this product's id. The cast makes the call remove(Object), so the id
                // value is removed rather than the element at that index.
                if (selectedProductIds.contains(bean.getProductId()))
                    selectedProductIds.remove((Integer) bean.getProductId());
                else
                    selectedProductIds.add(bean.getProductId());
                refreshCheckState();
                // After a toggle, both the select-all icon and the row need redrawing.
                wrapperAdapter.notifyDataChanged();
                break;
            case R.id.tv_finish:
                // Walks the selected ids in selection order and copies the matching product's
                // fields into a new bean. Ids with no product in this order are skipped, and the
                // break keeps only the first match.
                List<SearchProductBean> selectList = new ArrayList<>();
                for (int id : selectedProductIds) {
                    for (SearchProductBean productBean : productList) {
                        if (productBean.getProductId() == id) {
                            SearchProductBean selectBean = new SearchProductBean();
                            selectBean.setProductId(productBean.getProductId());
                            selectBean.setProductName(productBean.getProductName());
                            selectBean.setProductImage(productBean.getProductImage());
                            selectBean.setSiteId(productBean.getSiteId());
                            selectBean.setProductSku(productBean.getProductSku());
                            selectBean.setProductImage(productBean.getProductImage());
                            selectList.add(selectBean);
                            break;
                        }
                    }
                }
                // The copies are posted under the selected-goods event key, and then the screen
                // closes.
                EventDispatcher.post(new EventMessage("KEY_SHOW_ORDER_SELECTED_GOODS", selectList));
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adds or removes only the ids of products in the current list; other selected ids are left
     * alone. With an empty list nothing changes and no redraw happens.
     */
    public final void selectAll(boolean isSelect) {
        if (productList.isEmpty())
            return;
        for (SearchProductBean bean : productList) {
            if (isSelect) {
                // The contains check avoids adding an id that is already selected.
                if (!selectedProductIds.contains(bean.getProductId()))
                    selectedProductIds.add(bean.getProductId());
            } else {
                if (selectedProductIds.contains(bean.getProductId()))
                    selectedProductIds.remove((Integer) bean.getProductId());
            }
        }
        wrapperAdapter.notifyDataChanged();
    }

    /**
     * Counts the listed products whose id is selected and ignores selected ids that match no
     * listed product. With products 1, 2 and 3 and ids {2, 3, 7} selected, the count is 2, so
     * checkAll is false and finish stays enabled; with {1, 2, 3} checkAll is true. An empty list
     * gives 0, which leaves checkAll false and finish disabled.
     */
    public final void refreshCheckState() {
        int selectedCnt = 0;
        if (!selectedProductIds.isEmpty() && !productList.isEmpty()) {
            for (SearchProductBean bean : productList) {
                if (selectedProductIds.contains(bean.getProductId()))
                    selectedCnt++;
            }
        }
        boolean checkAll = (selectedCnt != 0 && selectedCnt == productList.size());

        // This tag stores the state that the next select-all click reads.
        mIvCheck.setTag(checkAll);
        if (checkAll)
            mIvCheck.setBackgroundResource(R.mipmap.ic_gray_check_all);
        else
            mIvCheck.setBackgroundResource(R.mipmap.ic_blue_check_half);
        mTvFinish.setEnabled(selectedCnt != 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Instrumentation hooks wrap this and each lifecycle callback below around the call to
        // super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ShowOrderGoodsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShowOrderGoodsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShowOrderGoodsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShowOrderGoodsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ShowOrderGoodsActivity.class.getName());
        super.onStop();
    }

}
