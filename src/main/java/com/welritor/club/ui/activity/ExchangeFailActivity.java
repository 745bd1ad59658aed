/*
 * Shows a coupon exchange failure message with a single back button. Every way the user can leave
 * goes through back: the title back icon, the back button in the layout and the system back key.
 * back posts a KEY_ACTION_EXCHANGE_FAIL event before finishing. The screen has no presenter:
 * getPresenter returns null and no data is loaded.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.EventHelper;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

@NBSInstrumented
public class ExchangeFailActivity extends BaseActivity
        implements View.OnClickListener {
    @BindView(R.id.iv_exchange_success)
    public ImageView   mIvExchangeSuccess;
    @BindView(R.id.tv_info)
    public TextView    mTvInfo;
    @BindView(R.id.tv_back)
    public TextView    mTvBack;

    public String  referTag;

    /**
     * Opened with an explicit intent; referTag travels as the refer_itag extra and is null in
     * getReferTag when the extra is absent.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, ExchangeFailActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playEnterTransition(activity);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExchangeFailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ExchangeFailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_exchange_fail);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // The loop over a one-element array makes this activity the click listener for tv_back;
        // the title icon gets the same listener through setTitleLeftIcon in initViews.
        for (View view : new View[]{mTvBack}) view.setOnClickListener(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.coupon_exchange_fail));
        setTitleLeftIcon(R.drawable.ic_back_dark, this);
        showDivider(true);
        measure(mIvExchangeSuccess, 220, 220);
        measure(mTvBack, 400, 116);
        LayoutUtils.setMargins(mIvExchangeSuccess, 0, 100, 0, 40);
        LayoutUtils.setMargins(mTvInfo, 80, 60, 80, 160);
        // The back button's background becomes a solid shape in the v36_24 colour with a corner
        // radius scaled from 4, replacing any background set in the layout.
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.builder();
        builder.setColor(ContextCompat.getColor(this, R.color.v36_24));
        builder.setRadius(LayoutUtils.scale(4));
        mTvBack.setBackground(builder.build());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both ids fall through to back, so the title icon and the button behave the same.
        switch (v.getId()) {
            case R.id.iv_title_left:
            case R.id.tv_back:
                back();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getPageId() {
        return "1.56.10992.6840.73762";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * Every exit path runs through here, so the fail event is posted once per exit, before finish
     * plays the exit transition.
     */
    public final void back() {
        EventHelper.post(new EventMessage("KEY_ACTION_EXCHANGE_FAIL", null));
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to tracing before the base class handles them.
        NBSActionInstrumentation.onKeyDownAction(keyCode,ExchangeFailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // Tracing calls wrap each lifecycle super call, as on the other screens.
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeFailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeFailActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExchangeFailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
