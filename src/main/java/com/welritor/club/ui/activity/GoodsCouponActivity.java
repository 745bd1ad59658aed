/*
 * Shows a goods item's coupons in a popup-style list and lets the user set or cancel reminders,
 * claim a coupon, or go use a claimed one. start packs the coupon list, refer tag and goods id
 * into the Intent. onCreate sets the layout, then initVariable reads those extras back and wraps
 * the list in adapters, then initViews sizes the views and attaches the adapter. A click on a
 * coupon row sends a request through the presenter. Results come back through onEventMainThread or
 * the CouponActionCallback methods, which change the matching beans in coupons in place and
 * refresh their rows.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.AlarmBean;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.R;
import com.welritor.club.group_buy.view.GroupBuyCreateOrderActivity;
import com.welritor.club.ui.adapter.MainCouponAdapter;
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

import unnamed.ActivityNavigator;
import unnamed.CouponActionCallback;
import unnamed.CouponActionPresenter;
import unnamed.DateUtils2;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.ExpTypeLoader;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.AlarmHelper;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

@NBSInstrumented
public class GoodsCouponActivity extends BaseActivity<CouponActionPresenter>
        implements View.OnClickListener, CouponActionCallback {
    @BindView(R.id.tv_coupon_bottom_popup_window_title)
    public TextView mTvCouponTitle;
    @BindView(R.id.rv_coupon_bottom_popup_window)
    public RecyclerView mRvCoupon;
    @BindView(R.id.iv_coupon_bottom_popup_window_close)
    public ImageView mIvClose;

    public String mReferTag;
    public int goodsId;

    /**
     * Wrapper around MainCouponAdapter that is both the RecyclerView's adapter and the target of
     * every refreshItem call below.
     */
    public HeaderFooterAdapter cusPromotionAdapter;
    /**
     * The same list instance handed to MainCouponAdapter in initVariable; the success and mark
     * methods edit its beans in place and then refresh the row at that bean's index.
     */
    public ArrayList<MainCouponBean> coupons;

    /**
     * 页面参数
     */
    public static void start(Activity activity, ArrayList<MainCouponBean> coupons, String referTag, int goodsId) {
        // A null or empty list launches nothing, so a screen opened through this method always has
        // a coupon extra to read.
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, GoodsCouponActivity.class);
        // These three extra keys must match the ones initVariable reads back.
        intent.putExtra("refer_itag", referTag);
        intent.putExtra("id", goodsId);
        intent.putExtra("KEY_MAIN_COUPON_BEAN", coupons);
        ActivityNavigator.startActivity(activity, intent);
        // Applied right after starting the activity; finish applies the exit transition as its
        // counterpart.
        ActivityNavigator.applyEnterTransition((Context) activity);
    }


    /**
     * 初始化成员变量
     */
    public final void initVariable() {
        // Binding must follow setContentView in onCreate, since it looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Only the close button gets this listener here; the activity is also passed to
        // MainCouponAdapter, and onClick handles row clicks by the ll_contain id.
        for (View view : new View[]{mIvClose}) view.setOnClickListener(this);
        mReferTag = getIntent().getStringExtra("refer_itag");
        // Falls back to 0 when no id extra was sent.
        goodsId = getIntent().getIntExtra("id", 0);
        Serializable serializable = getIntent().getSerializableExtra("KEY_MAIN_COUPON_BEAN");
        // Checked before the unchecked cast below; start puts an ArrayList of MainCouponBean under
        // this key.
        ObjectUtils.requireNonNull(serializable);
        coupons = (ArrayList<MainCouponBean>) serializable;
        // The activity goes in both as the Context and as the third argument.
        cusPromotionAdapter = new HeaderFooterAdapter(new MainCouponAdapter(this, coupons,
                this, false));
    }

    @Override
    public String getReferTag() {
        return mReferTag;
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        // 适配屏幕
        measure(mTvCouponTitle, 0, 140);
        measure(mRvCoupon, 0, 700);
        measure(mIvClose, 92, 92);
        LayoutUtils.setMargins(mIvClose, 0, 0, 36, 0);

        // 其他初始化
        mRvCoupon.setLayoutManager(new LinearLayoutManager(this));
        // Both paddings go through LayoutUtils.scale, so left equals right and top equals bottom
        // after scaling.
        int paddingLeftAndRight = LayoutUtils.scale(32);
        int paddingTopAndBottom = LayoutUtils.scale(28);
        RecyclerViewUtils.setPadding(mRvCoupon, paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
        // Set last; cusPromotionAdapter exists here only because initVariable runs before
        // initViews in onCreate.
        mRvCoupon.setAdapter(cusPromotionAdapter);
    }

    @Override
    public void finish() {
        // The exit transition is applied after super.finish, so every path that closes the screen,
        // including the close and drawer clicks in onClick, goes through it.
        super.finish();
        ActivityNavigator.applyExitTransition(this);
    }

    @Override
    public CouponActionPresenter getPresenter() {
        // Builds a new presenter on each call, giving it this activity as both context and
        // CouponActionCallback, so request results reach the callback methods below.
        return new CouponActionPresenter(this, this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Enter and exit calls must pair up; the early return for a row without a tag repeats the
        // exit and tracking calls for that reason.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_coupon_bottom_popup_window_close:
            case R.id.rightdrawer_container:
                finish();
                break;
            case R.id.ll_contain:
                // The row's tag carries its MainCouponBean; a row without one is ignored.
                MainCouponBean coupon = (MainCouponBean) view.getTag();
                if (coupon == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Status picks the action: 100 toggles the reminder, 101 uses a claimed coupon or
                // claims an unclaimed one, 102 only uses a claimed coupon, and any other status
                // does nothing.
                switch (coupon.getStatus()) {
                    case 100:
                        // 提醒我或取消提醒
                        if (coupon.getIsRemind() == 0) {
                            mPresenter.remindCoupon(coupon.getDataId());
                        } else {
                            mPresenter.cancelRemind(coupon.getDataId());
                        }
                        break;
                    case 101:
                        if (1 == coupon.getIsReceive()) {
                            // 立即使用去下单
                            EventReporter.reportEnterSiteBasic(coupon.getSiteId(), goodsId,
                                    29, null, mReferTag);
                            EventReporter.reportCoupon(
                                    R.string.sensor_use_coupon,
                                    coupon.getCouponName(),
                                    coupon.getSiteId(),
                                    coupon.getDataId(),
                                    coupon.getConditionDesc(),
                                    coupon.getQuantity(),
                                    DateUtils2.formatDateTime(coupon.getGrantDateBegin()),
                                    StringUtils.isEmpty(coupon.getCouponValue()) ? coupon.getAmount()
                                            : coupon.getCouponValue(),
                                    coupon.getCurrencySymbol(),
                                    coupon.getCouponType(), null,
                                    5,
                                    mReferTag, 1);
                            // Purpose 8 loads the site's details through the presenter; every
                            // other purpose opens the coupon's redirect URL in CecsWebActivity.
                            if (coupon.getPurpose() == 8) {
                                mPresenter.loadSiteDetail(coupon.getSiteId());
                            } else {
                                CecsWebActivity.startActivity(this, coupon.getRedirectUrl(), coupon.getSiteId());
                            }
                        } else {
                            // A quantity of exactly 100 is the value markSoldOut writes, so a
                            // sold-out coupon is neither reported nor claimed.
                            if (100 != coupon.getQuantity()) {
                                // 立即领取
                                EventReporter.reportCoupon(
                                        R.string.sensor_get_coupon,
                                        coupon.getCouponName(),
                                        coupon.getSiteId(),
                                        coupon.getDataId(),
                                        coupon.getConditionDesc(),
                                        coupon.getQuantity(),
                                        DateUtils2.formatDateTime(coupon.getGrantDateBegin()),
                                        StringUtils.isEmpty(coupon.getCouponValue()) ? coupon.getAmount()
                                                : coupon.getCouponValue(),
                                        coupon.getCurrencySymbol(),
                                        coupon.getCouponType(), null,
                                        5,
                                        mReferTag, 1);
                                // The claim request goes through shareCoupon with the coupon's
                                // data id; the row becomes received only when getCouponSuccess
                                // runs, as a callback or from the exchange event.
                                mPresenter.shareCoupon(coupon.getDataId());
                            }
                        }
                        break;
                    case 102:
                        // An unclaimed coupon with status 102 gets no action.
                        if (1 == coupon.getIsReceive()) {
                            // 去使用
                            // 立即使用去下单
                            EventReporter.reportCoupon(
                                    R.string.sensor_use_coupon,
                                    coupon.getCouponName(),
                                    coupon.getSiteId(),
                                    coupon.getDataId(),
                                    coupon.getConditionDesc(),
                                    coupon.getQuantity(),
                                    DateUtils2.formatDateTime(coupon.getGrantDateBegin()),
                                    StringUtils.isEmpty(coupon.getCouponValue()) ? coupon.getAmount()
                                            : coupon.getCouponValue(),
                                    coupon.getCurrencySymbol(),
                                    coupon.getCouponType(), null,
                                    5,
                                    mReferTag, 1);
                            EventReporter.reportEnterSiteBasic(coupon.getSiteId(), goodsId,
                                    29, null, mReferTag);
                            if (coupon.getPurpose() == 8) {
                                mPresenter.loadSiteDetail(coupon.getSiteId());
                            } else {
                                CecsWebActivity.startActivity(this, coupon.getRedirectUrl(), coupon.getSiteId());
                            }
                        }
                        break;
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        // Events with a null or empty action are dropped.
        if (eventMessage == null || StringUtils.isEmpty(eventMessage.getAction())) {
            return;
        }
        String action = eventMessage.getAction();
        switch (action) {
            case "KEY_ACTION_COUPON_REMIND":
                // Each handled action carries the coupon's data id as an Integer, which the int
                // cast unboxes.
                int couponId = (int) eventMessage.getData();
                remindSuccess(couponId);
                break;
            case "KEY_ACTION_COUPON_CANCEL_REMIND":
                int couponId1 = (int) eventMessage.getData();
                cancelRemindSuccess(couponId1);
                break;
            case "KEY_ACTION_EXCHANGE_COUPON":
                int couponId2 = (int) eventMessage.getData();
                getCouponSuccess(couponId2);
                break;
            // Any other action is ignored.
            default:
                break;
        }

    }

    /**
     * 提醒成功后修改list
     */
    public final void remindSuccess(int couponId) {
        // No break: every bean with this data id gets an alarm and a refresh, not just the first.
        for (int i = 0; i < coupons.size(); i++) {
            MainCouponBean bean = coupons.get(i);
            if (bean.getDataId() == couponId) {
                AlarmBean aBean = new AlarmBean();
                // The alarm id is the coupon's data id, the same id cancelRemindSuccess passes to
                // cancelAlarm; the alarm target is grantDateBegin.
                aBean.setAlarmId(bean.getDataId());
                aBean.setTarget(bean.getGrantDateBegin());
                AlarmHelper.setAlarm(this, aBean);
                // With the flag at 1, the next click on this row takes the cancel branch in
                // onClick.
                bean.setIsRemind(1);
                cusPromotionAdapter.refreshItem(i);
            }
        }
    }

    /**
     * 取消提醒成功后修改list
     */
    public final void cancelRemindSuccess(int couponId) {
        for (int i = 0; i < coupons.size(); i++) {
            MainCouponBean bean = coupons.get(i);
            if (bean.getDataId() == couponId) {
                // Cancelled once per matching bean, using the id that setAlarm received as the
                // alarm id.
                AlarmHelper.cancelAlarm(this, couponId);
                bean.setIsRemind(0);
                cusPromotionAdapter.refreshItem(i);
            }
        }
    }

    /**
     * 领取成功后修改list
     */
    @Override
    public void getCouponSuccess(int couponId) {
        for (int i = 0; i < coupons.size(); i++) {
            MainCouponBean bean = coupons.get(i);
            if (bean.getDataId() == couponId) {
                // isReceive 1 switches clicks on this row in status 101 or 102 to the use-coupon
                // branch.
                bean.setIsReceive(1);
                cusPromotionAdapter.refreshItem(i);
            }
        }
    }

    /**
     * 把优惠券置成已过期
     */
    @Override
    public void markExpired(int couponId) {
        for (int i = 0; i < coupons.size(); i++) {
            MainCouponBean bean = coupons.get(i);
            if (bean.getDataId() == couponId) {
                // Writes an end time in seconds, 5 seconds in the past: with currentTimeMillis at
                // 10,000 ms the result is 10 - 5 = 5, since the long division drops the
                // milliseconds.
                bean.setGrantDateEnd(System.currentTimeMillis() / 1000 - 5);
                cusPromotionAdapter.refreshItem(i);
            }
        }
    }

    /**
     * 把优惠券置成已抢光
     */
    @Override
    public void markSoldOut(int couponId) {
        for (int i = 0; i < coupons.size(); i++) {
            MainCouponBean bean = coupons.get(i);
            if (bean.getDataId() == couponId) {
                // 100 is the quantity onClick treats as sold out, which skips the claim for this
                // row.
                bean.setQuantity(100);
                cusPromotionAdapter.refreshItem(i);
            }
        }
    }

    @Override
    public void loadExpType(int medalLevelUp, int level) {
        // Passes the level-up values straight to ExpTypeLoader along with this activity.
        ExpTypeLoader.loadExpType(this, medalLevelUp, level);
    }

    @Override
    public void onGroupBuySiteSelected(GroupBuySiteBaseBean site) {
        // Copies five site fields into a GroupBuySelectSiteBean and passes this screen's page id;
        // the third argument is null.
        GroupBuyCreateOrderActivity.start(this,
                new GroupBuySelectSiteBean(
                        site.getSiteId(), site.getSiteName(), site.getStoreId(),
                        site.getNationalFlag(), site.getCurrencySymbol()),
                null,
                getPageId());
    }

    @Override
    public String getPageId() {
        // Fixed id for this screen, also handed to the group-buy order screen in
        // onGroupBuySiteSelected.
        return "1.56.10670.4048.56374";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GoodsCouponActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The NBS calls in these lifecycle methods wrap each super call, with one call before it
        // and, where present, one after.
        NBSApplicationStateMonitor.getInstance().activityStarted(GoodsCouponActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GoodsCouponActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GoodsCouponActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GoodsCouponActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GoodsCouponActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before initVariable binds views, and initVariable must build the
        // adapter before initViews attaches it.
        setContentView(R.layout.activity_coupon_bottom_popup_window);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
