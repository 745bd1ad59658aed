/*
 * An Android screen that shows one group-buy order for the signed-in user and lets them act on it
 * according to its state. The order id and referrer tag arrive as intent extras. The presenter
 * loads the order detail and hands it back through onOrderDetailLoaded. That method fills a header
 * (status, site, warehouse, amount reminder input), a list of member products, and a footer
 * (excluded products, totals, timeline, address). It then maps the order state onto up to four
 * bottom buttons. Each button's meaning lives in an int field, so the click handler dispatches on
 * data rather than on layout. A countdown timer, a retry page and an amount input that keeps the
 * currency symbol in front complete the screen.
 */
package com.welritor.club.group_buy.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMyOrderDetailBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.group_buy.adapter.OrderDetailItemAdapter;
import com.welritor.club.group_buy.adapter.PinDanMyOrderDetailAdapter;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.weibo.sdk.utils.LogUtil;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.GroupBuyMyOrderDetailView;
import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.SpanTextBuilder;
import unnamed.GroupBuyMyOrderDetailPresenter;
import unnamed.DateUtils2;
import unnamed.ToastUtils;
import unnamed.CommonDialog;
import unnamed.ShareHelper;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.StringUtils;
import unnamed.LoadingHelper;

/**
 * Acts as both the click listener for its own views and the presenter's view callback. Most of its
 * mutable state is the last loaded order, the four button actions and the lists shared with the
 * two adapters.
 */
@NBSInstrumented
public class GroupBuyMyOrderDetailActivity extends BaseActivity<GroupBuyMyOrderDetailPresenter>
        implements View.OnClickListener, GroupBuyMyOrderDetailView {

    /**
     * Opens the screen with the order id under "id" and the referrer under "refer_itag".
     * initVariable reads those same keys back, so the two places must change together.
     */
    public static void launch(Context context, String orderId, String referTag) {
        Intent intent = new Intent(context, GroupBuyMyOrderDetailActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.playEnterAnimation(context);
    }

    @BindView(R.id.cl_operate_status)                         public ConstraintLayout mClOperateStatus;
    @BindView(R.id.tv_btn_1)                                  public TextView         tv_btn_1;
    @BindView(R.id.tv_btn_2)                                  public TextView         tv_btn_2;
    @BindView(R.id.tv_btn_3)                                  public TextView         tv_btn_3;
    @BindView(R.id.tv_btn_4)                                  public TextView         tv_btn_4;
    @BindView(R.id.rv_common_list)                            public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)                           public VRefreshLayout       mSwipeContainer;
    public View                                               emptyView;
    /**
     * Action codes from the Action class, one per bottom button, read by onClick through
     * handleOperation. They start as ACTION_REOPEN. bindOrderStatus overwrites only the buttons it
     * shows, and resetOperateButtons hides buttons without clearing their codes.
     */
    public int                                                btn4Action      = Action.ACTION_REOPEN;
    public int                                                btn3Action      = Action.ACTION_REOPEN;
    public int                                                btn2Action      = Action.ACTION_REOPEN;
    public int                                                btn1Action      = Action.ACTION_REOPEN;
    /**
     * Backing list for the member-product adapter created in initVariable. It is cleared and
     * refilled in place in onOrderDetailLoaded rather than replaced, so the list object given to
     * the adapter stays the one holding the data.
     */
    public List<GroupBuyMyOrderDetailBean.MemberProductsBean> memberProductList = new ArrayList<>();
    public HeaderFooterAdapter                                pinDanAdapter;
    public View                                               headerView;
    public LoadingHelper loadingHelper;
    public ConstraintLayout statusLayout;
    public TextView         statusText;
    public TextView         countdownText;
    public TextView         subtitleText;

    public ConstraintLayout siteLayout;
    public ImageView        nationalFlagView;
    public TextView         siteNameText;

    public ConstraintLayout warehouseLayout;
    public TextView         warehouseLabel;
    public TextView         warehouseNameText;

    public ConstraintLayout memberOperateLayout;
    public TextView         amountLabel;
    public EditText         amountInput;

    public TextView remarkText;

    public View footerView;
    public HeaderFooterAdapter orderDetailAdapter;
    /**
     * Backing list for the footer's excluded-product adapter. Like memberProductList, it is
     * refilled in place by updateExcludedProducts.
     */
    public List<GroupBuyProductBean> excludedProductList = new ArrayList<>();

    public ConstraintLayout footerInfoLayout;
    public ConstraintLayout footerMemberLayout;
    public TextView         footerSummaryText;
    public TextView         footerTotalText;
    public View footerDivider;
    public TextView footerTitle;
    public ConstraintLayout footerPanel;
    public ConstraintLayout createdTimeLayout;
    public TextView         createdTimeText;
    public ConstraintLayout paidTimeLayout;
    public TextView         paidTimeText;
    public ConstraintLayout deliveryTimeLayout;
    public TextView         deliveryTimeText;
    public ConstraintLayout completedTimeLayout;
    public TextView         completedTimeText;
    public ConstraintLayout reminderLayout;
    public TextView         reminderText;
    public TextView         addressText;

    /**
     * Both values come from the launching intent in initVariable. orderId is sent with every
     * presenter request, and referTag is passed to click tracking and returned by getReferTag.
     */
    public String orderId;
    public String referTag;
    /**
     * At most one timer is kept. startCountDown cancels the previous one before replacing it, and
     * onDestroy cancels and clears it.
     */
    public CountDownTimer         countDownTimer;
    /**
     * Set from each loaded order's currency and used by the amount input's click handler, text
     * watcher and input filter. Until the first load it is the empty string.
     */
    public String                 currencySymbol  = "";
    /**
     * Null until the first successful load. showError uses that null to decide whether to show the
     * retry page, and handleOperation and isUnpaidState read it without a check, so they rely on a
     * load having happened.
     */
    public GroupBuyMyOrderDetailBean orderDetail;

    /**
     * Replaces the footer's excluded-product rows and hides or shows the footer divider, title and
     * panel together. The panel thus appears only when the order has at least one excluded
     * product, for example gone for an empty list and visible for a list of one.
     */
    public final void updateExcludedProducts(List<GroupBuyProductBean> productList) {
        excludedProductList.clear();
        excludedProductList.addAll(productList);
        orderDetailAdapter.notifyDataSetChanged();

        if (productList.isEmpty()) {
            footerDivider.setVisibility(View.GONE);
            footerTitle.setVisibility(View.GONE);
            footerPanel.setVisibility(View.GONE);
        } else {
            footerDivider.setVisibility(View.VISIBLE);
            footerTitle.setVisibility(View.VISIBLE);
            footerPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires initHeader and initFooter to have run, because it attaches headerView and
     * footerView to the member adapter. Called earlier, both views would still be null.
     */
    public final void initData() {
        setupRecyclerView();
        pinDanAdapter.addHeaderView(headerView);
        pinDanAdapter.addFooterView(footerView);
        // This is the only initial load request in this file. The refresh listener installed by
        // setupRecyclerView is the code here that calls refreshOrderDetail.
        mRvCommonList.autoRefresh();
    }

    /**
     * Inflates the footer, keeps the views later methods update in fields, and wires the
     * excluded-product list to its own adapter. The sizes, margins and rounded panel background
     * are all applied in code after inflation.
     */
    public final void initFooter() {
        footerView = View.inflate(this, R.layout.common_order_detail_footer, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerInfoLayout = footerView.findViewById(R.id.info_layout);
        ImageView redPacketIcon = footerView.findViewById(R.id.iv_red_packet_offset_icon);
        TextView redPacketTitle = footerView.findViewById(R.id.tv_red_packet_offset_text);
        TextView redPacketValue = footerView.findViewById(R.id.tv_red_packet_offset_value);
        TextView couponTitle = footerView.findViewById(R.id.tv_coupon_offset_text);
        TextView couponValue = footerView.findViewById(R.id.tv_coupon_offset_value);
        TextView discountTitle = footerView.findViewById(R.id.tv_discount_offset_text);
        TextView discountValue = footerView.findViewById(R.id.tv_discount_offset_value);
        footerMemberLayout = footerView.findViewById(R.id.member_layout);
        footerSummaryText = footerView.findViewById(R.id.tv_amount_remain);
        footerTotalText = footerView.findViewById(R.id.tv_total_amount_text);
        View memberSpace = footerView.findViewById(R.id.view_order_space);
        footerDivider = footerView.findViewById(R.id.member_divider);
        footerTitle = footerView.findViewById(R.id.tv_menu_order_info);
        footerPanel = footerView.findViewById(R.id.info_time_layout);
        TextView footerQuantity = footerView.findViewById(R.id.tv_order_sum);
        View divider = footerView.findViewById(R.id.order_site_order_divider);
        createdTimeLayout = footerView.findViewById(R.id.created_layout);
        createdTimeText = footerView.findViewById(R.id.tv_created_at);
        View payDivider = footerView.findViewById(R.id.divider_paid_at);
        paidTimeLayout = footerView.findViewById(R.id.paid_layout);
        paidTimeText = footerView.findViewById(R.id.tv_paid_at);
        View deliveryDivider = footerView.findViewById(R.id.divider_delivery_at);
        deliveryTimeLayout = footerView.findViewById(R.id.delivery_layout);
        deliveryTimeText = footerView.findViewById(R.id.tv_delivery_at);
        View completedDivider = footerView.findViewById(R.id.divider_completed_at);
        completedTimeLayout = footerView.findViewById(R.id.completed_layout);
        completedTimeText = footerView.findViewById(R.id.tv_completed_at);
        View endDivider = footerView.findViewById(R.id.divider_purchase_at);
        reminderLayout = footerView.findViewById(R.id.reminder_layout);
        reminderText = footerView.findViewById(R.id.tv_reminder_at);
        addressText = footerView.findViewById(R.id.tv_delivery_address);
        View shortDivider = footerView.findViewById(R.id.divider_short_at);
        RecyclerView orderList = footerView.findViewById(R.id.lv_menu_info);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        // The footer's nested list gets its own adapter over excludedProductList, separate from
        // pinDanAdapter, which drives the outer list.
        orderDetailAdapter = new HeaderFooterAdapter(new OrderDetailItemAdapter(this, excludedProductList, this));
        orderList.setAdapter(orderDetailAdapter);

        measure(footerDivider, 0, 1);
        measure(memberSpace, 0, 30);
        measure(footerMemberLayout, 0, 161);
        measure(divider, 0, 1);
        measure(createdTimeLayout, 0, 116);
        measure(payDivider, 0, 1);
        measure(paidTimeLayout, 0, 116);
        measure(deliveryDivider, 0, 1);
        measure(completedDivider, 0, 1);
        measure(completedTimeLayout, 0, 116);
        measure(endDivider, 0, 1);
        measure(shortDivider, 0, 1);

        LayoutUtils.setMargins(footerDivider, 32, 0, 32, 0);
        LayoutUtils.setMargins(footerTitle, 68, 60, 0, 0);
        LayoutUtils.setMargins(footerSummaryText, 0, 0, 29, 0);
        LayoutUtils.setMargins(footerTotalText, 0, 0, 68, 0);

        LayoutUtils.setMargins(footerPanel, 32, 40, 32, 60);
        LayoutUtils.setMargins(footerQuantity, 68, 60, 0, 43);
        LayoutUtils.setMargins(divider, 32, 0, 32, 0);
        LayoutUtils.setMargins(createdTimeText, 68, 0, 0, 0);
        LayoutUtils.setMargins(payDivider, 32, 0, 32, 0);
        LayoutUtils.setMargins(paidTimeText, 68, 0, 0, 0);
        LayoutUtils.setMargins(deliveryDivider, 32, 0, 32, 0);
        LayoutUtils.setMargins(deliveryTimeText, 68, 0, 0, 0);
        LayoutUtils.setMargins(completedDivider, 32, 0, 32, 0);
        LayoutUtils.setMargins(completedTimeText, 68, 0, 0, 0);
        LayoutUtils.setMargins(endDivider, 32, 0, 32, 0);
        LayoutUtils.setMargins(reminderText, 68, 0, 0, 0);
        LayoutUtils.setMargins(addressText, 0, 38, 132, 38);
        LayoutUtils.setMargins(shortDivider, 32, 0, 32, 0);

        LayoutUtils.setMargins(footerInfoLayout, 70, 60, 70, 64);
        LayoutUtils.setSize(redPacketIcon, 55, 55);
        LayoutUtils.setMargins(redPacketTitle, 17, 0, 0, 0);
        LayoutUtils.setMargins(redPacketValue, 0, 33, 0, 0);
        LayoutUtils.setMargins(couponTitle, 0, 23, 0, 0);
        LayoutUtils.setMargins(couponValue, 0, 23, 0, 0);
        LayoutUtils.setMargins(discountTitle, 0, 23, 0, 0);
        LayoutUtils.setMargins(discountValue, 0, 23, 0, 0);

        // Only footerPanel gets a rounded background here. The other footer views keep whatever
        // the layout gives them.
        ShapeDrawableBuilder.DrawableBuilder footerBg = ShapeDrawableBuilder.create();
        footerBg.setCornerRadius(LayoutUtils.scaleSize(20));
        footerPanel.setBackground(footerBg.build());
    }

    /**
     * Inflates the list header holding the status band, the countdown, the site and warehouse
     * rows, the member amount input and the remark line. Their references are stored for
     * bindOrderStatus and onOrderDetailLoaded.
     */
    public final void initHeader() {
        headerView = View.inflate(this, R.layout.menu_order_detail_header, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));

        statusLayout = headerView.findViewById(R.id.layout_order_status);
        statusText = headerView.findViewById(R.id.tv_order_status);
        countdownText = headerView.findViewById(R.id.tv_time_left);
        subtitleText = headerView.findViewById(R.id.tv_order_tips);

        siteLayout = headerView.findViewById(R.id.layout_site);
        nationalFlagView = headerView.findViewById(R.id.iv_site_icon);
        siteNameText = headerView.findViewById(R.id.tv_order_site);
        View siteWarehouseDivider = headerView.findViewById(R.id.order_site_order_divider);

        warehouseLayout = headerView.findViewById(R.id.layout_order);
        memberOperateLayout = headerView.findViewById(R.id.cl_member_operate);
        amountLabel = headerView.findViewById(R.id.tv_amount_title);
        amountInput = headerView.findViewById(R.id.et_amount_remain);
        warehouseLabel = headerView.findViewById(R.id.tv_order_title);
        warehouseNameText = headerView.findViewById(R.id.tv_order);
        View orderDivider = headerView.findViewById(R.id.order_order_divider);
        remarkText = headerView.findViewById(R.id.tv_remark);

        measure(siteLayout, 0, 136);
        measure(statusLayout, 0, 136);
        measure(warehouseLayout, 0, 136);
        measure(memberOperateLayout, 0, 210);
        measure(nationalFlagView, 58, 37);
        measure(siteWarehouseDivider, 0, 1);
        measure(orderDivider, 0, 1);

        LayoutUtils.setPadding(amountInput, 10, 20, 20, 20);
        LayoutUtils.setMargins(statusText, 68, 0, 0, 0);
        LayoutUtils.setMargins(countdownText, 0, 0, 68, 0);
        LayoutUtils.setMargins(subtitleText, 68, 0, 0, 0);
        LayoutUtils.setMargins(nationalFlagView, 0, 0, 17, 0);
        LayoutUtils.setMargins(siteNameText, 0, 0, 68, 0);
        LayoutUtils.setMargins(siteWarehouseDivider, 35, 0, 35, 0);
        LayoutUtils.setMargins(warehouseLabel, 68, 0, 0, 0);
        LayoutUtils.setMargins(warehouseNameText, 0, 0, 68, 0);
        LayoutUtils.setMargins(orderDivider, 35, 0, 35, 0);
        LayoutUtils.setMargins(remarkText, 68, 36, 0, 16);
        LayoutUtils.setMargins(amountLabel, 68, 0, 0, 0);
        LayoutUtils.setMargins(amountInput, 0, 0, 48, 0);
        // Installs the listeners and filter on amountInput. It must run after amountInput has been
        // looked up just above.
        setupAmountInput();
    }

    /**
     * Must run before initViews: it binds the annotated views, reads both intent extras and
     * creates pinDanAdapter, which initData attaches to.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
        // The member adapter wraps memberProductList and receives this activity twice in its
        // constructor. The header and footer are added later, in initData.
        pinDanAdapter = new HeaderFooterAdapter(new PinDanMyOrderDetailAdapter(this, memberProductList, this));
        orderId = getIntent().getStringExtra("id");
    }

    /**
     * Sets up the title bar, then builds the header, footer and list, in that order, because
     * initData needs both the header and the footer views. It then sizes and styles the four
     * bottom buttons.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.group_buy_order_detail));
        setTitleLeftIcon(R.drawable.vector_back, this);
        showDivider(true);
        initHeader();
        initFooter();
        initData();

        LayoutUtils.setSize(mClOperateStatus,0,146);
        LayoutUtils.setSize(tv_btn_4, 0, 102);
        LayoutUtils.setSize(tv_btn_3, 0, 102);
        LayoutUtils.setSize(tv_btn_2, 0, 102);
        LayoutUtils.setSize(tv_btn_1, 0, 102);
        // Only the first button gets a minimum width. It is the one given the filled background,
        // while the other three are outlined.
        tv_btn_1.setMinWidth(LayoutUtils.scaleSize( 205));
        LayoutUtils.setPadding(tv_btn_4, 12,0,12,0);
        LayoutUtils.setPadding(tv_btn_3, 12,0,12,0);
        LayoutUtils.setPadding(tv_btn_2, 12,0,12,0);
        LayoutUtils.setPadding(tv_btn_1, 12,0,12,0);
        ShapeDrawableBuilder.DrawableBuilder drawableBuilder = ShapeDrawableBuilder.create();
        drawableBuilder.setStrokeColor(ContextCompat.getColor(this, R.color.color_primary_default));
        drawableBuilder.setStrokeWidth(LayoutUtils.scaleSize(1));
        drawableBuilder.setCornerRadius(LayoutUtils.scaleSize(8));
        tv_btn_4.setBackground(drawableBuilder.build());

        ShapeDrawableBuilder.DrawableBuilder drawableBuilder4 = ShapeDrawableBuilder.create();
        drawableBuilder4.setStrokeColor(ContextCompat.getColor(this, R.color.color_primary_default));
        drawableBuilder4.setStrokeWidth(LayoutUtils.scaleSize(1));
        drawableBuilder4.setCornerRadius(LayoutUtils.scaleSize(8));
        tv_btn_3.setBackground(drawableBuilder4.build());

        ShapeDrawableBuilder.DrawableBuilder drawableBuilder2 = ShapeDrawableBuilder.create();
        drawableBuilder2.setStrokeColor(ContextCompat.getColor(this, R.color.color_primary_default));
        drawableBuilder2.setStrokeWidth(LayoutUtils.scaleSize(1));
        drawableBuilder2.setCornerRadius(LayoutUtils.scaleSize(8));
        tv_btn_2.setBackground(drawableBuilder2.build());

        // The first button starts with a filled background, unlike the outlined others.
        // resetOperateButtons restores this same look before each rebind.
        ShapeDrawableBuilder.DrawableBuilder drawableBuilder3 = ShapeDrawableBuilder.create();
        drawableBuilder3.setSolidColor(ContextCompat.getColor(this, R.color.color_error_dark));
        drawableBuilder3.setCornerRadius(LayoutUtils.scaleSize(8));
        tv_btn_1.setBackground(drawableBuilder3.build());

    }

    /**
     * Plays the exit animation after finishing, matching the enter animation that launch plays.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public String getPageId() {
        return "1.56.11220.9046.96681";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    /**
     * Dispatches by view id. The four bottom buttons do not carry fixed behaviour: each one runs
     * whatever action code bindOrderStatus last stored for it.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The retry button on the error page hides that page, brings the list back and starts
            // a new refresh.
            case R.id.tv_content_retry:
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
                mSwipeContainer.setVisibility(View.VISIBLE);
                mRvCommonList.autoRefresh();
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_btn_1:
                handleOperation(btn1Action);
                break;
            case R.id.tv_btn_2:
                handleOperation(btn2Action);
                break;
            case R.id.tv_btn_3:
                handleOperation(btn3Action);
                break;
            case R.id.tv_btn_4:
                handleOperation(btn4Action);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Inflates the layout, then initVariable before initViews, because the views and adapters
     * built in initViews depend on the bound views and the adapter created in initVariable.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GroupBuyMyOrderDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout
                .vee_sh_activity_menu_order_detail);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Stops the countdown so its onFinish cannot ask the presenter for a refresh after the screen
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Reloads the order whenever the screen comes back into view, so changes made on screens
     * opened from here (modify, logistics, bill) are shown when the user returns.
     */
    @Override
    public void onRestart() {

        NBSAppInstrumentation.activityRestartBeginIns(GroupBuyMyOrderDetailActivity.class.getName());
        super.onRestart();
        mPresenter.refreshOrderDetail(orderId);
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Keeps only digits and dots from the input, dropping the currency symbol. For example "$12.5"
     * gives "12.5", and a field holding only the symbol gives an empty string.
     */
    public String getAmountValue() {
        return amountInput.getText().toString().replaceAll("[^0-9.]", "");
    }

    /**
     * Shows the retry page only when no order has ever loaded. After a successful load, a later
     * failure leaves the last shown data in place.
     */
    @Override
    public void showError() {
        if (orderDetail == null) {
            mSwipeContainer.setVisibility(View.GONE);
            if (emptyView == null) {
                ViewStub error;
                // A ViewStub can be inflated only once, which is why the inflated view is cached
                // in emptyView and later calls only make it visible again.
                error = findViewById(R.id.viewStub_common);
                View view = error.inflate();
                emptyView = view;
                view.setBackgroundColor(0xFFFFFFFF);
                ImageView imageView = ((ImageView) view.findViewById(R.id.iv_page_content_picture));
                View sureView = view.findViewById(R.id.tv_content_retry);
                measure(((View) imageView), 298, 229);
                sureView.setOnClickListener(this);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    /**
     * Returns the countdown, the member amount row and all four bottom buttons to their hidden
     * state, and restores the first button's white text and filled background. This way a rebind
     * for a new state starts from the same baseline.
     */
    public void resetOperateButtons() {
        countdownText.setVisibility(View.GONE);
        memberOperateLayout.setVisibility(View.GONE);
        // The buttons are made INVISIBLE rather than GONE, so hidden buttons still take up space
        // in the bar. Their action fields keep the old codes, but invisible views do not receive
        // taps.
        tv_btn_4.setVisibility(View.INVISIBLE);
        tv_btn_3.setVisibility(View.INVISIBLE);
        tv_btn_2.setVisibility(View.INVISIBLE);
        tv_btn_1.setVisibility(View.INVISIBLE);
        mClOperateStatus.setVisibility(View.GONE);
        tv_btn_1.setTextColor(ContextCompat.getColor(this, R.color.vee_sh_colorWhite));
        ShapeDrawableBuilder.DrawableBuilder drawableBuilder3 = ShapeDrawableBuilder.create();
        drawableBuilder3.setSolidColor(ContextCompat.getColor(this, R.color.color_error_dark));
        drawableBuilder3.setCornerRadius(LayoutUtils.scaleSize(8));
        tv_btn_1.setBackground(drawableBuilder3.build());
    }

    /**
     * Hides every timeline row in the footer. bindOrderStatus then shows only the rows that fit
     * the current state.
     */
    public void hideTimeLayouts() {
        createdTimeLayout.setVisibility(View.GONE);
        paidTimeLayout.setVisibility(View.GONE);
        deliveryTimeLayout.setVisibility(View.GONE);
        completedTimeLayout.setVisibility(View.GONE);
        reminderLayout.setVisibility(View.GONE);
    }

    /**
     * Attaches the header/footer adapter to the main list and connects pull-to-refresh to a fresh
     * presenter load of this order.
     */
    public final void setupRecyclerView() {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(pinDanAdapter);
        mRvCommonList.setRefreshListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshOrderDetail(orderId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == parent.getLayoutManager().getItemCount() - 1) {

                    if (memberProductList.isEmpty()) {

                    }
                }
            }
        });

    }

    /**
     * True for states 0 and 1. It reads orderDetail, so it must only be called after that field is
     * set; onOrderDetailLoaded sets it before calling updatePriceSummary.
     */
    public boolean isUnpaidState(){
        return orderDetail.getState() == 0 || orderDetail.getState() == 1;
    }

    /**
     * Makes amountInput behave as a currency field. Tapping it inserts the symbol, typing keeps
     * the symbol in front and strips other characters, and the filter limits length and decimals.
     * Pressing Done submits the amount.
     */
    public final void setupAmountInput() {
        amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Turning focusability off and back on drops focus from the field once the
                    // user presses Done.
                    amountInput.setFocusable(false);
                    amountInput.setFocusable(true);
                    amountInput.setFocusableInTouchMode(true);
                    // Rejected amounts only show a toast. Accepted ones go to the presenter as the
                    // digits-and-dot string from getAmountValue.
                    if (StringUtils.isInvalidAmount(getAmountValue())) {
                        ToastUtils.show(getApplicationContext(), getString(R.string.update_group_buy_invalid_amount));
                    } else {
                        mPresenter.updateAmountReminder(orderId, getAmountValue());
                    }
                }
                // Returning false leaves the Done key to the default editor handling as well.
                return false;
            }
        });

        amountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TrackUtils.trackClick("1.56.11220.9046.96686", referTag);
                String content = amountInput.getText().toString();
                // If the field lacks the symbol, for example when it is empty, a tap replaces its
                // whole content with just the symbol, so typing starts after it.
                if (!content.contains(currencySymbol)) {
                    amountInput.setText(currencySymbol);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Rewrites the text after each change. When text grows, the symbol is moved to the front
        // and everything else but digits and dots is dropped. When text shrinks to a proper part
        // of the symbol, the field is cleared.
        amountInput.addTextChangedListener(new TextWatcher() {
            // Length of the text just before the current change. afterTextChanged compares it with
            // the new length to tell insertions from deletions.
            public int i = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 监听change之前原始内容的长度
                i = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("TAG", "afterTextChanged: " + s.toString().trim());
                // An empty field is left alone, so clearing the field does not put the symbol
                // back.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                int j = s.toString().length();
                // Example with symbol "$": the field holds "$12" and the user types "5" in front,
                // giving "5$12". indexOfCurrency is 1, before is "5" and after is "12", so
                // newContent is "125" and the field becomes "$125".
                if (i < j) {//文字变多
                    //文本
                    String finalText = amountInput.getText().toString();
                    //获取币符号
                    int indexOfCurrency = finalText.indexOf(currencySymbol);
                    String newContent = finalText;
                    if (indexOfCurrency != -1) {
                        //截取拼接
                        String splitBefore = finalText.substring(0, indexOfCurrency);
                        String splitAfter = finalText.substring(indexOfCurrency + currencySymbol.length());
                        newContent = splitAfter + splitBefore;
                    }
                    //只能输入数字和点
                    newContent = newContent.replaceAll("[^0-9.]", "");
                    // setText here calls this watcher again. In the example above the old and new
                    // lengths are both 4, so that nested call takes the shrink branch and changes
                    // nothing, and the rewriting stops.
                    amountInput.setText(currencySymbol + newContent);
                    String finalContent = amountInput.getText().toString();
                    // Moves the cursor to the end after the rewrite, since replacing the whole
                    // text would otherwise leave it elsewhere.
                    amountInput.setSelection(finalContent.length());
                } else{
                    //文字变少
                    String finalContent = amountInput.getText().toString();
                    // Clears the field when a deletion leaves only part of a multi-character
                    // symbol. For example, with "HK$", deleting back to "HK" clears the field
                    // entirely.
                    if (currencySymbol.contains(finalContent) && finalContent.length() < currencySymbol.length()) {
                        s.clear();
                    }
                }
            }
        });
        // Applied to every edit before the watcher sees it. Returning "" rejects the typed text,
        // and returning null accepts it unchanged.
        amountInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int
                            dend) {
                        // A lone dot typed into an empty field, or into one holding only the
                        // symbol, becomes "0.", so the amount never starts with a bare dot.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // The same "0." rule applies when the field holds only the symbol, so "$"
                        // plus "." becomes "$0.".
                        if (source.equals(".") && dest.toString().equals(currencySymbol)) {
                            return "0.";
                        }
                        // Rejects further input once the text beyond the symbol is nine characters
                        // or more. For example, with "$", an existing "$123456789" accepts nothing
                        // more.
                        if (dest.toString().length() - currencySymbol.length() >= 9) return "";
                        // Allows at most two digits after the dot. With "$12.34" the tail from the
                        // dot is ".34", length 3, so any further input is rejected. This check
                        // looks at the whole existing text, not at where the cursor is.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            String mEndStr = dest.toString().substring(index);
                            if (mEndStr.length() == 3) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }

    /**
     * Asks the user to confirm cancelling. On confirm it shows loading and requests a fresh detail
     * tagged with action 6.
     */
    public final void showCancelConfirm() {
        CommonDialog.newInstance(0, -1, getString(R.string.common_confirm_cancel_order), getString(R.string
                .common_cancel_order_msg), getString(R.string.common_cancel), getString(R.string.common_confirm),false, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_dialog_confirm) {
                    showLoading();
                    // 6 is the value of Action.ACTION_CANCEL. When onOrderDetailLoaded receives
                    // that action with the order still in state 0, it calls cancelOrder.
                    mPresenter.loadOrderDetailForAction(6, orderId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Runs the action code stored for a tapped button. Codes not listed here do nothing.
     */
    public void handleOperation(int action) {
        switch (action) {
            case Action.ACTION_REOPEN:
                // Opens a new instance of this screen for the same order, passing this page's id
                // as the referrer.
                launch(this, orderId, getPageId());
                break;
            case Action.ACTION_MODIFY_ORDER:
                showLoading();
                // 1 is the value of Action.ACTION_MODIFY_ORDER. onOrderDetailLoaded opens the
                // modify screen only if the freshly loaded order is still in state 0.
                mPresenter.loadOrderDetailForAction(1, orderId);
                break;
            case Action.ACTION_LOOK_FOR_RECEIPT:
                GroupBuyLogisticsActivity.launch(GroupBuyMyOrderDetailActivity.this, getPageId(), orderId);
                break;
            case Action.ACTION_SETTLE:
                TrackUtils.trackClick("1.56.11220.9046.96685", referTag);
                // In state 0 the user must confirm in a dialog first. In any other state the
                // presenter is asked to confirm the order directly.
                if (orderDetail.getState() == 0) {
                    showActionConfirm(orderId, orderDetail.getSiteId());
                } else {
                    mPresenter.confirmOrder(orderId, orderDetail.getSiteId());
                }
                break;
            case Action.ACTION_LOOK_FOR_BILL:
                GroupBuyBillActivity.start(GroupBuyMyOrderDetailActivity.this, orderId, getPageId());
                break;
            case Action.ACTION_SHARE:
                TrackUtils.trackClick("1.56.11220.9046.103309", referTag);
                // Requires a loaded order with share info. The picture, the text and a share path
                // built from the order id are passed to the image share.
                GroupBuyMyOrderDetailBean.ShareInfoBean shareInfo = orderDetail.getShareInfo();
                ShareHelper.shareMiniProgramByImage(this, shareInfo.getPicture(), shareInfo
                        .getText(), UserManager.buildSharePath(orderId));
                break;
            case Action.ACTION_CANCEL:
                showCancelConfirm();
                break;
            case Action.ACTION_SHARE_PRODUCT:
                ShareBuyExpNewActivity.launch(this, 0, 0, null, getPageId());
                break;
            default:
                break;
        }
    }

    /**
     * Stamps each member and excluded product with the order's currency and the isUnpaidState
     * flag, and totals quantity and price over member products only. It then writes the footer
     * summary and total.
     */
    public final void updatePriceSummary(GroupBuyMyOrderDetailBean detail) {
        // These locals shadow the fields of the same names, so nothing in this method changes the
        // activity's currencySymbol or memberProductList.
        String currencySymbol = detail.getCurrency();
        List<GroupBuyMyOrderDetailBean.MemberProductsBean> memberProductList = detail.getMemberProducts();
        int totalQuantity = 0;
        float totalAmount = 0f;
        for (int i = 0; i < memberProductList.size(); i++) {
            GroupBuyMyOrderDetailBean.MemberProductsBean memberProduct = memberProductList.get(i);
            List<GroupBuyProductBean> productList = memberProduct.getProducts();
            for (int j = 0; j < productList.size(); j++) {
                GroupBuyProductBean product = productList.get(j);
                product.setCurrency(currencySymbol);
                product.setShowReferencePrice(isUnpaidState());
                int quantity = product.getProductCount();
                totalQuantity += quantity;
                // Each price must parse as a float, or Float.parseFloat throws. Example: 2 items
                // at "3.50" and 1 at "10" give totalQuantity 3 and totalAmount 17.0.
                float price = Float.parseFloat(product.getPrice());
                totalAmount += quantity * price;
            }
        }
        List<GroupBuyProductBean> excludedProducts = detail.getExcludedProducts();
        for (int i = 0; i < excludedProducts.size(); i++) {
            GroupBuyProductBean product = excludedProducts.get(i);
            product.setCurrency(currencySymbol);
            product.setShowReferencePrice(isUnpaidState());
        }

        footerSummaryText.setText("共计".concat(String.valueOf(totalQuantity)).concat("件商品 合计:"));
        // The total is formatted to two decimals in the device locale, for example "$17.00", or
        // with a comma as the decimal sign in locales that use one.
        footerTotalText.setText(currencySymbol.concat(String.format(Locale.getDefault(), "%.2f", totalAmount)));
    }

    /**
     * Rebuilds the status band, footer timeline and bottom buttons for the order's state, 0 to 8.
     * Several states look different for member orders (memberType 1). Unknown states keep only the
     * reset baseline plus the creation time and address.
     */
    public final void bindOrderStatus(GroupBuyMyOrderDetailBean detail) {
        // Resetting first matters, because a state only turns on the views it needs and would
        // otherwise leave buttons or rows from the previous state showing.
        resetOperateButtons();
        hideTimeLayouts();
        footerInfoLayout.setVisibility(View.VISIBLE);
        createdTimeLayout.setVisibility(View.VISIBLE);
        createdTimeText.setText("队长发起时间：".concat(DateUtils2.formatDateTime(detail.getCreatedAt())));
        GroupBuyMyOrderDetailBean.DeliveryAddress deliveryAddress = detail.getDeliveryAddress();
        addressText.setText(formatAddress(deliveryAddress));

        // States 3, 4 and 5 show the bill button for every user. States 6 to 8 show no buttons and
        // reuse the paid and delivery rows for the cancel time and reason.
        switch (detail.getState()) {
            case 0:
                statusText.setText(getString(R.string.status_unpaid));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.color_warning_default));
                statusLayout.setBackground(ContextCompat.getDrawable(this, R.color.color_warning_light));
                startCountDown(detail.getExpireAt());

                // Member orders in state 0 also show the amount reminder row and all four buttons,
                // and the first button keeps its filled style.
                if (isMemberOrder(detail)) {
                    memberOperateLayout.setVisibility(View.VISIBLE);
                    mClOperateStatus.setVisibility(View.VISIBLE);
                    tv_btn_4.setText(getString(R.string.share_invite_friends));
                    tv_btn_4.setVisibility(View.VISIBLE);
                    btn4Action = Action.ACTION_SHARE;
                    tv_btn_3.setText(getString(R.string.pay_at_once));
                    tv_btn_3.setVisibility(View.VISIBLE);
                    btn3Action = Action.ACTION_MODIFY_ORDER;
                    tv_btn_2.setText(getString(R.string.cancel_order));
                    tv_btn_2.setVisibility(View.VISIBLE);
                    btn2Action = Action.ACTION_CANCEL;
                    tv_btn_1.setText(getString(R.string.modify_order));
                    tv_btn_1.setVisibility(View.VISIBLE);
                    btn1Action = Action.ACTION_SETTLE;
                } else {
                    // Non-member orders in state 0 get two buttons, and the first is restyled to
                    // the outlined look that resetOperateButtons will undo on the next bind.
                    mClOperateStatus.setVisibility(View.VISIBLE);
                    tv_btn_2.setText(getString(R.string.pay_at_once));
                    tv_btn_2.setVisibility(View.VISIBLE);
                    btn2Action = Action.ACTION_MODIFY_ORDER;
                    tv_btn_1.setText(getString(R.string.cancel_order));
                    tv_btn_1.setVisibility(View.VISIBLE);
                    btn1Action = Action.ACTION_CANCEL;
                    tv_btn_1.setTextColor(ContextCompat.getColor(this, R.color.color_primary_default));
                    ShapeDrawableBuilder.DrawableBuilder drawableBuilder3 = ShapeDrawableBuilder.create();
                    drawableBuilder3.setStrokeColor(ContextCompat.getColor(this, R.color.color_primary_default));
                    drawableBuilder3.setStrokeWidth(LayoutUtils.scaleSize(1));
                    drawableBuilder3.setCornerRadius(LayoutUtils.scaleSize(8));
                    tv_btn_1.setBackground(drawableBuilder3.build());
                }

                break;
            case 1:
                statusText.setText(getString(R.string.status_paid));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.color_successful_default));
                statusLayout.setBackground(ContextCompat.getDrawable(this, R.color.color_successful_light));
                if (isMemberOrder(detail)) {
                    mClOperateStatus.setVisibility(View.VISIBLE);
                    tv_btn_1.setText(getString(R.string.modify_order));
                    tv_btn_1.setVisibility(View.VISIBLE);
                    btn1Action = Action.ACTION_SETTLE;
                }
                break;
            case 2:
                statusText.setText(getString(R.string.status_shipped));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.vee_sh_colorOrangeLight));
                statusLayout.setBackground(ContextCompat.getDrawable(this, R.color.vee_sh_colorOrangeLightBg));
                if (isMemberOrder(detail)) {
                    mClOperateStatus.setVisibility(View.VISIBLE);
                    tv_btn_1.setText(getString(R.string.receipt_confirmed_with_invite_friend_1056));
                    tv_btn_1.setVisibility(View.VISIBLE);
                    btn1Action = Action.ACTION_SETTLE;
                }
                break;
            case 3:
                remarkText.setText(getString(R.string.group_buy_bottom_founded_text));
                statusText.setText(getString(R.string.status_signed));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary));
                statusLayout.setBackground(ContextCompat.getDrawable(this, R.color.color_text_primary_light));
                mClOperateStatus.setVisibility(View.VISIBLE);
                tv_btn_1.setText(getString(R.string.look_for_bill));
                tv_btn_1.setVisibility(View.VISIBLE);
                btn1Action = Action.ACTION_LOOK_FOR_BILL;
                // From state 3 onward the timeline shows the paid row, and the reminder row is
                // added only for member orders.
                paidTimeLayout.setVisibility(View.VISIBLE);
                paidTimeText.setText("队长付款时间：".concat(DateUtils2.formatDateTime(detail.getPaidAt())));
                if (isMemberOrder(detail)) {
                    reminderLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                remarkText.setText(getString(R.string.group_buy_bottom_founded_text));
                statusText.setText(getString(R.string.status_delivered));
                mClOperateStatus.setVisibility(View.VISIBLE);
                tv_btn_2.setText(getString(R.string.look_for_receipt));
                tv_btn_2.setVisibility(View.VISIBLE);
                btn2Action = Action.ACTION_LOOK_FOR_RECEIPT;
                tv_btn_1.setText(getString(R.string.look_for_bill));
                tv_btn_1.setVisibility(View.VISIBLE);
                btn1Action = Action.ACTION_LOOK_FOR_BILL;
                paidTimeLayout.setVisibility(View.VISIBLE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                if (isMemberOrder(detail)) {
                    reminderLayout.setVisibility(View.VISIBLE);
                }
                paidTimeText.setText("队长付款时间：".concat(DateUtils2.formatDateTime(detail.getPaidAt())));
                deliveryTimeText.setText("站点发货时间：".concat(DateUtils2.formatDateTime(detail.getDeliveryAt())));
                break;
            case 5:
                remarkText.setText(getString(R.string.group_buy_bottom_founded_text));
                statusText.setText(getString(R.string.vee_sh_status_completed));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_secondary));
                statusLayout.setBackground(ContextCompat.getDrawable(this, R.color.color_text_secondary_light));
                mClOperateStatus.setVisibility(View.VISIBLE);
                tv_btn_3.setText(getString(R.string.look_for_receipt));
                tv_btn_3.setVisibility(View.VISIBLE);
                btn3Action = Action.ACTION_LOOK_FOR_RECEIPT;
                tv_btn_2.setText(getString(R.string.look_for_bill));
                tv_btn_2.setVisibility(View.VISIBLE);
                btn2Action = Action.ACTION_LOOK_FOR_BILL;
                tv_btn_1.setText(getString(R.string.vee_sh_share_product));
                tv_btn_1.setVisibility(View.VISIBLE);
                btn1Action = Action.ACTION_SHARE_PRODUCT;

                paidTimeLayout.setVisibility(View.VISIBLE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                completedTimeLayout.setVisibility(View.VISIBLE);
                if (isMemberOrder(detail)) {
                    reminderLayout.setVisibility(View.VISIBLE);
                }
                paidTimeText.setText("队长付款时间：".concat(DateUtils2.formatDateTime(detail.getPaidAt())));
                deliveryTimeText.setText("站点发货时间：".concat(DateUtils2.formatDateTime(detail.getDeliveryAt())));
                completedTimeText.setText("拼单完成时间：".concat(DateUtils2.formatDateTime(detail.getCompletedAt())));
                break;
            // States 6, 7 and 8 differ only in the fixed reason text. Each one hides the footer
            // info block.
            case 6:
                statusText.setText(getString(R.string.status_canceled));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.color_primary_default));
                statusLayout.setBackground(ContextCompat.getDrawable(this, R.color.color_primary_light));
                paidTimeLayout.setVisibility(View.VISIBLE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                paidTimeText.setText("队长取消时间：".concat(DateUtils2.formatDateTime(detail.getCancelledAt())));
                deliveryTimeText.setText("取消原因：".concat("拼单在站点内取消"));
                footerInfoLayout.setVisibility(View.GONE);
                break;
            case 7:
                statusText.setText(getString(R.string.status_canceled));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.color_primary_default));
                statusLayout.setBackground(ContextCompat.getDrawable(this, R.color.color_primary_light));
                paidTimeLayout.setVisibility(View.VISIBLE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                paidTimeText.setText("队长取消时间：".concat(DateUtils2.formatDateTime(detail.getCancelledAt())));
                deliveryTimeText.setText("取消原因：".concat("队长取消拼单"));
                footerInfoLayout.setVisibility(View.GONE);
                break;
            case 8:
                statusText.setText(getString(R.string.status_canceled));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.color_primary_default));
                statusLayout.setBackground(ContextCompat.getDrawable(this, R.color.color_primary_light));
                paidTimeLayout.setVisibility(View.VISIBLE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                paidTimeText.setText("队长取消时间：".concat(DateUtils2.formatDateTime(detail.getCancelledAt())));
                deliveryTimeText.setText("取消原因：".concat("拼单超时自动取消"));
                footerInfoLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new presenter and passes this activity for both constructor arguments.
     */
    @Override
    public GroupBuyMyOrderDetailPresenter getPresenter() {
        return new GroupBuyMyOrderDetailPresenter(this,this);
    }

    /**
     * Asks for confirmation before the presenter confirms the order.
     *
     * @param orderId
     * @param siteId
     */
    public final void showActionConfirm(final String orderId, final int siteId) {
        // On confirm this calls confirmOrder with the ids captured at call time, not with the
        // current fields.
        CommonDialog.newInstance(0, -1, getString(R.string.group_buy_confirm_action_title), getString(R
                .string.group_buy_confirm_action_content), getString(R.string.common_cancel), getString(R
                .string.common_confirm),false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_dialog_confirm) {
                    mPresenter.confirmOrder(orderId, siteId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Central callback for every load. It stores the order, fills the header, input, lists and
     * totals, rebinds the state, and then, when action is not ACTION_NONE, checks the fresh state
     * before running the requested follow-up.
     */
    @Override
    public void onOrderDetailLoaded(int action, GroupBuyMyOrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;

        ImageLoader3.load(orderDetail.getNationalFlag(), nationalFlagView);
        siteNameText.setText(orderDetail.getSiteName());
        warehouseNameText.setText(orderDetail.getWarehouseName());

        // The symbol must be set before the input is filled below, since the text watcher uses it
        // to build the displayed value.
        currencySymbol = orderDetail.getCurrency();
        // Clearing first makes the next setText an insertion from length 0, so the watcher puts
        // the symbol in front. A value of 0 leaves the input as it was.
        if (orderDetail.getAmountReminderValue() != 0) {
            amountInput.setText("");
            amountInput.setText(String.valueOf(orderDetail.getAmountReminderValue()));
        }

        // Runs after orderDetail is assigned, because it calls isUnpaidState, which reads that
        // field.
        updatePriceSummary(orderDetail);

        List<GroupBuyMyOrderDetailBean.MemberProductsBean> products = orderDetail.getMemberProducts();
        this.memberProductList.clear();
        this.memberProductList.addAll(products);
        pinDanAdapter.notifyDataSetChanged();
        List<GroupBuyProductBean> excludedProducts = orderDetail.getExcludedProducts();
        updateExcludedProducts(excludedProducts);

        bindOrderStatus(orderDetail);

        // A follow-up only goes ahead while the order is in state 0. States 6 to 8 show the
        // canceled message, and any other state shows a status error.
        if (action != Action.ACTION_NONE) {
            if (orderDetail.getState() == 0) {
                switch (action) {
                    case Action.ACTION_MODIFY_ORDER:
                        GroupBuyModifyOrderActivity.launch(this, orderId, getPageId());
                        break;
                    case Action.ACTION_CANCEL:
                        mPresenter.cancelOrder(orderId);
                        break;
                }
            } else if (orderDetail.getState() == 6 || orderDetail.getState() == 7 ||
                    orderDetail.getState() == 8) {
                ToastUtils.show(this, getString(R.string.status_canceled));
            } else {
                ToastUtils.show(this, getString(R.string.modify_order_status_err));
            }
        }
    }

    /**
     * A member order is one whose memberType is exactly 1.
     */
    public final boolean isMemberOrder(GroupBuyMyOrderDetailBean orderDetail) {
        int memberType = orderDetail.getMemberType();
        return memberType == 1;
    }

    /**
     * Joins province, city, area and street with no separator. A null address gives an empty
     * string, but each part of a non-null address must be non-null.
     */
    public final String formatAddress(GroupBuyMyOrderDetailBean.DeliveryAddress address) {
        String deliveryAddress = "";
        if (address != null) {
            deliveryAddress = address.getProvince().concat(address.getCity()).concat(address.getArea())
                    .concat(address.getAddress());
        }
        return deliveryAddress;
    }

    /**
     * Shows the countdown and runs a one-second timer over timeLeft milliseconds. Each tick shows
     * the remaining seconds followed by a fixed suffix, and the end triggers a reload.
     */
    public final void startCountDown(long timeLeft) {
        countdownText.setVisibility(View.VISIBLE);
        // Cancelling the old timer keeps repeated loads from leaving several timers writing to the
        // same view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeLeft, 1000) {

            public void onTick(long millisUntilFinished) {
                // Converts the remaining milliseconds to whole seconds before formatting, for
                // example 125400 becomes 125.
                String stringBuilder = DateUtils2.formatCountdown(millisUntilFinished / 1000);
                if (countdownText != null) {
                    SpanTextBuilder.SpanBuilder builder = SpanTextBuilder.create(GroupBuyMyOrderDetailActivity.this,
                             stringBuilder);
                    builder.setColor(ContextCompat.getColor(GroupBuyMyOrderDetailActivity.this, R.color.color_warning_default));
                    builder.append(getString(R.string.special_group_buy_left));
                    builder.setColor(ContextCompat.getColor(GroupBuyMyOrderDetailActivity.this, R.color.color_primary_default));
                    countdownText.setText(builder.build());
                }
            }

            // When the time runs out, the order is reloaded so the screen shows whatever state it
            // has moved to.
            public void onFinish() {
                mPresenter.refreshOrderDetail(orderId);
            }

        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,GroupBuyMyOrderDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {

        NBSAppInstrumentation.activityResumeBeginIns(GroupBuyMyOrderDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuyMyOrderDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuyMyOrderDetailActivity.class.getName());
        super.onStop();
    }

    /**
     * Integer codes for the bottom-button actions and load follow-ups. The presenter calls in this
     * file pass the literal values 1 and 6, so those two must stay equal to ACTION_MODIFY_ORDER
     * and ACTION_CANCEL.
     */
    static class Action {
        /**
         * Marks a load with no follow-up, which onOrderDetailLoaded skips.
         */
        static final int ACTION_NONE = -1;
        static final int ACTION_REOPEN = 0;
        static final int ACTION_MODIFY_ORDER = 1;
        static final int ACTION_LOOK_FOR_RECEIPT = 2;
        static final int ACTION_SETTLE = 3;
        static final int ACTION_LOOK_FOR_BILL = 4;
        static final int ACTION_SHARE = 5;
        static final int ACTION_CANCEL = 6;
        static final int ACTION_SHARE_PRODUCT = 7;
    }
}
