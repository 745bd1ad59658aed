/*
 * Connects the four view fields of ProductAdapter.ViewHolder to views found by id in an inflated
 * item, and clears them later. unbind drops its own target reference before nulling the fields, so
 * a second call finds no target and throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductAdapter.ViewHolder target;

  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source, and the quoted field name appears
    // in that failure's message.
    target.mClProduct = Utils.findRequiredView(source, R.id.cl_product, "field 'mClProduct'");
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClProduct = null;
    target.mIvProduct = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
  }
}
