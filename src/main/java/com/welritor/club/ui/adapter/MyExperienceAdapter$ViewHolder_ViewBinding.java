/*
 * Binds the five view fields of an experience row's ViewHolder to views found by id in source, and
 * nulls them in unbind. A second unbind call throws because target is cleared first.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MyExperienceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyExperienceAdapter.ViewHolder target;

  public MyExperienceAdapter$ViewHolder_ViewBinding(MyExperienceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The experience amount field is bound to the view with id tv_expiration, and mViewDivide
    // below to view_divider, so ids and field names differ here.
    target.mTvExperience = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'mTvExperience'", TextView.class);
    target.mViewDivide = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivide'");
  }

  @Override
  public void unbind() {
    MyExperienceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRoot = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvExperience = null;
    target.mViewDivide = null;
  }
}
