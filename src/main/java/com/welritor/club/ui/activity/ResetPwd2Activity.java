/*
 * Second reset step: sends an SMS code to the phone number received from step one and checks the
 * code the user types. onCreate binds the views and reads the number in initViews, and only after
 * that asks SmsCodePresenter2 to send the first code, so the send sees the stored number.
 * setCountdownState drives the resend button's label and enabled state, and a ButtonEnableWatcher
 * on the code field enables the Next button. A verified code moves on to ResetPwd3Activity
 * carrying the phone and the code, and a KEY_ACTION_RESET_PWD_SUCCESS event closes this screen.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dravirel.ui.widget.CleanableEditText;

import unnamed.ActionEvent;
import unnamed.ActivityNavigator;
import unnamed.ButtonEnableWatcher;
import unnamed.SmsCodePresenter2;
import unnamed.SmsCodeView;
import unnamed.StringUtils;
import unnamed.LoadingHelper;

@NBSInstrumented
public class ResetPwd2Activity extends BaseActivity<SmsCodePresenter2> implements SmsCodeView, View.OnClickListener {
    @BindView(R.id.layout_title)
    public RelativeLayout mRlTitle;
    @BindView(R.id.layout_code)
    public RelativeLayout mRlCode;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.btn_nextStep)
    public Button mBtnNextStep;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.edt_authCode)
    public CleanableEditText mEdtCode;
    @BindView(R.id.btn_get_authcode)
    public Button mBtnGetCode;

    public String referTag;
    public ButtonEnableWatcher codeWatcher;
    /**
     * Number from the KEY_PHONE extra, set in initViews; it is used for the first send, for
     * resends and for checking the code.
     */
    public String phone;
    public LoadingHelper loadingHelper;

    /**
     * These extra keys must match the ones read back: KEY_PHONE in initViews and refer_itag in
     * initVariable.
     */
    public static void start(Activity activity, String phone, String referTag) {
        Intent intent = new Intent(activity, ResetPwd2Activity.class);
        intent.putExtra("KEY_PHONE", phone);
        intent.putExtra("refer_itag", referTag);

        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public SmsCodePresenter2 getPresenter() {
        return new SmsCodePresenter2(this, this);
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
    public void onCodeVerified(String phone, String code) {
        // Passes the phone field read from the intent rather than the phone argument, and this
        // page's id becomes step three's refer tag.
        ResetPwd3Activity.start(this, this.phone, code, getPageId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ResetPwd2Activity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_2);
        initVariable();
        initViews();
        // Sends the first code right away; this call must stay after initViews, which is where
        // phone is read from the intent.
        mPresenter.sendSmsCode(phone);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Only the resend and Next buttons are wired here; the back icon gets its listener from
        // setTitleLeftIcon.
        for (View view : new View[]{mBtnGetCode, mBtnNextStep}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);

        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.reset_password));
        setTitleLeftIcon(R.mipmap.icon_back, this);

        measure(mRlTitle, 936, 0);
        measure(mRlCode, 936, 142);
        measure(mIvCode, 92, 92);
        measure(mBtnGetCode, 350, 150);
        measure(mBtnNextStep, 936, 142);

        // phone is passed to the presenter as read, even when it is empty; only the hint text
        // below depends on it being non-empty.
        phone = getIntent().getStringExtra("KEY_PHONE");
        if (!StringUtils.isEmpty(phone)) {
            mTvPhone.setText(getString(R.string.authCodeHasSentTo, phone));
        }
        codeWatcher = new ButtonEnableWatcher(mEdtCode);
        codeWatcher.setOnEnableChangedListener(aBoolean -> mBtnNextStep.setEnabled(aBoolean));
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_get_authcode:
                // A resend uses the same stored number as the first send.
                mPresenter.sendSmsCode(phone);
                break;
            case R.id.btn_nextStep:
                String code = mEdtCode.getText().toString().trim();
                // A trimmed length below 6 is rejected locally: "12345" shows a toast, while
                // "123456" or anything longer goes to the presenter to check.
                if (code.length() < 6) {
                    showToast(getString(R.string.check_code_error));
                } else {
                    mPresenter.checkSmsCode(phone, code);
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews created the watcher.
        if (codeWatcher != null)
            codeWatcher.release();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        // Closes this screen on the reset-success action; other actions are ignored.
        switch (event.getAction()) {
            case "KEY_ACTION_RESET_PWD_SUCCESS":
                finish();
                break;
        }
    }

    @Override
    public void setCountdownState(boolean enable, int time) {
        mBtnGetCode.setEnabled(enable);
        if (enable) {
            mBtnGetCode.setText(getString(R.string.getAuthCode));
        } else {
            mBtnGetCode.setText(getString(R.string.checkCodeRetry, String.valueOf(time)));
        }
    }

    @Override
    public String getPageId() {
        return "1.56.10689.4082.56328";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle overrides below call the instrumentation begin hook before super and the
        // end hook after it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ResetPwd2Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ResetPwd2Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ResetPwd2Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ResetPwd2Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ResetPwd2Activity.class.getName());
        super.onStop();
    }
}
