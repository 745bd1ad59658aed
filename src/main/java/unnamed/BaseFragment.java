package unnamed;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Title-bar fragment that shows a web page: initWebView sets the page's WebView up (scripts and
 * storage on, links open in place) and lets the subclass add its own settings in
 * getCustomConfig; loadWebUrl loads a page into it. loadExpType and getSiteId2 are the hooks the
 * page's actions reach.
 */
public abstract class BaseFragment<T extends BasePresenter2> extends BaseTitleFragment<T> {

    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView view) {
        this.webView = view;
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + "; azoyaclub_android_" + AppInfo.getVersionName());
        view.setWebViewClient(new WebViewClient());
        getCustomConfig();
    }

    public void loadWebUrl(WebView view, String url) {
        if (view != null && url != null) {
            view.loadUrl(url);
        }
    }

    /** Subclass settings for the page, e.g. its script interface; runs before the first load. */
    public void getCustomConfig() {
    }

    /** Experience reward the page reports. */
    public void loadExpType(int expType, int sourceType) {
    }

    public int getSiteId2() {
        return 0;
    }
}
