/*
 * Shows a modal notice whose single button is the only way to leave it: back presses and outside
 * touches are ignored. Pressing the button closes the notice, logs the user out through
 * UserManager and opens MainActivity with tab task 5. start launches it from another Activity with
 * the shared open animation. It has no presenter, page id or refer tag, and its only setup is
 * binding and sizing three views.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.DialogView;
import unnamed.LayoutUtils;
import unnamed.UserManager;

@NBSInstrumented
public class OfflineDialogActivity extends BaseActivity implements DialogView, View.OnClickListener {

    @BindView(R.id.id_fl_ui_root)
    public View mUiRoot;
    @BindView(R.id.id_tv_ui_title)
    public TextView mTvUiTitle;
    @BindView(R.id.id_tv_know)
    public TextView mTvKnow;

    @Override
    public BasePresenter2 getPresenter() {
        // This screen loads nothing, so no presenter is created.
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(OfflineDialogActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_offline_dialog);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
    }

    @Override
    public String getPageId() {
        // Both getPageId and getReferTag return null, since this screen starts nothing that needs
        // a source page.
        return null;
    }

    @Override
    public String getReferTag() {
        return null;
    }

    public final void initViews() {
        // Together with the empty onBackPressed, this leaves the button as the only way out.
        setFinishOnTouchOutside(false);
        LayoutUtils.setSize(mUiRoot, 824, 0);
        LayoutUtils.setSize(mTvKnow, 0, 115);
        LayoutUtils.setMargins(mTvUiTitle, 72, 58, 72, 0);
        LayoutUtils.setMargins(mTvKnow, 72, 100, 72, 72);
        mTvKnow.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.id_tv_know) {
            // finish only schedules the close, so the logout and the main-screen launch after it
            // still run with this activity as the Context.
            finish();
            UserManager.logout(this);
            MainActivity.startWithTabTask(this, 5, true);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // The dialog can only be closed with its button
    @Override
    public void onBackPressed() {
    }

    /**
     * The close animation is applied after super.finish, the same pattern the wallet screen uses.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideCloseAnim(this);
    }

    /**
     * The open animation is applied to the calling activity right after the launch.
     */
    public static void start(Activity activity) {
        ActivityNavigator.startActivity(activity, new Intent(activity, OfflineDialogActivity.class));
        ActivityNavigator.overrideOpenAnim(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only add monitoring hooks around the super call.
        NBSActionInstrumentation.onKeyDownAction(keyCode, OfflineDialogActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(OfflineDialogActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OfflineDialogActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(OfflineDialogActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(OfflineDialogActivity.class.getName());
        super.onStop();
    }
}
