/*
 * Shows the phone number now bound to the account and asks for the account password before the
 * number can be changed. initVariable binds the views through ButterKnife and wires the click
 * listener. initViews then styles the screen, shows the number from UserManager and lets a
 * ButtonEnableWatcher on the password field drive the change button. A tap on that button hands
 * the trimmed password to ChangePhonePresenter, and next() opens BindPhone2Activity with this
 * page's id as its refer tag. This screen stays open until the change-phone success event arrives,
 * then closes with the exit animation.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.dravirel.ui.widget.CleanableEditText;

import unnamed.ActivityNavigator;
import unnamed.ChangePhonePresenter;
import unnamed.ChangePhoneView;
import unnamed.ButtonEnableWatcher;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;
import unnamed.UserManager;
import unnamed.ColorStateListUtils;

@NBSInstrumented
public class BindPhone1Activity extends BaseActivity<ChangePhonePresenter> implements View.OnClickListener, ChangePhoneView {

    @BindView(R.id.tv_info_1)
    public TextView mTvInfo1;
    @BindView(R.id.tv_info_2)
    public TextView mTvInfo2;
    @BindView(R.id.rl_pwd)
    public View mRlPwd;
    @BindView(R.id.iv_lock)
    public ImageView mIvLock;
    @BindView(R.id.edt_pwd)
    public CleanableEditText mEdtPwd;
    @BindView(R.id.iv_show_pwd)
    public ImageView mIvShowPwd;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.tv_change_phone)
    public TextView mTvChangePhone;

    /**
     * Read from the launching intent's "refer_itag" extra and returned by getReferTag; it is null
     * when the launcher put no such extra.
     */
    public String referTag;
    /**
     * Created in initVariable and handed to the base class loading methods in showLoading and
     * dismissLoading, so those calls rely on onCreate having run.
     */
    public LoadingHelper loadingHelper;
    /**
     * Watches the password field and is kept so onDestroy can release it.
     */
    public ButtonEnableWatcher buttonEnabler;

    /**
     * The refer tag travels under the "refer_itag" key that initVariable reads back, and the enter
     * animation is played on the calling activity rather than on the new one.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, BindPhone1Activity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playEnterAnimation(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BindPhone1Activity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before initVariable, because ButterKnife.bind looks the views up
        // in it and initViews then uses every bound field.
        setContentView(R.layout.activity_bind_phone1);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Only the change button and the eye icon are wired here; the title's back icon gets this
        // same listener through setTitleLeftIcon in initViews.
        for (View view : new View[]{mTvChangePhone, mIvShowPwd}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.current_bound_phone));
        setTitleLeftIcon(R.drawable.ic_back, this);
        setTitleBg(Color.WHITE);

        // The change button's text uses a three-colour state list whose last two colours are the
        // same, and its background is a built shape with a separate pressed colour.
        mTvChangePhone.setTextColor(ColorStateListUtils.create(
                ContextCompat.getColor(this, R.color.color_text_2),
                ContextCompat.getColor(this, R.color.color_text_4),
                ContextCompat.getColor(this, R.color.color_text_4)
        ));
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
        builder.setSolidColor(ContextCompat.getColor(this, R.color.color_btn_2));
        builder.setPressedColor(ContextCompat.getColor(this, R.color.color_btn_2_pressed));
        mTvChangePhone.setBackground(builder.build());

        // Fixed sizes are applied in code through the base class measure helper; the divider line
        // is given 0 and 1 where the other views get sizes such as 936 and 142.
        measure(mRlPwd, 936, 142);
        measure(mIvLock, 92, 92);
        measure(mIvShowPwd, 92, 92);
        measure(mTvChangePhone, 936, 142);
        measure(mViewLine, 0, 1);

        LayoutUtils.setMargins(mTvInfo1, 30, 80, 30, 0);
        LayoutUtils.setMargins(mTvInfo2, 0, 30, 0, 0);
        LayoutUtils.setMargins(mRlPwd, 0, 80, 0, 60);
        LayoutUtils.setMargins(mEdtPwd, 0, 0, 20, 0);
        LayoutUtils.setPadding(mEdtPwd, 10, 0, 10, 0);

        // The number from UserManager passes through StringUtils.formatPhone and is inserted into
        // the phone_bind_tip_2 format string.
        String phone = UserManager.getInstance().getPhoneNumber();
        mTvInfo2.setText(getString(R.string.phone_bind_tip_2, StringUtils.formatPhone(phone)));

        // The watcher's callback sets the change button's enabled state, so the password can only
        // be submitted while the watcher reports it enabled.
        buttonEnabler = new ButtonEnableWatcher(mEdtPwd);
        buttonEnabler.setListener(enabled -> mTvChangePhone.setEnabled(enabled));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatch is by view id; a click on any other id does nothing here, but the
        // instrumentation exit and click tracking below still run for every click.
        int id = v.getId();
        if (id == R.id.tv_change_phone) {
            // Surrounding spaces are trimmed first, so " abc " is verified as "abc".
            String pwd = mEdtPwd.getText().toString().trim();
            mPresenter.verifyPassword(pwd);
        } else if (id == R.id.iv_show_pwd) {
            togglePasswordVisible(mEdtPwd, mIvShowPwd);
        } else if (id == R.id.iv_title_left) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A field masked by PasswordTransformationMethod switches to HideReturnsTransformationMethod,
     * which shows the text, and the icon becomes the open eye; any other state is masked again
     * with the closed eye. The cursor is then moved to the end of the text in both cases.
     */
    public final void togglePasswordVisible(EditText editText, ImageView toggleBtn) {
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            toggleBtn.setImageResource(R.drawable.ic_eye_opened);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            toggleBtn.setImageResource(R.drawable.ic_eye_closed);
        }
        ActivityNavigator.moveCursorToEnd(editText);
    }

    @Override
    public void onDestroy() {
        // The watcher is released after the base teardown; the null check covers a destroy that
        // comes before initViews has created it.
        super.onDestroy();
        if (buttonEnabler != null) {
            buttonEnabler.release();
        }
    }

    @Override
    public ChangePhonePresenter getPresenter() {
        // Builds a new presenter on each call, passing this activity as both arguments.
        return new ChangePhonePresenter(this, this);
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    /**
     * Opens step two with this page's id as its refer tag; this screen is not finished here and
     * closes later on the success event.
     */
    @Override
    public void next() {
        BindPhone2Activity.start(this, getPageId());
    }

    @Override
    public String getPageId() {
        return "1.56.10733.4221.58708";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Only the change-phone success action, which BindPhone2Activity posts from showSuccess,
     * closes this screen; any other action is ignored.
     */
    @Override
    public void onEventMainThread(EventMessage event) {
        String action = event.getAction();
        switch (action) {
            case "KEY_ACTION_CHANGE_PHONE_SUCCESS":
                finish();
                break;
        }
    }

    /**
     * Every close path, including the back icon and the success event, plays the exit animation
     * after the base finish.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These key and lifecycle overrides only wrap the base call with NBS monitoring: begin
        // calls before super and end calls after it, so the timing covers the base class work.
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindPhone1Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindPhone1Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindPhone1Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindPhone1Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindPhone1Activity.class.getName());
        super.onStop();
    }
}
