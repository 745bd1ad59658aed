/*
 * Connects a hot-tag row's image and name views to its holder fields, failing with the field name
 * if an id is missing. It clears them on unbind.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class HotTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HotTagAdapter.ViewHolder target;

  public HotTagAdapter$ViewHolder_ViewBinding(HotTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvHotTag = Utils.findRequiredViewAsType(source, R.id.iv_hot_tag, "field 'mIvHotTag'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    HotTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target reference gone, any further unbind call hits the check above and throws.
    this.target = null;

    target.mIvHotTag = null;
    target.mTvName = null;
  }
}
