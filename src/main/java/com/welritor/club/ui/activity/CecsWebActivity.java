package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlelio.sdk.AllPayEngine;
import com.welritor.club.R;
import com.welritor.club.app.BaseWebActivity;
import com.welritor.club.bean.PayAllResultBean;
import com.welritor.club.bean.SiteIntroduceBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import unnamed.ActivityNavigator;
import unnamed.EventBusListener;
import unnamed.ExpTypeLoader;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.Logger;
import unnamed.DateUtils2;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.CecsWebPresenter;
import unnamed.ShareTypeListener;
import unnamed.ShareHelper;
import unnamed.AppContext;
import unnamed.DatabaseHelper;
import unnamed.WebViewCallback;
import unnamed.WebViewController;
import unnamed.FloatUtils;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.StringUtils;

@NBSInstrumented
public class CecsWebActivity extends BaseWebActivity<CecsWebPresenter>
        implements WebViewCallback, View.OnClickListener, ShareTypeListener, EventBusListener {

    public static final String TAG = CecsWebActivity.class.getSimpleName();
    /**
     * Request code for the overlay-permission settings screen opened by openPermissionFloat;
     * onActivityResult handles it.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * The older single-Uri file callback and the newer Uri[] callback use separate request codes,
     * so onActivityResult knows which pending callback to answer.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;

    // 站点信息
    public String mWebUrl;

    @BindView(R.id.pb_web) public ProgressBar mPbWeb;

    @BindView(R.id.view_site) public View mViewSite;
    @BindView(R.id.iv_earth) public View mIvEarth;
    @BindView(R.id.web_content) public WebView mWebView;
    // WebView 文件选择回调
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending file-chooser callbacks, held until onActivityResult answers them; each is nulled
     * after one answer.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public Uri uri;

    // 支付参数
    public String mPayMethod;

    /**
     * Holds the result of timeControl: -1 on the first open, 0 when the stored time passes
     * DateUtils2.isAtLeastFifteenDays, and 1 otherwise. finish offers the float flow only for -1
     * or 0.
     */
    public int mControlTime;
    // 分享参数
    public String mShareUrl, mShareUriImg, mShareTitle, mShareContent;
    /**
     * The database row for the launch site id, or null when there is none; synStore stores nothing
     * if it is null.
     */
    public SiteIntroduceBean mSiteIntroduceBean;
    /**
     * Set on the first finish that shows the permission dialog, so that the next finish goes
     * straight to synStore instead of showing the dialog again.
     */
    public boolean mChange;

    /**
     * Same as the four-argument form with the enter animation off.
     */
    public static void startActivity(Context context, String targetUrl, int siteId) {
        startActivity(context, targetUrl, siteId, false);
    }

    /**
     * Starts nothing when UserManager.needLogin returns true or when the url is empty.
     */
    public static void startActivity(Context context, String targetUrl, int siteId, boolean animation) {
        // 未登录
        if (UserManager.needLogin(
                context,
                new EventMessage("KEY_ACTION_LOGIN_INIT", null),
                null)) {
            return;
        }

        if (StringUtils.isEmpty(targetUrl)) {
            return;
        }
        // Uri.Builder query-encodes each value; for example, site 7 without animation gives
        // ...?url=<encoded url>&site_id=7&key_enter_animation=false.
        Uri uri = Uri.parse("azoyaclub://cecs")
                .buildUpon()
                .appendQueryParameter("url", targetUrl)
                .appendQueryParameter("site_id", String.valueOf(siteId))
                .appendQueryParameter("key_enter_animation", String.valueOf(animation))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.enterTransition(context);
    }

    /**
     * Must run before initViews, which loads mWebUrl. timeControl runs on every open and may also
     * rewrite the stored timestamp.
     */
    private void initVariables() {
        mControlTime = timeControl(System.currentTimeMillis());

        uri = getIntent().getData();
        // This is the overridden finish, so the float checks still apply even when the activity
        // was opened without link data.
        if (uri == null) {
            finish();
            return;
        }
        // Integer.valueOf throws NumberFormatException when site_id is missing or not numeric.
        int siteId = Integer.valueOf(uri.getQueryParameter("site_id"));
        mWebUrl = uri.getQueryParameter("url");
        // parseBoolean gives false for a missing flag, so the site introduce screen is started
        // unless the link explicitly says "true".
        if (!Boolean.parseBoolean(uri.getQueryParameter("key_enter_animation"))) {
            SiteIntroduceActivity.start(this, siteId, getPageId());
        }

        mSiteIntroduceBean = DatabaseHelper.queryFirst(SiteIntroduceBean.class, "SITE_ID = ?", new String[] { String.valueOf(siteId) });
        // The access token is added only to http(s) urls whose host passes isTrustedHost; other
        // urls load unchanged.
        if (mWebUrl.startsWith("http") && WebViewController.isTrustedHost(Uri.parse(mWebUrl))) {
            mWebUrl = ShareHelper.appendQueryParam(mWebUrl, "access_token", UserManager.getAccessToken());
        }
    }

    private void initViews() {
        super.initTitle();
        ButterKnife.bind(this);
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        setTitleLeftSubIcon(R.drawable.cecs_web_ic, this);
        setTitleRightIcon(R.drawable.cecs_web_ic_2, this);
        // The second left icon (close) stays hidden until loadPageFinished finds back history.
        mViewTitleLeft1.setVisibility(View.GONE);

        // The new-message dot is hidden once pageShareInfoCallbackNew has stored
        // KEY_DETAIL_CECS_SHARE as true, which happens the first time the share dialog is shown.
        if (PreferenceUtils.getBoolean("KEY_USER_CONFIG_FILE", "KEY_DETAIL_CECS_SHARE")) {
            mTvNewMsg.setVisibility(View.GONE);
        } else {
            mTvNewMsg.setVisibility(View.VISIBLE);
        }
        measure(mViewSite, 0, 102);
        measure(mIvEarth, 56, 56);

        // The WebView is configured before the first load so that the clients and script names
        // apply to the first page.
        super.initX5WebView(mWebView);

        Logger.info(TAG, "cecs站点：" + mWebUrl);
        loadUrl(mWebView, mWebUrl);

        // Also sets the first mShareUrl, which is used until the page reports its own share info.
        showUrlTitle(mWebUrl);
    }

    @Override public CecsWebPresenter getPresenter() {
        return new CecsWebPresenter(this, this);
    }

    @Override public String getReferTag() {
        return null;
    }

    @Override public String getShareTitle() {
        return null;
    }

    @Override public int getShareId() {
        return 0;
    }

    @Override public boolean loadFinish() {
        return true;
    }

    @Override public String getPageId() {
        return null;
    }

    /**
     * Steps back through the web history first; only on the first page does it reach the
     * overridden finish.
     */
    private void back() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The one place that calls super.finish, so every real close ends here. It stores the site's
     * picture and id and the current share url under the float_* keys, or nothing when
     * mSiteIntroduceBean is null.
     */
    private void synStore() {
        if (mSiteIntroduceBean != null) {
            PreferenceUtils.put(
                    "KEY_GLOBAL_FILE",
                    "float_img_url",
                    mSiteIntroduceBean.getPicture());
            PreferenceUtils.put(
                    "KEY_GLOBAL_FILE",
                    "float_history_id",
                    mSiteIntroduceBean.getSiteId());
            PreferenceUtils.put(
                    "KEY_GLOBAL_FILE",
                    "float_history_url",
                    mShareUrl);
        }
        super.finish();
        ActivityNavigator.exitTransition(this);
    }

    /**
     * A stored value of -1 is treated as the first open: it stores the time and returns -1. For
     * example, with a stored time t and an open at t plus 20 days, it stores the new time and
     * returns 0 when isAtLeastFifteenDays agrees. An open at t plus 3 days returns 1 and keeps t.
     */
    private int timeControl(long open) {
        long tips = PreferenceUtils.getLong(
                "KEY_GLOBAL_FILE", "open_float_tips");
        if (tips == -1) {
            PreferenceUtils.put("KEY_GLOBAL_FILE", "open_float_tips", open);
            return -1;
        }
        if (DateUtils2.isAtLeastFifteenDays(tips, open)) {
            PreferenceUtils.put("KEY_GLOBAL_FILE", "open_float_tips", open);
            return 0;
        }
        return 1;
    }

    /**
     * Outside the -1/0 window, or on the second try without permission, it closes at once through
     * synStore. With overlay permission, it asks the presenter for the open status, and openStatus
     * then closes. Without permission on the first try, it shows the dialog and stays open.
     */
    @Override public void finish() {
        boolean check = FloatUtils.hasFloatPermission(this);

        // 过滤
        if (mControlTime == -1 || mControlTime == 0) {
            if (check) {
                mPresenter.requestOpenStatus(true);
            } else {
                if (!mChange) {
                    mChange = true;
                    openPermissionFloat();
                } else {
                    synStore();
                }
            }
        } else {
            synStore();
        }
    }

    /**
     * Only the confirm button acts. Below Android M, or when overlays are already allowed, it
     * posts "action.float_show" with the site picture; otherwise it opens the system overlay
     * settings for this package. Any exception is printed, and the click is still tracked.
     */
    private void openPermissionFloat() {
        CommonDialog.newInstance(
                0,
                -1,
                getString(R.string.shopping_cart_dialog_2),
                getString(R.string.cecs_web_text),
                getString(R.string.cecs_web_text_3),
                getString(R.string.cecs_web_text_2),
                false,
                v -> {
                    if (v.getId() == R.id.tv_dialog_confirm) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    && !Settings.canDrawOverlays(this)) {
                                Intent intent = new Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, REQUEST_CODE);
                            } else if (mSiteIntroduceBean.getPicture() != null) {
                                EventBus.post(new EventMessage(
                                        "action.float_show",
                                        mSiteIntroduceBean.getPicture()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * H5 页面通过 js 桥调用的支付方法
     *
     * @param param 当前请求支付的类型
     * @param data 订单相关数据
     */
    @JavascriptInterface
    public void nativePayment(String param, String data) {
        // Both the pay type and the order data are required; a call with either one empty does
        // nothing.
        if (StringUtils.isEmpty(param) || StringUtils.isEmpty(data)) {
            return;
        }

        // Stored before the switch, so even an unrecognised type becomes the method name used in
        // later result scripts.
        mPayMethod = param;
        switch (param) {
            case "alipay_payment":
                mPresenter.pay2(data, param);
                break;
            case "allpay|alipay_payment":
                AllPayEngine.pay(this, data, true);
                break;
            default:
                break;
        }
    }

    /**
     * onActivityResult
     *
     * @param requestCode The request code parent passes.
     * @param resultCode The result code.
     * @param intent The intent which contains the result data.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick or a missing intent hands null to the old-style callback.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            // The newer callback always gets an array, with one Uri or empty, so the page's file
            // input is always released.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[] { result });
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[] {});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == REQUEST_CODE) {
            // Checks the overlay permission one second after returning from the settings screen,
            // and skips the check when no site row was loaded.
            new Handler().postDelayed(() -> {
                if (mSiteIntroduceBean == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    mSiteIntroduceBean.getPicture();
                }
            }, 1000);
        } else if (requestCode == 100 && resultCode == 200) {
            // 支付
            String payResultJson = intent.getExtras().getString("pay_result");
            // Only request code 100 with result code 200 is treated as a payment result. "success"
            // maps to ".success" and every other state to ".fail". For example, method
            // "alipay_payment" with success runs app.emitPayResult('alipay_payment.success') and
            // then the same call on azoyaclub.
            PayAllResultBean data = NBSGsonInstrumentation.fromJson(new Gson(), payResultJson, PayAllResultBean.class);
            switch (data.getState()) {
                case "success":
                    onPay(String.format("javascript:app.emitPayResult('%s%s')", mPayMethod, ".success"));
                    onPay(String.format("javascript:azoyaclub.emitPayResult('%s%s')", mPayMethod, ".success"));
                    break;
                case "cancel":
                    onPay(String.format("javascript:app.emitPayResult('%s%s')", mPayMethod, ".fail"));
                    onPay(String.format("javascript:azoyaclub.emitPayResult('%s%s')", mPayMethod, ".fail"));
                    break;
                default:
                    onPay(String.format("javascript:app.emitPayResult('%s%s')", mPayMethod, ".fail"));
                    onPay(String.format("javascript:azoyaclub.emitPayResult('%s%s')", mPayMethod, ".fail"));
                    break;
            }
        }
    }

    /**
     * A close event goes through the overridden finish, so the float flow still runs.
     */
    @Override public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);

        switch (event.getAction()) {
            case "KEY_ACTION_CLOSE_WEB_ACTIVITY":
                finish();
                break;
            case "KEY_ACTION_SHARE_BACK":
                // The event data must be an Integer share result. Only 1 submits a share action
                // with the shared image, and only when logged in; the other known codes just show
                // toasts.
                switch ((int) event.getData()) {
                    case 0:
                        showToast(getString(R.string.cecs_web_toast_2));
                        break;
                    case 1:
                        if (UserManager.isLoggedIn()) {
                            mPresenter.submitAction(0, mShareUriImg, 6);
                        } else {
                            showToast(getString(R.string.cecs_web_toast_3));
                        }
                        break;
                    case 2:
                        showToast(getString(R.string.cecs_web_toast));
                        break;
                    default:
                        Logger.error(TAG, "Error share type ");
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every non-null url becomes the share url.
     */
    @Override public void showUrlTitle(String url) {
        if (url == null) {
            return;
        }

        mShareUrl = url;

        // On the marketplace host, the site strip and the share controls are hidden and a fixed
        // title is shown. Elsewhere they are shown, and the raw url becomes the title unless it
        // contains the associates host.
        if (url.contains("open.marketplace.example")) {
            mIvEarth.setVisibility(View.GONE);
            mViewSite.setBackgroundColor(0);
            // 自己页面的分享隐藏
            mViewTitleRight.setVisibility(View.INVISIBLE);

            mTvNewMsg.setVisibility(View.INVISIBLE);

            setTitleText(getString(R.string.cecs_web_title));
        } else {
            mIvEarth.setVisibility(View.VISIBLE);
            mViewTitleRight.setVisibility(View.VISIBLE);

            mTvNewMsg.setVisibility(View.VISIBLE);
            mViewSite.setBackgroundResource(R.drawable.cecs_web_view_site);

            if (!url.contains("associates.partner.example")) {
                setTitleText(url);
            }
        }
    }

    /**
     * Called by the page in reply to getPageShareInfo, which onClick sends. Each JSON key is
     * optional, and a missing key keeps the earlier value. UI work is posted with runOnUiThread. A
     * body that is not a JSON object makes parse or getAsJsonObject throw.
     */
    @JavascriptInterface
    public void pageShareInfoCallbackNew(String s) {
        // to hide tips
        runOnUiThread(() -> mTvNewMsg.setVisibility(View.GONE));

        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(s).getAsJsonObject();
        if (object.has("shareUrl")) {
            mShareUrl = object.get("shareUrl").getAsString();
        }
        if (object.has("title")) {
            mShareTitle = object.get("title").getAsString();
        }
        if (object.has("image")) {
            mShareUriImg = object.get("image").getAsString();
        }
        if (object.has("desc")) {
            mShareContent = object.get("desc").getAsString();
        }

        runOnUiThread(() -> CommonDialog.newInstance(this, false, true, true, false).show(getSupportFragmentManager()));
        // Stored so that initViews keeps the new-message dot hidden on later opens.
        PreferenceUtils.put(
                "KEY_USER_CONFIG_FILE", "KEY_DETAIL_CECS_SHARE", true);
    }

    /**
     * Types 1 and 2 share the built url to channel 0 or 1, type 3 copies it, and type 4 reloads
     * the raw mShareUrl rather than the built url. Nothing happens when buildTargetUrl returns an
     * empty string.
     */
    @Override public void shareType(int ShareType) {
        String shareUrl = ShareHelper.buildTargetUrl(AppContext.getCurrent(), mShareUrl);

        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }

        switch (ShareType) {
            case 1:
                ShareHelper.shareWebpage(
                        this, 0, mShareUriImg, mShareTitle, mShareContent, shareUrl, false);
                break;
            case 2:
                ShareHelper.shareWebpage(
                        this, 1, mShareUriImg, mShareTitle, mShareContent, shareUrl, false);
                break;
            case 3:
                AppStateHelper.copyText(shareUrl, this);
                break;
            case 4:
                loadUrl(mWebView, mShareUrl);
                break;
            default:
                break;
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // View Events
    /////////////////////////////////////////////////////////////////////////
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The right icon asks the page for share info, the first left icon steps back through
        // history, and the second left icon closes without stepping back.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_right:
                evaluateJavascript(mWebView, "javascript:azoyaclub.getPageShareInfo()");
                break;
            case R.id.iv_title_left:
                back();
                break;
            case R.id.iv_title_left1:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /////////////////////////////////////////////////////////////////////////
    // Web 相关
    /////////////////////////////////////////////////////////////////////////
    @Override public void loadPageFinished() {
        // Shows the close icon only when there is history to leave.
        if (mWebView != null && mWebView.canGoBack()) {
            mViewTitleLeft1.setVisibility(View.VISIBLE);
        } else {
            mViewTitleLeft1.setVisibility(View.GONE);
        }
    }

    @Override public void loadExpType(int type, int expId) {
        ExpTypeLoader.load(this, type, expId);
    }

    /**
     * The chrome client drives the progress bar and the file choosers. The same object is
     * registered under two script names, so pages can call either app.* or azoyaclub.*.
     */
    @Override public void getCustomConfig() {
        mWebView.setWebChromeClient(new WebChromeClientImpl());

        if (mWebUrl != null && WebViewController.isTrustedHost(Uri.parse(mWebUrl))) {
            mWebView.addJavascriptInterface(this, "app");
            mWebView.addJavascriptInterface(this, "azoyaclub");
        }
    }

    /**
     * Loading a javascript: url runs that script in the current page; this is how payment results
     * reach it.
     */
    @Override public void onPay(String param) {
        mWebView.loadUrl(param);
    }

    /**
     * Stores whether request equals allow: true/true or false/false gives true, and a mismatch
     * gives false. It then closes through synStore.
     */
    @Override public void openStatus(boolean request, boolean allow) {
        PreferenceUtils.put(
                "KEY_GLOBAL_FILE", "is_open_float", Boolean.valueOf(request == allow));
        synStore();
    }

    // 加载进度与文件选择
    public class WebChromeClientImpl extends WebChromeClient {

        /**
         * The bar hides at 100 and shows for any other value; updates stop once the activity is
         * finishing.
         */
        @Override public void onProgressChanged(WebView view, int newProgress) {
            if (mPbWeb == null || isFinishing()) return;

            mPbWeb.setProgress(newProgress);
            if (100 == newProgress) {
                mPbWeb.setVisibility(View.GONE);
            } else {
                mPbWeb.setVisibility(View.VISIBLE);
            }

            super.onProgressChanged(view, newProgress);
        }

        /**
         * Returning true means this activity owns the callback, and onActivityResult must answer
         * it.
         */
        @Override public boolean onShowFileChooser(WebView webView,
                ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                String capture) {
            openFileChooserImpl(uploadMsg);
        }
    }

    /**
     * Replaces any callback still pending, then opens a chooser that lists only image pickers.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Records the key for tracing and leaves handling to the superclass; the back key ends up in
     * onBackPressed.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CecsWebActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onBackPressed() {
        back();
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * setContentView must come before initViews, and initVariables before initViews, because
     * binding needs the layout and the load needs mWebUrl.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CecsWebActivity.class.getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cecs_web);
        initVariables();
        initViews();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The tracing hooks wrap each lifecycle call to super without changing its behaviour.
     */
    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CecsWebActivity.class.getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CecsWebActivity.class.getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CecsWebActivity.class.getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CecsWebActivity.class.getName());

        super.onStop();
    }
}
