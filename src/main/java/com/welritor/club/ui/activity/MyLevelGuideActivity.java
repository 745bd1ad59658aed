/*
 * Shows a one-time guide screen whose hint icon slides left and right until the user swipes it
 * away. onCreate lays out the guide and starts an endlessly repeating animation on the hint icon.
 * onTouchEvent records where a touch starts and, when it ends far enough to the left, saves a
 * preference flag, stops the animation and finishes the screen. onKeyDown consumes every key, so
 * the swipe is the only way out that this class provides. onDestroy cancels the animation in case
 * the screen closes some other way.
 */
package com.welritor.club.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welritor.club.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dravirel.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.LayoutUtils;
import unnamed.PreferenceUtils;

@NBSInstrumented
public class MyLevelGuideActivity extends BaseActivity<BasePresenter2> {

    /**
     * Created in startHintAnimation during onCreate and repeats forever, so it must be cancelled
     * both on swipe-dismiss and in onDestroy.
     */
    public ObjectAnimator mHintAnimator;
    /**
     * X position of the most recent ACTION_DOWN, compared against the ACTION_UP position to
     * measure the swipe.
     */
    public float mDownX;

    /**
     * Opens the guide through ActivityNavigator and then applies its transition for the launching
     * activity.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyLevelGuideActivity.class);
        ActivityNavigator.open(activity, intent);
        ActivityNavigator.applyTransition(activity);
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getReferTag() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyLevelGuideActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level_guide);

        startHintAnimation();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        }

        // a long enough swipe to the left dismisses the guide
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float upX = event.getX();
            // Down minus up is positive only for a leftward swipe, so a rightward swipe gives a
            // negative distance and never dismisses; e.g. down at 400 and up at 300 gives 100,
            // which must exceed scaleSize(50).
            if (mDownX - upX > LayoutUtils.scaleSize(50)) {
                // The flag is written before finish() so it is stored even though the screen
                // closes right after.
                PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_FIRST_ENTER_MY_LEVEL", true);
                if (mHintAnimator != null) {
                    mHintAnimator.cancel();
                }
                finish();
            }
        }
        // Always reports the event as unhandled, whether or not the swipe dismissed the guide.
        return false;
    }

    public final void startHintAnimation() {
        // container
        View container = findViewById(R.id.rl);
        measure(container, 0, 252);
        LayoutUtils.setMargins(container, 0, 0, 0, 350);

        // hint icon
        ImageView ivHint = (ImageView) findViewById(R.id.iv_hint);
        measure(ivHint, 194, 194);
        LayoutUtils.setMargins(ivHint, 0, 17, 60, 0);

        // hint text
        View hintText = findViewById(R.id.iv_text_hint);
        measure(hintText, 225, 36);
        LayoutUtils.setMargins(hintText, 0, 0, 80, 0);

        // Moves the icon from +30 to -90 on the X axis over 1000 ms, then jumps back to +30 and
        // repeats without end.
        mHintAnimator = ObjectAnimator.ofFloat(ivHint, "translationX", 30, -90);
        mHintAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mHintAnimator.setDuration(1000);
        mHintAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mHintAnimator.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super means back and every other key are swallowed, so
        // the guide cannot be left with the back key.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyLevelGuideActivity.class.getName());
        // every key, including back, is consumed
        return true;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyLevelGuideActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyLevelGuideActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyLevelGuideActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyLevelGuideActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the infinite animator if the activity is destroyed without a swipe.
        if (mHintAnimator != null) {
            mHintAnimator.cancel();
        }
        super.onDestroy();
    }
}
