/*
 * Wires the eighteen view fields of a coupon row's ViewHolder to the views found by id in source,
 * and unwires them in unbind. Typed lookups also check each view's class, and a missing or wrongly
 * typed view stops binding with an error that names the field. Five containers are fetched untyped
 * because their fields are plain View. unbind clears its own target before nulling the fields, so
 * calling it twice throws the Bindings already cleared error.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyCouponAdapter.ViewHolder target;

  /**
   * source is the row's root view and every lookup searches beneath it, so the holder must be
   * built from the inflated item_coupon view.
   */
  public MyCouponAdapter$ViewHolder_ViewBinding(MyCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mLlMiddle = Utils.findRequiredView(source, R.id.ll_middle, "field 'mLlMiddle'");
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mLlInfo = Utils.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvExpiration = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'mTvExpiration'", TextView.class);
    target.mLlDesc = Utils.findRequiredView(source, R.id.ll_desc, "field 'mLlDesc'");
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mTvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'mTvSupplement'", TextView.class);
    target.mIvPresent = Utils.findRequiredViewAsType(source, R.id.iv_present, "field 'mIvPresent'", ImageView.class);
    target.mTvPresent = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'mTvPresent'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder holds no references into the row's view tree, and its fields are null
    // until it is bound again.
    target.mViewRoot = null;
    target.mIvLogo = null;
    target.mLlMiddle = null;
    target.mTvSize = null;
    target.mLlInfo = null;
    target.mTvSymbol = null;
    target.mTvAmount = null;
    target.mTvValue = null;
    target.mTvDesc = null;
    target.mTvExpiration = null;
    target.mLlDesc = null;
    target.mTvUse = null;
    target.mIvFlag = null;
    target.mLlBottom = null;
    target.mTvSupplement = null;
    target.mIvPresent = null;
    target.mTvPresent = null;
    target.mTvTip = null;
  }
}
