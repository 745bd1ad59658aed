/*
 * Base activity for screens that host either a Tencent X5 WebView or a platform WebView. onCreate
 * creates a WebViewController, and the subclass must then attach its view through initWebView or
 * one of the typed init methods. Methods marked @JavascriptInterface are callable from page
 * script. Among them, getAppToken hands out the login token only when the current page host passes
 * WebViewController.isTrustedHost. Login events from the event bus reload or redirect the attached
 * views. A long press on an image offers saving it or sharing it to a chat or timeline. Most
 * callback overrides are empty hooks for subclasses.
 */
package com.welritor.club.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.welritor.club.R;
import com.welritor.club.ui.activity.DownloadImgActivity;
import com.sina.weibo.sdk.utils.LogUtil;
import com.dravirel.ui.base.BaseActivity;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import unnamed.RequestBuilder;
import unnamed.ImageLoader;
import unnamed.LoginListener;
import unnamed.EventBus;
import unnamed.WebPageCallback;
import unnamed.EventMessage;
import unnamed.DrawableTransition;
import unnamed.BitmapSaver;
import unnamed.WebViewController;
import unnamed.CommonDialog;
import unnamed.SitePresenter2;
import unnamed.Encryptor;
import unnamed.ShareTypeListener;
import unnamed.ShareHelper;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.FileDirectory;
import unnamed.StringUtils;
import unnamed.DrawableTarget;
import unnamed.ObjectUtils;

/**
 * 封装webview 基类
 */
public abstract class BaseWebActivity<T extends SitePresenter2> extends BaseActivity<T> implements WebPageCallback, ShareTypeListener {
    public static final int MAX_PROGRESS_VALUE = 100; //100%
    public com.tencent.smtt.sdk.WebView mX5WebView;
    public WebView mWebkitView;
    /**
     * Created in onCreate; initWebView, initX5WebView, initWebKitView and loadUrl all dereference
     * it, so they must run after super.onCreate.
     */
    public WebViewController mBaseWebAFHelp;

    /**
     * Bottom sheet: item 0 shares to the timeline (timeline true), item 1 shares without it. Each
     * choice is reported before the download starts.
     */
    private void onClickShareImg(final String path) {
        CommonDialog.createSheet(new LoginListener() {
            @Override
            public void onItemSelected(int pos) {
                switch (pos) {
                    case 0:
                        EventReporter.reportShare(1, 12, getShareId(), getString(R.string.webview), null, getReferTag(), 4);
                        downShareImg(path, true);
                        break;
                    case 1:
                        EventReporter.reportShare(2, 12, getShareId(), getString(R.string.webview), null, getReferTag(), 4);
                        downShareImg(path, false);
                        break;
                }
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Loads the image as a bitmap and saves it into the "image" directory. The saved file's
     * absolute path is then handed to ShareHelper with the timeline flag.
     */
    public void downShareImg(final String path, final boolean timeline) {
        RequestBuilder<Bitmap> req = ImageLoader.with(this).asBitmap();
        req.load(path);
        req.into(new DrawableTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, DrawableTransition<? super Bitmap> transition) {
                // The file name is derived from the image URL through Encryptor plus ".jpg".
                String fileName = Encryptor.encrypt(path).concat(".jpg");
                File file = new File(FileDirectory.getDir(mContext, "image"), fileName);
                BitmapSaver.saveBitmap(mContext, bitmap, file);
                ShareHelper.shareImageFile(mContext, file.getAbsolutePath(), timeline);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    public void initX5WebView(com.tencent.smtt.sdk.WebView webView) {
        mX5WebView = webView;
        mBaseWebAFHelp.attachWebView(mX5WebView);
        TrackUtils.trackView(mX5WebView);
    }

    public void initWebKitView(WebView webView) {
        mWebkitView = webView;
        mBaseWebAFHelp.attachWebView(mWebkitView);
        TrackUtils.trackView(mWebkitView);
    }

    public void loadUrl(Object view, String url) {
        mBaseWebAFHelp.loadUrl2(view, url);
    }

    /**
     * The platform WebView and the X5 WebView are stored in their own fields. Any other object is
     * only attached and tracked, so onDestroy, the login reloads and getAppToken never see it.
     */
    public void initWebView(Object view) {
        if (view instanceof WebView) {
            initWebKitView((WebView) view);
        } else if (view instanceof com.tencent.smtt.sdk.WebView) {
            initX5WebView((com.tencent.smtt.sdk.WebView) view);
        } else {
            mBaseWebAFHelp.attachWebView(view);
            TrackUtils.trackView(view);
        }
    }

    @Override
    public void showUrlTitle(String title) {

    }

    @JavascriptInterface
    public void refreshHome() {
        // Closes this screen, then posts the home refresh action for whichever screen handles it.
        finish();
        EventBus.post(new EventMessage("KEY_ACTION_HOME_PAGE_REFRESH_DATE", null));
    }

    @JavascriptInterface
    public void appToast(String msg) {
        showToast(msg);
    }

    @JavascriptInterface
    public void downloadImg(String url) {
        DownloadImgActivity.launch(this, url);
    }

    @JavascriptInterface
    public void login(String url) {
        // Passes the page URL with the same KEY_ACTION_LOGIN_H5 action that onEventMainThread
        // loads into the views.
        UserManager.handleAction(this, new EventMessage("KEY_ACTION_LOGIN_H5", url), getPageId());
    }

    @JavascriptInterface
    public void loginAction() {
        UserManager.handleAction(BaseWebActivity.this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), null);
    }

    @JavascriptInterface
    public String getAppToken() {
        // only a page of the app's own hosts gets the token; the web view is read on the UI thread
        FutureTask<String> pageUrl = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                // The X5 view is preferred. If neither view is attached, the URL is null and no
                // token is returned.
                return mX5WebView != null ? mX5WebView.getUrl() : mWebkitView != null ? mWebkitView.getUrl() : null;
            }
        });
        // Bridge calls arrive off the main thread, so the read is posted there and get blocks
        // until it has run.
        runOnUiThread(pageUrl);
        try {
            String url = pageUrl.get();
            // Example: a null URL or a host rejected by isTrustedHost gives null; only an accepted
            // host gets UserManager.getToken().
            return url != null && WebViewController.isTrustedHost(Uri.parse(url)) ? UserManager.getToken() : null;
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed read also yields null, never the token.
            return null;
        }
    }

    @JavascriptInterface
    public boolean pushNotificationEnable() {
        Log.d("aaa", "pushNotificationEnable");
        // Always reports notifications as enabled, whatever the device setting.
        return true;
    }

    @Override
    public boolean loadFinish() {
        return false;
    }

    @Override
    public void getCustomConfig() {

    }

    public void loadUrlError() {

    }

    @Override
    public void loadPageFinished() {
    }

    @Override
    public void showMsgDialog() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onPay(String data) {

    }

    @Override
    public void onSucceed() {

    }

    @Override
    public void updateFollow(boolean followed) {

    }

    @Override
    public void downloadImgFail() {
        showToast(getString(R.string.text_download_fail));
    }

    @Override
    public void downloadImgSuccess() {
        showToast(getString(R.string.text_download_success));
    }

    public void evaluateJavascript(com.tencent.smtt.sdk.WebView mWebView, String obj) {
        // API 19 added evaluateJavascript, whose result is logged under "JavaScript"; older
        // releases pass the string to loadUrl and get no result back.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(obj, new com.tencent.smtt.sdk.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtil.i("JavaScript", s);
                }
            });
        } else {
            mWebView.loadUrl(obj);
        }
    }

    public void evaluateJavascript(WebView mWebView, String obj) {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(obj, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtil.i("JavaScript", s);
                }
            });
        } else {
            mWebView.loadUrl(obj);
        }
    }

    public abstract int getShareId();

    public abstract String getShareTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any init or load call, which all use this controller.
        mBaseWebAFHelp = new WebViewController(this, this);
    }

    @Override
    public void onDestroy() {
        // Each attached view is destroyed before the activity itself is torn down.
        if (mX5WebView != null) {
            mX5WebView.destroy();
        }
        if (mWebkitView != null) {
            mWebkitView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // Messages without an action are ignored.
        if (message == null || StringUtils.isEmpty(message.getAction())) {
            return;
        }

        switch (message.getAction()) {
            // After a login, every attached view reloads so the page sees the new session.
            case "KEY_ACTION_LOGIN_SUCCESS":
                if (mX5WebView != null) {
                    mX5WebView.reload();
                }
                if (mWebkitView != null) {
                    mWebkitView.reload();
                }
                break;
            // The data is the URL string from the login bridge call; it is loaded in each attached
            // view.
            case "KEY_ACTION_LOGIN_H5":
                Object data = message.getData();
                ObjectUtils.requireNonNull(data);
                final String url = (String) data;
                if (url != null) {
                    if (mX5WebView != null) {
                        loadUrl(mX5WebView, url);
                    }
                    if (mWebkitView != null) {
                        loadUrl(mWebkitView, url);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void longClickUrl(final String path) {
        // Option 0 downloads the image through the presenter. Option 1 opens the share sheet in
        // onClickShareImg.
        CommonDialog.createDialog(getString(R.string.select_option),getString(R.string.gallery), getString(R.string.share), new LoginListener() {
            @Override
            public void onItemSelected(int pos) {
                switch (pos) {
                    case 0:
                        TrackUtils.trackClick("1.56.10667.4028.107488", getReferTag());
                        mPresenter.downloadImage(path);
                        break;
                    case 1:
                        EventReporter.reportShare(0, 12, getShareId(), getString(R.string.webview), null, getReferTag(), 0);
                        onClickShareImg(path);
                        break;
                }
            }
        }).show(getSupportFragmentManager());
    }
}
