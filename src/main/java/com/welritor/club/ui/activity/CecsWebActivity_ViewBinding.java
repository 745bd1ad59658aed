/*
 * Assigns the four @BindView fields of CecsWebActivity from views found under the source view, and
 * clears them again on unbind. The constructor does the binding, and unbind may run only once,
 * because it throws when the target is already cleared.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.tencent.smtt.sdk.WebView;

public class CecsWebActivity_ViewBinding implements Unbinder {
  public CecsWebActivity target;

  public CecsWebActivity_ViewBinding(CecsWebActivity target, View source) {
    this.target = target;

    // findRequiredView... throws when the id is absent, so the layout must contain all four views.
    target.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'", ProgressBar.class);
    target.mViewSite = Utils.findRequiredView(source, R.id.view_site, "field 'mViewSite'");
    target.mIvEarth = Utils.findRequiredView(source, R.id.iv_earth, "field 'mIvEarth'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CecsWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbWeb = null;
    target.mViewSite = null;
    target.mIvEarth = null;
    target.mWebView = null;
  }
}
