/*
 * Extends the common binding for the default message row. Its layout holds three alternative
 * sections: an image-and-title block, a header with picture and text, and a plain
 * title-and-content block, plus a bottom bar with an arrow. The parent constructor binds the
 * shared views first, and this one adds fourteen more fields, all required. unbind clears these
 * fourteen and then the parent's four, and throws on a second call.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgFollowAdapter$ViewHolder_ViewBinding extends MsgFollowAdapter$CommonViewHolder_ViewBinding {
    /**
     * Narrower copy of the parent's target; the parent keeps its own reference until its unbind
     * runs.
     */
    public MsgFollowAdapter.ViewHolder target;

    public MsgFollowAdapter$ViewHolder_ViewBinding(MsgFollowAdapter.ViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Every section container is bound, although onBindViewHolder shows at most one of them
        // per row. A missing id therefore fails here for every message type that uses this layout.
        target.mRl1 = Utils.findRequiredView(source, R.id.msg_rl1, "field 'mRl1'");
        target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.msg_iv_msg, "field 'mIvMsg'", ImageView.class);
        target.mTvMsgImgTitle = Utils.findRequiredViewAsType(source, R.id.msg_tv_msg_title, "field 'mTvMsgImgTitle'", TextView.class);
        target.mLl2 = Utils.findRequiredView(source, R.id.msg_ll2, "field 'mLl2'");
        target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.msg_iv_country, "field 'mIvCountry'", ImageView.class);
        target.mTvCountrySite = Utils.findRequiredViewAsType(source, R.id.msg_tv_country_site, "field 'mTvCountrySite'", TextView.class);
        target.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.msg_iv_coupon, "field 'mIvCoupon'", ImageView.class);
        target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.msg_tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
        target.mTvCouponContent = Utils.findRequiredViewAsType(source, R.id.msg_tv_coupon_content, "field 'mTvCouponContent'", TextView.class);
        target.mLl3 = Utils.findRequiredView(source, R.id.msg_ll3, "field 'mLl3'");
        // These two ids must match ViewHolder's @BindView annotations, or the lookup will find
        // different views.
        target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
        target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
        target.mRlBottom = Utils.findRequiredView(source, R.id.msg_rl_bottom, "field 'mRlBottom'");
        target.mIvArrow = Utils.findRequiredView(source, R.id.msg_iv_arrow, "field 'mIvArrow'");
    }

    @Override
    public void unbind() {
        MsgFollowAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRl1 = null;
        target.mIvMsg = null;
        target.mTvMsgImgTitle = null;
        target.mLl2 = null;
        target.mIvCountry = null;
        target.mTvCountrySite = null;
        target.mIvCoupon = null;
        target.mTvCouponTitle = null;
        target.mTvCouponContent = null;
        target.mLl3 = null;
        target.mTvMsgTitle = null;
        target.mTvMsgContent = null;
        target.mRlBottom = null;
        target.mIvArrow = null;

        // Parent cleanup runs after this class nulls its own fields, so both cleared checks pass
        // on the first call.
        super.unbind();
    }
}
