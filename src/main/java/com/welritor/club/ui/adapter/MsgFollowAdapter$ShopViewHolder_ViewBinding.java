/*
 * Extends the common binding with the shop row's extra views. The superclass constructor first
 * fills the shared time, click, sliding and delete fields. This class then fills the header,
 * image, text and bottom fields from the same row view. Unbinding reverses that: it nulls the shop
 * fields and then hands over to the parent unbind, which clears the shared ones.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgFollowAdapter$ShopViewHolder_ViewBinding extends MsgFollowAdapter$CommonViewHolder_ViewBinding {
    /**
     * Shadows the parent's target with the narrower holder type. Both point at the same object,
     * and each unbind nulls only its own copy.
     */
    public MsgFollowAdapter.ShopViewHolder target;

    public MsgFollowAdapter$ShopViewHolder_ViewBinding(MsgFollowAdapter.ShopViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.mLl2 = Utils.findRequiredView(source, R.id.msg_ll2, "field 'mLl2'");
        target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.msg_iv_country, "field 'mIvCountry'", ImageView.class);
        target.mTvCountrySite = Utils.findRequiredViewAsType(source, R.id.msg_tv_country_site, "field 'mTvCountrySite'", TextView.class);
        target.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.msg_iv_coupon, "field 'mIvCoupon'", ImageView.class);
        target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.msg_tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
        target.mTvCouponContent = Utils.findRequiredViewAsType(source, R.id.msg_tv_coupon_content, "field 'mTvCouponContent'", TextView.class);
        target.mRlBottom = Utils.findRequiredView(source, R.id.msg_rl_bottom, "field 'mRlBottom'");
        target.mIvArrow = Utils.findRequiredView(source, R.id.msg_iv_arrow, "field 'mIvArrow'");
    }

    @Override
    public void unbind() {
        MsgFollowAdapter.ShopViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLl2 = null;
        target.mIvCountry = null;
        target.mTvCountrySite = null;
        target.mIvCoupon = null;
        target.mTvCouponTitle = null;
        target.mTvCouponContent = null;
        target.mRlBottom = null;
        target.mIvArrow = null;

        // Runs last so that the parent's own already-cleared check still finds its target set.
        super.unbind();
    }
}
