/*
 * Lets the user type a code by hand, plays a short spinning animation, then opens the scan result
 * page with the code and a flag saying whether it failed the barcode check. initViews looks up and
 * sizes the views, and initVariable builds the rotation and its end listener; initViews has to run
 * first because initVariable uses rotateIcon. The submit button and the keyboard search action
 * both go through submitCode. It validates the input, swaps the input view for the scanning view
 * and starts the animation. The animation end listener swaps the views back and opens
 * QrScanResultActivity with the inputCode and invalidCode that submitCode set.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welritor.club.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.SearchEditText;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.StringUtils;
import unnamed.TrackUtils;

/**
 * 输入二维码的页面
 *
 */
@NBSInstrumented
public class InputQRCodeActivity extends BaseActivity<BasePresenter2> implements View.OnClickListener,
        SearchEditText.OnSearchListener {

    /**
     * inputView and scanningView swap in submitCode and swap back in onAnimationEnd.
     */
    public View inputView;
    public View submitButton;
    public SearchEditText searchEdit;
    public View scanningView;

    public ImageView rotateIcon;
    public Animation rotateAnimation;

    public String referTag;
    /**
     * inputCode and invalidCode are set by submitCode and read by the animation end listener,
     * which passes them to the result page.
     */
    public String inputCode;
    public boolean invalidCode;

    /**
     * 打开输入二维码页面
     */
    public static void openInputQRCode(Activity activity, String referTag) {
        // referTag travels as an extra and is read back in initVariable.
        Intent intent = new Intent(activity, InputQRCodeActivity.class);
        intent.putExtra("refer_itag", referTag);
        activity.startActivity(intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        return "1.56.10869.5350.64761";
    }

    public final void initVariable() {
        referTag = getIntent().getStringExtra("refer_itag");
        // A full turn around the icon's centre. With a repeat count of 1 the rotation plays twice,
        // so 2 × 300 ms = 600 ms pass before onAnimationEnd.
        rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setRepeatCount(1);//设置重复次数
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        // Attaching to rotateIcon requires initViews to have assigned it already.
        rotateIcon.setAnimation(rotateAnimation);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Restores the input view and re-enables the submit button that submitCode
                // disabled, then opens the result page with the current inputCode and invalidCode.
                inputView.setVisibility(View.VISIBLE);
                scanningView.setVisibility(View.GONE);
                submitButton.setClickable(true);
                QrScanResultActivity.startScanResult(InputQRCodeActivity.this, inputCode, invalidCode, getPageId());
            }
        });
    }

    public final void initViews() {
        super.initTitle();
        setTitleLeftIcon(R.drawable.icon_back, this);
        setTitleText(getString(R.string.title_input_qr_code));
        setTitleTextColor(ContextCompat.getColor(this, R.color._64));

        View searchBg = findViewById(R.id.search_bg);
        measure(searchBg, 936, 142);
        LayoutUtils.setMargins(searchBg, 72, 448, 72, 48);
        View searchIcon = findViewById(R.id.search_icon);
        measure(searchIcon, 51, 40);
        LayoutUtils.setMargins(searchIcon, 50, 51, 40, 51);
        searchEdit = (SearchEditText) findViewById(R.id.search_edit);

        View submitSearch = findViewById(R.id.submit_search);
        measure(submitSearch, 444, 142);
        LayoutUtils.setMargins(submitSearch, 72, 0, 48, 0);
        View clearIcon = findViewById(R.id.clear_icon);
        measure(clearIcon, 42, 42);
        LayoutUtils.setMargins(clearIcon, 0, 0, 21, 0);

        submitButton = findViewById(R.id.button_submit);
        measure(submitButton, 444, 142);

        scanningView = findViewById(R.id.scanning_view);
        rotateIcon = (ImageView) findViewById(R.id.rotate_icon);
        measure(rotateIcon, 58, 58);
        LayoutUtils.setMargins(rotateIcon, 0, 0, 20, 0);
        inputView = findViewById(R.id.input_view);
        LayoutUtils.setMargins(inputView, 0, 0, 72, 0);

        submitSearch.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        searchEdit.setSearchListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(InputQRCodeActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_qr_code);
        // initViews must come before initVariable, which dereferences rotateIcon.
        initViews();
        initVariable();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(InputQRCodeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(InputQRCodeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(InputQRCodeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(InputQRCodeActivity.class.getName());
        super.onStop();
    }

    @Override
    public BasePresenter2 getPresenter() {
        // No presenter is used on this page.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, InputQRCodeActivity.class.getName());
        // The base class's key handling runs for every key here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void keyActionSearch() {
        // The keyboard search action submits like the button does, but without the button's
        // tracking event.
        super.keyActionSearch();
        submitCode();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.button_submit:
                // The click is tracked first, then the code is submitted.
                TrackUtils.trackEvent("1.56.10869.5350.64763", referTag);
                submitCode();
                break;
            case R.id.iv_title_left:
            // The back icon and submit_search report the same event and close the page.
            case R.id.submit_search:
                TrackUtils.trackEvent("1.56.10869.5350.64762", referTag);
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void submitCode() {
        // The button stays disabled for the whole submission. Empty input re-enables it at once;
        // otherwise it is re-enabled only when the animation ends, so repeated button taps are
        // ignored in the meantime.
        submitButton.setClickable(false);
        inputCode = searchEdit.getText().toString();
        // Empty input only shows a toast; no animation runs.
        if (StringUtils.isEmpty(inputCode)) {
            showToast(getString(R.string.tip_input_qr_code_or_bar_code));
            submitButton.setClickable(true);
        } else {
            // 8、12、13 位纯数字按条形码处理，其余视为无效码
            if (!StringUtils.isNumeric(inputCode)
                    || !(inputCode.length() == 8 || inputCode.length() == 12 || inputCode.length() == 13)) {
                invalidCode = true;
            } else {
                invalidCode = false;
                // The keyboard is hidden only for a code that passes the check.
                KeyboardUtils.hideKeyboard(InputQRCodeActivity.this);
            }
            inputView.setVisibility(View.GONE);
            scanningView.setVisibility(View.VISIBLE);
            // The animation ends after about 600 ms, and onAnimationEnd then opens the result
            // page.
            rotateAnimation.start();
        }
    }

}
