/*
 * Shows the About screen: logo, app version, a new-message marker, and two rows, one for rating
 * the app and one for checking the version. onCreate sets the layout, then initVariable binds the
 * views and reads the refer tag, then initViews sizes the views and attaches listeners. The
 * version row asks the presenter to check the version, and the presenter answers through AboutView
 * methods such as showVersionUpdate and the loading callbacks. Long presses on the logo and on the
 * version text open a debug web page and a debug-info toast. The lifecycle overrides wrap the
 * superclass calls with NBS monitoring hooks.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.VersionBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.AboutPresenter;
import unnamed.AppRatingHelper;
import unnamed.LayoutUtils;
import unnamed.DebugInfoHelper;
import unnamed.AboutView;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.AppInfo;
import unnamed.TrackUtils;
import unnamed.LoadingHelper;

@NBSInstrumented
public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutView, View.OnClickListener {

    @BindView(R.id.iv_about)
    public ImageView mIvAbout;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.iv_remark_arrow)
    public ImageView mIvRemarkArrow;
    @BindView(R.id.rl_remark)
    public View mRlRemark;
    @BindView(R.id.iv_about_us_arrow)
    public ImageView mIvAboutUsArrow;
    @BindView(R.id.rl_about_us)
    public View mRlAboutUs;
    @BindView(R.id.tv_new)
    public TextView mTvNew;

    /**
     * Created in initVariable and passed to the base class by showLoading and dismissLoading.
     */
    public LoadingHelper loadingHelper;
    /**
     * Read from the "refer_itag" extra and sent with each click-tracking call.
     */
    public String referTag;

    /**
     * The extra key written here must match the key initVariable reads back.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.launch(activity, intent);
        ActivityNavigator.enterAnimation(activity);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoadingUpView(loadingHelper);
    }

    /**
     * The exit animation runs after super.finish, matching the enter animation started in start.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.finishAnimation(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * GONE removes the marker from the layout, so it takes no space when there is no new message.
     */
    @Override
    public void refreshNewTag() {
        if (AppStateHelper.hasNewMessage()) {
            mTvNew.setVisibility(View.VISIBLE);
        } else {
            mTvNew.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView and before initViews, because ButterKnife.bind fills the view
     * fields that initViews sizes and wires.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.about_title));
        setTitleLeftIcon(R.drawable.bg_icon_back, this);
        showDivider(true);

        // Each view gets a fixed width and height through the base-class measure helper; the two
        // rows pass 0 as width and 148 as height.
        measure(mIvAbout, 288, 288);
        measure(mRlRemark, 0, 148);
        measure(mRlAboutUs, 0, 148);
        measure(mIvRemarkArrow, 21, 40);
        measure(mIvAboutUsArrow, 21, 40);
        measure(mTvNew, 26, 26);

        LayoutUtils.setMargins(mIvAbout, 0, 308, 0, 30);
        LayoutUtils.setMargins(mRlRemark, 0, 80, 0, 0);
        LayoutUtils.setMargins(mIvRemarkArrow, 0, 0, 40, 0);
        LayoutUtils.setMargins(mIvAboutUsArrow, 0, 0, 40, 0);
        LayoutUtils.setMargins(mTvNew, 0, 0, 100, 0);

        LayoutUtils.setPadding(mRlRemark, 40, 0, 0, 0);
        LayoutUtils.setPadding(mRlAboutUs, 40, 0, 0, 0);

        mTvVersion.setText(getString(R.string.about_app_version, AppInfo.versionName()));

        // Sets the marker once at setup; the method is also part of AboutView, so it can be called
        // again later.
        refreshNewTag();
        mRlAboutUs.setOnClickListener(this);
        mRlRemark.setOnClickListener(this);

        // Returning false leaves the long press unconsumed; the logo has no click listener of its
        // own.
        mIvAbout.setOnLongClickListener(view -> {
            WebActivity.openWebPageWithReferTag(AboutActivity.this, "http://debugtbs.qq.com", getPageId());
            return false;
        });

        mTvVersion.setOnLongClickListener(view -> {
            showToast(DebugInfoHelper.getDebugInfo());
            return false;
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the switch, so they and the Sensors
        // tracking run for every id, including ids with no case.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The back icon reaches this listener because initViews passed this to
            // setTitleLeftIcon.
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_about_us:
                TrackUtils.trackClick("1.56.10666.6288.70956", referTag);
                // The click is tracked before the check; the presenter reports back through
                // showVersionUpdate.
                mPresenter.checkVersion();
                break;
            case R.id.rl_remark:
                TrackUtils.trackClick("1.56.10666.6288.70957", referTag);
                AppRatingHelper.showRating(this);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AboutActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void showLoading() {
        super.showLoadingUpView(loadingHelper);
    }

    @Override
    public AboutPresenter getPresenter() {
        // Builds a new presenter with this activity as both its context and its view.
        return new AboutPresenter(this, this);
    }

    @Override
    public void showVersionUpdate(VersionBean versionBean) {
        // A force value of 1 gives an empty cancel label, and a cancel press then closes this
        // screen.
        boolean force = versionBean.getForce() == 1;
        final boolean finalForce = force;
        CommonDialog.create(1,
                R.mipmap.about_ic, getString(R.string.private_tip), versionBean.getUpdateInfo(),
                force ? "" : getString(R.string.cancel),
                getString(R.string.update_now),
                false, view -> {
                    switch (view.getId()) {
                        case R.id.tv_dialog_cancel:
                            if (finalForce) {
                                finish();
                            }
                            break;
                        case R.id.tv_dialog_confirm:
                            // Confirm opens the update screen with the same version data, whether
                            // or not the update is forced.
                            UpdateActivity.start(this, versionBean);
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
        ).show(getSupportFragmentManager());
    }

    @Override
    public String getPageId() {
        // Fixed page id, also passed as the refer tag when the debug web page opens.
        return "1.56.10666.4025.56418";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AboutActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AboutActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AboutActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Each lifecycle override reports to the NBS monitor around its super call; onStop reports
     * before calling super.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AboutActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AboutActivity.class.getName());
        super.onStop();
    }
}
