/*
 * Shows the account's phone number, lets the user request an SMS code and type it in, and opens
 * the logout commit page once the presenter reports the code verified. onCreate first reads the
 * refer tag and phone and binds views in initVariable, then sizes the layout and wires a watcher
 * that enables the finish button in initViews. Clicks are handed to SmsCodePresenter, which calls
 * back through updateCountdown to drive the get-code label and through onCodeVerified to move on.
 * The lifecycle hooks wrap the superclass calls with instrumentation calls.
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

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.CleanableEditText;

import com.welritor.club.R;
import unnamed.ActivityNavigator;
import unnamed.ButtonEnableWatcher;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.LogoutSmsView;
import unnamed.SmsCodePresenter;
import unnamed.StringUtils;
import unnamed.UserManager;

@NBSInstrumented
public class LogoutAccountSmsActivity extends BaseActivity<SmsCodePresenter> implements LogoutSmsView, View.OnClickListener {

    @BindView(R.id.cl_code)
    public ConstraintLayout mClCode;
    @BindView(R.id.tv_change_pwd_tip)
    public TextView mTvChangePwdTip;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.edt_code)
    public CleanableEditText mEdtCode;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.view_line2)
    public View mViewLine2;
    @BindView(R.id.tv_sms_tip)
    public TextView mTvSmsTip;
    @BindView(R.id.btn_finish)
    public TextView mBtnFinish;

    public String phoneNumber;
    public String referTag;
    public LoadingHelper loadingDialog;

    /**
     * Puts the refer tag under "refer_itag", the key initVariable reads back, then starts this
     * page and applies the enter transition; finish() applies the matching exit transition.
     */
    public static void start(Activity page, String referTag) {
        Intent intent = new Intent(page, LogoutAccountSmsActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(page, intent);
        ActivityNavigator.applyEnterTransition(page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LogoutAccountSmsActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_account_sms);

        // initVariable must run first, because it binds the views that initViews measures and
        // wires.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        // Binding comes first because every later line here touches a bound view.
        ButterKnife.bind(this);
        // Both the get-code label and the finish button route their clicks to onClick below.
        for (View view : new View[]{mTvGetCode, mBtnFinish}) view.setOnClickListener(this);
        loadingDialog = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
        // The phone number is read once here and reused by both presenter calls in onClick.
        phoneNumber = UserManager.getInstance().getPhoneNumber();
        mTvPhone.setText("+86 ".concat(StringUtils.formatPhone(phoneNumber)));
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.logout_account_sms_title));
        // Passing this as the left icon's listener lets onClick close the page on the
        // iv_title_left case.
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);

        measure(mClCode, 0, 182);
        measure(mBtnFinish, 936, 142);
        measure(mEdtCode, 0, 142);
        measure(mIvCode, 92, 92);
        measure(mTvGetCode, 0, 104);
        measure(mViewLine2, 0, 1);

        LayoutUtils.setMargins(mTvChangePwdTip, 40, 60, 40, 0);
        LayoutUtils.setMargins(mTvPhone, 0, 80, 0, 0);
        LayoutUtils.setMargins(mClCode, 72, 88, 72, 0);
        LayoutUtils.setPadding(mTvGetCode, 30, 0, 30, 0);
        LayoutUtils.setPadding(mTvSmsTip, 0, 15, 0, 0);
        LayoutUtils.setMargins(mEdtCode, 0, 0, 36, 0);
        LayoutUtils.setMargins(mBtnFinish, 0, 80, 36, 0);

        // The watcher follows the code field and toggles the finish button's enabled state; it is
        // kept in a field so onDestroy can release it.
        codeInputEnabler = new ButtonEnableWatcher(mEdtCode);
        codeInputEnabler.setOnEnableChangeListener(enabled -> mBtnFinish.setEnabled(enabled));
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish(), matching the enter transition that start applies.
        ActivityNavigator.applyExitTransition(this);
    }

    @Override
    public String getPageId() {
        // Returns null, so onCodeVerified hands null to the commit page as its refer tag.
        return null;
    }

    @Override
    public String getReferTag() {
        return referTag;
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
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_get_code:
                // Hands the stored phone number to the presenter; the countdown state arrives
                // through updateCountdown.
                mPresenter.verifyCode(phoneNumber);
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_finish:
                // the verification code needs at least 6 characters
                if (mEdtCode.getText().toString().trim().length() < 6) {
                    // For example "12345 " trims to 5 characters, so only the toast appears and
                    // nothing is submitted.
                    showToast(getString(R.string.logout_account_sms_toast));
                    // The early return repeats both tracking exit calls so each onClickEventEnter
                    // stays matched, as on the normal path below.
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The same trimmed text that passed the length check is submitted together with
                // the stored phone number.
                mPresenter.submitBinding(phoneNumber, mEdtCode.getText().toString().trim());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void updateCountdown(final boolean enabled, final int time) {
        mTvGetCode.setEnabled(enabled);
        if (enabled) {
            mTvSmsTip.setVisibility(View.GONE);
            mTvGetCode.setText(getString(R.string.logout_account_sms_tv_get_code));
        } else {
            mTvGetCode.setText(getString(R.string.logout_account_sms_tv_get_code_2, String.valueOf(time)));
        }
    }

    @Override
    public void onCodeVerified(String bindingToken, String code) {
        // Both arguments go unused; the page simply opens the commit step with getPageId(), which
        // is null.
        LogoutAccountCommitActivity.start(this, getPageId());
    }

    @Override
    public SmsCodePresenter getPresenter() {
        // Builds a new presenter on each call, passing this activity as both constructor
        // arguments.
        return new SmsCodePresenter(this, this);
    }

    /**
     * Assigned only in initViews, so it stays null if that method never ran.
     */
    public ButtonEnableWatcher codeInputEnabler;

    @Override
    public void onDestroy() {
        // Released before super.onDestroy() so the watcher no longer drives the button; the null
        // check covers a watcher that was never created.
        if (codeInputEnabler != null) {
            codeInputEnabler.release();
        }
        super.onDestroy();
    }

    /**
     * This and the lifecycle hooks below only wrap the superclass call with the instrumentation
     * calls for this class name.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LogoutAccountSmsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LogoutAccountSmsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LogoutAccountSmsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LogoutAccountSmsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LogoutAccountSmsActivity.class.getName());
        super.onStop();
    }
}
