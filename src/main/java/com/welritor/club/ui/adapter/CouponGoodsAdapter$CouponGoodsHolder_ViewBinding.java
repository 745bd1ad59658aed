/*
 * Connects a CouponGoodsAdapter.CouponGoodsHolder to its item layout. The constructor finds the
 * goods image, title, buy button and divider line by id, each one required, and checks all but the
 * line against a view class. unbind nulls the target and the four fields, and throws
 * IllegalStateException if it is called again.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class CouponGoodsAdapter$CouponGoodsHolder_ViewBinding implements Unbinder {
  public CouponGoodsAdapter.CouponGoodsHolder target;

  public CouponGoodsAdapter$CouponGoodsHolder_ViewBinding(CouponGoodsAdapter.CouponGoodsHolder target,
      View source) {
    this.target = target;

    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'mTvGoBuy'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    CouponGoodsAdapter.CouponGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind sees null and throws.
    this.target = null;

    target.mIvGoods = null;
    target.mTvTitle = null;
    target.mTvGoBuy = null;
    target.mViewLine = null;
  }
}
