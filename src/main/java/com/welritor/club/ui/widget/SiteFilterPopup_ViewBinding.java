/*
 * ButterKnife binding for SiteFilterPopup: the constructor looks up each bound view in the source
 * by id and stores it in the popup's fields, and unbind sets those fields back to null.
 */
package com.welritor.club.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SiteFilterPopup_ViewBinding implements Unbinder {
  public SiteFilterPopup target;

  public SiteFilterPopup_ViewBinding(SiteFilterPopup target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is absent, and the quoted
    // field name is used in that error message.
    target.mRvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'mRvCategories'", RecyclerView.class);
    target.mLLBottom = Utils.findRequiredView(source, R.id.fl_bottom, "field 'mLLBottom'");
    target.mRlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
    target.mIvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteFilterPopup target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCategories = null;
    target.mLLBottom = null;
    target.mRlBack = null;
    target.mIvBack = null;
    target.mTvReset = null;
    target.mTvConfirm = null;
  }
}
