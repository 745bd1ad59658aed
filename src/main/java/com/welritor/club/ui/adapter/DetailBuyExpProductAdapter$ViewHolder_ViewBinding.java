/*
 * Fills the fields of a DetailBuyExpProductAdapter.ViewHolder with views from its item layout and
 * releases them later. The constructor requires the goods image, a right-side view, the title and
 * the go-buy text by id, checking the type of all but the right-side view. unbind clears the
 * target reference first, then the four fields, and throws IllegalStateException on a repeated
 * call.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class DetailBuyExpProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DetailBuyExpProductAdapter.ViewHolder target;

  public DetailBuyExpProductAdapter$ViewHolder_ViewBinding(
      DetailBuyExpProductAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mTvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'mTvGoodTitle'", TextView.class);
    target.mTvGoodGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_good_go_buy, "field 'mTvGoodGoBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailBuyExpProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoods = null;
    target.mViewRight = null;
    target.mTvGoodTitle = null;
    target.mTvGoodGoBuy = null;
  }
}
