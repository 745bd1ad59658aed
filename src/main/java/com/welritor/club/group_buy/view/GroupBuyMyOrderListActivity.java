/*
 * Shows the signed-in user's group-buy orders in a pull-to-refresh, auto-loading list, and turns
 * taps on each order's buttons into presenter calls or screen launches. The presenter fills the
 * shared orders list through onOrdersLoaded or onOrderListRefreshed. Both stamp an absolute end
 * time on each order before the wrapper adapter is notified. onCreate must run setContentView,
 * initVariable and initViews in that order, because binding needs the inflated layout and initList
 * needs the wrapper adapter. Errors bring up a lazily inflated error page only while the list is
 * empty, and retry, restart and the empty view's button all lead back into presenter loads or
 * navigation.
 */
package com.welritor.club.group_buy.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMyOrderListBean;
import com.welritor.club.group_buy.adapter.PinDanMyOrderListAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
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
import unnamed.CommonDialog;
import unnamed.EventMessage;
import unnamed.GroupBuyMyOrderListPresenter;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.OrderListView;
import unnamed.PageTrackable;
import unnamed.RefreshLoadListener;
import unnamed.ShareHelper;
import unnamed.ToastUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;

/**
 * 我的订单列表
 */

@NBSInstrumented
public class GroupBuyMyOrderListActivity extends BaseActivity<GroupBuyMyOrderListPresenter>
        implements View.OnClickListener, OrderListView, PageTrackable, PinDanMyOrderListAdapter.OnOperateClickListener {

    /**
     * Assigned by the generated binding during ButterKnife.bind in initVariable, so it is null
     * before that call.
     */
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    public PinDanMyOrderListAdapter adapter;
    public EmptyView emptyView;
    //错误布局
    public View errorView;
    public LoadingHelper loadingHelper;
    /**
     * Wraps adapter so an empty view and footers can be added. This wrapper, not adapter, is set
     * on the RecyclerView and is the one notified of changes.
     */
    public HeaderFooterAdapter adapterWrapper;
    /**
     * The one list shared with the adapter and the item decoration. In this class it is only
     * cleared and refilled in place, never reassigned, so both always read the current orders.
     */
    public List<GroupBuyMyOrderListBean> orders = new ArrayList<>();

    /**
     * Tag of the opening page, read from the refer_itag extra and sent with each click-tracking
     * call.
     */
    public String referTag;

    //跳入参数
    public static void start(Activity context, String referTag) {
        // When this check returns true, the method returns without starting the activity.
        boolean redirectedToLogin = UserManager.interceptIfNotLoggedIn(context,
                new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag);
        if (redirectedToLogin) return;
        Intent intent = new Intent(context, GroupBuyMyOrderListActivity.class);
        // The key must match the one read in initVariable.
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(context, intent);
        ActivityNavigator.applyOpenAnim(context);
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        //记录上层页面refer_tag
        referTag = getIntent().getStringExtra("refer_itag");

        // The adapter gets the shared orders list itself, so later clear/addAll calls reach it
        // without passing a new list.
        adapter = new PinDanMyOrderListAdapter(this, orders, this, this);
        adapterWrapper = new HeaderFooterAdapter(adapter);
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.group_buy_my_order_list_title));
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);

        emptyView = new EmptyView(this);
        emptyView.setFullContent(R.mipmap.group_buy_my_order_list_empty_view, null,
                getString(R.string.group_buy_my_order_list_text), getString(R.string.pin_dan_select_shop_tv_buy), this);

        initList();
        // Called last, so the wrapper adapter and the refresh listener set in initList already
        // exist when the first refresh begins.
        mRvCommonList.startRefresh();
    }

    public final void initList() {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapterWrapper);
        // 100: 刷新, 101: 加载更多
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadOrders(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadOrders(101);
            }
        });
        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The position is checked against the layout manager's item count, which comes
                // from the wrapper, so a footer row would count as last. With orders A, B, C and
                // no footer, C gets a scaled 51 bottom gap and A a scaled 20 top gap. A single
                // order is both first and last, and through the else-if it gets only the bottom
                // gap. An empty list gets no offsets.
                int position = parent.getChildAdapterPosition(view);
                if (position == parent.getLayoutManager().getItemCount() - 1 && !orders.isEmpty()) {
                    outRect.bottom = LayoutUtils.scaleSize(51);
                } else if (position == 0 && !orders.isEmpty()) {
                    outRect.top = LayoutUtils.scaleSize(20);
                }
            }
        });
    }

    @Override
    public GroupBuyMyOrderListPresenter getPresenter() {
        return new GroupBuyMyOrderListPresenter(this, this);
    }

    //刷新
    @Override
    public void refresh() {
        // Also called from onRestart, so coming back to this page reloads the orders.
        mPresenter.reload();
    }

    //数据接口回调
    @Override
    public void onOrderListRefreshed(String targetPdId, List<GroupBuyMyOrderListBean> models) {
        // Replaces the whole list. Then, if a target order id is given, it looks that order up to
        // choose the follow-up.
        orders.clear();
        for (int i = 0; i < models.size(); i++) {
            GroupBuyMyOrderListBean model = models.get(i);
            // expireAt is added to the current time in milliseconds. For example, an expireAt of
            // 90000 gives an end time 90 seconds after this call.
            model.setEndTime(System.currentTimeMillis() + model.getExpireAt());
        }
        orders.addAll(models);
        adapterWrapper.notifyDataSetChanged();
        if (!TextUtils.isEmpty(targetPdId)) {
            // state stays 0 when no order matches targetPdId, so an unmatched id also opens the
            // modify screen.
            int state = 0;
            for (int i = 0; i < models.size(); i++) {
                GroupBuyMyOrderListBean bean = models.get(i);
                if (bean.getPdId().equals(targetPdId)) {
                    state = bean.getState();
                    break;
                }
            }
            if (state == 0) {
                GroupBuyModifyOrderActivity.launch(this, targetPdId, getPageId());
            } else if (state == 6 || state == 7 || state == 8) {
                ToastUtils.show(this, getString(R.string.pin_dan_my_order_list_tv_status_6));
            } else {
                ToastUtils.show(this, getString(R.string.group_buy_my_order_list_toast));
            }
        }
    }

    @Override
    public void onOrdersLoaded(int loadType, List<GroupBuyMyOrderListBean> models) {
        // Load type 100 starts from an empty list, while 101 appends the new page after the
        // current orders.
        if (loadType == 100) {
            orders.clear();
        }
        for (int i = 0; i < models.size(); i++) {
            GroupBuyMyOrderListBean model = models.get(i);
            model.setEndTime(System.currentTimeMillis() + model.getExpireAt());
        }
        orders.addAll(models);
        adapterWrapper.setEmptyView(emptyView);
        adapterWrapper.notifyDataSetChanged();
        // A full page of 20 means more may exist. A page of 20 sets hasMore to true, and a page of
        // 13 sets it to false.
        boolean hasMore = models.size() >= 20;
        mRvCommonList.setHasMore(hasMore);
        // Footers are removed on every load, so the no-more footer shows only after a load-more
        // that returned fewer than 20, and the next refresh drops it again.
        adapterWrapper.removeAllFooters();
        if (loadType == 101 && !hasMore) {
            VRefreshFooterView footer = new VRefreshFooterView(this);
            footer.showNoMore();
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutUtils.scaleSize(180)));
            adapterWrapper.addFooter(footer);
        }
    }

    @Override
    public void loadFinish() {
        mRvCommonList.loadComplete();
    }

    @Override
    public void showError() {
        // The error page only replaces an empty list. When orders are already on screen, an error
        // leaves them as they are.
        if (orders == null || orders.isEmpty()) {
            mSwipeContainer.setVisibility(View.GONE);
            if (errorView == null) {
                // A ViewStub can be inflated only once, so the inflated view is kept in errorView
                // and later errors just make it visible again.
                errorView = ((ViewStub) findViewById(R.id.vs_error)).inflate();
                errorView.setBackgroundColor(Color.WHITE);
                ImageView ivError = (ImageView) errorView.findViewById(R.id.loading_error_icon);
                View tvRefresh = errorView.findViewById(R.id.btn_retry);
                measure(ivError, 298, 229);
                // The retry button is handled by the btn_retry case in onClick.
                tvRefresh.setOnClickListener(this);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation follows super.finish on every way of leaving, including the title's
        // left icon.
        ActivityNavigator.applyCloseAnim(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and exit instrumentation calls wrap the whole switch, so each click is
        // recorded once whichever case runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // 关闭页面
            case R.id.iv_title_left:
                finish();
                break;
            // 错误页重试
            case R.id.btn_retry:
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                // Undoes both steps of showError before the new refresh starts.
                mSwipeContainer.setVisibility(View.VISIBLE);
                mRvCommonList.startRefresh();
                break;
            // 空页面按钮
            case R.id.button:
                GroupBuyCreateOrderActivity.start(this, getPageId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onOperateClick(View view, int position) {
        int id = view.getId();
        // position indexes orders directly, so it must be a data position inside orders.
        GroupBuyMyOrderListBean bean = orders.get(position);
        String targetPdId = bean.getPdId();
        switch (id) {
            case R.id.tv_buy:
                TrackUtils.trackClick("1.56.11218.9044.96684", referTag);
                // Orders in state 0 go through a confirmation dialog first, and other states are
                // operated on at once. Both paths call operateOrder with the same order id and
                // site id.
                if (bean.getState() == 0) {
                    cancelOrder(targetPdId, bean.getSiteId());
                } else {
                    mPresenter.operateOrder(targetPdId, bean.getSiteId());
                }
                break;
            case R.id.tv_invite_friend:
                TrackUtils.trackClick("1.56.11218.9044.103311", referTag);
                GroupBuyMyOrderListBean.ShareInfoBean shareInfo = bean.getShareInfo();
                ShareHelper.share(this, shareInfo.getPicture(), shareInfo.getText(),
                        UserManager.getShareUrl(targetPdId));
                break;
            case R.id.tv_modify_order:
                showLoading();
                mPresenter.checkOrderState(targetPdId);
                break;
            case R.id.tv_bill:
                GroupBuyBillActivity.start(this, targetPdId, getPageId());
                break;
            case R.id.tv_order_detail:
                GroupBuyMyOrderDetailActivity.launch(this, targetPdId, getPageId());
                break;
            case R.id.tv_express:
                GroupBuyLogisticsActivity.launch(this, getPageId(), targetPdId);
                break;
        }
    }

    /**
     * Only the confirm button triggers operateOrder, but every dialog click, cancel included, is
     * still tracked.
     */
    public final void cancelOrder(final String targetOrderId, final int siteId) {
        CommonDialog.create(0, -1, getString(R.string.group_buy_my_order_list_dialog_2), getString(R.string.group_buy_my_order_list_dialog), getString(R.string.shopping_cart_text),
                getString(R.string.shopping_cart_text_2), false, v -> {
            if (v.getId() == R.id.tv_dialog_confirm) {
                mPresenter.operateOrder(targetOrderId, siteId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }).show(getSupportFragmentManager());
    }

    @Override
    public String getPageId() {
        // Fixed page id, passed as the source page to each screen launched from this one.
        return "1.56.11218.9044.96679";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(GroupBuyMyOrderListActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_buy_my_order_list);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers so none keeps running after the activity is destroyed.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuyMyOrderListActivity.class.getName());
        super.onRestart();
        refresh();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuyMyOrderListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuyMyOrderListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuyMyOrderListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuyMyOrderListActivity.class.getName());
        super.onStop();
    }
}
