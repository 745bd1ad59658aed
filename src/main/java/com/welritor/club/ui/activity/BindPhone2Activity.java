/*
 * Second step of changing the bound phone: the user enters a new number, asks for a code and
 * submits both. After ButterKnife binding and styling, a ButtonEnableWatcher over the phone and
 * code fields drives the submit button. Clicks call sendCode and bindPhone on
 * VerifyCodePresenter2, which reports back through updateCountdown, the loading methods and
 * showSuccess. showSuccess posts the change-phone success event that closes BindPhone1Activity,
 * shows a custom toast and finishes this screen 3000 ms later.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.ButtonEnableWatcher;
import unnamed.ShapeDrawableBuilder;
import unnamed.KeyboardUtils;
import unnamed.VerifyCodePresenter2;
import unnamed.VerifyCodeView;
import unnamed.ColorStateListUtils;
import unnamed.LoadingHelper;

@NBSInstrumented
public class BindPhone2Activity extends BaseActivity<VerifyCodePresenter2>
        implements VerifyCodeView, View.OnClickListener {

    @BindView(R.id.iv_phone)
    public ImageView mIvPhone;
    @BindView(R.id.edt_phone)
    public CleanableEditText mEdtPhone;
    @BindView(R.id.rl_username)
    public RelativeLayout mRlUsername;
    @BindView(R.id.rl_code)
    public RelativeLayout mRlCode;
    @BindView(R.id.btn_get_code)
    public Button mBtnGetCode;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.edt_code)
    public CleanableEditText mEdtCode;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.view_line2)
    public View mViewLine2;
    @BindView(R.id.view_line3)
    public View mViewLine3;

    /**
     * Read from the "refer_itag" extra; it holds BindPhone1Activity's page id when that screen's
     * next() opened this one, and null if the launcher put none.
     */
    public String referTag;
    public LoadingHelper loadingHelper;
    /**
     * Watches the phone and code fields together and is released in onDestroy.
     */
    public ButtonEnableWatcher buttonEnabler;

    /**
     * Uses the same launch pattern as step one: the refer tag goes under "refer_itag" and the
     * enter animation plays on the caller.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, BindPhone2Activity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playEnterAnimation(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BindPhone2Activity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must exist before initVariable, since ButterKnife.bind resolves every field
        // from it and initViews uses them.
        setContentView(R.layout.activity_bind_phone2);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Only the code and submit buttons are wired here; the back icon gets this listener
        // through setTitleLeftIcon.
        for (View view : new View[]{mBtnGetCode, mTvSubmit}) view.setOnClickListener(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.current_bound_phone));
        setTitleLeftIcon(R.drawable.ic_back, this);

        mTvSubmit.setTextColor(ColorStateListUtils.create(
                ContextCompat.getColor(this, R.color.color_text_2),
                ContextCompat.getColor(this, R.color.color_text_4),
                ContextCompat.getColor(this, R.color.color_text_4)
        ));
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
        builder.setSolidColor(ContextCompat.getColor(this, R.color.color_btn_2));
        builder.setPressedColor(ContextCompat.getColor(this, R.color.color_btn_2_pressed));
        mTvSubmit.setBackground(builder.build());

        // mViewLine2 is sized 1 by 58, while the other two lines are 0 by 1; the code button gets
        // 350 by 150.
        measure(mIvPhone, 92, 92);
        measure(mRlUsername, 936, 142);
        measure(mRlCode, 936, 142);
        measure(mTvSubmit, 936, 142);
        measure(mViewLine, 0, 1);

        measure(mBtnGetCode, 350, 150);
        measure(mIvCode, 92, 92);
        measure(mViewLine2, 1, 58);
        measure(mViewLine3, 0, 1);

        LayoutUtils.setMargins(mRlUsername, 0, 80, 0, 44);
        LayoutUtils.setMargins(mTvSubmit, 0, 57, 0, 0);

        // The watcher takes both input fields, and its callback alone sets whether submit is
        // enabled.
        buttonEnabler = new ButtonEnableWatcher(mEdtPhone, mEdtCode);
        buttonEnabler.setListener(enabled -> mTvSubmit.setEnabled(enabled));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Asking for a code sends only the trimmed phone; the code field is not read here.
        if (id == R.id.btn_get_code) {
            String phone = mEdtPhone.getText().toString().trim();
            mPresenter.sendCode(phone);

        } else if (id == R.id.tv_submit) {
            // The soft keyboard is hidden first, then both trimmed values go to bindPhone in
            // phone-then-code order.
            KeyboardUtils.hideSoftInput(this);

            String phone = mEdtPhone.getText().toString().trim();
            String code = mEdtCode.getText().toString().trim();
            mPresenter.bindPhone(phone, code);

        } else if (id == R.id.iv_title_left) {
            finish();

        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The button is enabled only when resend is true. Example: (false, 42) disables it and shows
     * format_resend filled with "42". (true, any value) enables it and restores the get_code text,
     * ignoring timer.
     */
    @Override
    public void updateCountdown(boolean resend, int timer) {
        mBtnGetCode.setEnabled(resend);
        if (resend) {
            mBtnGetCode.setText(getString(R.string.get_code));
        } else {
            mBtnGetCode.setText(getString(R.string.format_resend, String.valueOf(timer)));
        }
    }

    @Override
    public void showSuccess() {
        // 发出事件,让上一步页面自己关闭
        EventDispatcher.post(new EventMessage("KEY_ACTION_CHANGE_PHONE_SUCCESS", null));

        // The toast content is inflated from layout_toast_style_2 without a parent. view_root gets
        // a rounded color_bg_2 background with radius LayoutUtils.scale(16), and the icon and text
        // get fixed sizes and margins.
        View view = View.inflate(this, R.layout.layout_toast_style_2, null);
        View shapeView = view.findViewById(R.id.view_root);
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
        TextView textView = (TextView) view.findViewById(R.id.tv_msg);

        textView.setTextColor(ContextCompat.getColor(this, R.color.color_text_3));
        iconView.setImageResource(R.drawable.ic_success_2);

        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
        builder.setSolidColor(ContextCompat.getColor(this, R.color.color_bg_2));
        builder.setCornerRadius(LayoutUtils.scale(16));
        shapeView.setBackground(builder.build());

        measure(iconView, 144, 144);
        LayoutUtils.setMargins(iconView, 0, 58, 0, 58);
        LayoutUtils.setMargins(textView, 160, 0, 160, 80);

        textView.setText(R.string.change_phone_success);

        // A custom-view toast is centred vertically with the long duration. The delayed finish
        // below is posted on shapeView, so it runs 3000 ms after this call whether or not the
        // toast is still showing.
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();

        // 提示显示后延迟关闭当前页面
        shapeView.postDelayed(this::finish, 3000);
    }

    @Override
    public void onDestroy() {
        // The watcher is released after the base teardown; the null check covers a destroy that
        // comes before initViews has run.
        super.onDestroy();
        if (buttonEnabler != null) {
            buttonEnabler.release();
        }
    }

    @Override
    public VerifyCodePresenter2 getPresenter() {
        // Builds a new presenter on each call, passing this activity as both arguments.
        return new VerifyCodePresenter2(this, this);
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
    public String getPageId() {
        return "1.56.10734.4222.58709";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Only "KEY_ACTION_RESET_PWD_SUCCESS" finishes this screen. The change-phone event this class
     * posts in showSuccess is not matched here, so after a successful change this screen closes
     * through the delayed finish.
     */
    @Override
    public void onEventMainThread(EventMessage event) {
        String action = event.getAction();
        switch (action) {
            case "KEY_ACTION_RESET_PWD_SUCCESS":
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Every close path plays the exit animation after the base finish, including the delayed
        // finish in showSuccess.
        super.finish();
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Like the other lifecycle overrides, this wraps the base call with NBS monitoring calls
        // placed before and after super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindPhone2Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindPhone2Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindPhone2Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindPhone2Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindPhone2Activity.class.getName());
        super.onStop();
    }
}
