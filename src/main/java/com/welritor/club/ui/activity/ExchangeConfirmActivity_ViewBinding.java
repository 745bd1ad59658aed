/*
 * Looks up the twenty ExchangeConfirmActivity views by id in the source view and assigns them to
 * the activity's fields. unbind sets every one of them back to null. No click listeners are set
 * here: the activity registers its own in initVariable.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ExchangeConfirmActivity_ViewBinding implements Unbinder {
  public ExchangeConfirmActivity target;

  public ExchangeConfirmActivity_ViewBinding(ExchangeConfirmActivity target, View source) {
    this.target = target;

    // mRlAddress, mRlNoAddress and mLlBottom are plain View fields, so they use findRequiredView
    // with no cast. The others use findRequiredViewAsType, which also checks the view's class.
    // Either lookup fails with a message naming the field if the id is missing from the layout.
    target.mRlAddress = Utils.findRequiredView(source, R.id.rl_address_info, "field 'mRlAddress'");
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo_exchange_confirm, "field 'mIvLogo'", ImageView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow_exchanged, "field 'mIvArrow'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_confirm, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_confirm, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_confirm, "field 'mTvAddress'", TextView.class);
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address_bottom, "field 'mIvAddress'", ImageView.class);
    target.mRlNoAddress = Utils.findRequiredView(source, R.id.rl_no_address, "field 'mRlNoAddress'");
    target.mIvNoAddress = Utils.findRequiredViewAsType(source, R.id.iv_no_address, "field 'mIvNoAddress'", ImageView.class);
    // The set-address button's click is wired in the activity. Because of that, unbind only clears
    // this field and removes no listener.
    target.mTvSetAddress = Utils.findRequiredViewAsType(source, R.id.tv_set_address, "field 'mTvSetAddress'", TextView.class);
    target.mTvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'mTvLine1'", TextView.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon_exchange_confirm, "field 'mIvGift'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title_exchange_confirm, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price_exchange_confirm, "field 'mTvPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count_exchange_confirm, "field 'mTvCount'", TextView.class);
    target.mTvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'mTvLine2'", TextView.class);
    target.mTvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line_3, "field 'mTvLine3'", TextView.class);
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_size_and_color_exchange_confirm, "field 'mLlBottom'");
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price_exchange_confirm, "field 'mTvTotalPrice'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_exchange_confirm, "field 'mTvExchange'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeConfirmActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are cleared. Any listeners the activity set stay on the detached
    // views.
    target.mRlAddress = null;
    target.mIvLogo = null;
    target.mIvArrow = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mIvAddress = null;
    target.mRlNoAddress = null;
    target.mIvNoAddress = null;
    target.mTvSetAddress = null;
    target.mTvLine1 = null;
    target.mIvGift = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvCount = null;
    target.mTvLine2 = null;
    target.mTvLine3 = null;
    target.mLlBottom = null;
    target.mTvTotalPrice = null;
    target.mTvExchange = null;
  }
}
