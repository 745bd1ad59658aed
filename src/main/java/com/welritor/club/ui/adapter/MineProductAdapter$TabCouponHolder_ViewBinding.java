/*
 * Attaches the five views of MineProductAdapter.TabCouponHolder to their ids in the source view
 * and detaches them in unbind(). The root is looked up as a plain View and the image and text
 * views by type, and the constructor throws if any of them is absent. unbind() works once: it
 * nulls target first, so a repeat call throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MineProductAdapter$TabCouponHolder_ViewBinding implements Unbinder {
  public MineProductAdapter.TabCouponHolder target;

  public MineProductAdapter$TabCouponHolder_ViewBinding(MineProductAdapter.TabCouponHolder target,
      View source) {
    this.target = target;

    target.mClRoot = Utils.findRequiredView(source, R.id.cl_root_item, "field 'mClRoot'");
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvPrice'", TextView.class);
    target.mTvRmbPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_rmb_price, "field 'mTvRmbPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MineProductAdapter.TabCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from referencing the views after unbinding.
    target.mClRoot = null;
    target.mIvProduct = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvRmbPrice = null;
  }
}
