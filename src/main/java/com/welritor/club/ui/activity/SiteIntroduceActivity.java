/*
 * Shows an introduction screen for one site while a progress bar fills, then closes itself. start
 * passes the site id and refer tag as intent extras. onCreate inflates the layout, reads those
 * extras and sizes and decorates the views. It then fills the views from the locally stored
 * SiteIntroduceBean, or posts an update event when none is stored, starts the presenter's polling
 * and asks the presenter for the site's data. updateProgress drives the bar and calls finish once
 * it receives 20, and the overridden finish always plays the exit animation.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SiteIntroduceBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.AppEventBus;
import unnamed.DatabaseHelper;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.TimerPresenter;
import unnamed.WebProgressListener;

/**
 * The presenter is a TimerPresenter given this activity for both constructor arguments, and the
 * class also implements WebProgressListener, whose updateProgress callback is what closes the
 * page.
 */
@NBSInstrumented
public class SiteIntroduceActivity extends BaseActivity<TimerPresenter> implements View.OnClickListener, WebProgressListener {

    /**
     * 打开站点介绍页
     */
    public static void start(Activity context, int siteId, String referTag) {
        // The extra keys siteId and refer_itag must match the ones read back in initVariable; a
        // missing siteId is read as 0 there.
        Intent intent = new Intent(context, SiteIntroduceActivity.class);
        intent.putExtra("siteId", siteId);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(context, intent);
        // The enter animation is applied right after launching, and finish applies the matching
        // exit animation.
        ActivityNavigator.overrideEnterAnimation(context);
    }

    /**
     * Set in initVariable from the intent extras; used as the lookup key in showLoading and passed
     * to requestData.
     */
    public int siteId;
    public String referTag;

    @BindView(R.id.ll_logo)
    public View mLlLogo;

    @BindView(R.id.iv_ac_icon)
    public ImageView mIvAcIcon;

    @BindView(R.id.iv_jump_icon)
    public ImageView mIvJumpIcon;

    @BindView(R.id.iv_site_logo)
    public ImageView mIvSiteLogo;

    @BindView(R.id.tv_jump_info)
    public TextView mTvJumpInfo;

    @BindView(R.id.view_divider_1)
    public View mViewDivider1;

    @BindView(R.id.tv_site_info)
    public TextView mTvSiteInfo;

    @BindView(R.id.pb_web)
    public ProgressBar mPbWeb;


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every path that closes this page, including updateProgress
        // and the back icon, gets the exit animation.
        ActivityNavigator.overrideExitAnimation(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public TimerPresenter getPresenter() {
        return new TimerPresenter(this, this);
    }

    @Override
    public String getPageId() {
        return "1.56.10676.4069.56341";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SiteIntroduceActivity.class.getName());
        // Order matters: the layout must be set before initVariable binds views, and initVariable
        // must read siteId before initViews (through showLoading) and requestData use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_introduce);
        initVariable();
        initViews();
        mPresenter.requestData(siteId);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    public final void initVariable() {
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, so the database lookup then searches for SITE_ID
        // 0.
        siteId = getIntent().getIntExtra("siteId", 0);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.json_error));
        setTitleLeftIcon(R.drawable.icon_left_back, this);
        showDivider(true);
        // The icon box and the site logo get the same 260 by 260 size.
        measure(mIvAcIcon, 260, 260);
        measure(mIvSiteLogo, 260, 260);
        measure(mIvJumpIcon, 58, 49);
        measure(mViewDivider1, 850, 0);
        measure(mPbWeb, 0, 8);

        LayoutUtils.setMargins(mLlLogo, 0, 254, 0, 100);
        LayoutUtils.setMargins(mIvJumpIcon, 65, 0, 65, 0);
        LayoutUtils.setMargins(mViewDivider1, 0, 80, 0, 80);

        // Builds a rounded, bordered background for the site logo; radius 20 and stroke 1 match
        // the values passed to loadBordered in showLoading, so the border and the loaded image
        // agree.
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
        builder.strokeWidth(LayoutUtils.scale(1));
        builder.strokeColor(ContextCompat.getColor(this, R.color.colorBorder));
        builder.cornerRadius(LayoutUtils.scale(20));
        mIvSiteLogo.setBackground(builder.build());

        // Filling from the local store happens last, once every bound view has been sized.
        showLoading();
    }

    public final void showLoading() {
        // Reads the first stored row whose SITE_ID equals siteId passed as a string argument, for
        // example siteId 12 queries with "12".
        SiteIntroduceBean bean = DatabaseHelper.findFirst(SiteIntroduceBean.class, "SITE_ID = ?", new String[]{String.valueOf(siteId)});
        if (null != bean) {
            ImageLoader3.loadBordered(bean.getPicture(), mIvSiteLogo, LayoutUtils.scale(20), LayoutUtils.scale(1));
            mTvJumpInfo.setText(getString(R.string.fmt_jumping_to_big, bean.getName()));
            mTvSiteInfo.setText(getString(R.string.fmt_belong_to_site_info, bean.getShortTitle(), bean.getSlogan()));
        } else {
            // No stored introduction: the views keep their layout defaults and an update event is
            // posted on the app event bus instead.
            AppEventBus.post(new EventMessage("KEY_ACTION_UPDATE_SITE_INTRODUCE", null));
        }
        // Polling starts whether or not a stored row was found.
        mPresenter.startPolling();
    }

    @Override
    public void updateProgress(int progress) {
        // Progress steps are scaled by 5, so 1 shows 5, 10 shows 50 and 20 shows 100.
        mPbWeb.setProgress(progress * 5);
        // Only exactly 20 closes the page; a larger value such as 21 is set on the bar as 105 but
        // does not close it.
        if (20 == progress) {
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the title bar's back icon, registered with this listener in initViews, is handled;
        // it posts a close-web event before finishing.
        if (v.getId() == R.id.iv_title_left) {
            AppEventBus.post(new EventMessage("KEY_ACTION_CLOSE_WEB_ACTIVITY", null));
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SiteIntroduceActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SiteIntroduceActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SiteIntroduceActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SiteIntroduceActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SiteIntroduceActivity.class.getName());
        super.onStop();
    }
}
