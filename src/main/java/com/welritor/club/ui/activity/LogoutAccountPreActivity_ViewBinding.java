/*
 * Connects LogoutAccountPreActivity's thirteen annotated view fields to the inflated layout. The
 * constructor looks up each id in source and assigns the typed view to the target, so every field
 * that initVariable and initViews use is filled once ButterKnife.bind has run. A view missing from
 * the layout, or of another type, makes the lookup fail with the quoted field name in its message.
 * unbind nulls the same thirteen fields and drops the target.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class LogoutAccountPreActivity_ViewBinding implements Unbinder {
  public LogoutAccountPreActivity target;

  public LogoutAccountPreActivity_ViewBinding(LogoutAccountPreActivity target, View source) {
    this.target = target;

    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'mTvContent1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'mTvContent2'", TextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'mTvTitle3'", TextView.class);
    target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'mTvContent3'", TextView.class);
    target.mTvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'mTvTitle4'", TextView.class);
    target.mTvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content_4, "field 'mTvContent4'", TextView.class);
    // cb_notice must be a CheckBox in the layout, since initViews attaches the checked-change
    // listener through this typed field.
    target.mCbNotice = Utils.findRequiredViewAsType(source, R.id.cb_notice, "field 'mCbNotice'", CheckBox.class);
    target.mTvAgreeNotice = Utils.findRequiredViewAsType(source, R.id.tv_agree_notice, "field 'mTvAgreeNotice'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LogoutAccountPreActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException
    // rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mTvTitle1 = null;
    target.mTvContent1 = null;
    target.mTvTitle2 = null;
    target.mTvContent2 = null;
    target.mTvTitle3 = null;
    target.mTvContent3 = null;
    target.mTvTitle4 = null;
    target.mTvContent4 = null;
    target.mCbNotice = null;
    target.mTvAgreeNotice = null;
    target.mTvApply = null;
    target.mLlRootView = null;
  }
}
