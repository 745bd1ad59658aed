/*
 * A customer chat screen built on KF5ChatActivity that adds page-speed instrumentation, enter and
 * exit animations and resizing of the header and the service icon. start launches it through
 * ActivityNavigator and plays the enter animation. onCreate registers the activity with
 * ActivityHelper after the parent has built its screen, and both finish and onDestroy unregister
 * it. The lifecycle overrides wrap each base call in begin and end tracing hooks.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.welritor.club.R;
import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.ActivityHelper;
import unnamed.ActivityNavigator;
import unnamed.LayoutUtils;

@NBSInstrumented public class CustomChatActivity extends KF5ChatActivity {

    public View headerView;
    public ImageView ivService;

    /**
     * Takes any Context, unlike CouponSelectActivity.start, which needs an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CustomChatActivity.class);
        ActivityNavigator.start(context, intent);
        ActivityNavigator.playEnterAnim(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CustomChatActivity.class.getName());
        super.onCreate(savedInstanceState);

        // Registration comes after super.onCreate, so the activity is registered only once the
        // parent's setup has run.
        ActivityHelper.register(this);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Unregistering here as well as in finish covers a close that reaches onDestroy without
        // passing through finish.
        ActivityHelper.unregister(this);
    }

    @Override public void finish() {
        super.finish();

        ActivityHelper.unregister(this);
        // The exit animation is played after finish, which already unregisters the activity.
        ActivityNavigator.playExitAnim(this);
    }

    /**
     * Runs after super.onCreate, which must already have set a layout containing head_view and
     * iv_service.
     */
    public final void initViews() {
        ivService = (ImageView) findViewById(R.id.iv_service);
        headerView = findViewById(R.id.head_view);

        // Sizes are given in the values LayoutUtils expects: the header gets height 140 with width
        // 0, and the service icon is 92 by 92.
        LayoutUtils.setSize(headerView, 0, 140);
        LayoutUtils.setSize(ivService, 92, 92);
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CustomChatActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CustomChatActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CustomChatActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CustomChatActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CustomChatActivity.class.getName());
        super.onStop();
    }

}
