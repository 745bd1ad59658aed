/*
 * Binds the five view fields of TagProductAdapter.TabCouponHolder to views found by id in an
 * inflated product row, and clears them again on unbind. Each lookup throws if its id is absent,
 * and the typed ones also throw if the view found has the wrong class.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class TagProductAdapter$TabCouponHolder_ViewBinding implements Unbinder {
  public TagProductAdapter.TabCouponHolder target;

  public TagProductAdapter$TabCouponHolder_ViewBinding(TagProductAdapter.TabCouponHolder target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when cl_root is not in the
    // row.
    target.mClRoot = Utils.findRequiredView(source, R.id.cl_root, "field 'mClRoot'");
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRmbPrice = Utils.findRequiredViewAsType(source, R.id.tv_rmb_price, "field 'mTvRmbPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    TagProductAdapter.TabCouponHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClRoot = null;
    target.mIvProduct = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvRmbPrice = null;
  }
}
