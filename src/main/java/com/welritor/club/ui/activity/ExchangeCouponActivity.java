/*
 * Shows the user's gold balance and a list of sites where coupons can be exchanged. start checks
 * login first, then opens the screen through a deep-link intent whose refer_itag query parameter
 * initVariable reads back. onCreate binds views, builds the shared siteSelections list and its
 * adapter, and styles the layout before it asks the presenter for data. The response arrives
 * through showCouponData, which stores couponBean and refills the list in place. Tapping a site
 * row opens coupon selection with that row's SiteBean and the current couponBean, and a
 * KEY_ACTION_UPDATE_AMOUNT event keeps the shown balance and couponBean in step.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeCouponBean;
import com.welritor.club.ui.adapter.SiteSelectAdapter;
import com.welritor.club.ui.widget.EmptyView;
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
import unnamed.EventMessage;
import unnamed.ExchangeCouponPresenter;
import unnamed.ExchangeCouponView;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.LoginChecker;
import unnamed.StringHelper;

@NBSInstrumented
public class ExchangeCouponActivity extends BaseActivity<ExchangeCouponPresenter>
        implements View.OnClickListener, ExchangeCouponView {
    @BindView(R.id.rl_top)
    public View mRlTop;
    @BindView(R.id.tv_gold_title)
    public TextView mTvGoldTitle;
    @BindView(R.id.tv_gold_balance)
    public TextView mTvGoldBalance;
    @BindView(R.id.ll_site)
    public View mLlSite;
    @BindView(R.id.iv_site)
    public ImageView mIvSite;
    @BindView(R.id.tv_site)
    public TextView mTvSite;
    @BindView(R.id.rv_site)
    public RecyclerView mRvSite;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    /**
     * Read from the launching URI and reported by getReferTag; stays null when the intent carries
     * no data.
     */
    public String                                   referTag;
    public LoadingHelper                            loadingDialog;
    /**
     * Holds the latest non-null response from showCouponData and is null until one arrives; it is
     * handed to CouponSelectActivity and has its amount rewritten by update events.
     */
    public ExchangeCouponBean                       couponBean;
    /**
     * A single list instance is kept for the activity's life because the adapter holds this
     * reference, so showCouponData clears and refills it rather than assigning a new list.
     */
    public List<ExchangeCouponBean.SiteBean>        siteSelections;
    public SiteSelectAdapter                        siteAdapter;

    /**
     * Opens the screen through an ACTION_VIEW deep link rather than an explicit class, so the
     * query parameter is the only route by which referTag reaches initVariable; for referTag
     * "home" the built URI ends in exchangeCouponList?refer_itag=home.
     */
    public static void start(Activity activity, String referTag) {
        // Stop here when the user has to log in first
        if (LoginChecker.needLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        Uri uri = Uri.parse("azoyaclub://exchangeCouponList")
                .buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playEnterTransition(activity);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangeCouponActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The order matters: initVariable binds views and creates the adapter before initViews
     * attaches it to the list, and the data request comes last so that its response finds the
     * views and list ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ExchangeCouponActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_exchange_coupon);
        initVariable();
        initViews();
        // Requests the coupon data; showCouponData, from ExchangeCouponView, is the method that
        // takes the response.
        mPresenter.exchangeCoupon();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        // Binding must come first, because initViews and the view callbacks use every bound field.
        ButterKnife.bind(this);
        Uri uri = getIntent().getData();
        // A launch without data, such as an explicit intent, leaves referTag null instead of
        // failing.
        if (null != uri) {
            referTag = uri.getQueryParameter("refer_itag");
        }
        loadingDialog = new LoadingHelper(this);
        siteSelections = new ArrayList<>();
        // The activity is the adapter's third argument; the ll_select case in onClick reads the
        // SiteBean stored in a row view's tag.
        siteAdapter = new SiteSelectAdapter(this, siteSelections, this);
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.coupon_exchange_1));
        setTitleLeftIcon(R.drawable.ic_back, this);
        setTitleRightText(getString(R.string.coupon_exchange_record), this);
        setTitleTextRightColor(ContextCompat.getColor(this, R.color.v37_19));
        setTitleTextColor(Color.WHITE);

        measure(mRlTop, 0, 370);
        measure(mLlSite, 0, 140);
        measure(mIvSite, 71, 50);

        LayoutUtils.setMargins(mTvGoldTitle, 60, 0, 0, 80);
        LayoutUtils.setMargins(mTvGoldBalance, 15, 0, 0, 0);
        LayoutUtils.setMargins(mIvSite, 32, 0, 0, 0);
        LayoutUtils.setMargins(mTvSite, 32, 0, 0, 0);

        mRvSite.setLayoutManager(new LinearLayoutManager(this));
        mRvSite.setAdapter(siteAdapter);
        // With item animation off, the notifyDataSetChanged call in showCouponData redraws rows
        // without animating them.
        mRvSite.setItemAnimator(null);
        mViewEmpty.setIconTextAndMargin(R.drawable.ic_empty, getString(R.string.empty_view_message_data), ContextCompat.getColor(this, R.color.v3_2), 32);
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingDialog);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingDialog);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        if (null == message || StringHelper.isEmpty(message.getAction()) || !"KEY_ACTION_UPDATE_AMOUNT".equals(message.getAction())) {
            return;
        }
        mTvGoldBalance.setText(String.valueOf(message.getData()));
        couponBean.setAmount(String.valueOf(message.getData()));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path, including the early return for a row without a tag, ends with the same
        // exit and click-tracking calls, so each enter call is paired with an exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                ExchangeCouponRecordActivity.start(this, getPageId());
                break;
            case R.id.ll_select:
                // Site rows carry their SiteBean as the view tag; a null tag opens nothing.
                ExchangeCouponBean.SiteBean site = (ExchangeCouponBean.SiteBean) v.getTag();
                if (null == site) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CouponSelectActivity.start(this, site, couponBean, getPageId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public ExchangeCouponPresenter getPresenter() {
        // Builds a new presenter with this activity passed as both arguments.
        return new ExchangeCouponPresenter(this, this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        return "1.56.10655.4005.56453";
    }

    @Override
    public void showCouponData(ExchangeCouponBean data) {
        if (null == data) {
            return;
        }
        couponBean = data;
        mTvGoldBalance.setText(data.getAmount());
        siteSelections.clear();
        siteSelections.addAll(data.getSiteSelections());
        if (siteSelections.isEmpty()) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        siteAdapter.notifyDataSetChanged();
    }


    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to NBS tracing before normal key handling; the result of the
        // base class is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,ExchangeCouponActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The state monitor learns of the start before super runs, and in onStop it learns of the
        // stop, also before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeCouponActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeCouponActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        // Like onResume and onCreate, the restart is wrapped by begin and end tracing calls around
        // the super call, so the traced span covers the base class work.
        NBSAppInstrumentation.activityRestartBeginIns(ExchangeCouponActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
