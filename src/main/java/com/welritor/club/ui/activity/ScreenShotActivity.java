/*
 * Shows a slide-in share panel for a screenshot whose file path arrives in the KEY_IMAGE_PATH
 * extra. onCreate sets the layout, binds views and reads the path, then sizes the panel, wires
 * clicks, schedules the auto-close and starts the slide. Tapping either share view reports a share
 * event and calls shareScreenShot. That method builds a ShareScreenView with a QR code of a
 * download link, a title, a subtitle and the screenshot, saves it to a file and hands the file to
 * ShareHelper. finish is overridden so every close, including the timed one, plays the exit
 * animation.
 */
package com.welritor.club.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.dravirel.ui.widget.ShareScreenView;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.BasePresenter2;
import unnamed.DialogView;
import unnamed.EventReporter;
import unnamed.LayoutUtils;
import unnamed.ShareHelper;

@NBSInstrumented
public class ScreenShotActivity extends BaseActivity implements DialogView, View.OnClickListener {
    
    /**
     * Set from the intent in initVariable; null if the extra is missing. It is read only when a
     * share is built.
     */
    public String imagePath;
    
    @BindView(R.id.iv_circle)
    public ImageView      mIvCircle;
    
    @BindView(R.id.iv_friend)
    public ImageView      mIvFriend;
    
    @BindView(R.id.ll_friend)
    public LinearLayout   mLlFriend;
    
    @BindView(R.id.ll_share)
    public LinearLayout   mLlShare;
    
    /**
     * The enter animation started here pairs with the exitAnimation in finish.
     */
    public static void start4(Activity context, String imagePath)
    {
        Intent intent = new Intent(context, ScreenShotActivity.class);
        intent.putExtra("KEY_IMAGE_PATH", imagePath);
        ActivityNavigator.open(context, intent);
        ActivityNavigator.enterAnimation(context);
    }
    
    @Override
    public void finish()
    {
        // The parent finish runs first, and then the exit animation runs for every caller: the
        // timer, rl_cursor or anything else.
        super.finish();
        ActivityNavigator.exitAnimation(this);
    }
    
    /**
     * The flag is true for ll_friend and false for screen_shot_view, and is passed unchanged to
     * ShareHelper. Each tap builds a new view and a new saved file.
     */
    public final void shareScreenShot(boolean wxfriend)
    {
        String mCurrentUrl =
                ShareHelper.buildTargetUrl(AppContext.get(), "https://h5.sample-app.example".concat("/app/download"));
        
        ShareScreenView shareScreenView = new ShareScreenView(this);
        // The QR code and the icon use the same mipmap resource.
        shareScreenView.setQrCode(mCurrentUrl, R.mipmap.alarm_receiver_builder);
        shareScreenView.setIcon(R.mipmap.alarm_receiver_builder);
        
        shareScreenView.setTitle(getString(R.string.image_share_screen_title));
        shareScreenView.setSubtitle(getString(R.string.image_share_screen_info));
        
        shareScreenView.setImagePath(imagePath);
        
        // The callback receives the saved File; its absolute path and the flag go to
        // shareImageFile.
        shareScreenView.saveToFile(file ->
        {
            
            ShareHelper.shareImageFile(this, file.getAbsolutePath(), wxfriend);
        });
    }
    
    /**
     * Must follow setContentView, because ButterKnife looks the bound ids up in the content view,
     * and the binding throws if any of them is missing.
     */
    public final void initVariable()
    {
        ButterKnife.bind(this);
        
        imagePath = getIntent().getStringExtra("KEY_IMAGE_PATH");
    }
    
    public final void initViews()
    {
        // Fixed sizes for the panel and both icons; the panel's 320 matches the 320 used as the
        // slide-in start offset below.
        measure(mLlShare, 320, 720);
        measure(mIvFriend, 144, 144);
        measure(mIvCircle, 144, 144);
        
        // Only bottom padding is set; the three views get 80, 20 and 20.
        LayoutUtils.setPadding(mLlFriend, 0, 0, 0, 80);
        LayoutUtils.setPadding(mIvFriend, 0, 0, 0, 20);
        LayoutUtils.setPadding(mIvCircle, 0, 0, 0, 20);
        
        // The panel closes itself 5000 ms after creation whether or not the user taps.
        // The share targets and the screen around them (which closes it) go to onClick.
        for (int id : new int[]{R.id.screen_shot_view, R.id.ll_friend, R.id.rl_cursor}) {
            findViewById(id).setOnClickListener(this);
        }
        mLlShare.postDelayed(this::finish, 5 * 1000);
        
        // 从右侧滑入
        ObjectAnimator.ofFloat(mLlShare, "translationX", LayoutUtils.dp(320),
                0f)
                .setDuration(1 * 1000)
                .start();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracing(ScreenShotActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be in place before initVariable binds views and initViews calls
        // findViewById.
        setContentView(R.layout.activity_screen_shot);
        
        initVariable();
        
        initViews();
        
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The two share views differ only in the first reportShare argument and in the flag passed
        // to shareScreenShot. Ids not listed here do nothing.
        switch (v.getId())
        {
            case R.id.screen_shot_view:
                EventReporter.reportShare(2, 8,0, "", null, null, 3);
                shareScreenShot(false);
                break;
            case R.id.ll_friend:
                EventReporter.reportShare(1, 8,0, "", null, null, 3);
                shareScreenShot(true);
                break;
            
            case R.id.rl_cursor:
                finish();
                break;
            
            default:
                break;
        }
        // Runs for every click after the switch, including after rl_cursor has called finish.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    /**
     * This screen has no page id, no refer tag and no presenter.
     */
    @Override
    public String getPageId()
    {
        return null;
    }
    
    @Override
    public String getReferTag()
    {
        return null;
    }
    
    @Override
    public BasePresenter2 getPresenter()
    {
        return null;
    }
    
    /**
     * This override and the lifecycle overrides below only wrap the super call in tracing calls
     * keyed by the class name.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ScreenShotActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(ScreenShotActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    
    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(ScreenShotActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    
    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(ScreenShotActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    
    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(ScreenShotActivity.class.getName());
        super.onStop();
    }
}
