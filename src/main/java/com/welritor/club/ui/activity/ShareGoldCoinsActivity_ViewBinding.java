/*
 * Connects ShareGoldCoinsActivity's progress bar and web view to its layout and clears them on
 * unbind. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.tencent.smtt.sdk.WebView;

public class ShareGoldCoinsActivity_ViewBinding implements Unbinder {
    public ShareGoldCoinsActivity target;

    public ShareGoldCoinsActivity_ViewBinding(ShareGoldCoinsActivity target, View source) {
        this.target = target;

        target.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        ShareGoldCoinsActivity target = this.target;
        // Target was nulled by the first unbind, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbWeb = null;
        target.mWebView = null;
    }
}
