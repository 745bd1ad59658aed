/*
 * Binds the promotion shop-row holder. The base constructor first fills the shared time, click,
 * sliding and delete views. This one then finds the image block, the country and coupon block, the
 * text block and the bottom bar by id. The holder is kept in its own field next to the base field,
 * so unbind can clear the shop views first and then hand over to the base unbind for the shared
 * ones.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgPromotionAdapter$ShopViewHolder_ViewBinding extends MsgPromotionAdapter$CommonViewHolder_ViewBinding {
    public MsgPromotionAdapter.ShopViewHolder target6;

    public MsgPromotionAdapter$ShopViewHolder_ViewBinding(MsgPromotionAdapter.ShopViewHolder target6, View source) {
        // Java requires this call first; it also sets the base target, so both references point to
        // the same holder.
        super(target6, source);

        this.target6 = target6;

        target6.mRl1 = Utils.findRequiredView(source, R.id.rl1, "field 'mRl1'");
        target6.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
        target6.mTvMsgImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_img_title, "field 'mTvMsgImgTitle'", TextView.class);
        target6.mLl2 = Utils.findRequiredView(source, R.id.ll_2, "field 'mLl2'");
        target6.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
        target6.mTvCountrySite = Utils.findRequiredViewAsType(source, R.id.tv_country_site, "field 'mTvCountrySite'", TextView.class);
        target6.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'mIvCoupon'", ImageView.class);
        target6.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
        target6.mTvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'mTvCouponContent'", TextView.class);
        target6.mLl3 = Utils.findRequiredView(source, R.id.ll_3, "field 'mLl3'");
        target6.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
        target6.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
        // mRlBottom and mIvArrow are found as plain View, so no type check applies to these two
        // ids.
        target6.mRlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
        target6.mIvArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    }

    @Override
    public void unbind() {
        MsgPromotionAdapter.ShopViewHolder target6 = this.target6;
        if (target6 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target6 = null;

        target6.mRl1 = null;
        target6.mIvMsg = null;
        target6.mTvMsgImgTitle = null;
        target6.mLl2 = null;
        target6.mIvCountry = null;
        target6.mTvCountrySite = null;
        target6.mIvCoupon = null;
        target6.mTvCouponTitle = null;
        target6.mTvCouponContent = null;
        target6.mLl3 = null;
        target6.mTvMsgTitle = null;
        target6.mTvMsgContent = null;
        target6.mRlBottom = null;
        target6.mIvArrow = null;

        // Runs after the shop fields are cleared; it nulls the base target and the four shared
        // fields, so a later unbind stops at the base guard.
        super.unbind();
    }
}
