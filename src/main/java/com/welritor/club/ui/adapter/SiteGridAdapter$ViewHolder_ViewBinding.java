/*
 * Connects the five view fields of a SiteGridAdapter.ViewHolder to their views in the site card
 * layout, checking the type of the ImageView and TextView fields, and clears all five on unbind.
 * The holder reference is nulled first, so a second unbind throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SiteGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SiteGridAdapter.ViewHolder holder;

  public SiteGridAdapter$ViewHolder_ViewBinding(SiteGridAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    // The root is fetched as a plain View with no type check; the adapter only sets its margins,
    // padding and background.
    holder.mViewRoot = Utils.findRequiredView(source, R.id.root, "field 'mViewRoot'");
    holder.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    holder.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    holder.mTvCty = Utils.findRequiredViewAsType(source, R.id.tv_cty, "field 'mTvCty'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteGridAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mViewRoot = null;
    holder.mIvLogo = null;
    holder.mTvName = null;
    holder.mIvFlag = null;
    holder.mTvCty = null;
  }
}
