/*
 * Connects a QrScanAdapter.QrScanHolder to the views of one inflated row, and later releases them.
 * The constructor looks up each widget by resource id inside the given row view and stores it in
 * the matching public holder field. unbind then clears those same fields. ButterKnife.bind in the
 * holder constructor creates this object, so every holder field is filled before any later code in
 * that constructor reads it.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class QrScanAdapter$QrScanHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public QrScanAdapter.QrScanHolder target;

  public QrScanAdapter$QrScanHolder_ViewBinding(QrScanAdapter.QrScanHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the id is absent from the row or the view is not of the given class. A layout change
    // therefore fails here, when the row is created, rather than later during binding.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'mTvTopDesc'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
    target.mTvCountryDesc = Utils.findRequiredViewAsType(source, R.id.tv_country_desc, "field 'mTvCountryDesc'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mIvGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'mIvGoodImg'", ImageView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    target.mTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'mTvOriginPrice'", TextView.class);
    target.mTvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'mTvGoBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    QrScanAdapter.QrScanHolder target = this.target;
    // Guards against a repeated unbind: the first call nulls target just below, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each widget reference lets the row's views be collected even while the holder
    // itself is still reachable.
    target.mLlRoot = null;
    target.mTvTopDesc = null;
    target.mRlTop = null;
    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mIvCountry = null;
    target.mTvCountryDesc = null;
    target.mRlBottom = null;
    target.mIvGoodImg = null;
    target.mTvSales = null;
    target.mTvGoodsDesc = null;
    target.mTvSalePrice = null;
    target.mTvOriginPrice = null;
    target.mTvGoBuy = null;
  }
}
