/*
 * First step of a three-screen password reset: the user types a phone number, which is checked
 * locally for format and then handed to ResetPwd1Presenter. onCreate binds the views, reads the
 * refer tag from the launching intent, and ties the Next button's enabled state to the phone field
 * through a ButtonEnableWatcher. A checked number moves on to ResetPwd2Activity, with this page's
 * id as its refer tag. When the number is not registered, a dialog offers a switch to phone login.
 * The screen closes itself on a KEY_ACTION_RESET_PWD_SUCCESS event, and every finish plays the
 * navigator's exit animation.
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
import unnamed.KeyboardUtils;
import unnamed.CommonDialog;
import unnamed.ResetPwd1Presenter;
import unnamed.ResetPwd1View;
import unnamed.StringUtils;
import unnamed.LoadingHelper;

@NBSInstrumented
public class ResetPwd1Activity extends BaseActivity<ResetPwd1Presenter> implements ResetPwd1View, View.OnClickListener {
    @BindView(R.id.iv_phone)
    public ImageView mIvPhone;
    @BindView(R.id.edt_phone)
    public CleanableEditText mEdtPhone;
    @BindView(R.id.layout_username)
    public RelativeLayout mRlUsername;
    @BindView(R.id.btn_nextStep)
    public Button mBtnNextStep;
    /**
     * Read from the refer_itag extra of the launching intent and returned by getReferTag; it is
     * null when the caller did not supply that extra.
     */
    public String referTag;
    /**
     * Created in initViews and released in onDestroy.
     */
    public ButtonEnableWatcher phoneWatcher;
    public LoadingHelper loadingHelper;

    /**
     * Stores referTag under refer_itag, the same key initVariable reads back, then starts this
     * screen and applies the enter animation on the calling activity.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, ResetPwd1Activity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public ResetPwd1Presenter getPresenter() {
        return new ResetPwd1Presenter(this, this);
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
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ResetPwd1Activity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_1);
        // initVariable must run before initViews, because it binds the views that initViews sizes
        // and attaches the watcher to.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Only the Next button is wired here; the title back icon gets this activity as its
        // listener through setTitleLeftIcon in initViews.
        for (View view : new View[]{mBtnNextStep}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.reset_password));
        setTitleLeftIcon(R.mipmap.icon_back, this);
        measure(mIvPhone, 92, 92);
        measure(mRlUsername, 936, 142);
        measure(mBtnNextStep, 936, 142);
        // The watcher reports a boolean when its enabled state changes, and the lambda copies it
        // onto the Next button, so the phone field drives whether the button can be pressed.
        phoneWatcher = new ButtonEnableWatcher(mEdtPhone);
        phoneWatcher.setOnEnableChangedListener(aBoolean -> mBtnNextStep.setEnabled(aBoolean));
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tracking calls after the switch run for every click, including ids that match no
        // case.
        switch (v.getId()) {
            case R.id.btn_nextStep:
                String phone = mEdtPhone.getText().toString();
                // The format check comes before any presenter call, so an invalid number only
                // shows a toast and the user stays on this screen.
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast(getString(R.string.phone_error));
                } else {
                    KeyboardUtils.hideKeyboard(this);
                    mPresenter.checkPhone(phone);
                }
                break;
            // Back icon in the title bar, registered with this activity as listener in initViews.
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
        if (phoneWatcher != null) {
            phoneWatcher.release();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the ones triggered by the dialog and by the success
        // event.
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public void onPhoneChecked(String phone) {
        // Forwards the checked number and passes this page's id as the next screen's refer tag.
        ResetPwd2Activity.start(this, phone, getPageId());
    }

    @Override
    public void showBackToLoginDialog() {
        // The callback runs for each dialog button. Only the confirm id closes this screen and
        // opens phone login with the typed number and a KEY_ACTION_LOGIN_INIT event. Every click
        // is reported to tracking.
        CommonDialog.newInstance(0, -1, getString(R.string.phone_is_not_registered), "", getString(R.string.isReRegister), getString(R.string.isContinue), true, view -> {
            if (view.getId() == R.id.tv_dialog_confirm) {
                // finish runs before login is launched, so this reset screen is not left on the
                // back stack.
                finish();
                PhoneLoginActivity.launch(this, mEdtPhone.getText().toString(), new ActionEvent("KEY_ACTION_LOGIN_INIT", null), getPageId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }).show(getSupportFragmentManager());
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        // Only the reset-success action is handled; any other action is ignored.
        switch (event.getAction()) {
            case "KEY_ACTION_RESET_PWD_SUCCESS":
                finish();
                break;
        }
    }

    @Override
    public String getPageId() {
        return "1.56.10688.4081.56329";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override below calls the instrumentation begin hook before super and the
        // end hook after it, so the measured span covers the super call.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ResetPwd1Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ResetPwd1Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ResetPwd1Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ResetPwd1Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ResetPwd1Activity.class.getName());
        super.onStop();
    }
}
