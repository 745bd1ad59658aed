/*
 * Binds the progress bar and WebView of a WebActivity from a root view, and clears both fields
 * again on unbind.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity target;

    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        target.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'",
                ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_deal,
                "field 'mWebView'",
                WebView.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing, because the target is
        // nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbWeb = null;
        target.mWebView = null;
    }
}
