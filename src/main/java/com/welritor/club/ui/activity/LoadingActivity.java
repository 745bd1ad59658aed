/*
 * Splash screen shown at app start: it fills its views, sends one app-start analytics event, and
 * then either shows the user-agreement dialog or asks the presenter to request permissions. The
 * presenter reports back through showBootImg, which shows an optional boot image that can open a
 * linked page, and through onBootReady, which starts the round countdown bar. The jumpReady flag
 * lets the countdown start whichever comes first, the ready callback or initViews. When the
 * countdown ends, or is cut short by a tap, gotoNextPage opens the guide on first launch or the
 * main screen otherwise, and closes this screen.
 */
package com.welritor.club.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.BootImgBean;
import com.welritor.club.bean.HomeBean;
import com.welritor.club.R;
import com.welritor.club.ui.widget.RoundProgressBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.SplashPresenter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.LoadingView;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.TrackUtils;
import unnamed.PreferenceUtils;
import unnamed.StringUtils;

@NBSInstrumented
public class LoadingActivity extends BaseActivity<SplashPresenter> implements LoadingView, View.OnClickListener {

    @BindView(R.id.rpb_jump)
    public RoundProgressBar mRpbJump;

    @BindView(R.id.iv_loading)
    public ImageView mIvLoading;

    @BindView(R.id.iv_loading_logo)
    public ImageView mIvLoadingLogo;

    /**
     * Set by onBootReady so that initViews can still start the countdown if the presenter became
     * ready before the views were set up.
     */
    public boolean jumpReady;

    @Override
    public void showBootImg(final BootImgBean bootImgBean) {
        // With no boot image data the default image stays and no click listener is attached.
        if (bootImgBean == null) {
            return;
        }
        ImageLoader3.loadImage(bootImgBean.getPicture(), mIvLoading);
        mIvLoading.setOnClickListener(view -> {
            TrackUtils.trackClick("1.56.10632.3936.103315", null);
            // On first launch a tap on the image is only tracked; it never navigates, so the
            // countdown can still lead to the guide screen.
            if (AppStateHelper.isFirstLaunch()) {
                       SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Link type 0 means the image has no target, and a target is only followed when a
            // picture URL is present.
            if (bootImgBean.getLinkType() != 0) {
                if (!StringUtils.isEmpty(bootImgBean.getPicture())) {
                    // The countdown is forced to complete before the linked page is opened.
                    skipCountdown();
                    switch (bootImgBean.getLinkType()) {
                        case 1:
                            WebActivity.openWebPage(this, bootImgBean.getLinkId(), true, getPageId());
                            break;
                        case 4:
                            // The link id is parsed as an int for the detail pages, so a
                            // non-numeric id throws NumberFormatException; case 1 instead passes
                            // it unchanged as a web address.
                            DetailGoodsActivity.startActivity(this, Integer.parseInt(bootImgBean.getLinkId()), 29, getPageId(), 0);
                            break;
                        case 5:
                            DetailSiteActivity.startActivity(this, Integer.parseInt(bootImgBean.getLinkId()), 29, getPageId(), 0);
                            break;
                        case 6:
                            CouponCenterActivity.openWithReferTag(this, getPageId());
                            break;
                        case 2:
                            DetailTopicActivity.startActivity(this, Integer.parseInt(bootImgBean.getLinkId()), 29, getPageId(), 0);
                            break;
                        case 3:
                            DetailCouponActivity.startActivity(this, Integer.parseInt(bootImgBean.getLinkId()), 29, getPageId(), 0);
                            break;
                        case 7:
                            DetailThemeActivity.startActivity(this, Integer.parseInt(bootImgBean.getLinkId()), 29, getPageId());
                            break;
                    }
                }
            }
           SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void onBootReady() {
        jumpReady = true;
        // The bar may not be bound yet; in that case initViews starts the timer from jumpReady.
        if (mRpbJump != null) {
            mRpbJump.startTimer();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after the activity is finished so it replaces the default
        // close transition.
        ActivityNavigator.exitTransition(this);
    }

    public final void initVariable() {
        TrackUtils.init();

        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        // Every key comes from a string resource and every value is fixed, so each launch sends
        // the same payload; if building the JSON fails, the trace is printed and no event is sent.
        try {
            JSONObject params = new JSONObject();
            params.put(getString(R.string.boot_id), 1);
            params.put(getString(R.string.boot_type), 1);
            params.put(getString(R.string.message_id), 0);
            params.put(getString(R.string.message_title), "");
            params.put(getString(R.string.message_type), 0);
            params.put(getString(R.string.jump_type), 0);
            params.put(getString(R.string.jump_id), 0);
            params.put(getString(R.string.jump_url), "");
            TrackUtils.track(R.string.app_start, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppStateHelper.refresh();
    }

    public final void initViews() {
        measure(mRpbJump, 104, 104);
        // Boot image height is four fifths of the screen width, for example 864 px on a 1080 px
        // wide screen.
        LayoutUtils.setHeight(mIvLoading, LayoutUtils.getScreenWidth() * 4 / 5);

        // Integer math runs left to right, keeping the logo's 710:158 shape. For a 1080 px width:
        // 2160, then 1533600, then 9706, then 388 px wide. The height on the next line is 2160 /
        // 25 = 86 px.
        LayoutUtils.setWidth(mIvLoadingLogo, LayoutUtils.getScreenWidth() * 2 * 710 / 158 / 25);
        LayoutUtils.setHeight(mIvLoadingLogo, LayoutUtils.getScreenWidth() * 2 / 25);

        if (jumpReady) {
            mRpbJump.startTimer();
        }
        // Navigation is posted with runOnUiThread so it runs on the main thread, whatever thread
        // the bar calls back on.
        mRpbJump.setOnEndListener(() -> runOnUiThread(this::gotoNextPage));
        mRpbJump.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the skip bar is routed here; the boot image has its own lambda listener.
        switch (v.getId()) {
            case R.id.rpb_jump:
                skipCountdown();
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //在最开始插入如下代码
        NBSTraceEngine.startTracing(LoadingActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        //判断activity是否为任务栈的根
        if (!isTaskRoot()) {
            // 判断intent是否包含Category为Launcher
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                //判断intent的Action是否为MAIN
                String actionString = getIntent().getAction();
                if (actionString != null && actionString.equals(Intent.ACTION_MAIN)) {
                    // A launcher relaunch while the app's task already exists would stack a second
                    // splash; finishing here returns the user to the existing task and skips all
                    // setup.
                    finish();
                    //在方法返回前插入activityCreateEndIns()
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
        }

        initVariable();
        initViews();
        // Permissions are requested here only once the agreement has been stored; otherwise the
        // dialog's confirm button stores it and makes the same request.
        boolean flag = PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "key_agreement");

        if (!flag) {
            showAgreementDialog();
        } else {
            mPresenter.requestPermissions();
        }

        //在方法返回前插入activityCreateEndIns()
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        if (mRpbJump != null) {
            // Cancelling the timer keeps the end listener from navigating after the activity is
            // gone.
            mRpbJump.cancelTimer();
        }
        super.onDestroy();
    }

    public void skipCountdown() {
        mRpbJump.completeProgress();
    }

    /**
     * Both branches finish this screen, so the splash never stays in the back stack.
     */
    public final void gotoNextPage() {
        if (AppStateHelper.isFirstLaunch()) {
            // First launch clears the cached home data and sets the initial preference flags
            // before the guide opens.
            PreferenceUtils.remove(HomeBean.class.getName());
            PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_ACTION_WALLET_RED_POINT", true);
            PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_FIRST_CLICK_MY_EMPIRIC", false);
            PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_FIRST_CLICK_MY_EMPIRIC", false);

            GuideActivity.start(this, getPageId());
        } else {
            MainActivity.startWithTab(this, 1);
        }
        finish();
    }

    public final void showAgreementDialog() {
        Bundle bundle = new Bundle();
        // Dialog type 8 is the agreement prompt. Close leaves the app without accepting, and
        // confirm stores acceptance and requests permissions. Any other view carries a tag naming
        // a help page, and only the two known tags open it in the web screen.
        CommonDialog.newInstance(8, bundle, view -> {
            switch (view.getId()) {
                case R.id.iv_dialog_close:
                    finish();
                    break;
                case R.id.tv_dialog_confirm:
                    PreferenceUtils.put("KEY_GLOBAL_FILE", "key_agreement", true);
                    mPresenter.requestPermissions();
                    break;
                default:
                    String authority = (String) view.getTag();
                    String authName = "https://m.store.example" + "/#/helper/" + authority;
                    if (authority.equals("termsofservice")) {
                        WebActivity.openWebPageWithReferTag(LoadingActivity.this, authName, getPageId());
                    } else if (authority.equals("privacypolicy")) {
                        WebActivity.openWebPageWithReferTag(LoadingActivity.this, authName, getPageId());
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }).show(getSupportFragmentManager());
    }

    @Override
    public SplashPresenter getPresenter() {
        return new SplashPresenter(this, this);
    }

    @Override
    public String getPageId() {
        // Fixed page id, also passed as the refer tag to every page opened from the splash.
        return "1.56.10632.3936.56578";
    }

    @Override
    public String getReferTag() {
        return null;
    }

    //捕捉你按下了那个键
    @Override
    public boolean onKeyDown(int p1, KeyEvent p2) {
        NBSActionInstrumentation.onKeyDownAction(p1,LoadingActivity.class.getName());
        // Returning true consumes every key, including back, so the default key handling cannot
        // close the splash.
        return true;
    }

    @Override
    public void onRestart() {
        //在onRestart中插入如下代码
        NBSAppInstrumentation.activityRestartBeginIns(LoadingActivity.class.getName());
        super.onRestart();
      //在方法返回前插入activityRestartEndIns()  
	    NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        //在onResume中插入如下代码
        NBSAppInstrumentation.activityResumeBeginIns(LoadingActivity.class.getName());
        super.onResume();
        //在方法返回前插入activityResumeEndIns()  
	    NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        //在onStart中插入如下代码
        NBSApplicationStateMonitor.getInstance().activityStarted(LoadingActivity.class.getName());
        super.onStart();
        //在方法返回前插入activityStartEndIns()  
	    NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        //在onStop中插入如下代码
        NBSApplicationStateMonitor.getInstance().activityStopped(LoadingActivity.class.getName());
        super.onStop();

    }
}
