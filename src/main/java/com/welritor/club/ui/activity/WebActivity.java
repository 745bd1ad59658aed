/*
 * Hosts a web page in an X5 WebView and connects it to native sharing, login and analytics.
 * openWebPage packs the target url, refer tag and advert flag into a VIEW intent's uri, and
 * onCreate reads them back through initVariable before loading the page. The page drives the
 * title-bar share icon through the JavaScript interface registered in getCustomConfig. A share
 * flows from the title-bar click to the page's getPageShareInfo, back into
 * pageShareInfoCallbackNew, then to the share dialog and shareType. The share fields and url are
 * kept on the activity between these calls.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.app.BaseWebActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.widget.ShareView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.EventBusListener;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.ExpTypeLoader;
import unnamed.PreferenceUtils;
import unnamed.ShareHelper;
import unnamed.ShareTypeListener;
import unnamed.SitePresenter2;
import unnamed.StringUtils;
import unnamed.UserManager;

@NBSInstrumented
public class WebActivity extends BaseWebActivity<SitePresenter2> implements View.OnClickListener, ShareTypeListener, EventBusListener {

    @BindView(R.id.pb_web)
    public ProgressBar mPbWeb;
    @BindView(R.id.wb_deal)
    public WebView mWebView;

    public View errorView;

    /**
     * Set only from the avert_type query parameter; when true, initViews shows the share icon and
     * the unread badge.
     */
    public boolean isAdvert;//是否是广告
    public String shareTitle;
    public String shareDesc;
    public String shareImage;
    public String shareQrcodeImage;
    /**
     * Filled from the page's share info and preferred over url whenever it is non-empty; it keeps
     * its last value if a later callback omits the key.
     */
    public String shareUrl;
    /**
     * Starts as the url query parameter and is replaced by showUrlTitle with the page actually
     * shown, so shares fall back to the current page.
     */
    public String url;
    public String referTag;

    @Override
    public String getPageId() {
        return null;
    }

    /**
     * Steps back through the WebView history first and finishes the activity only when there is
     * nothing left to go back to, so the system back key and the title-bar icon behave the same.
     */
    public final void back() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else
            finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.afterFinish(this);
    }

    /**
     * Called from page JavaScript, not on the UI thread, so view changes are posted with
     * runOnUiThread; only the exact string "true" shows the icon, and any other value hides both
     * it and the badge.
     */
    @JavascriptInterface
    public void getAppPageShare(final String visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible.equals("true")) {
                    mViewTitleRight.setVisibility(View.VISIBLE);
                    //未阅读分享规则
                    if (!PreferenceUtils.getBoolean("KEY_USER_CONFIG_FILE",
                            "KEY_ACTIVITY_DETAIL_SHARE")) {
                        // The badge stays until the preference flag is set, which
                        // pageShareInfoCallbackNew does on the first share.
                        mTvNewMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    mViewTitleRight.setVisibility(View.GONE);
                    mTvNewMsg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void getCustomConfig() {
        mWebView.setWebChromeClient(new ProgressChromeClient());
        // Exposes this activity's @JavascriptInterface methods to the page under this object name,
        // which is also the one the evaluated scripts call into.
        mWebView.addJavascriptInterface(this, "azoyaclub");
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Must run after setContentView, since ButterKnife needs the inflated views. When the intent
     * has no data uri, url stays null and is still handed to loadUrl.
     */
    public final void initVariable() {
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (null != uri) {
            referTag = uri.getQueryParameter("refer_itag");
            url = uri.getQueryParameter("url");
            url = StringUtils.formatUrl(url);
            String type = uri.getQueryParameter("avert_type");
            // Boolean.parseBoolean yields false for a null or missing parameter, so only "true" in
            // any letter case marks the page as an advert.
            isAdvert = Boolean.parseBoolean(type);
        }
    }

    public final void initViews() {
        super.initTitle();
        setTitleLeftIcon(R.drawable.icon_back, this);
        showDivider(true);
        if (isAdvert) {
            setTitleRightIcon(R.drawable.icon_pop_share, this);
            if (PreferenceUtils.getBoolean("KEY_USER_CONFIG_FILE",
                    "KEY_ACTIVITY_DETAIL_SHARE")) {
                mTvNewMsg.setVisibility(View.GONE);
            } else {
                mTvNewMsg.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the title setup and before onCreate calls loadUrl, so the WebView is
        // configured before anything is loaded.
        super.initX5WebView(mWebView);
    }

    @Override
    public void loadExpType(int extype, int type) {
        ExpTypeLoader.load(this, extype, type);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                back();
                break;
            case R.id.btn_retry:
                // Reloads and hides the error view before the WebView is shown again; errorView
                // may still be null here, hence the check.
                mWebView.reload();
                if (null != errorView)
                    errorView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_title_right:
                // Only asks the page for its share data; the share dialog opens later, when the
                // page answers through pageShareInfoCallbackNew.
                evaluateJavascript(mWebView, "javascript:azoyaclub.getPageShareInfo()");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WebActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_web);
        // initVariable has to come before initViews, because initViews reads isAdvert.
        initVariable();
        initViews();
        loadUrl(mWebView, url);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage msg) {
        super.onEventMainThread(msg);
        String action = msg.getAction();
        switch (action) {
            case "KEY_ACTION_CLOSE_WEB_ACTIVITY":
                //关闭H5
                finish();
                break;
            case "KEY_ACTION_SHARE_BACK":
                // The event data is unboxed to int, so this case needs a non-null Integer; values
                // other than 0, 1 and 2 do nothing.
                int shareResult = (int) msg.getData();
                switch (shareResult) {
                    case 0:
                        showToast(getString(R.string.cecs_web_toast_2));
                        break;
                    case 1:
                        if (UserManager.isLoggedIn()) {
                            // Falls back to the loaded url when the page gave no share url; for
                            // example, with shareUrl empty and url at the current page, the action
                            // is submitted for the current page.
                            String targetUrl = StringUtils.isEmpty(shareUrl) ?
                                    url : shareUrl;
                            mPresenter.submitAction(0,
                                    targetUrl, 6);
                        } else {
                            showToast(getString(R.string.cecs_web_toast_3));
                        }
                        break;
                    case 2:
                        showToast(getString(R.string.cecs_web_toast));
                        break;
                }
                break;
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WebActivity.class.getName());
        super.onStart();
        // Tells the page that the app came to the foreground; onStop sends the matching background
        // callback.
        evaluateJavascript(mWebView, "javascript:azoyaclub.AppWillEnterForegroundCallback()");
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WebActivity.class.getName());
        super.onStop();
        evaluateJavascript(mWebView, "javascript:azoyaclub.AppDidEnterBackgroundCallback()");
    }

    @JavascriptInterface
    public void pageShareInfoCallbackNew(String result) {
        PreferenceUtils.put("KEY_USER_CONFIG_FILE",
                "KEY_ACTIVITY_DETAIL_SHARE", true);
        runOnUiThread(() -> mTvNewMsg.setVisibility(View.GONE));

        JsonParser jsonPsr = new JsonParser();
        JsonObject jsonObject = jsonPsr.parse(result).getAsJsonObject();
        if (jsonObject.has("shareUrl")) {
            shareUrl = jsonObject.get("shareUrl").getAsString();
        }
        if (jsonObject.has("title")) {
            shareTitle = jsonObject.get("title").getAsString();
        }
        // Reported before image, qrcodeImage and desc are parsed, so it uses only the title and
        // share url known at this point.
        EventReporter.reportShare(0, 9, 0, shareTitle,
                null, referTag, 0, shareUrl);
        if (jsonObject.has("image")) {
            shareImage = jsonObject.get("image").getAsString();
        }
        if (jsonObject.has("qrcodeImage")) {
            shareQrcodeImage = jsonObject.get("qrcodeImage").getAsString();
        }
        if (jsonObject.has("desc")) {
            shareDesc = jsonObject.get("desc").getAsString();
        }
        // An empty description is replaced by a fixed default, so share cards always get some
        // text.
        shareDesc = StringUtils.isEmpty(shareDesc) ? "http://link.shop.example/share" : shareDesc;
        //分享弹窗
        runOnUiThread(() -> CommonDialog.newInstance(this, false, false, true, true)
                .show(getSupportFragmentManager()));
    }

    @JavascriptInterface
    public void receiveCoupon(int voucherId) {
        // When goLoginIfNeeded returns false, the voucher is passed straight to the presenter;
        // otherwise the voucher id goes with the login request inside an event message.
        if (!UserManager.goLoginIfNeeded(this,
                new EventMessage("KEY_ACTION_LOGIN_H5_RECEIVER_COUPON", voucherId), getPageId())) {
            mPresenter.share(voucherId);
        }
    }

    @Override
    public void shareType(int type) {
        // Builds the link to share from shareUrl, or from url when shareUrl is empty; if the
        // result is empty, nothing is shared or reported.
        String baseUrl = AppContext.getBaseUrl();
        String shareTarget = StringUtils.isEmpty(shareUrl) ?
                ShareHelper.buildTargetUrl(baseUrl, url) :
                ShareHelper.buildTargetUrl(baseUrl, shareUrl);
        if (StringUtils.isEmpty(shareTarget)) return;
        switch (type) {
            // Type 3 copies the link; types 1 and 2 share a web card with channel 0 or 1; type 5
            // renders a QR image. Each reports first, using event codes 3, 1, 2 and 4
            // respectively, and any other type is ignored.
            case 3:
                EventReporter.reportShare(3, 9, 0, shareTitle,
                        null, referTag, 0, StringUtils.isEmpty(shareUrl) ? url : shareUrl);
                //复制链接
                AppStateHelper.copyText(shareTarget, this);
                break;
            case 1:
                EventReporter.reportShare(1, 9, 0, shareTitle,
                        null, referTag, 1, StringUtils.isEmpty(shareUrl) ? url : shareUrl);
                ShareHelper.shareWebpage(this, 0, shareImage,
                        shareTitle, shareDesc, shareTarget, false);
                break;
            case 2:
                EventReporter.reportShare(2, 9, 0, shareTitle,
                        null, referTag, 1, StringUtils.isEmpty(shareUrl) ? url : shareUrl);
                ShareHelper.shareWebpage(this, 1, shareImage,
                        shareTitle, shareDesc, shareTarget, false);
                break;
            case 5:
                EventReporter.reportShare(4, 9, 0, shareTitle,
                        null, referTag, 0, StringUtils.isEmpty(shareUrl) ? url : shareUrl);
                //二维码图片分享
                ShareView shareView = new ShareView(this, 1400);
                shareView.setShareText(shareTitle);
                shareView.setBarcode(shareTarget, R.mipmap.alarm_receiver_builder);
                shareView.setShareDesc(getString(R.string.image_share_web_info));
                // The QR image falls back to the main share image when the page gave no dedicated
                // one.
                String qrImg = StringUtils.isEmpty(shareQrcodeImage) ?
                        shareImage : shareQrcodeImage;
                shareView.loadShareImage(qrImg, 600);
                // The rendered image is handed to ShareImageActivity only once the ShareView
                // reports its file through this listener.
                shareView.setListener(file -> ShareImageActivity.launch(this,
                        file.getAbsolutePath(), 9, 0, shareTitle, null, referTag));
                break;
        }
    }

    @Override
    public void showUrlTitle(String mUrl) {
        super.showUrlTitle(mUrl);
        url = mUrl;
        if (null != mWebView) {
            setTitleText(mWebView.getTitle());
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Skips updates once the view is gone or the activity is finishing. At 100 the bar is
            // hidden; any lower value, such as 35, keeps it shown.
            if (null == mPbWeb || isFinishing())
                return;
            mPbWeb.setProgress(newProgress);
            if (100 == newProgress)
                mPbWeb.setVisibility(View.GONE);
            else mPbWeb.setVisibility(View.VISIBLE);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String mTitle) {
            setTitleText(mTitle);
            super.onReceivedTitle(view, mTitle);
        }
    }

    @Override
    public SitePresenter2 getPresenter() {
        return new SitePresenter2<>(this, this);
    }

    /**
     * The three query parameter names must match those read in initVariable; the flag is written
     * as "true" or "false" so parseBoolean can read it back.
     */
    public static void openWebPage(Context context, String url, boolean advertFlg, String referTag) {
        Uri uri = Uri.parse("azoyaclub://h5").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter("url", url)
                .appendQueryParameter("avert_type", String.valueOf(advertFlg))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.afterStart(context);
    }

    //打开h5页面
    public static void openWebPageWithReferTag(Context context, String url, String referTag) {
        openWebPage(context, url, false, referTag);
    }

    @Override
    public int getShareId() {
        return 0;
    }

    @Override
    public String getShareTitle() {
        return null;
    }

    @Override
    public boolean loadFinish() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
