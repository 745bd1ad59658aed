/*
 * Shows a paged coupon list with pull-to-refresh, and handles taps that claim, use or share a
 * coupon, or set and clear a start reminder. Loading goes through CouponListPresenter. Results
 * come back through the CouponView callbacks, which change couponList in place and ask the
 * HeaderFooterAdapter to redraw the whole list or one row. The screen opens from a deep link whose
 * refer_itag parameter becomes referTag, and referTag is passed to the tracking calls. Event-bus
 * messages for login, coupon exchange and reminder changes update the same list, and reminder
 * flags follow the local alarms kept by AlarmHelper.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.AlarmBean;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.R;
import com.welritor.club.group_buy.view.GroupBuyCreateOrderActivity;
import com.welritor.club.ui.adapter.MainCouponAdapter;
import com.welritor.club.ui.widget.EmptyView;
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
import unnamed.CouponListPresenter;
import unnamed.CouponView;
import unnamed.EventMessage;
import unnamed.ExpTypeLoader;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.DateUtils2;
import unnamed.ShareHelper;
import unnamed.AppContext;
import unnamed.TrackUtils;
import unnamed.AlarmHelper;
import unnamed.StringUtils;
import unnamed.EventTracker;

/**
 * 优惠券中心
 */
@NBSInstrumented
public class CouponCenterActivity extends BaseActivity<CouponListPresenter> implements
        CouponView, View.OnClickListener {
    /**
     * Drives both refresh and load-more through bindRefreshLayout. It is bound in initVariable, so
     * it is null before that runs.
     */
    @BindView(R.id.rv_common_list)               public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)              public VRefreshLayout       mSwipeContainer;
    /**
     * Holds a resolved color value, not a resource id, and is used as the list background.
     */
    @BindColor(R.color.bg_content_color)         public int                      mContentBg;
    /**
     * Wraps a MainCouponAdapter built over couponList; rows are redrawn with refreshAll or
     * refreshItem after couponList changes.
     */
    public HeaderFooterAdapter adapter;
    /**
     * Handed to the adapter after each load; tapping it starts a new refresh through the emptyView
     * case in onClick.
     */
    public EmptyView           emptyView;
    /**
     * Holds the coupons in the order they were loaded; a refresh replaces it and load-more extends
     * it. Its indices are the row positions passed to refreshItem.
     */
    public List<MainCouponBean> couponList;
    /**
     * Set from the refer_itag query parameter of the launching intent, or left null when the
     * intent has no data.
     */
    public String               referTag;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CouponCenterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The lifecycle overrides wrap each superclass call in the monitoring agent's begin and end
     * markers.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CouponCenterActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CouponCenterActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CouponCenterActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CouponCenterActivity.class.getName());
        super.onStop();
    }

    /**
     * Passed as the source page when opening MyCouponActivity and the group-buy order screen.
     */
    @Override
    public String getPageId() {
        return "1.56.10638.3953.56553";
    }

    /**
     * Starts an ACTION_VIEW intent on the couponCenter deep link and puts referTag in refer_itag,
     * where initVariable reads it back; for example referTag "home" adds refer_itag=home. The
     * enter animation is applied after the start request.
     */
    public static void startActivity(Context context, String referTag) {
        Uri uri = Uri.parse("azoyaclub://couponCenter").buildUpon().appendQueryParameter("refer_itag", referTag).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.start(context, intent);
        ActivityNavigator.applyEnterAnimation(context);
    }

    /**
     * Forwards to startActivity with the same arguments.
     */
    public static void openWithReferTag(Context context, String referTag) {
        startActivity(context, referTag);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitAnimation(this);
    }

    /**
     * Creates a new presenter, passing this activity as both its context and its CouponView.
     */
    @Override
    public CouponListPresenter getPresenter() {
        return new CouponListPresenter(this, this);
    }

    /**
     * initVariable must run before initViews, because it binds the views and creates the adapter
     * that initViews attaches to the list. initViews ends by starting a refresh, so the first load
     * begins during creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CouponCenterActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_coupon);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        couponList = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new MainCouponAdapter(this, couponList, this, true));
        // Intent data is absent when the screen is started without the deep link, and referTag
        // then stays null.
        Uri data = getIntent().getData();
        if (data != null) {
            referTag = data.getQueryParameter("refer_itag");
        }
    }

    /**
     * Makes this activity the click listener for the close icon and the my-coupons text, sets up
     * the empty view and the list, and connects the refresh callbacks to the presenter.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.coupon_center));
        setTitleRightText(getString(R.string.my_coupon), this);
        setTitleLeftIcon(R.drawable.ic_close, this);
        showDivider(true);
        emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.ic_empty_box, getString(R.string.empty_coupons));
        emptyView.setOnClickListener(this);

        mRvCommonList.setBackgroundColor(mContentBg);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        int hPadding = LayoutUtils.dpToPx(28);
        RecyclerViewUtils.setItemSpacing(mRvCommonList, 0, hPadding, 0, hPadding);
        mRvCommonList.setAdapter(adapter);
        // Pull-down sends 100 and load-more sends 101; onCouponsLoaded clears the list only when
        // refreshType is 100.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadCouponList(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadCouponList(101);
            }
        });
        // Starts the first load; finishRefresh stops the indicator.
        mRvCommonList.startRefresh();
    }

    /**
     * A refresh type of 100 replaces the list, and any other type appends to it. Load-more stays
     * on only when exactly 20 items arrive: 20 turns it on and 13 turns it off. An empty refresh
     * leaves couponList empty, with the empty view already set on the adapter.
     */
    @Override
    public void onCouponsLoaded(int refreshType, List<MainCouponBean> couponBeans) {
        if (refreshType == 100) {
            couponList.clear();
        }
        // The remind flag is recomputed from the alarms AlarmHelper holds and overrides whatever
        // the loaded bean carried, so a coupon whose alarm was set earlier shows as reminded
        // again.
        for (MainCouponBean item : couponBeans) {
            item.setIsRemind(AlarmHelper.hasAlarm(item.getDataId()) ? 1 : 0);
        }
        couponList.addAll(couponBeans);
        adapter.setEmptyView(emptyView);
        adapter.refreshAll();
        // a full page of 20 means more may follow
        mRvCommonList.setHasMore(couponBeans.size() == 20);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Marks every coupon with this id as received, and stores the URL only when it is non-empty,
     * so a null url keeps the old share link. The loop does not stop at the first match, and each
     * matching row is redrawn.
     */
    @Override
    public void onShareUrlReceived(int id, String url) {
        for (int i = 0, size = couponList.size(); i < size ; i++) {
            MainCouponBean dataBean = couponList.get(i);
            if (dataBean.getDataId() == id) {
                dataBean.setIsReceive(1);
                if (!StringUtils.isEmpty(url)) {
                    dataBean.setShareUrl(url);
                }
                adapter.refreshItem(i);
            }
        }
    }

    /**
     * Sets the quantity to 100 on matching coupons. In onClick, a status 101 row that is not
     * received skips the claim branch when its quantity is 100.
     */
    @Override
    public void onQuantityUpdated(int couponId) {
        for (int i = 0, size = couponList.size(); i < size ; i++) {
            MainCouponBean dataBean = couponList.get(i);
            if (dataBean.getDataId() == couponId) {
                dataBean.setQuantity(100);
                adapter.refreshItem(i);
            }
        }
    }

    /**
     * Grant end times are kept in seconds. If currentTimeMillis returns 12,000, the end becomes 12
     * - 5 = 7.
     */
    @Override
    public void onGrantDateExpired(int couponId) {
        for (int i = 0, size = couponList.size(); i < size ; i++) {
            MainCouponBean dataBean = couponList.get(i);
            if (dataBean.getDataId() == couponId) {
                // move the end a little into the past so the coupon shows as ended
                dataBean.setGrantDateEnd(System.currentTimeMillis() / 1000 - 5);
                adapter.refreshItem(i);
            }
        }
    }

    /**
     * Stops the indicator that startRefresh or load-more started.
     */
    @Override
    public void finishRefresh() {
        mRvCommonList.stopRefresh();
    }

    @Override
    public void loadExpType(int pageType, int parentId) {
        ExpTypeLoader.loadExpType(this, pageType, parentId);
    }

    /**
     * Copies the site id, name, store id, flag and currency symbol into a selection bean, then
     * opens order creation with null as the third argument and this page id as the source.
     */
    @Override
    public void createGroupBuyOrder(GroupBuySiteBaseBean siteBaseBean) {
        GroupBuySelectSiteBean siteBean = new GroupBuySelectSiteBean(siteBaseBean.getSiteId(), siteBaseBean.getSiteName(),
                siteBaseBean.getStoreId(), siteBaseBean.getNationalFlag(), siteBaseBean.getCurrencySymbol());
        GroupBuyCreateOrderActivity.start(this, siteBean, null, getPageId());
    }

    /**
     * Coupon rows and share buttons carry their MainCouponBean as the view tag. Each path ends
     * with the agent's exit call and trackViewOnClick, and the early return for an untagged row
     * makes both calls itself.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                MyCouponActivity.start(this, getPageId());
                break;
            // showShareDialog returns without sharing when the tag is null.
            case R.id.tv_present:
                TrackUtils.trackClick("1.56.10638.3954.85949", referTag);
                showShareDialog((MainCouponBean) v.getTag());
                break;
            case R.id.emptyView:
                mRvCommonList.startRefresh();
                break;
            case R.id.ll_contain:
                MainCouponBean dataBean = (MainCouponBean) v.getTag();
                if (dataBean == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Status 101 uses a received coupon, or claims an unreceived one unless its
                // quantity is 100. Status 100 toggles the start reminder. Status 102 lets only
                // received coupons be used. Any other status, or an unreceived 102 coupon, does
                // nothing.
                switch (dataBean.getStatus()) {
                    case 101:
                        // The tracked value is couponValue when it is set, and amount otherwise.
                        if (1 == dataBean.getIsReceive()) {
                            TrackUtils.trackClick("1.56.10638.3954.59118", referTag);
                            EventTracker.trackSiteVisit(dataBean.getSiteId(), 0, 1, "1.56.10638.3954.59118", referTag);
                            EventTracker.trackCoupon(R.string.sensor_use_coupon, dataBean.getCouponName(),
                                    dataBean.getSiteId(), dataBean.getDataId(), dataBean.getConditionDesc(),
                                    dataBean.getQuantity(),
                                    DateUtils2.formatDate(dataBean.getGrantDateBegin()), StringUtils.isEmpty(dataBean.getCouponValue()) ?
                                            dataBean.getAmount() : dataBean.getCouponValue(),
                                    dataBean.getCurrencySymbol(), dataBean.getCouponType(), "1.56.10638.3954.59118",
                                    2, referTag, 1);
                            // Purpose 8 loads the site detail through the presenter instead of
                            // opening the redirect URL in a web page.
                            if (dataBean.getPurpose() == 8) {
                                mPresenter.loadSiteDetail(dataBean.getSiteId());
                            } else {
                                CecsWebActivity.startActivity(this, dataBean.getRedirectUrl(), dataBean.getSiteId());
                            }
                        } else if (100 != dataBean.getQuantity()) {
                            EventTracker.trackCoupon(R.string.sensor_get_coupon, dataBean.getCouponName(), dataBean.getSiteId(),
                                    dataBean.getDataId(), dataBean.getConditionDesc(), dataBean.getQuantity(),
                                    DateUtils2.formatDate(dataBean.getGrantDateBegin()), StringUtils.isEmpty(dataBean.getCouponValue()) ?
                                            dataBean.getAmount() : dataBean.getCouponValue(), dataBean.getCurrencySymbol(),
                                    dataBean.getCouponType(), "1.56.10638.3954.56552", 2, referTag, 1);
                            mPresenter.shareCoupon(dataBean.getDataId());
                            TrackUtils.trackClick("1.56.10638.3954.56552", referTag);
                        }
                        break;
                    case 100:
                        // An isRemind of 0 asks for a reminder, and any other value cancels it.
                        // The list and the alarms change only when the matching event reaches
                        // remindSuccess or cancelRemindSuccess.
                        if (dataBean.getIsRemind() == 0) {
                            mPresenter.remindCoupon(dataBean.getDataId());
                        } else {
                            mPresenter.cancelRemind(dataBean.getDataId());
                        }
                        break;
                    case 102:
                        // Same use path as status 101, with the two tracking calls in the opposite
                        // order and no claim fallback.
                        if (1 == dataBean.getIsReceive()) {
                            TrackUtils.trackClick("1.56.10638.3954.59118", referTag);
                            EventTracker.trackCoupon(R.string.sensor_use_coupon, dataBean.getCouponName(),
                                    dataBean.getSiteId(), dataBean.getDataId(), dataBean.getConditionDesc(),
                                    dataBean.getQuantity(),
                                    DateUtils2.formatDate(dataBean.getGrantDateBegin()), StringUtils.isEmpty(dataBean.getCouponValue()) ?
                                    dataBean.getAmount() : dataBean.getCouponValue(),
                                    dataBean.getCurrencySymbol(), dataBean.getCouponType(), "1.56.10638.3954.59118",
                                    2, referTag, 1);
                            EventTracker.trackSiteVisit(dataBean.getSiteId(), 0, 1, "1.56.10638.3954.59118", referTag);
                            if (dataBean.getPurpose() == 8) {
                                mPresenter.loadSiteDetail(dataBean.getSiteId());
                            } else {
                                CecsWebActivity.startActivity(this, dataBean.getRedirectUrl(), dataBean.getSiteId());
                            }
                        }
                        break;
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses couponValue for the share text when it is set, otherwise the currency symbol and
     * amount. For example, symbol "$", amount 5 and no couponValue give "$ 5 " followed by
     * share_coupon_amount filled with conditionDesc. The link is built from the coupon's stored
     * shareUrl.
     */
    public final void showShareDialog(MainCouponBean dataBean) {
        if (dataBean == null) return;
        String shareContent = StringUtils.isEmpty(dataBean.getCouponValue()) ?
                dataBean.getCurrencySymbol() + " " + dataBean.getAmount() + " " + getString(R.string.share_coupon_amount, dataBean.getConditionDesc()) :
                dataBean.getCouponValue() + " " + getString(R.string.share_coupon_amount, dataBean.getConditionDesc());
        String shareUrl = ShareHelper.buildTargetUrl(AppContext.getContext(), dataBean.getShareUrl());
        Log.d("aaa", dataBean.getShareUrl()); Log.d("aaa", shareUrl);
        ShareHelper.shareWebpage(this, 0, null, getString(R.string.share_coupon_title), shareContent, shareUrl, false);
    }

    /**
     * Ignores null events and empty actions, and unknown actions have no effect. For the coupon
     * actions, the event data is unboxed to an int coupon id.
     */
    @Override
    public void onEventMainThread(EventMessage event) {
        if (event == null || StringUtils.isEmpty(event.getAction())) return;
        switch (event.getAction()) {
            // Reloads the list from the start after login.
            case "KEY_ACTION_LOGIN_SUCCESS":
                mRvCommonList.startRefresh();
                break;
            case "KEY_ACTION_EXCHANGE_COUPON":
                // A null url marks the coupon received and keeps its share URL.
                onShareUrlReceived((int) event.getData(), null);
                break;
            case "KEY_ACTION_COUPON_REMIND":
                remindSuccess((int) event.getData());
                break;
            case "KEY_ACTION_COUPON_CANCEL_REMIND":
                cancelRemindSuccess((int) event.getData());
                break;
        }
    }

    /**
     * Schedules an alarm keyed by the coupon id at the grant start time, then shows the row as
     * reminded. onCouponsLoaded later finds the same alarm through hasAlarm.
     */
    public final void remindSuccess(int couponId) {
        for (int i = 0, size = couponList.size(); i < size ; i++) {
            MainCouponBean dataBean = couponList.get(i);
            if (dataBean.getDataId() == couponId) {
                AlarmBean alarmBean = new AlarmBean();
                alarmBean.setAlarmId(dataBean.getDataId());
                alarmBean.setTarget(dataBean.getGrantDateBegin());
                AlarmHelper.setAlarm(this, alarmBean);
                dataBean.setIsRemind(1);
                adapter.refreshItem(i);
            }
        }

    }

    /**
     * Cancels the alarm by coupon id and clears the remind flag on every matching row.
     */
    public final void cancelRemindSuccess(int couponId) {
        for (int i = 0, size = couponList.size(); i < size ; i++) {
            MainCouponBean dataBean = couponList.get(i);
            if (dataBean.getDataId() == couponId) {
                AlarmHelper.cancelAlarm(this, couponId);
                dataBean.setIsRemind(0);
                adapter.refreshItem(i);
            }
        }
    }
}
