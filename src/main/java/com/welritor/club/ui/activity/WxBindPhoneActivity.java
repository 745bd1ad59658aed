/*
 * Completes a WeChat sign-in by asking for a phone number and an SMS code. The WeChat user bean
 * passed to start decides, on submit, whether the presenter binds, registers or logs in. The
 * presenter reports back through the LoginView2 callbacks. updateCountdown drives the get-code
 * button, showCodeError records the mode that onSignResult uses to pick a report, and showExp ends
 * the flow with a login-success event.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.UserWeixinBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.CleanableEditText;

import java.io.Serializable;

import unnamed.ActivityNavigator;
import unnamed.ButtonEnableWatcher;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.LoginView2;
import unnamed.ObjectUtils;
import unnamed.PhoneInputWatcher;
import unnamed.StringUtils;
import unnamed.VerifyCodePresenter;

/*
 * 绑定微信手机号页面
 */
@NBSInstrumented
public class WxBindPhoneActivity extends BaseActivity<VerifyCodePresenter> implements
        LoginView2, View.OnClickListener {

    @BindView(R.id.cl_phone)
    public ConstraintLayout mClPhone;
    @BindView(R.id.cl_code)
    public ConstraintLayout mClCode;
    @BindView(R.id.edt_phone)
    public CleanableEditText mEdtPhone;
    @BindView(R.id.edt_code)
    public CleanableEditText mEdtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.tv_sms_tip)
    public TextView mTvSmsTip;
    @BindView(R.id.btn_login)
    public TextView mBtnLogin;
    @BindView(R.id.tv_bind_info)
    public TextView mTvBindInfo;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.iv_phone)
    public ImageView mIvPhone;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.view_line_2)
    public View mViewLine2;

    public String referTag;
    /**
     * Set only by showCodeError; onSignResult reads it to report login feedback when true and
     * signup feedback when false.
     */
    public boolean isPhoneMode;
    /**
     * True while an SMS countdown runs; it stops the phone watcher from re-enabling the get-code
     * button mid-countdown.
     */
    public boolean isCountingDown;
    public ButtonEnableWatcher loginTextWatcher;
    public LoadingHelper loadingView;
    public UserWeixinBean weixinUser;

    /**
     * The bean is stored under its class name and the refer tag under "refer_itag"; initVariable
     * reads both keys back.
     */
    public static void start(Activity from, UserWeixinBean weixinUser,
                             String refer) {
        Intent intent = new Intent(from, WxBindPhoneActivity.class);
        intent.putExtra(UserWeixinBean.class.getName(), weixinUser);
        intent.putExtra("refer_itag", refer);
        ActivityNavigator.startActivity(from, intent);
        ActivityNavigator.afterStart(from);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.afterFinish(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Only these two views get the click listener here; the title-bar back icon gets its
        // listener in initViews.
        for (View view : new View[]{mTvGetCode, mBtnLogin}) view.setOnClickListener(this);
        loadingView = new LoadingHelper(this);
        Serializable serializable = getIntent().getSerializableExtra(UserWeixinBean.class.getName());
        // start always supplies the bean; the cast below needs the extra to be a UserWeixinBean.
        ObjectUtils.checkNotNull(serializable);
        weixinUser = (UserWeixinBean) serializable;
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.wx_bind_phone_title));
        setTitleLeftIcon(R.drawable.icon_back, this);
        showDivider(true);

        measure(mIvPhone, 92, 92);
        measure(mIvPhone, 92, 92);
        measure(mClPhone, 0, 180);
        measure(mClCode, 0, 180);
        measure(mEdtPhone, 0, 142);
        measure(mEdtCode, 0, 142);
        measure(mBtnLogin, 0, 142);
        measure(mViewLine, 0, 1);
        measure(mTvGetCode, 0, 104);
        measure(mIvCode, 92, 92);
        measure(mViewLine2, 0, 1);
        LayoutUtils.setPadding(mTvGetCode, 30, 0, 30, 0);
        LayoutUtils.setMargin(mTvBindInfo, 50, 60, 0, 60);
        LayoutUtils.setMargin(mClPhone, 72, 40, 72, 0);
        LayoutUtils.setMargin(mClCode, 72, 0, 72, 0);
        LayoutUtils.setMargin(mTvSmsTip, 0, 18, 0, 0);
        LayoutUtils.setMargin(mBtnLogin, 72, 80, 72, 0);
        LayoutUtils.setMargin(mEdtCode, 0, 0, 36, 0);
        // The login button's enabled state follows ButtonEnableWatcher over both input fields;
        // onDestroy releases this watcher.
        loginTextWatcher = new ButtonEnableWatcher(mEdtPhone, mEdtCode);
        loginTextWatcher.setOnEnableListener(enable -> mBtnLogin.setEnabled(enable));
        PhoneInputWatcher phoneInputWatcher = new PhoneInputWatcher(mEdtPhone);
        phoneInputWatcher.setOnEnableListener(enable -> {
            // While a countdown runs, a valid phone number does not re-enable the button;
            // updateCountdown re-enables it when the countdown finishes.
            if (!isCountingDown) mTvGetCode.setEnabled(enable);
        });
    }

    @Override
    public void showExp(int from) {
        // Broadcasts a login success with no payload before closing, so other screens can react.
        EventBusUtils.post(new EventMessage("KEY_ACTION_LOGIN_SUCCESS", null));
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_get_code:
                // Both presenter calls get the same trimmed phone number; the countdown that
                // follows comes back through updateCountdown.
                mPresenter.sendVerifyCode(mEdtPhone.getText().toString().trim());
                mPresenter.verifyCode(mEdtPhone.getText().toString().trim());
                break;
            case R.id.btn_login:
                String phone = mEdtPhone.getText().toString().trim();
                String verifyCode = mEdtCode.getText().toString().trim();
                // Each early return repeats the exit and tracking calls from the end of the
                // method, so the click instrumentation stays balanced on every path.
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast(getString(R.string.phone_login_toast_3));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Only the length is checked here; for example, a five-digit code is rejected,
                // while six or more characters pass.
                if (verifyCode.length() < 6) {
                    showToast(getString(R.string.wx_bind_phone_toast));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                // The bean's type picks the call: 0 binds, 1 registers and 2 logs in. Any other
                // value sends nothing, although the keyboard has already been hidden.
                if (weixinUser.getType() == 0) {
                    mPresenter.bindWeixin(phone, "", verifyCode, weixinUser);
                } else if (1 == weixinUser.getType()) {
                    mPresenter.registerWeixin(phone, "",
                            verifyCode, weixinUser);
                } else if (2 == weixinUser.getType()) {
                    mPresenter.loginWithWeixin(phone, "", verifyCode, weixinUser);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WxBindPhoneActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wx_bind_phone);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loginTextWatcher) loginTextWatcher.release();
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override
    public VerifyCodePresenter getPresenter() {
        return new VerifyCodePresenter(this, this);
    }

    @Override
    public void updateCountdown(boolean isFinish, int leftTime) {
        // With isFinish false and leftTime 42, the button is disabled, the SMS tip is shown and
        // the label is formatted with "42". With isFinish true, the tip is hidden and the default
        // label comes back.
        isCountingDown = !isFinish;
        mTvGetCode.setEnabled(isFinish);
        if (isFinish) {
            mTvSmsTip.setVisibility(View.GONE);
            mTvGetCode.setText(getString(R.string.logout_account_sms_tv_get_code));
        } else {
            mTvSmsTip.setVisibility(View.VISIBLE);
            mTvGetCode.setText(getString(R.string.logout_account_sms_tv_get_code_2, String.valueOf(leftTime)));
        }
    }

    @Override
    public void onSignResult(int eventType, int eventLabel) {
        if (isPhoneMode) {
            EventReporter.reportLoginFeedback(eventType, eventLabel, referTag);
        } else {
            EventReporter.reportSignupFeedback(eventType, eventLabel, referTag);
        }
    }

    @Override
    public void showCodeError(boolean isPhoneMode) {
        this.isPhoneMode = isPhoneMode;
    }

    @Override
    public String getPageId() {
        return "1.56.10685.4078.56332";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WxBindPhoneActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WxBindPhoneActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WxBindPhoneActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WxBindPhoneActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WxBindPhoneActivity.class.getName());
        super.onStop();
    }
}
