/*
 * Shows the coupons one site offers and lets the user exchange them with the balance carried in
 * the launching Intent. onCreate binds views and reads the extras in initVariable. initViews then
 * sets up the title, header and list and starts an auto refresh, whose listener asks the presenter
 * to load the site's coupons; results come back through the SiteCouponView callbacks. The balance
 * lives as a string in exchangeCoupon's amount, is updated from responses and EventBus messages,
 * and is re-applied to every coupon by checkCouponStatus. initVariable must run before initViews,
 * because initViews reads site, exchangeCoupon and adapter.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.ExchangeCouponBean;
import com.welritor.club.R;
import com.welritor.club.bean.SiteCouponBean;
import com.welritor.club.ui.adapter.SiteCouponAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.CommonDialog;
import unnamed.CouponPresenter;
import unnamed.SiteCouponView;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.HeaderFooterAdapter;
import unnamed.ImageDefaults;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ObjectUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;
import unnamed.TrackUtils;

/**
 * Serves as its own click listener for the title bar, the empty view and the coupon rows, and as
 * the view interface that CouponPresenter reports results to.
 */
@NBSInstrumented public class CouponSelectActivity extends BaseActivity<CouponPresenter> implements View.OnClickListener, SiteCouponView {
    @BindView(R.id.rl_top) public View mRlTop;
    @BindView(R.id.tv_gold_balance_title) public TextView mTvGoldBalanceTitle;
    @BindView(R.id.tv_gold_balance) public TextView mTvGoldBalance;
    @BindView(R.id.rv_common_list) public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container) public VRefreshLayout mSwipeContainer;

    /**
     * Loading indicator that showLoading and dismissLoading hand to the base class helpers.
     */
    public LoadingHelper loadingView;
    /**
     * Backing list for the coupon rows; showCouponList refills this same object in place and
     * checkCouponStatus walks it.
     */
    public List<SiteCouponBean> coupons;
    public HeaderFooterAdapter adapter;
    /**
     * Site taken from the Intent; its id drives loading, tracking and the jump to the site after a
     * successful exchange.
     */
    public ExchangeCouponBean.SiteBean site;
    /**
     * Holds the current balance as a string in its amount; updateAmount and onEventMainThread
     * rewrite it, and checkCouponStatus reads it back as a double.
     */
    public ExchangeCouponBean exchangeCoupon;
    //来源
    public String referTag;
    public EmptyView emptyView;

    @BindView(R.id.iv_site) public ImageView mIvSite;
    @BindView(R.id.tv_site) public TextView mTvSite;

    /**
     * Builds the presenter with this activity both as its context and as its SiteCouponView.
     */
    @Override public CouponPresenter getPresenter() {
        return new CouponPresenter(this, this);
    }

    @Override public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    @Override public void showErrorDialog() {
        // Single-button notice with no click listener, so any tap only dismisses it.
        CommonDialog.newInstance(0, -1,
                       getString(R.string.dlg_title_coupons_use_fail),
                       getString(R.string.coupon_select_text),
                       "", getString(R.string.dlg_confirm_know), false, null)
                    .show(getSupportFragmentManager());
    }

    @Override @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Branches on the id of the tapped view.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                ExchangeCouponRecordActivity.start(this, getPageId());
                break;
            case R.id.tv_exchange:
                // The tv_exchange view must carry its SiteCouponBean as its tag, or the cast
                // fails; a null tag is caught by the null check in exchangeCoupon.
                exchangeCoupon((SiteCouponBean) v.getTag());
                break;
            case R.id.emptyView:
                // Tapping the empty view starts the same refresh that loads coupons on entry.
                mRvCommonList.autoRefresh();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 弹窗确认兑换优惠券
     */
    public final void exchangeCoupon(SiteCouponBean coupon) {
        // The click is tracked before the null checks, so a tap is recorded even when nothing is
        // exchanged.
        TrackUtils.trackClick("1.56.10656.4006.56452", referTag);
        // Both the coupon and the site are required; without either there is nothing to exchange
        // and no site id to report.
        if (coupon == null || site == null) {
            return;
        }

        CommonDialog.newInstance(0, -1, getString(R.string.dlg_title_coupons_use), getString(R.string.coupon_select_dialog),
                       getString(R.string.dlg_confirm_use_coupon), getString(R.string.cancel), false, v -> {
                    int viewId = v.getId();
                    // Only a tap on the view with id tv_dialog_cancel starts the exchange; any
                    // other button only records the click.
                    if (R.id.tv_dialog_cancel == viewId) {
                        mPresenter.useCoupon(coupon);
                        try {
                            JSONObject data = new JSONObject();
                            data.put(getString(R.string.store_id), site.getSiteId());
                            data.put(getString(R.string.coupon_id), coupon.getCouponId());
                            // The balance string must parse as a double; a value such as "120.5"
                            // is sent as 120.5.
                            data.put(getString(R.string.wallet_balance), Double.parseDouble(exchangeCoupon.getAmount()));
                            data.put(getString(R.string.coupon_denomination), coupon.getCouponAmount());
                            data.put("refer_itag", referTag);
                            TrackUtils.trackEvent(R.string.sensors_exchange_coupon, data);
                        } catch (JSONException e) {
                            // A failure while building the tracking payload is only logged;
                            // useCoupon has already been called by then.
                            e.printStackTrace();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        ).show(getSupportFragmentManager());
    }

    /**
     * 兑换成功弹窗，可跳转到优惠券所在的店铺
     */
    @Override public void showExchangeSuccess(JsonObject data, SiteCouponBean coupon) {
        // The balance is updated first, so the next line re-checks the coupons against the new
        // amount: a response with amount "80" makes every coupon check against 80.0.
        updateAmount(data);
        checkCouponStatus(Double.valueOf(exchangeCoupon.getAmount()));

        String title = getString(R.string.dlg_title_success);
        String content = getString(R.string.dlg_payment_success,
                                   coupon.getCurrencySymbol(), String.valueOf(coupon.getCouponAmount()));
        String leftBtn = getString(R.string.dlg_go_shopping_title);
        String rightBtn = getString(R.string.coupon_select_right_btn);
        // The button with id tv_dialog_cancel reports entry to the site and opens its redirect URL
        // in CecsWebActivity; the other button only records the click.
        CommonDialog.newInstance(0, -1, title, content, leftBtn, rightBtn, false,
                v -> {
                    if (R.id.tv_dialog_cancel == v.getId()) {
                        EventReporter.reportEnterSiteBasic(site.getSiteId(), 0, 19, null, referTag);
                        CecsWebActivity.startActivity(this, site.getRedirectUrl(), site.getSiteId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        ).show(getSupportFragmentManager());
    }


    /**
     * Used when the coupon can't be used during a promotion; any balance in the response is still
     * applied first.
     */
    @Override public void showPromotionDialog(JsonObject data) {
        updateAmount(data);
        String title = getString(R.string.dlg_title_coupons_use_fail);
        String content = getString(R.string.coupons_promotion_not_aviable);
        String leftBtn = getString(R.string.find_coupon);
        CommonDialog.newInstance(0, -1, title, content, leftBtn, getString(R.string.confirm), false,
                v -> {
                    // The promotion list is opened only when the response includes a promotionId.
                    if (R.id.tv_dialog_cancel == v.getId() && data.has("promotionId")) {
                        ListPromotionActivity.open(this, getPageId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        ).show(getSupportFragmentManager());
    }

    /**
     * Applies a balance from a server response; a null response or one without "amount" changes
     * nothing.
     */
    public final void updateAmount(JsonObject data) {
        if (data == null) {
            return;
        }
        if (data.has("amount")) {
            String amount = data.get("amount").getAsString();
            exchangeCoupon.setAmount(amount);
            // Broadcasts the new balance as a Double; onEventMainThread handles this key by
            // updating the balance text and the stored amount.
            EventBus.post(new EventMessage("KEY_ACTION_UPDATE_AMOUNT", Double.valueOf(amount)));
            //如果余额有变，同时更新粉币余额
            EventBus.post(new EventMessage("KEY_ACTION_UPDATE_LOCAL_POINT", null));
        }
    }

    /**
     * Contents are replaced in place, so the list object handed to SiteCouponAdapter in
     * initVariable stays the one that holds the rows.
     */
    @Override public void showCouponList(List<SiteCouponBean> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        // The empty view is attached only once a result has arrived, so it can show only after a
        // load has finished.
        adapter.setEmptyView(emptyView);
        // All coupons come in one response, so load more is turned off and onLoadMore is left
        // empty.
        mRvCommonList.setLoadMoreEnabled(false);
        // Newly loaded coupons take their status from the current balance before the list is
        // redrawn.
        checkCouponStatus(Double.valueOf(exchangeCoupon.getAmount()));
    }

    @Override public void loadFinish() {
        mRvCommonList.refreshComplete();
    }

    /**
     * 启动本界面使用，第一个参数为当前Activity，第二个参数为当前店铺信息，第三个参数含当前粉币余额，第四个参数为来源
     */
    public static void start(Activity context,
                             ExchangeCouponBean.SiteBean site,
                             ExchangeCouponBean exchangeCoupon, String referTag) {
        // The extras are keyed by class name and "refer_itag", the same keys initVariable reads;
        // both beans go in as Serializable extras.
        Intent intent = new Intent(context, CouponSelectActivity.class);
        intent.putExtra(ExchangeCouponBean.SiteBean.class.getName(), site);
        intent.putExtra(ExchangeCouponBean.class.getName(), exchangeCoupon);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(context, intent);
        ActivityNavigator.playEnterAnim(context);
    }

    //===============================//
    //======Life Cycle of Action=====//
    //===============================//

    @Override public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CouponSelectActivity.class.getName());
        // super.onCreate runs before setContentView and the setup steps, and the init calls keep
        // their order: views and extras first, then the views that use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public void finish() {
        // The exit animation is played after super.finish.
        super.finish();
        ActivityNavigator.playExitAnim(this);
    }

    @Override public String getReferTag() {
        return referTag;
    }

    @Override public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        // Messages with no key are ignored.
        if (eventMessage == null || StringUtils.isEmpty(eventMessage.getKey())) {
            return;
        }
        if ("KEY_ACTION_UPDATE_AMOUNT".equals(eventMessage.getKey())) {
            // The value is shown with String.valueOf, so a Double 120.5 appears as "120.5" and is
            // stored back the same way.
            mTvGoldBalance.setText(String.valueOf(eventMessage.getValue()));
            exchangeCoupon.setAmount(String.valueOf(eventMessage.getValue()));
        }
    }

    public final void initVariable() {
        // Views must be bound here, before initViews touches any of them.
        ButterKnife.bind(this);
        loadingView = new LoadingHelper(this);
        Serializable serializable = getIntent().getSerializableExtra(ExchangeCouponBean.SiteBean.class.getName());
        // Both extras go through ObjectUtils.checkNotNull before they are cast.
        ObjectUtils.checkNotNull(serializable);
        site = (ExchangeCouponBean.SiteBean) serializable;
        serializable = getIntent().getSerializableExtra(ExchangeCouponBean.class.getName());
        ObjectUtils.checkNotNull(serializable);
        exchangeCoupon = (ExchangeCouponBean) serializable;
        coupons = new ArrayList<>();
        // The row adapter gets the site logo, the shared coupons list and this activity as its
        // click listener, and is wrapped in HeaderFooterAdapter, which later holds the empty view.
        adapter = new HeaderFooterAdapter(new SiteCouponAdapter(this, site.getSiteLogo(), coupons, this));
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.coupons));
        setTitleBg(ContextCompat.getColor(this, R.color.white));
        setTitleLeftIcon(R.drawable.icon_btn_back, this);
        setTitleRightText(getString(R.string.coupon_exchange_record), this);
        setTitleTextColor(Color.BLACK);
        setTitleTextRightColor(ContextCompat.getColor(this, R.color.green_price));

        emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.ic_load_no_data, getString(R.string.finish_loading));
        emptyView.setOnClickListener(this);

        // Sizes the site logo and the top header before the margins and padding below are applied.
        measure(mIvSite, 188, 188);
        measure(mRlTop, 0, 370);

        LayoutUtils.setMargins(mTvGoldBalance, 20, 0, 0, 0);
        LayoutUtils.setMargins(mIvSite, 18, 0, 0, 0);
        LayoutUtils.setMargins(mTvSite, 28, 0, 28, 0);
        LayoutUtils.setMargins(mTvGoldBalanceTitle, 60, 0, 0, 80);
        LayoutUtils.setPadding(mIvSite, 0, 22, 0, 22);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        // Gives every row the same spacing, converted from dp to pixels.
        RecyclerViewUtils.addItemSpacing(mRvCommonList,
                            LayoutUtils.dp(32), LayoutUtils.dp(28),
                            LayoutUtils.dp(32), LayoutUtils.dp(28));
        mRvCommonList.setAdapter(adapter);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.main_bg));

        mTvSite.setText(site.getSiteName());
        ImageLoader3.load(site.getSiteLogo(), mIvSite, ImageDefaults.LOAD_OPTIONS[0]);
        // Shows the balance string exactly as passed in the Intent.
        mTvGoldBalance.setText(exchangeCoupon.getAmount());

        // Refreshes always reload the whole coupon list for this site.
        mRvCommonList.setRefreshListener(mSwipeContainer, new RefreshLoadListener() {
            @Override public void onRefresh() {
                mPresenter.loadCoupons(site.getSiteId());
            }

            @Override public void onLoadMore() {
            }
        });
        // The listener is set before this call, so the first refresh has a handler to reach.
        mRvCommonList.autoRefresh();
    }

    /**
     * Each coupon sets its own status from the balance, for example whether 50.0 is enough for it;
     * the adapter is then told once that the data changed.
     */
    public void checkCouponStatus(double balance) {
        for (SiteCouponBean coupon : coupons) {
            coupon.checkStatus(balance);
        }
        adapter.notifyDataChanged();
    }

    /**
     * Fixed page id used in tracking and passed on to the exchange record and promotion screens.
     */
    @Override public String getPageId() {
        return "1.56.10712.4122.56598";
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The instrumentation hooks around each lifecycle call record the event before handing it
        // to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, CouponSelectActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CouponSelectActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CouponSelectActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CouponSelectActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CouponSelectActivity.class.getName());
        super.onStop();
    }

}
