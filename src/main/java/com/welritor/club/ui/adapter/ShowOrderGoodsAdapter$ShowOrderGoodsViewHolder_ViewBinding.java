/*
 * Connects a ShowOrderGoodsAdapter.ShowOrderGoodsViewHolder to the four views of an inflated row
 * by resource id, and unbind releases them; a missing view or a wrong view type fails in the
 * constructor.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShowOrderGoodsAdapter$ShowOrderGoodsViewHolder_ViewBinding implements Unbinder {
  public ShowOrderGoodsAdapter.ShowOrderGoodsViewHolder target;

  public ShowOrderGoodsAdapter$ShowOrderGoodsViewHolder_ViewBinding(
      ShowOrderGoodsAdapter.ShowOrderGoodsViewHolder target, View source) {
    this.target = target;

    // The typed lookup casts to ImageView, so the layout must provide that type at this id.
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    ShowOrderGoodsAdapter.ShowOrderGoodsViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.mIvPhoto = null;
    target.mTvDesc = null;
    target.mViewDivider = null;
  }
}
