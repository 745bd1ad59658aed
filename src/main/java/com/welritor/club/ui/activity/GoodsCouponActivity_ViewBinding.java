/*
 * Binds the three views of GoodsCouponActivity's popup layout into its fields by id, and unbind
 * sets those fields back to null.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class GoodsCouponActivity_ViewBinding implements Unbinder {
    public GoodsCouponActivity target;

    public GoodsCouponActivity_ViewBinding(GoodsCouponActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, and
        // the quoted field name goes into that message.
        target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_bottom_popup_window_title, "field 'mTvCouponTitle'", TextView.class);
        target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon_bottom_popup_window, "field 'mRvCoupon'", RecyclerView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_coupon_bottom_popup_window_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoodsCouponActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCouponTitle = null;
        target.mRvCoupon = null;
        target.mIvClose = null;
    }
}
