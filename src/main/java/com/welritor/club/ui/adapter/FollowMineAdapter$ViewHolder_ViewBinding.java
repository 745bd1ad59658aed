/*
 * Fills FollowMineAdapter.ViewHolder's avatar, name, follow button and divider fields from a row
 * view, and clears them on unbind. ButterKnife.bind in the holder's constructor reaches this class
 * by the holder's class name.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class FollowMineAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FollowMineAdapter.ViewHolder target;

  public FollowMineAdapter$ViewHolder_ViewBinding(FollowMineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    // findRequiredView returns a plain View, matching the field's View type. A missing id still
    // throws IllegalStateException.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    FollowMineAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUser = null;
    target.mTvName = null;
    target.mTvFollow = null;
    target.mViewLine = null;
  }
}
