/*
 * Fills the fields of an ExchangeCouponRecordAdapter.ViewHolder with the twelve views of the
 * record layout, then clears them on unbind. The constructor must run first. unbind may be called
 * once; a second call throws because target is already null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ExchangeCouponRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; nulled by unbind so that a repeated call can be detected.
   */
  public ExchangeCouponRecordAdapter.ViewHolder target;

  public ExchangeCouponRecordAdapter$ViewHolder_ViewBinding(ExchangeCouponRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is absent under source. The quoted field name appears
    // in that error.
    target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    // mIvExchange and the layout containers are fetched as plain View with no type check, while
    // the text fields go through findRequiredViewAsType and are checked as TextView.
    target.mIvExchange = Utils.findRequiredView(source, R.id.iv_exchange, "field 'mIvExchange'");
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlMiddle = Utils.findRequiredView(source, R.id.ll_middle, "field 'mLlMiddle'");
    target.mLlCoupon = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'mTvCouponAmount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeCouponRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above trips on any later unbind.
    this.target = null;

    target.mLlRoot = null;
    target.mIvExchange = null;
    target.mTvTime = null;
    target.mLlMiddle = null;
    target.mLlCoupon = null;
    target.mTvTitle = null;
    target.mTvSymbol = null;
    target.mTvCouponAmount = null;
    target.mTvPrice = null;
    target.mTvCount = null;
    target.mLlBottom = null;
    target.mTvTotalPrice = null;
  }
}
