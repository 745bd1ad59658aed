/*
 * Wires the row views of ExchangeRecordAdapter.ViewHolder to the ids in its item layout, and
 * clears them again later. ButterKnife.bind, called from the holder's constructor, finds this
 * class by the holder's class name and runs the constructor. The constructor fills the twelve
 * holder fields from the inflated row. unbind reverses that and may run only once.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ExchangeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public ExchangeRecordAdapter.ViewHolder target;

  public ExchangeRecordAdapter$ViewHolder_ViewBinding(ExchangeRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view for the id. If the id is missing, ButterKnife throws an
    // IllegalStateException whose message carries the quoted field description, so this
    // constructor never leaves a holder field null. The AsType variant also casts to the given
    // class.
    target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mIvExchange = Utils.findRequiredViewAsType(source, R.id.iv_exchange, "field 'mIvExchange'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLlMiddle = Utils.findRequiredView(source, R.id.ll_middle, "field 'mLlMiddle'");
    target.mIvExchangeGoods = Utils.findRequiredViewAsType(source, R.id.iv_exchange_goods, "field 'mIvExchangeGoods'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvLogistics'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the holder; any later unbind
    // fails on the check above.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mLlRoot = null;
    target.mIvExchange = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mLlMiddle = null;
    target.mIvExchangeGoods = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvCount = null;
    target.mLlBottom = null;
    target.mTvTotalPrice = null;
    target.mTvLogistics = null;
  }
}
