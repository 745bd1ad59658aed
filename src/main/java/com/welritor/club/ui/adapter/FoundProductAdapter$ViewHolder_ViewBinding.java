/*
 * Binds the six views of a found-product section from the inflated row onto its holder: the top
 * and bottom panels, the title, the more icon, the subtitle and a nested product list. It releases
 * them again in unbind. The lookups run in the holder's constructor, so the holder's fields are
 * usable as soon as it exists. Unbind throws if it is called a second time.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class FoundProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FoundProductAdapter.ViewHolder target;

  public FoundProductAdapter$ViewHolder_ViewBinding(FoundProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    // The nested list is cast to RecyclerView, so a different view type under this id makes the
    // lookup throw.
    target.mRcProduct = Utils.findRequiredViewAsType(source, R.id.rc_product, "field 'mRcProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoundProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mViewBottom = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mTvSubTitle = null;
    target.mRcProduct = null;
  }
}
