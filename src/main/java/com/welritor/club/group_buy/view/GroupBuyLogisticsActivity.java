/*
 * Shows the shipment tracking for one purchased item: a white header card with carrier, tracking
 * number and receiver, then a list of tracking steps. On create, the layout is bound, the item id
 * is read from the launch intent and the list is built. autoRefresh then starts a load through the
 * presenter. The presenter answers through showLogisticsInfo, loadFinish or showError. Every
 * result rewrites the shared tracks list in place and refreshes the wrapping adapter. When no data
 * has arrived yet, showError swaps the list for a lazily inflated retry view.
 */
package com.welritor.club.group_buy.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeLogisticsBean;
import com.welritor.club.ui.adapter.ExchangeLogisticsAdapter;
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
import unnamed.GroupBuyLogisticsPresenter;
import unnamed.GroupBuyLogisticsView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.SpanTextBuilder;

/**
 * 物流信息
 */

@NBSInstrumented
public class GroupBuyLogisticsActivity extends BaseActivity<GroupBuyLogisticsPresenter> implements GroupBuyLogisticsView,
        View.OnClickListener {
    /**
     * Both views are filled by ButterKnife.bind in initVariable, so they are null until that call.
     */
    @BindView(R.id.rv_list)
    AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipeContainer)
    VRefreshLayout mSwipeContainer;

    private HeaderFooterAdapter adapter;

    /**
     * Read from the intent extras "refer_itag" and "KEY_PD_ID", the same keys that launch writes.
     */
    private String referTag;
    private String productDetailId;

    /**
     * Holds the last result passed to showLogisticsInfo, even a null one. showError only shows the
     * retry view while this is null.
     */
    private ExchangeLogisticsBean logisticsBean;

    /**
     * This one list instance is shared with ExchangeLogisticsAdapter. It must be changed in place,
     * never reassigned, or the adapter would keep showing the old rows.
     */
    private List<ExchangeLogisticsBean.TracksBean> tracks;

    /**
     * Inflated once in initHeader but only attached to the adapter when the first non-null result
     * arrives.
     */
    private View headerView;

    private TextView trackNumberText;
    private TextView logisticsCompanyText;
    private TextView receiverNameText;
    private TextView receiverPhoneText;
    private View headerInfoView;

    /**
     * Stays null until the first showError, which inflates the ViewStub.
     */
    private View emptyView;

    private void initVariable() {

        // This must run after setContentView in onCreate, because binding looks the fields up in
        // the already inflated layout.
        ButterKnife.bind(this);

        referTag = getIntent().getStringExtra("refer_itag");
        productDetailId = getIntent().getStringExtra("KEY_PD_ID");

        tracks = new ArrayList<>();
        // The header/footer wrapper is created here, before initViews hands it to the
        // RecyclerView.
        adapter = new HeaderFooterAdapter(new ExchangeLogisticsAdapter(GroupBuyLogisticsActivity.this, tracks));
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public GroupBuyLogisticsPresenter getPresenter() {
        // Builds a new presenter on every call.
        return new GroupBuyLogisticsPresenter(this, this);
    }

    private void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.group_buy_logistics_title));
        setTitleBg(ContextCompat.getColor(this, R.color.pin_dan_create_order_bg));
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);

        initHeader();

        // 列表
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        // Pull-to-refresh and load-more both request the whole record for the same item id.
        // showLogisticsInfo then replaces the list contents instead of appending to them.
        mRvList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadLogistics(productDetailId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadLogistics(productDetailId);
            }
        });

        // Triggers the first load, so the screen fetches data as soon as it is created.
        mRvList.autoRefresh();
    }

    private void initHeader() {
        // 头部header view
        headerView = View.inflate(this, R.layout.header_group_buy_logistics, null);
        ImageView logisticsBg = (ImageView) headerView.findViewById(R.id.iv_title_bg);
        // This local shadows the field. It is the rl_content card, and the remaining lookups go
        // through this.headerView, the inflated root.
        View headerView = this.headerView.findViewById(R.id.rl_content);
        headerInfoView = this.headerView.findViewById(R.id.ll_top);
        logisticsCompanyText = (TextView) this.headerView.findViewById(R.id.tv_logistics_company);
        trackNumberText = (TextView) this.headerView.findViewById(R.id.tv_track_number);
        View dividerline0 = this.headerView.findViewById(R.id.v_divider_0);
        ImageView logisticsLogo = (ImageView) this.headerView.findViewById(R.id.iv_logo);
        receiverNameText = (TextView) this.headerView.findViewById(R.id.tv_user_name);
        receiverPhoneText = (TextView) this.headerView.findViewById(R.id.tv_user_phone);
        View dividerline1 = this.headerView.findViewById(R.id.v_divider_1);
        View leftCircle = this.headerView.findViewById(R.id.fl_left_bg);
        // 适配
        measure(logisticsBg, 0, 280);
        measure(headerView, 1016, 300);
        measure(headerInfoView, 1016, 244);
        measure(dividerline1, 920, 0);
        measure(logisticsLogo, 104, 86);
        measure(leftCircle, 1016, 60);

        LayoutUtils.setMargins(headerView, 0, 40, 0, 28);
        LayoutUtils.setMargins(dividerline0, 0, 40, 0, 0);
        LayoutUtils.setMargins(logisticsLogo, 55, 0, 90, 0);
        LayoutUtils.setMargins(receiverNameText, 0, 0, 0, 0);
        LayoutUtils.setMargins(receiverPhoneText, 0, 40, 0, 0);
        LayoutUtils.setPadding(headerInfoView, 48, 0, 48, 0);

        ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
        builder.setSolidColor(Color.WHITE);
        builder.setCornerRadius(LayoutUtils.scale(16));
        // Only the rl_content card gets the white rounded background, not the whole header.
        headerView.setBackground(builder.build());
    }


    @Override
    public String getPageId() {
        return "1.56.11222.9048.96683";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initViews, so it covers layout
        // inflation and the first load request.
        NBSTraceEngine.startTracing(GroupBuyLogisticsActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_logistics);

        // The order is required: the layout first (for binding), then the fields and adapter, then
        // the views that use that adapter.
        initVariable();

        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void showLogisticsInfo(ExchangeLogisticsBean logisticsBean) {
        this.logisticsBean = logisticsBean;

        // A null result is recorded above but changes nothing on screen, so a later showError can
        // still show the retry view.
        if (logisticsBean == null) {
            return;
        }

        // This check keeps the header from being added again on every refresh.
        if (!adapter.hasHeaderView()) {
            adapter.addHeaderView(headerView);
        }


        // Each line is a styled label followed by the plain value, for both the receiver name and
        // the phone number.
        SpanTextBuilder.Builder nameBuilder = SpanTextBuilder.create(GroupBuyLogisticsActivity.this, "收货人： ");
        nameBuilder.applyLabelStyle();
        nameBuilder.append(logisticsBean.getDeliveryUserName());
        receiverNameText.setText(nameBuilder.build());
        SpanTextBuilder.Builder phoneBuilder = SpanTextBuilder.create(GroupBuyLogisticsActivity.this, "联系电话： ");
        phoneBuilder.applyLabelStyle();
        phoneBuilder.append(logisticsBean.getDeliveryUserPhoneNumber());
        receiverPhoneText.setText(phoneBuilder.build());
        trackNumberText.setText(logisticsBean.getTrackNumber());
        logisticsCompanyText.setText(logisticsBean.getLogisticsCompany());
        // The old steps are cleared first, so a refresh replaces the rows instead of duplicating
        // them.
        tracks.clear();
        tracks.addAll(logisticsBean.getTracks());

        // With no tracking steps, a single placeholder row with the resource text is shown instead
        // of an empty list.
        if (tracks.isEmpty()) {
            ExchangeLogisticsBean.TracksBean tracksBean = new ExchangeLogisticsBean.TracksBean();
            tracksBean.setContent(getString(R.string.group_buy_logistics_tracks_bean));
            tracks.add(tracksBean);
        }

        // A blank spacer 30 scaled units tall is used as the footer. Existing footers are cleared
        // first, so repeated loads keep just one.
        TextView view = new TextView(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.scale(30)));
        adapter.clearFooterViews();
        adapter.addFooterView(view);
        adapter.refresh();
    }

    @Override
    public void loadFinish() {
        // Called by the presenter to end the refresh or load-more state, whatever the outcome.
        mRvList.finishLoad();
    }

    @Override
    public void showError() {
        // If data was already shown, it is kept and the failure is ignored.
        if (logisticsBean != null) {
            return;
        }
        if (emptyView == null) {
            // A ViewStub can only be inflated once, so the inflated view is cached and later
            // errors just make it visible again.
            emptyView = ((ViewStub) findViewById(R.id.view_stub)).inflate();
            ImageView dog = (ImageView) emptyView.findViewById(R.id.iv_image);
            View button = emptyView.findViewById(R.id.tv_retry);
            measure(dog, 298, 229);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reverses showError: it hides the empty view, shows the list again and
                    // starts a new automatic refresh.
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    mSwipeContainer.setVisibility(View.VISIBLE);
                    mRvList.autoRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The refresh container is hidden in both branches, so only the error view remains
        // visible.
        mSwipeContainer.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();

        // The exit animation runs after super.finish, so every way of closing the screen,
        // including the title-bar icon, gets it.
        ActivityNavigator.exitAnimation(this);
    }

    /**
     * Starts this screen with the two extras that initVariable reads back. The enter animation is
     * applied to the calling activity just after the start.
     */
    public static void launch(Activity activity, String referTag, String productDetailId) {
        Intent intent = new Intent(activity, GroupBuyLogisticsActivity.class);
        intent.putExtra("KEY_PD_ID", productDetailId);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.enterAnimation(activity);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the title-bar left icon is handled; it closes the screen. Other ids just pass
        // through the tracking calls.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the following lifecycle overrides only wrap the superclass call in the imported
        // instrumentation hooks. The super call must stay between the begin and end calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuyLogisticsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuyLogisticsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuyLogisticsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuyLogisticsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other overrides, onStop reports the stop before super.onStop and has no end
        // hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuyLogisticsActivity.class.getName());
        super.onStop();
    }

}
