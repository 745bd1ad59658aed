/*
 * Base fragment that shows a web page in a WebView through a WebViewHelper and exposes app actions
 * to page script. onCreate creates the helper, a subclass then hands over its WebView with
 * initWebView, and only after that can loadUrl be called. Resume and pause are forwarded to the
 * WebView, and onDestroy detaches and destroys it. The @JavascriptInterface methods let page
 * script start login, download an image, read the token or pass an image host. Login events
 * arriving in onEventMainThread reload either the page named in the event or the current page.
 */
package com.welritor.club.app;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welritor.club.ui.activity.DownloadImgActivity;
import com.welritor.club.ui.activity.PreLoginActivity;
import com.dravirel.ui.base.BaseFragment;

import java.util.UUID;

import unnamed.AnalyticsTracker;
import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.EventHelper;
import unnamed.FileMd5Helper;
import unnamed.LoginAction;
import unnamed.LoginChecker;
import unnamed.StringChecker;
import unnamed.UrlUtils;
import unnamed.ViewTagUtils;
import unnamed.WebViewCallback;
import unnamed.WebViewHelper;

public abstract class BaseWebFragment<T extends BasePresenter> extends BaseFragment<T> implements WebViewCallback, BaseView {

    protected static final int MAX_PROGRESS_VALUE = 100;

    private WebViewHelper mBaseWebAFHelp;

    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper exists only from here on, so initWebView or loadUrl called before onCreate
        // would use a null helper.
        mBaseWebAFHelp = new WebViewHelper(getActivity(), this);

    }

    /**
     * The stored reference is what the lifecycle methods and the login-success reload act on, and
     * the helper gets the same view.
     */
    protected void initWebView(@NonNull WebView webView) {
        this.mWebView = webView;
        mBaseWebAFHelp.setWebView(this.mWebView);
        AnalyticsTracker.track(this.mWebView);
    }

    protected void loadUrl(String url) {
        // Appends a parameter named by the MD5 of "time" with a random UUID as its value, so
        // loading the same page twice gives two different URLs.
        url = UrlUtils.appendParams(url, FileMd5Helper.md5("time"), String.valueOf(UUID.randomUUID()));
        mBaseWebAFHelp.loadUrl(url);
    }

    /****************Web view callback*******************/
    @Override
    public void getCustomConfig() {
    }

    @Override
    public void showUrlTitle(String s) {

    }

    @Override
    public void loadUrlError() {

    }

    @Override
    public void loadPageFinished() {

    }

    @Override
    public boolean loadFinish() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The field stays null until initWebView is called and is null again after onDestroy, so
        // both lifecycle forwards skip in those cases.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /*****************View callback*************************/
    @Override
    public void onDestroy() {
        // Order matters: the view is removed from its parent, its children are cleared, it is
        // destroyed, and the field is nulled so later callbacks skip it.
        if (mWebView != null) {

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(LoginAction action) {
        // A null action or an empty key is ignored before the switch.
        if (action == null || StringChecker.isEmpty(action.getKey())) {
            return;
        }
        switch (action.getKey()) {
            case "KEY_ACTION_LOGIN_H5":
                // The target URL travels as the action's data and is read back through
                // ViewTagUtils, and a null result skips the reload.
                String url = (String) ViewTagUtils.getTag(action.getData());
                if (url != null) {
                    loadUrl(url);
                }
                break;
            case "KEY_ACTION_LOGIN_SUCCESS":
                // Reloads the page now shown, going through loadUrl so it gets a fresh random
                // parameter.
                loadUrl(mWebView.getUrl());

                break;
        }
    }

    /*****************************P.V*********************************/

    @Override
    public void onSucceed() {

    }

    @Override
    public void onPay(String type) {

    }

    @Override
    public void updateFollow(boolean follow) {

    }

    @Override
    public void showMsgDialog() {

    }

    @Override
    public void showShareExp(int experienceId) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**************************JS相关*********************************************/
    @JavascriptInterface
    public void login(String h5Url) {
        // The page URL is wrapped in a KEY_ACTION_LOGIN_H5 action, the same key that
        // onEventMainThread handles by loading that URL.
        LoginChecker.checkLogin(getActivity(), new LoginAction("KEY_ACTION_LOGIN_H5", h5Url), null);
    }

    @JavascriptInterface
    public void downloadImg(String img) {
        DownloadImgActivity.start(getActivity(), img);
    }

    @JavascriptInterface
    public void refreshHome() {
        // Posts a home refresh event, and no case in this class handles that key.
        EventHelper.post(new LoginAction("KEY_ACTION_HOME_PAGE_REFRESH_DATE", null));
    }

    @JavascriptInterface
    public String getAppToken() {
        // Gives page script the token that LoginChecker holds.
        return LoginChecker.getToken();
    }

    @JavascriptInterface
    public void loginAction() {
        PreLoginActivity.start(getActivity(), new LoginAction("KEY_ACTION_LOGIN_INIT", null), null);
    }

    @JavascriptInterface
    public void appInjectStatic(String imgHost) {
        // Passes the page's image host on to the helper.
        mBaseWebAFHelp.injectStatic(imgHost);
    }

}
