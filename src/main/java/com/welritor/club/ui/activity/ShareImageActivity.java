/*
 * Shows a finished share image and lets the user send it to one of two share targets, save a copy
 * for the gallery, or close. launch packs the image path and report data into the intent. onCreate
 * reads them back, sizes and spaces the views, loads the image and routes clicks to onClick. Both
 * share choices report the event with the stored type, id, title and tags, then share and finish.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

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

import java.io.File;
import java.io.IOException;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.BitmapSaver;
import unnamed.EventReporter;
import unnamed.FileCopier;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShareHelper;

@NBSInstrumented
public class ShareImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_share_image)
    public ImageView mIvShare;
    @BindView(R.id.iv_wechat_friend)
    public ImageView mIvFriend;
    @BindView(R.id.iv_wechat_friends_circle)
    public ImageView mIvCircle;
    @BindView(R.id.ll_share)
    public View mLlShare;

    @BindView(R.id.ll_wechat_friend_circle)
    public View mLlCircle;
    @BindView(R.id.ll_share_save)
    public View mLlSave;
    @BindView(R.id.iv_share_save)
    public ImageView mIvShareSave;


    /**
     * Values read from the launch intent. type and dataId default to 0 when absent, and all are
     * passed unchanged to EventReporter.reportShare.
     */
    public String imagePath;
    public int type;
    public int dataId;
    public String title;
    public String itag;
    public String referTag;

    /**
     * The extra keys written here must match the ones initVariable reads back.
     */
    public static void launch(Activity oActivity, String imageFile, int type, int dataId, String title, String itag, String referTag) {
        Intent intent = new Intent(oActivity, ShareImageActivity.class);
        intent.putExtra("KEY_IMAGE_FILE", imageFile);
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_DATA_ID", dataId);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("itag", itag);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(oActivity, intent);
        ActivityNavigator.playEnterAnim(oActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ShareImageActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitAnim(this);
    }

    public final void initVariable() {
        // Binding comes first so initViews finds the view fields filled.
        ButterKnife.bind(this);
        imagePath = getIntent().getStringExtra("KEY_IMAGE_FILE");
        type = getIntent().getIntExtra("KEY_TYPE", 0);
        dataId = getIntent().getIntExtra("KEY_DATA_ID", 0);
        title = getIntent().getStringExtra("KEY_TITLE");
        itag = getIntent().getStringExtra("itag");
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        // Sizes and margins are fixed before the image is loaded into mIvShare.
        measure(mIvShare, 690, 0);
        measure(mLlShare, 0, 300);
        measure(mIvFriend, 144, 144);
        measure(mIvCircle, 144, 144);
        measure(mIvShareSave, 70, 70);
        LayoutUtils.setMargins(mIvFriend, 0, 0, 0, 20);
        LayoutUtils.setMargins(mIvCircle, 0, 0, 0, 20);

        LayoutUtils.setMargins(mLlCircle, 250, 0, 0, 0);
        LayoutUtils.setMargins(mLlSave, 0, 60, 0, 0);
        LayoutUtils.setMargins(mIvShareSave, 0, 0, 20, 0);
        ImageLoader3.load(imagePath, mIvShare);
        // The share targets, save and close go to onClick.
        for (int id : new int[]{R.id.ll_wechat_friend_circle, R.id.share_image_view, R.id.ll_share_save, R.id.iv_close}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * This screen reports no page id and no refer tag of its own.
     */
    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getReferTag() {
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The two share targets differ only in the report channel (2 or 1) and the flag passed
            // to ShareHelper.shareImage. Both finish the screen after handing off the image.
            case R.id.ll_wechat_friend_circle:
                EventReporter.reportShare(2, type, dataId, title, itag, referTag, 2);
                ShareHelper.shareImage(this, imagePath, false);
                finish();
                break;
            case R.id.share_image_view:
                EventReporter.reportShare(1, type, dataId, title, itag, referTag, 2);
                ShareHelper.shareImage(this, imagePath, true);
                finish();
                break;
            case R.id.ll_share_save:
                // Copy the image one folder up and register it with the gallery
                File source = new File(imagePath);
                // The copy goes to the grandparent directory of the source under the same name, so
                // /a/b/c/img.png becomes /a/b/img.png. imagePath must have a parent directory for
                // getParentFile to return one.
                File target = new File(source.getParentFile().getParent(), source.getName());
                try {
                    FileCopier.copy(source, target);
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.text_download_fail));
                    // This break leaves the switch early, so the success toast and gallery scan
                    // are skipped after a failed copy.
                    break;
                }
                showToast(getString(R.string.s_image_have_save_album));
                // Scanning the copied path registers it with the gallery.
                BitmapSaver.scanFile(this, target.getAbsolutePath());
                break;
            case R.id.iv_close:
                finish();
                break;
        }
        // These calls run after every branch, including a failed save, because its break only
        // exits the switch.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ShareImageActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only add performance-monitor calls around the super call.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShareImageActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShareImageActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShareImageActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ShareImageActivity.class.getName());
        super.onStop();
    }

}
