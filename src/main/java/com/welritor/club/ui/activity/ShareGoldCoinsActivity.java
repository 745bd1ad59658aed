/*
 * Shows a coin-earning web page in an X5 WebView and lets the user share it. onCreate binds views,
 * reads the refer tag, sets up the title bar and web view, then loads the page. getCustomConfig
 * exposes this activity to the page's script, so pageShareInfoCallbackNew can fill the share
 * fields. shareType later reads those fields to share the link, copy it, or build a share image
 * that is handed to ShareImageActivity. Back navigation walks the web history before finishing. A
 * load error swaps the web view for a retry view.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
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
import unnamed.BasePresenter2;
import unnamed.ClipboardHelper;
import unnamed.CommonDialog;
import unnamed.EventBusListener;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.ExpTypeLoader;
import unnamed.LoadingHelper;
import unnamed.PreferenceUtils;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class ShareGoldCoinsActivity extends BaseWebActivity implements View.OnClickListener, EventBusListener {

    @BindView(R.id.pb_web)
    public ProgressBar mPbWeb;
    @BindView(R.id.web_view)
    public WebView mWebView;

    /**
     * Stays null until the first load error inflates it from the ViewStub, then is reused for
     * later errors.
     */
    public View errorView;
    public LoadingHelper loadingHelper;


    /**
     * Refer tag taken from the launch intent's refer_itag extra. It is passed to the share
     * reports, the click tracking and ShareImageActivity.
     */
    public String referTag;

    /**
     * When UserManager.requireLogin returns true, the method returns without starting the
     * activity, handing the login event and refer tag to that call instead.
     */
    public static void launch(Context context, String referTag) {
        if (UserManager.requireLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) return;
        Intent intent = new Intent(context, ShareGoldCoinsActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(context, intent);
        ActivityNavigator.playEnterAnim(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ShareGoldCoinsActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_goldcoins);
        // initVariable must run first because it binds mWebView, which initViews and loadUrl then
        // use.
        initVariable();
        initViews();
        loadUrl(mWebView, "https://m.shop.example" + "/#/index/shareforcoin/new");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        initTitle();
        setTitleText(getString(R.string.s_56it_get_golds));
        setTitleLeftIcon(R.drawable.ic_back_black, this);
        setTitleRightIcon(R.drawable.share_black, this);
        showDivider(true);
        initX5WebView(mWebView);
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
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void getCustomConfig() {
        // The chrome client drives the progress bar. The bridge name is how the page's script
        // reaches pageShareInfoCallbackNew on this activity.
        mWebView.setWebChromeClient(new ProgressWebChromeClient());
        mWebView.addJavascriptInterface(this, "azoyaclub");
    }

    @Override
    public boolean loadFinish() {
        return true;
    }

    @Override
    public void loadExpType(int expType, int expValue) {
        ExpTypeLoader.load(this, expType, expValue);
    }

    @Override
    public void shareType(int type) {
        // The link is built from shareUrl as set by the page callback. If the built URL is empty,
        // nothing is reported or shared.
        String shareUrl = ShareHelper.buildTargetUrl(AppContext.getInstance(), this.shareUrl);
        if (StringUtils.isEmpty(shareUrl)) return;
        // Types 1 and 2 share the page on channels 0 and 1, type 3 copies the link, and type 5
        // (reported as 4) renders a share image. Any other type does nothing.
        switch (type) {
            case 1:
                EventReporter.reportShare(1, 7, 0, getString(R.string.s_56it_get_golds), null, referTag, 1);
                ShareHelper.shareWebpage(this, 0, shareImage, shareTitle, shareDesc, shareUrl, false);
                break;
            case 2:
                EventReporter.reportShare(2, 7, 0, getString(R.string.s_56it_get_golds), null, referTag, 1);
                ShareHelper.shareWebpage(this, 1, shareImage, shareTitle, shareDesc, shareUrl, false);
                break;
            case 3:
                EventReporter.reportShare(3, 7, 0, getString(R.string.s_56it_get_golds), null, referTag, 0);
                ClipboardHelper.copy(shareUrl, this);
                break;
            case 5:
                EventReporter.reportShare(4, 7, 0, getString(R.string.s_56it_get_golds), null, referTag, 0);
                // The share view takes the title, a barcode of the link and the invite label, plus
                // the QR-code image, or the plain share image when the page sent none. Its
                // listener gets the resulting file and opens ShareImageActivity with its path.
                ShareView shareView = new ShareView(this, 1400);
                shareView.setShareText(shareTitle);
                shareView.setBarcode(shareUrl, R.mipmap.alarm_receiver_builder);
                shareView.setShareDesc(getString(R.string.label_invite_code));
                shareView.loadShareImage(StringUtils.isEmpty(shareQrcodeImage) ? shareImage : shareQrcodeImage, 600);
                shareView.setListener(file -> ShareImageActivity.launch(this, file.getAbsolutePath(), 7, 0, getString(R.string.s_56it_get_golds), null, referTag));
                break;
        }
    }

    /**
     * Share data written by pageShareInfoCallbackNew and read by shareType. Each field is null
     * until the page supplies it.
     */
    public String shareUrl;
    public String shareTitle;
    public String shareImage;

    public String shareDesc;
    public String shareQrcodeImage;

    @Override
    public void loadUrlError() {
        mWebView.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, so the inflated view is kept and later errors just
        // show it again. The retry button is wired to onClick during that first inflate.
        if (errorView == null) {
            errorView = ((ViewStub) findViewById(R.id.view_stub)).inflate();
            ImageView errorImage = errorView.findViewById(R.id.iv_no_network);
            View tvError = errorView.findViewById(R.id.tv_try_again);
            tvError.setOnClickListener(this);
            measure(errorImage, 298, 229);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    // Called by the web page with its share info as JSON
    @JavascriptInterface
    public void pageShareInfoCallbackNew(String result) {
        // The flag is stored before parsing, so it is saved even when result is malformed and
        // parsing throws.
        PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_ACTIVITY_DETAIL_SHARE", true);
        JsonParser parser = new JsonParser();
        // Gson throws if result is not valid JSON or not an object. Every key is optional: a
        // missing key leaves the earlier value in place, so values from a previous call can carry
        // over.
        JsonObject object = parser.parse(result).getAsJsonObject();
        if (object.has("shareUrl")) {
            shareUrl = object.get("shareUrl").getAsString();
        }
        if (object.has("title")) {
            shareTitle = object.get("title").getAsString();
        }
        EventReporter.reportShare(0, 7, 0, getString(R.string.s_56it_get_golds), "1.56.10637.3951.56556", referTag, 0);
        if (object.has("image")) {
            shareImage = object.get("image").getAsString();
        }
        if (object.has("qrcodeImage")) {
            shareQrcodeImage = object.get("qrcodeImage").getAsString();
        }
        if (object.has("desc")) {
            shareDesc = object.get("desc").getAsString();
        }
        // An empty description is replaced by a fixed default before the dialog is shown.
        shareDesc = StringUtils.isEmpty(shareDesc) ? "http://link.shop.example/share" : shareDesc;
        // The bridge method is not guaranteed to run on the UI thread, so the dialog is posted
        // there.
        runOnUiThread(() -> CommonDialog.newInstance(this, false, false, true, false)
                .show(getSupportFragmentManager()));
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public String getPageId() {
        return "1.56.10637.3950.56557";
    }

    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The left icon goes back. The right icon opens the coin help page with this page id as
        // its refer tag. Retry reloads and swaps the error view back for the web view.
        switch (v.getId()) {
            case R.id.iv_title_left:
                back();
                break;
            case R.id.iv_title_right:
                TrackUtils.trackClick("1.56.10650.3999.56460", referTag);
                WebActivity.openWebPageWithReferTag(this, "https://m.shop.example" + "/#/helper/aboutcoin", getPageId());
                break;
            case R.id.tv_try_again:
                mWebView.reload();
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                mWebView.setVisibility(View.VISIBLE);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Steps back through the web history while there is any, so the activity finishes only from
     * the first loaded page.
     */
    public final void back() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Overriding here makes every finish play the exit animation, including finishes that come
     * from back.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.playExitAnim(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ShareGoldCoinsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap the super call with performance-monitor calls keyed on
     * the class name.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShareGoldCoinsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShareGoldCoinsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShareGoldCoinsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ShareGoldCoinsActivity.class.getName());
        super.onStop();
    }


    /**
     * Mirrors load progress into mPbWeb, hiding the bar at 100 and showing it otherwise. Updates,
     * including the super call, are skipped once the bar is unbound or the activity is finishing.
     */
    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (mPbWeb != null && !isFinishing()) {
                mPbWeb.setProgress(i);
                if (100 == i) {
                    mPbWeb.setVisibility(View.GONE);
                } else {
                    mPbWeb.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(webView, i);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }
}
