/*
 * Shows the settings page and handles its rows: profile, account security, account binding,
 * feedback, cache clearing, about and logout each open another page, call the presenter or show a
 * dialog. The float-window switch depends on three fields shared by the switch listener, the
 * permission dialog, onResume and setFloatChecked. floatOpen is the wanted state,
 * hasWindowPermission is the last permission check, and waitingPermission marks that a permission
 * request was started. The wanted state is written to preferences in finish, so it is saved on
 * whichever path closes the page. onCreate sets the content view, binds views, reads the refer tag
 * and lays out rows before asking the presenter for the saved switch state.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.dravirel.ui.widget.SwitchButton;

import unnamed.ActivityNavigator;
import unnamed.AppStateHelper;
import unnamed.CacheClearPresenter;
import unnamed.CacheClearView;
import unnamed.CommonDialog;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.FloatUtils;
import unnamed.LayoutUtils;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;

/**
 * 设置
 */
@NBSInstrumented
public class SettingActivity extends BaseActivity<CacheClearPresenter> implements CacheClearView, View.OnClickListener {

    /**
     * Set true when turning the switch on finds no window permission, so onResume knows it must
     * bring the switch back in line after the user returns from the permission request.
     */
    public boolean waitingPermission;
    /**
     * Wanted state of the float switch. It is forced to false when permission is missing in
     * setFloatChecked, in onResume while waitingPermission is set, or when the permission dialog
     * is declined, and it is saved under is_open_float in finish.
     */
    public boolean floatOpen;
    /**
     * Result of the last FloatUtils.checkWindowPermission call, refreshed on each onResume and
     * each time the switch is turned on; it is false until the first of these runs.
     */
    public boolean hasWindowPermission;
    /**
     * Caller's tag from the refer_itag extra, sent with every click tracking call and returned by
     * getReferTag.
     */
    public String referTag;
    @BindView(R.id.rl_push) public RelativeLayout mRlPush;

    /**
     * Starts this page only when UserManager.interceptIfNotLogin returns false; when it returns
     * true nothing is launched here. The tag travels as the refer_itag extra that initVariable
     * reads back, and the enter animation is applied right after the start call.
     */
    public static void start(Activity activity, String referTag) {
        if (UserManager.interceptIfNotLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnim(activity);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void setFloatChecked(boolean isChecked) {
        // Presenter callback with the stored switch state. hasWindowPermission holds the last
        // check made in onResume or the switch listener, and is false before either runs, so
        // without permission a stored true still shows as off.
        floatOpen = isChecked;
        if (!hasWindowPermission) {
            floatOpen = false;
        }
        mSbView.setChecked(floatOpen);
    }

    @Override
    public void finish() {
        super.finish();
        // Saving after super.finish still runs, because finish only marks the activity to close.
        // closeActivity and finishPage both go through finish, so they store floatOpen here as
        // well.
        PreferenceUtils.put("KEY_GLOBAL_FILE", "is_open_float", floatOpen);
        ActivityNavigator.applyExitAnim(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @BindView(R.id.tv_tip) public TextView mTvTip;
    @BindView(R.id.iv_push_arrow) public ImageView mIvPushArrow;
    @BindView(R.id.rl_float) public RelativeLayout mRlFloat;
    @BindView(R.id.sb_view) public SwitchButton mSbView;
    @BindView(R.id.rl_my_info) public RelativeLayout mRlMyInfo;
    @BindView(R.id.iv_my_info_arrow) public ImageView mIvMyInfoArrow;
    @BindView(R.id.rl_account_security) public RelativeLayout mRlAccountSecurity;
    @BindView(R.id.iv_account_security_arrow) public ImageView mIvAccountSecurityArrow;
    @BindView(R.id.rl_bind_other_account) public RelativeLayout mRlBindOtherAccount;
    @BindView(R.id.iv_bind_other_account_arrow) public ImageView mIvBindOtherAccountArrow;
    @BindView(R.id.iv_feedback) public ImageView mIvFeedback;
    @BindView(R.id.rl_feedback) public RelativeLayout mRlFeedback;
    @BindView(R.id.rl_clear_cache) public RelativeLayout mRlClearCache;
    @BindView(R.id.tv_cache_size) public TextView mTvCacheSize;
    @BindView(R.id.iv_about_us_arrow) public ImageView mIvAboutUsArrow;
    @BindView(R.id.rl_about_us) public RelativeLayout mRlAboutUs;
    @BindView(R.id.tv_new) public TextView mTvNew;
    @BindView(R.id.btn_logout) public TextView mBtnLogout;

    public final void initVariable() {
        // Binding must come after setContentView in onCreate and before initViews, which reads
        // every bound field.
        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.my_setting));
        setTitleLeftIcon(R.drawable.title_back, this);
        showDivider(true);

        // All eight rows get the same measure values and the same 40 left and right padding, and
        // the six arrow images share 21 by 40; a new row should take the same values to match its
        // peers.
        measure(mRlPush, 0, 148);
        measure(mRlFloat, 0, 148);
        measure(mRlMyInfo, 0, 148);
        measure(mRlAccountSecurity, 0, 148);
        measure(mRlBindOtherAccount, 0, 148);
        measure(mRlFeedback, 0, 148);
        measure(mRlClearCache, 0, 148);
        measure(mRlAboutUs, 0, 148);
        measure(mIvMyInfoArrow, 21, 40);
        measure(mIvAccountSecurityArrow, 21, 40);
        measure(mIvBindOtherAccountArrow, 21, 40);
        measure(mIvFeedback, 21, 40);
        measure(mIvAboutUsArrow, 21, 40);
        measure(mIvPushArrow, 21, 40);
        measure(mSbView, 148, 90);
        measure(mBtnLogout, 936, 128);
        measure(mTvNew, 26, 26);

        LayoutUtils.setPadding(mRlPush, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlFloat, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlMyInfo, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlAccountSecurity, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlBindOtherAccount, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlFeedback, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlClearCache, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRlAboutUs, 40, 0, 40, 0);
        LayoutUtils.setMargins(mTvTip, 460, 0, 0, 0);
        LayoutUtils.setMargins(mRlMyInfo, 0, 40, 0, 0);
        LayoutUtils.setMargins(mRlFeedback, 0, 40, 0, 40);
        LayoutUtils.setMargins(mBtnLogout, 0, 120, 0, 0);
        LayoutUtils.setMargins(mTvNew, 0, 0, 60, 0);

        // The rows and the logout button go to onClick.
        for (View row : new View[]{mRlMyInfo, mRlAccountSecurity, mRlBindOtherAccount, mRlFeedback, mRlClearCache, mRlAboutUs, mBtnLogout}) {
            row.setOnClickListener(this);
        }
        // The push and float rows are not in the click list above, so the float setting changes
        // only through this switch listener.
        mSbView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning on records the wish first and then re-checks permission. If permission is
            // missing, waitingPermission lets onResume fix the switch after the user comes back,
            // and the dialog offers the request. With permission, only floatOpen changes, and it
            // is saved on finish.
            if (isChecked) {
                floatOpen = true;
                if (!(hasWindowPermission = FloatUtils.checkWindowPermission(SettingActivity.this))) {
                    waitingPermission = true;
                    showPermissionDialog();
                }
            } else {
                // Turning off hides the float window at once, not only when the page finishes.
                floatOpen = false;
                disableFloat();
            }
        });
        // GONE rather than INVISIBLE, so the badge takes no space when there is no new version.
        if (AppStateHelper.hasNewVersion()) {
            mTvNew.setVisibility(View.VISIBLE);
        } else {
            mTvNew.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The switch sits between the enter and exit instrumentation calls, so every branch must
        // end with break rather than return, or the exit call and the click tracking below would
        // be skipped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_my_info:
                // 点击个人信息
                TrackUtils.trackClick("1.56.10661.4020.56423", referTag);
                // Pages launched from here receive this page's id from getPageId as their source.
                MyInfoActivity.launch(this, getPageId());
                break;
            case R.id.rl_account_security:
                // The account security and account binding rows make no click tracking call,
                // unlike the other rows.
                AccountSecurityActivity.launch(this, getPageId());
                break;
            case R.id.rl_bind_other_account:
                AccountBindActivity.launch(this, getPageId());
                break;
            case R.id.rl_feedback:
                // 点击我要反馈
                TrackUtils.trackClick("1.56.10661.4020.66351", referTag);
                FeedbackActivity.start(this, getPageId());
                break;
            case R.id.rl_clear_cache:
                // 点击清理缓存
                TrackUtils.trackClick("1.56.10661.4020.56427", referTag);
                // The presenter does the clearing; setCacheSize is the view callback that puts a
                // size string into the row.
                mPresenter.clearCache();
                break;
            case R.id.rl_about_us:
                // 点击关于我们
                TrackUtils.trackClick("1.56.10661.4020.56428", referTag);
                AboutActivity.start(this, getPageId());
                break;
            case R.id.btn_logout:
                // 点击退出登录
                TrackUtils.trackClick("1.56.10661.4020.56429", referTag);
                showLogoutDialog();
                break;
            case R.id.iv_title_left:
                // The title back icon is wired to this listener through setTitleLeftIcon; it hands
                // the current switch state to the presenter instead of calling finish here.
                mPresenter.submitCacheState(floatOpen);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation up to activityCreateEndIns
        // is measured.
        NBSTraceEngine.startTracing(SettingActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initVariable();
        initViews();

        // Asked only after initViews has bound the switch and attached its listener, because the
        // reply lands in setFloatChecked, which sets the switch.
        mPresenter.loadFloatSwitch();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SettingActivity.class.getName());
        super.onResume();
        // Permission is re-read on every resume, which covers the return from whatever
        // requestWindowPermission opened.
        hasWindowPermission = FloatUtils.checkWindowPermission(SettingActivity.this);
        Logger.d("mWindowPermission", String.valueOf(hasWindowPermission));
        // The switch is resynced only after a request was started, and it stays on only if
        // permission now exists.
        if (waitingPermission) {
            if (!hasWindowPermission) {
                floatOpen = false;
            }
            mSbView.setChecked(floatOpen);
        } else {
            waitingPermission = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setCacheSize(String cacheSize) {
        mTvCacheSize.setText(cacheSize);
    }

    public final void disableFloat() {
        // Hides the float window and posts action.float_hint with an empty payload on the
        // EventBus; used both when the switch is turned off and before logout.
        AppStateHelper.hideFloatWindow();
        EventBus.post(new EventMessage("action.float_hint", ""));
    }

    public final void showLogoutDialog() {
        CommonDialog.newInstance(0, -1, getString(R.string.sure_to_logout), "", getString(R.string.cancel),
                getString(R.string.sure_to_leave), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button (sure to leave) logs out. The float window is
                        // hidden before the user is logged out, then MainActivity is opened.
                        if (v.getId() == R.id.tv_dialog_confirm) {
                            disableFloat();
                            UserManager.logout(SettingActivity.this);
                            MainActivity.start(SettingActivity.this, 5, true);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).showDialog(getSupportFragmentManager());
    }

    public final void showPermissionDialog() {
        CommonDialog.newInstance(0, -1, getString(R.string.permission_hint), getString(R.string.setting_float_permission_reason), getString(R.string.to_open),
                getString(R.string.just_say_no), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click with id tv_dialog_cancel asks for the window permission and
                        // leaves floatOpen true, so onResume settles the switch afterwards. Any
                        // other click gives up, setting floatOpen false and turning the switch
                        // off.
                        if (v.getId() == R.id.tv_dialog_cancel) {
                            FloatUtils.requestWindowPermission(SettingActivity.this);
                        } else {
                            floatOpen = false;
                            mSbView.setChecked(false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).showDialog(getSupportFragmentManager());
    }

    @Override
    public CacheClearPresenter getPresenter() {
        // Each call builds a new presenter and passes this activity as both of its arguments.
        return new CacheClearPresenter(this, this);
    }

    @Override
    public void finishPage() {
        // Close request from the presenter; it goes through finish, so the switch state is saved.
        finish();
    }

    @Override
    public String getPageId() {
        // Fixed id of this page, sent as the source to every page opened from onClick.
        return "1.56.10661.4019.56430";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only reports the key to instrumentation; the key itself is handled by the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SettingActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // This override and the start and stop overrides below wrap the super call in
        // instrumentation calls and change nothing else.
        NBSAppInstrumentation.activityRestartBeginIns(SettingActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SettingActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SettingActivity.class.getName());
        super.onStop();
    }
}
