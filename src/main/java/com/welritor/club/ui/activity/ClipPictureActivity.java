/*
 * Shows the picture at a given path in a crop layout. On confirm, it saves the cropped area as a
 * JPEG in the app's image directory and posts the file path on the event bus under the caller's
 * action key. initVariables reads both extras and must run before initViews. initViews closes the
 * screen when either extra is empty or the picture cannot be decoded. The decoded bitmap is kept
 * in a field so onDestroy can recycle it.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.dravirel.ui.widget.clipimg.ClipImageLayout;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.BitmapSaver;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.FileDirectory;
import unnamed.RxTransformers;
import unnamed.StringUtils;

@NBSInstrumented
public class ClipPictureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mViewFoot)
    public RelativeLayout mViewFoot;
    @BindView(R.id.mClipImageLayout)
    public ClipImageLayout mClipImageLayout;

    /**
     * Event key the result is posted under, as given to start().
     */
    public String actionKey;
    public String imagePath;
    /**
     * Bitmap decoded from imagePath for cropping; this activity recycles it in onDestroy.
     */
    public Bitmap clipBitmap;

    public static void start(Activity activity, String imagePath, String actionKey) {
        Intent intent = new Intent(activity, ClipPictureActivity.class);
        intent.putExtra("KEY_ACTION_KEY_SELECT_PHOTO", actionKey);
        intent.putExtra("IMAGE_PATH", imagePath);
        ActivityNavigator.open(activity, intent);
        ActivityNavigator.animateIn(activity);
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
    public BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.animateOut(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ClipPictureActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);

        initVariables();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initViews() {
        // Both extras are required; if either is missing, the screen closes at once without
        // posting anything.
        if (StringUtils.isEmpty(actionKey) || StringUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        // Decoded with the 512 by 512 arguments rather than at full size. A null result, for
        // example from an unreadable path, also closes the screen.
        clipBitmap = BitmapSaver.decodeSampled(imagePath, 512, 512);

        if (clipBitmap == null) {
            finish();
            return;
        }

        mClipImageLayout.setImageBitmap(clipBitmap);

        measure(mViewFoot, 0, 140);
        // Back and confirm are wired only after a bitmap has loaded, so neither can fire on an
        // empty cropper.
        findViewById(R.id.mIvBack).setOnClickListener(this);
        findViewById(R.id.mBtnConfirm).setOnClickListener(this);
    }

    public final void initVariables() {
        ButterKnife.bind(this);

        imagePath = getIntent().getStringExtra("IMAGE_PATH");
        actionKey = getIntent().getStringExtra("KEY_ACTION_KEY_SELECT_PHOTO");
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;

            case R.id.mBtnConfirm:
                // The save-and-post work is routed through RxTransformers.throttleClicks with 3
                // instead of running directly. The posted value is the saved path, or null when
                // saving failed.
                RxTransformers.throttleClicks(v, 3, view -> {
                    EventBus.post(new EventMessage(actionKey, saveClippedImage()));
                    finish();
                });
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        //数据埋点所需，添加切面后方法前调用
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Crops the current area and writes it to a file named with the current time in milliseconds
     * plus ".jpeg", then returns the absolute path. Any exception is printed, closes the screen
     * and returns null.
     */
    public final String saveClippedImage() {
        try {
            File directory = FileDirectory.getDirectory(this, "image");
            Bitmap clippedBitmap = mClipImageLayout.clip();
            File saveFile = new File(directory, System.currentTimeMillis() + ".jpeg");
            BitmapSaver.save(this, clippedBitmap, saveFile);
            return saveFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Skips recycling when no bitmap was decoded, since initViews can finish early with
        // clipBitmap still null, or when it was already recycled.
        if (clipBitmap != null && !clipBitmap.isRecycled()) {
            clipBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ClipPictureActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ClipPictureActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ClipPictureActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ClipPictureActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ClipPictureActivity.class.getName());
        super.onStop();
    }
}
