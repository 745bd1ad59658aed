/*
 * Shows the signed-in user's bound phone number and offers a button to go on and change it.
 * onCreate sets the layout, then initVariable binds the views and reads the refer tag from the
 * launching intent, initViews styles the title bar and the change button, and showPhoneNumber
 * fills in the number from UserManager's user info. showPhoneNumber runs again when a
 * change-success event arrives, so the screen shows the new number without being reopened. Each
 * lifecycle and input callback wraps its super call in tracing instrumentation calls.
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
import unnamed.ColorStateListUtils;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;
import unnamed.UserManager;

/**
 * 绑定手机号
 */
@NBSInstrumented
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in initVariable; these fields are null until that call, so
     * nothing may touch them earlier in onCreate.
     */
    @BindView(R.id.iv_phone)
    public ImageView mIvPhone;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.tv_change_phone)
    public TextView mTvChangePhone;

    /**
     * Refer tag of the previous page, read from the "refer_itag" extra and returned by
     * getReferTag.
     */
    public String referTag;

    /**
     * 启动当前的activity
     * @param activity 当前的activity
     * @param referTag 上一页面 refer标记
     */
    public static void start(Activity activity, String referTag) {
        // The extra key must match the one initVariable reads. The open animation is applied after
        // the start request.
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyOpenAnimation(activity);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // No presenter is used here; the phone data comes straight from UserManager.
        return null;
    }

    @Override
    public void finish() {
        // super.finish runs first, then the close animation is applied, pairing with the open
        // animation used by start.
        super.finish();
        ActivityNavigator.applyCloseAnimation(this);
    }

    @Override
    public String getPageId() {
        return "1.56.10665.4024.56419";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    public final void initVariable() {
        // 绑定指定的对象
        ButterKnife.bind(this);
        // Only the change button is registered here; the title back icon gets this listener
        // through setTitleLeftIcon in initViews.
        for (View view : new View[]{mTvChangePhone}) view.setOnClickListener(this);
        Intent intent = getIntent();
        // Null when the activity was launched without start, and getReferTag then returns null.
        referTag = intent.getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.mobile_number));
        setTitleLeftIcon(R.drawable.icon_title_back, this);
        showDivider(true);
        setTitleBg(Color.WHITE);
        // The text color is a two-color state list built from the theme color and a grey. The
        // background is a shape with a translucent fill and a theme-colored stroke.
        mTvChangePhone.setTextColor(ColorStateListUtils.create(ContextCompat.getColor(this, R.color.colorTheme), ContextCompat.getColor(this, R.color.color9B9B9B)));
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.builder();
        builder.setSolidColor(ContextCompat.getColor(this, R.color.colorTranslucent30));
        builder.setStrokeColor(ContextCompat.getColor(this, R.color.colorTheme1));
        mTvChangePhone.setBackground(builder.build());
        // measure is given fixed width and height pairs, and LayoutUtils.setMargins is given fixed
        // left, top, right and bottom margins.
        measure(mIvPhone, 346, 353);
        measure(mTvChangePhone, 936, 141);
        LayoutUtils.setMargins(mIvPhone, 0, 268, 0, 100);
        LayoutUtils.setMargins(mTvPhone, 0, 28, 0, 80);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(BindPhoneActivity.class.getName());
        super.onCreate(bundle);
        // The layout must be set before initVariable, because ButterKnife.bind looks the views up
        // in the content view; initViews and showPhoneNumber then rely on those bound fields.
        setContentView(R.layout.activity_bind_phone);
        initVariable();
        initViews();
        showPhoneNumber();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindPhoneActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        String action = event.getAction();
        switch (action) {
            // Any other action is ignored; only a successful phone change refreshes the number.
            case "KEY_ACTION_CHANGE_PHONE_SUCCESS":
                // 修改手机号成功
                showPhoneNumber();
                break;
            default:
                break;
        }
    }

    public final void showPhoneNumber() {
        // Reads the number from UserManager's user info on every call, so the text shows whatever
        // that info holds at that moment. StringUtils.formatPhoneNumber decides the display form.
        String phoneNumber = UserManager.getUserInfo().getPhoneNumber();
        mTvPhone.setText(StringUtils.formatPhoneNumber(phoneNumber));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.tv_change_phone:
                // 修改手机号
                BindPhone1Activity.start(this, getPageId());
                break;
            case R.id.iv_title_left:
                // 返回
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindPhoneActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindPhoneActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindPhoneActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindPhoneActivity.class.getName());
        super.onStop();
    }
}
