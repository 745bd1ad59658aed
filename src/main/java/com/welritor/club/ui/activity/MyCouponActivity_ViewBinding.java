/*
 * Wires MyCouponActivity's tab strip and pager fields to views found by id in the given root view,
 * and clears them on unbind. Both lookups are required, so a missing view or one of the wrong type
 * fails during construction.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCouponActivity_ViewBinding implements Unbinder {
  public MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.mTlCoupon = Utils.findRequiredViewAsType(source, R.id.tl_coupon, "field 'mTlCoupon'", SlidingTabLayout.class);
    target.mVpCouponPager = Utils.findRequiredViewAsType(source, R.id.vp_coupon_pager, "field 'mVpCouponPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlCoupon = null;
    target.mVpCouponPager = null;
  }
}
