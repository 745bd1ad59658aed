/*
 * Screen for setting or changing a password, opened through launch, which passes a refer tag and a
 * set-versus-change flag as intent extras. onCreate inflates the layout, then initVariable binds
 * the views, reads the extras and the stored phone number, and initViews picks the title, sizes
 * the controls and wires the finish button's enable watcher. Taps arrive in onClick: the get-code
 * tap, and a finish tap whose two passwords pass the local checks, are handed to the presenter.
 * The presenter calls back into updateGetCodeButton, showLoading, dismissLoading and
 * onChangeSuccess. Lifecycle overrides wrap the superclass calls with tracing hooks.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import unnamed.AppEventBus;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.ButtonEnableWatcher;
import unnamed.ChangePwdPresenter;
import unnamed.UserManager;
import unnamed.StringUtils;
import unnamed.ChangePwdView;
import unnamed.LoadingHelper;

/**
 * 修改/设置密码界面
 */

@NBSInstrumented
public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdView, View.OnClickListener {

    /**
     * Callers pass true for is to open in set-password mode, which here only changes the title
     * chosen in initViews; the extra keys written below must match those read back in
     * initVariable.
     */
    public static void launch(Activity activity, boolean is, String refer) {
        Intent intent = new Intent(activity, ChangePwdActivity.class);
        intent.putExtra("refer_itag", refer);
        intent.putExtra("KEY_IS_SET_PASSWORD", is);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.overrideEnterTransition(activity);
    }

    /**
     * Created once in initVariable and handed to the base class show/dismiss helpers, so every
     * loading callback from the presenter works on the same helper.
     */
    public LoadingHelper loadingDialog;
    // 是否是设置密码
    public boolean isSetPassword;
    // 埋点
    public String referTag;
    // 电话号码
    public String phoneNumber;

    /** 输入且Enable监听类 **/
    public ButtonEnableWatcher inputWatcher;

    @BindView(R.id.cl_code)
    public ConstraintLayout mClCode; // 验证码框
    @BindView(R.id.cl_password1)
    public ConstraintLayout mClPwd1; // 密码框
    @BindView(R.id.cl_password2)
    public ConstraintLayout mClPwd2; // 确认密码框
    @BindView(R.id.tv_change_password_tip)
    public TextView mTvChangePwdTip;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.edt_code)
    public CleanableEditText mEdtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.view_line2)
    public View mViewLine2;
    @BindView(R.id.tv_sms_tip)
    public TextView mTvSmsTip;
    @BindView(R.id.edt_password1)
    public CleanableEditText mEdtPassword1;
    @BindView(R.id.iv_password1)
    public ImageView mIvPassword1;
    @BindView(R.id.iv_show_password_1)
    public ImageView mIvShowPassword1;
    @BindView(R.id.view_line3)
    public View mViewLine3;
    @BindView(R.id.edt_password2)
    public CleanableEditText mEdtPassword2;
    @BindView(R.id.iv_password2)
    public ImageView mIvPassword2;
    @BindView(R.id.iv_show_password_2)
    public ImageView mIvShowPassword2;
    @BindView(R.id.view_line4)
    public View mViewLine4;
    // 完成按钮
    @BindView(R.id.btn_finish)
    public TextView mBtnFinish;

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingDialog);
    }

    @Override
    public void finish() {
        // The exit transition is applied after super.finish so it takes the place of the default
        // close animation; onChangeSuccess and the title back icon both leave through here.
        super.finish();
        ActivityNavigator.overrideExitTransition(this);
    }

    /** 修改成功 **/
    @Override
    public void onChangeSuccess() {
        // The update event is posted before finishing, with a null payload, so listeners can
        // refresh the stored user info while this screen closes.
        AppEventBus.post(new EventMessage("KEY_ACTION_UPDATE_LOCAL_INFO", null));
        finish();
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * 初始化参数
     */
    public final void initVariable() {
        // Binding must come first: each @BindView field stays null until ButterKnife fills it from
        // the layout set in onCreate, and the listener loop below dereferences four of them.
        ButterKnife.bind(this);
        for (View view : new View[]{mIvShowPassword1, mIvShowPassword2, mTvGetCode, mBtnFinish}) view.setOnClickListener(this);
        loadingDialog = new LoadingHelper(this);
        // A missing refer extra leaves referTag null, and a missing flag falls back to change mode
        // (false).
        referTag = getIntent().getStringExtra("refer_itag");
        isSetPassword = getIntent().getBooleanExtra("KEY_IS_SET_PASSWORD", false);
        phoneNumber = UserManager.getInstance().getPhoneNumber();
        // The label is the fixed "+86 " prefix followed by whatever StringUtils.formatPhoneNumber
        // returns for the stored number.
        mTvPhone.setText("+86 ".concat(StringUtils.formatPhoneNumber(phoneNumber)));
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        super.initTitle();
        if (isSetPassword) {
            setTitleText(getString(R.string.setting_cash_password));
        } else {
            setTitleText(getString(R.string.modify_cash_password));
        }
        // Passing this as the listener routes the back icon's tap to onClick, which finishes on
        // R.id.iv_title_left.
        setTitleLeftIcon(R.drawable.btn_back_style1, this);
        showDivider(true);
        measure(mClCode, 0, 182);
        measure(mClPwd1, 0, 182);
        measure(mClPwd2, 0, 182);
        measure(mIvPassword1, 92, 92);
        measure(mIvPassword2, 92, 92);
        measure(mIvShowPassword1, 92, 92);
        measure(mIvShowPassword2, 92, 92);
        measure(mBtnFinish, 936, 142);
        measure(mEdtCode, 0, 142);
        measure(mEdtPassword1, 0, 142);
        measure(mEdtPassword2, 0, 142);
        measure(mIvCode, 92, 92);
        measure(mIvShowPassword1, 92, 92);
        measure(mIvShowPassword2, 92, 92);
        measure(mTvGetCode, 0, 104);
        measure(mViewLine2, 0, 1);
        measure(mViewLine3, 0, 1);
        measure(mViewLine4, 0, 1);
        LayoutUtils.setMargins(mTvChangePwdTip, 40, 60, 40, 0);
        LayoutUtils.setMargins(mTvPhone, 0, 80, 0, 0);
        LayoutUtils.setMargins(mClCode, 72, 88, 72, 0);
        LayoutUtils.setMargins(mClPwd1, 72, 20, 72, 0);
        LayoutUtils.setMargins(mClPwd2, 72, 20, 72, 0);
        LayoutUtils.setPaddings(mTvGetCode, 30, 0, 30, 0);
        LayoutUtils.setPaddings(mTvSmsTip, 0, 15, 0, 0);
        LayoutUtils.setMargins(mIvShowPassword1, 0, 0, 28, 0);
        LayoutUtils.setMargins(mIvShowPassword2, 0, 0, 28, 0);
        LayoutUtils.setMargins(mEdtCode, 0, 0, 36, 0);
        LayoutUtils.setMargins(mBtnFinish, 0, 80, 36, 0);

        // The watcher observes the code field and both password fields and reports its decision
        // through the listener, so the finish button's enabled state is set only from here; it is
        // released in onDestroy.
        inputWatcher = new ButtonEnableWatcher(mEdtCode, mEdtPassword1, mEdtPassword2);
        inputWatcher.setOnEnableChangeListener(enable -> mBtnFinish.setEnabled(enable));
    }

    @Override
    public void updateGetCodeButton(boolean isEnabled, int leftSecond) {
        // When enabled, the SMS tip hides and the label returns to the plain get-code text; when
        // disabled, leftSecond fills the str_refresh_verify_code label, e.g. 42 inserts "42".
        mTvGetCode.setEnabled(isEnabled);
        if (isEnabled) {
            mTvSmsTip.setVisibility(View.GONE);
            mTvGetCode.setText(getString(R.string.get_verification_code));
        } else {
            mTvSmsTip.setVisibility(View.VISIBLE);
            mTvGetCode.setText(getString(R.string.str_refresh_verify_code, String.valueOf(leftSecond)));
        }
    }

    @Override
    public ChangePwdPresenter getPresenter() {
        // Each call builds a new presenter, passing this activity both as the first argument and
        // as the view.
        return new ChangePwdPresenter(this, this);
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingDialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter hook here is paired with the exit hook after the switch; each case's break
        // leaves only the switch, so the exit and click-tracking calls run for every tap,
        // including rejected finish taps.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_show_password_1:
                togglePasswordVisibility(mEdtPassword1, mIvShowPassword1);
                break;
            case R.id.iv_show_password_2:
                togglePasswordVisibility(mEdtPassword2, mIvShowPassword2);
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_get_code:
                // The phone number read in initVariable is sent, not anything typed on this
                // screen.
                mPresenter.getVerifyCode(phoneNumber);
                break;
            case R.id.btn_finish:
                // The checks run in a fixed order, empty first field, empty second field, first
                // length, second length, then mismatch, and only the first failure shows a toast
                // before breaking out.
                String password1 = mEdtPassword1.getText().toString().trim();
                if (StringUtils.isEmpty(password1)) {
                    showToast(getString(R.string.please_set_pwd));
                    break;
                }
                String password2 = mEdtPassword2.getText().toString().trim();
                if (StringUtils.isEmpty(password2)) {
                    showToast(getString(R.string.sure_set_pwd));
                    break;
                }
                // Lengths are counted after trimming and must be 6 to 20 inclusive: "  abcdef  "
                // trims to 6 and passes, while "abc12" (5) or any 21-character text shows the
                // length toast.
                int length1 = password1.length();
                if (length1 < 6 || length1 > 20) {
                    showToast(getString(R.string.set_pwd_length_illegal));
                    break;
                }
                int length2 = password2.length();
                if (length2 < 6 || length2 > 20) {
                    showToast(getString(R.string.set_pwd_length_illegal));
                    break;
                }
                // The comparison is case-sensitive on the trimmed text, so "Abcdef" and "abcdef"
                // are rejected as different.
                if (!password1.equals(password2)) {
                    showToast(getString(R.string.two_pwd_not_same));
                    break;
                }
                // Reached only when every check above passed; the trimmed code and both passwords,
                // equal at this point, go to the presenter.
                mPresenter.changePassword(phoneNumber, mEdtCode.getText().toString().trim(), password1, password2);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** 切换密码（明文/密文）可见性 **/
    public final void togglePasswordVisibility(EditText passwordEditText, ImageView showPasswordImageView) {
        TransformationMethod method = passwordEditText.getTransformationMethod();
        // A masked field holds a PasswordTransformationMethod, so the first tap shows plain text
        // with the open icon and the next tap masks it again with the closed icon; any other
        // method counts as visible.
        if (method instanceof PasswordTransformationMethod) {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordImageView.setImageResource(R.drawable.login_icon_open);
        } else {
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordImageView.setImageResource(R.drawable.login_icon_close);
        }
        // After the method is swapped, ActivityNavigator.moveCursorToEnd is called so the caret
        // sits after the text in both states.
        ActivityNavigator.moveCursorToEnd(passwordEditText);
    }

    @Override
    public void onDestroy() {
        // The watcher is released before super.onDestroy; the null check covers a destroy that
        // happens before initViews assigned it.
        if (inputWatcher != null) {
            inputWatcher.release();
        }
        super.onDestroy();
    }

    @Override
    public String getPageId() {
        // Fixed page identifier handed to the base class for this screen.
        return "1.56.10664.4023.56420";
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after both init steps; setContentView must
        // precede initVariable because binding needs the inflated views, and initVariable must
        // precede initViews, which reads isSetPassword.
        NBSTraceEngine.startTracing(ChangePwdActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.layout_change_pwd);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // This and the lifecycle overrides below only bracket the superclass call with tracing
        // calls, so behaviour is that of BaseActivity.
        NBSActionInstrumentation.onKeyDownAction(i, ChangePwdActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ChangePwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ChangePwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ChangePwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ChangePwdActivity.class.getName());
        super.onStop();
    }

}
