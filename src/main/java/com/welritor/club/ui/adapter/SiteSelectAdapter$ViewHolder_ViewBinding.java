/*
 * Connects the six view fields of a SiteSelectAdapter.ViewHolder to their views in the site select
 * row. It checks the type of the ImageView and TextView fields and fetches the arrow and divider
 * as plain views. unbind then nulls all six, and because it clears the held holder reference
 * first, a repeat call throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SiteSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SiteSelectAdapter.ViewHolder holder;

  public SiteSelectAdapter$ViewHolder_ViewBinding(SiteSelectAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;
    holder.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
    holder.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", TextView.class);
    holder.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    holder.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    // Fetched as a plain View because the holder field is typed View.
    holder.mIvArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    holder.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    SiteSelectAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvSite = null;
    holder.mTvSite = null;
    holder.mIvFlag = null;
    holder.mTvCategory = null;
    holder.mIvArrow = null;
    holder.mViewLine = null;
  }
}
