/*
 * Fills the fields of an ExchangeGoodsAdapter.ViewHolder with the five views of the goods layout,
 * then clears them on unbind. Lookups happen once, in the constructor. unbind may run only once
 * per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ExchangeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ExchangeGoodsAdapter.ViewHolder target;

  public ExchangeGoodsAdapter$ViewHolder_ViewBinding(ExchangeGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing under source. mLlRoot is kept as a plain View,
    // and the rest are type-checked.
    target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mIvExchangeGoods = Utils.findRequiredViewAsType(source, R.id.iv_exchange_goods, "field 'mIvExchangeGoods'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'mTvOver'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the guard above.
    this.target = null;

    target.mLlRoot = null;
    target.mIvExchangeGoods = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvOver = null;
  }
}
