/*
 * Binds a ShareBuyExpTagHolder's three view fields to views found by id in a source view, and
 * clears them again on unbind. The constructor looks up each required view, so an id missing from
 * the layout fails there, and unbind may only run once.
 */
package com.welritor.club.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShareBuyExpTagAdapter$ShareBuyExpTagHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private ShareBuyExpTagAdapter.ShareBuyExpTagHolder target;

  @UiThread
  public ShareBuyExpTagAdapter$ShareBuyExpTagHolder_ViewBinding(
      ShareBuyExpTagAdapter.ShareBuyExpTagHolder target, View source) {
    this.target = target;

    // The root is kept as a plain View, so no type check is made for it, unlike the checkbox and
    // text view below.
    target.mViewTagRoot = Utils.findRequiredView(source, R.id.ll_share_buy_exp_tag, "field 'mViewTagRoot'");
    target.mCbTagCheck = Utils.findRequiredViewAsType(source, R.id.cb_tag_check, "field 'mCbTagCheck'", CheckBox.class);
    target.mTvTagName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBuyExpTagAdapter.ShareBuyExpTagHolder target = this.target;
    // A second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTagRoot = null;
    target.mCbTagCheck = null;
    target.mTvTagName = null;
  }
}
