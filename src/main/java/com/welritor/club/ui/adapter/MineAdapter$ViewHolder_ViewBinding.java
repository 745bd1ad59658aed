/*
 * Connects the five views of a MineAdapter.ViewHolder to their ids in the source view and clears
 * them again on unbind(). mViewRoot and mIvRedPoint are taken as plain View, while the other three
 * are checked as ImageView or TextView.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MineAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MineAdapter.ViewHolder target;

  public MineAdapter$ViewHolder_ViewBinding(MineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    target.mIvItem = Utils.findRequiredViewAsType(source, R.id.iv_mine_item, "field 'mIvItem'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mIvRedPoint = Utils.findRequiredView(source, R.id.iv_red_point_mine, "field 'mIvRedPoint'");
  }

  @Override
  public void unbind() {
    MineAdapter.ViewHolder target = this.target;
    // A second unbind() lands here, because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRoot = null;
    target.mIvItem = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mIvRedPoint = null;
  }
}
