/*
 * Connects LogoutAccountFailActivity's annotated view fields to the inflated layout: the
 * constructor finds each view by id in source and stores it on the target, and unbind later nulls
 * those same six fields and drops the target. Utils.findRequiredViewAsType fails when a view is
 * absent or of the wrong type, naming the field in its message.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class LogoutAccountFailActivity_ViewBinding implements Unbinder {
  public LogoutAccountFailActivity target;

  public LogoutAccountFailActivity_ViewBinding(LogoutAccountFailActivity target, View source) {
    this.target = target;

    target.mIvPicTip = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPicTip'", ImageView.class);
    target.mTvFailTitle = Utils.findRequiredViewAsType(source, R.id.tv_fail_title, "field 'mTvFailTitle'", TextView.class);
    target.mTvFailDesc = Utils.findRequiredViewAsType(source, R.id.tv_fail_desc, "field 'mTvFailDesc'", TextView.class);
    // mViewLine is declared as a plain View, so no type check is needed here.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvFailResult = Utils.findRequiredViewAsType(source, R.id.tv_fail_result, "field 'mTvFailResult'", TextView.class);
    target.mTvFailResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_fail_result_desc, "field 'mTvFailResultDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoutAccountFailActivity target = this.target;
    // A cleared target marks a binding that was already unbound, so a second unbind throws instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicTip = null;
    target.mTvFailTitle = null;
    target.mTvFailDesc = null;
    target.mViewLine = null;
    target.mTvFailResult = null;
    target.mTvFailResultDesc = null;
  }
}
