/*
 * Final reset step: takes the phone number and verified SMS code passed from step two and submits
 * them, together with a new password, through ResetPasswordPresenter. initVariable binds the views
 * and reads the three intent extras. initViews sets up the title and enables the Finish button
 * through a ButtonEnableWatcher on the password field. Clicks either submit, go back, or toggle
 * whether the password is shown as plain text.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import unnamed.ActivityNavigator;
import unnamed.ResetPasswordPresenter;
import unnamed.ButtonEnableWatcher;
import unnamed.ResetPasswordView;
import unnamed.LoadingHelper;

@NBSInstrumented
public class ResetPwd3Activity extends BaseActivity<ResetPasswordPresenter> implements ResetPasswordView, View.OnClickListener {

    @BindView(R.id.layout_pwd)
    public RelativeLayout mRlPwd;
    @BindView(R.id.edt_password)
    public CleanableEditText mEdtPassword;
    @BindView(R.id.iv_show_pwd)
    public ImageView mIvShowPwd;
    @BindView(R.id.btn_finish)
    public Button mBtnFinish;
    @BindView(R.id.iv_password)
    public ImageView mIvPassword;
    /**
     * SMS code verified in step two, read from the code extra and submitted along with the new
     * password.
     */
    public String code;
    public LoadingHelper loadingHelper;

    public String referTag;
    public ButtonEnableWatcher passwordWatcher;
    /**
     * Read from the phoneNumber extra, a different key from the KEY_PHONE key that step two uses.
     */
    public String phone;


    /**
     * Writes phoneNumber, code and refer_itag, which initVariable reads back under the same keys.
     */
    public static void start(Activity activity, String phone, String code, String referTag) {
        Intent intent = new Intent(activity, ResetPwd3Activity.class);
        intent.putExtra("phoneNumber", phone);
        intent.putExtra("code", code);
        intent.putExtra("refer_itag", referTag);

        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public ResetPasswordPresenter getPresenter() {
        return new ResetPasswordPresenter(this, this);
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
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ResetPwd3Activity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_3);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // The Finish button and the show-password icon are wired here; the back icon gets its
        // listener from setTitleLeftIcon.
        for (View view : new View[]{mBtnFinish, mIvShowPwd}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);
        code = getIntent().getStringExtra("code");
        referTag = getIntent().getStringExtra("refer_itag");
        phone = getIntent().getStringExtra("phoneNumber");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.reset_password));
        setTitleLeftIcon(R.mipmap.icon_back, this);

        measure(mRlPwd, 936, 142);
        measure(mIvPassword, 92, 92);
        measure(mBtnFinish, 936, 142);
        measure(mIvShowPwd, 92, 90);
        passwordWatcher = new ButtonEnableWatcher(mEdtPassword);
        // The Finish button follows the watcher's enabled flag for the password field.
        passwordWatcher.setOnEnableChangedListener(aBoolean -> mBtnFinish.setEnabled(aBoolean));
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_finish:
                String password = mEdtPassword.getText().toString().trim();
                // Accepts a trimmed length from 6 to 20 inclusive: 5 or 21 characters show a
                // toast, while 6 and 20 reach the presenter. Because of the trim, leading and
                // trailing spaces never become part of the submitted password.
                if (password.length() < 6 || password.length() > 20) {
                    showToast(getString(R.string.password_enter_error));
                } else {
                    mPresenter.resetPassword(phone, code, password);
                }

                break;
            case R.id.iv_title_left:
                finish();
                break;

            case R.id.iv_show_pwd:
                // The current transformation decides the direction: masked text becomes plain and
                // shows the visible icon, and any other mode is masked again with the invisible
                // icon.
                if (mEdtPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvShowPwd.setImageResource(R.mipmap.icon_password_visible);
                } else {
                    mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvShowPwd.setImageResource(R.mipmap.icon_password_invisible);
                }
                // Puts the cursor after the last character once the display mode has changed.
                ActivityNavigator.moveCursorToEnd(mEdtPassword);
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews created the watcher.
        if (passwordWatcher != null) {
            passwordWatcher.release();
        }
    }

    @Override
    public String getPageId() {
        return "1.56.10690.4083.56327";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle overrides below call the instrumentation begin hook before super and the
        // end hook after it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ResetPwd3Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ResetPwd3Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ResetPwd3Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ResetPwd3Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ResetPwd3Activity.class.getName());
        super.onStop();
    }
}
