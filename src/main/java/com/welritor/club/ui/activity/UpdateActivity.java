/*
 * Shows update-download progress for a VersionBean passed in the intent and hands the same bean to
 * DownloadService. onCreate first checks the bean, then finds the views that status events write
 * to, and only then starts the service. Download events either update the percentage or set a
 * final status and close the screen. The back key and window touches are blocked, so the cancel
 * button is the only exit this class offers.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welritor.club.R;
import com.welritor.club.bean.VersionBean;
import com.welritor.club.service.DownloadService;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.EventMessage;
import unnamed.BasePresenter2;
import unnamed.StringHelper;

@NBSInstrumented
public class UpdateActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Read from the extra keyed by VersionBean's class name, the same key used by start and
     * startDownloadService.
     */
    public VersionBean versionBean;
    
    /**
     * Looked up in initViews and written by onEventMainThread.
     */
    public TextView progressText;
    
    public TextView statusText;
    
    public ProgressBar progressBar;
    
    /**
     * The bean is stored under its class name, which initVariables uses to read it back.
     */
    public static void start(Activity context, VersionBean bean) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(VersionBean.class.getName(), bean);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.applyOpenAnimation(context);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(UpdateActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initVariables();
        initViews();
        // Runs last so the progress views are already found when status events start arriving.
        startDownloadService();
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyCloseAnimation(this);
    }
    
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UpdateActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        
    }
    
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UpdateActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        
    }
    
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UpdateActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        
    }
    
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UpdateActivity.class.getName());
        super.onStop();
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, UpdateActivity.class.getName());
        // the back key is swallowed while the update runs
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public final void initVariables() {
        versionBean = (VersionBean) getIntent().getSerializableExtra(VersionBean.class.getName());
        // A missing bean or empty update URL closes the screen. finish does not return early, so
        // the rest of onCreate still runs after this call.
        if (versionBean == null || StringHelper.isEmpty(versionBean.getUpdateUrl())) {
            finish();
        }
        // consume all touches on the window
        getWindow().getDecorView().setOnTouchListener((v, event) -> true);
    }
    
    public final void initViews() {
        progressText = (TextView) findViewById(R.id.text_progress);
        statusText = (TextView) findViewById(R.id.text_status);
        progressBar = (ProgressBar) findViewById(R.id.pb_update_download);
        // The cancel button is wired to onClick, the one path here that closes the screen on user
        // action.
        findViewById(R.id.btn_update_cancel).setOnClickListener(this);
    }
    
    @Override
    public void onEventMainThread(EventMessage event) {
        // Null events and events without an action are ignored.
        if (event == null || StringHelper.isEmpty(event.getAction())) {
            return;
        }
        // Actions that match none of the three cases fall through and change nothing.
        switch (event.getAction()) {
            case "KEY_EVENT_ACTION_DOWNLOAD_STATUS_FINISH":
                statusText.setText(getString(R.string.text_update_success));
                // The status text is set first and stays visible until the close animation ends.
                finish();
                break;
            case "KEY_EVENT_ACTION_DOWNLOAD_STATUS_FAILED":
                statusText.setText(getString(R.string.text_update_failed));
                finish();
                break;
            case "KEY_EVENT_ACTION_DOWNLOAD_STATUS_NORMAL":
                // The data is expected to be the percentage as an Integer. It is capped at 100, so
                // a value of 137 shows as 100 on the bar and as "100%".
                int percent = (Integer) event.getData();
                if (percent > 100) {
                    percent = 100;
                }
                progressBar.setProgress(percent);
                progressText.setText(String.valueOf(percent) + "%");
                statusText.setText(R.string.text_update_loading);
                break;
        }
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the cancel button is handled here.
        if (v.getId() == R.id.btn_update_cancel) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    public final void startDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        // The service gets the same bean under the same class-name key.
        intent.putExtra(VersionBean.class.getName(), versionBean);
        startService(intent);
    }
    
    @Override
    public String getPageId() {
        return null;
    }
    
    @Override
    public BasePresenter2 getPresenter() {
        // No presenter is used, and the page ID and refer tag are both null.
        return null;
    }
    
    @Override
    public String getReferTag() {
        return null;
    }
}
