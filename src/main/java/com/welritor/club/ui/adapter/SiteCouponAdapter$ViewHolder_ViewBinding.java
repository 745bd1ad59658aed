/*
 * Connects the eight views of a coupon row to the fields of SiteCouponAdapter.ViewHolder and
 * clears them again. The constructor runs from ButterKnife.bind in the holder's constructor, so
 * every field is set before the holder sizes its views. unbind reverses this, once.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SiteCouponAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, so a second unbind throws.
     */
    public SiteCouponAdapter.ViewHolder target;

    /**
     * Lookups are required. A missing id, or a view of a different class, makes ButterKnife throw
     * with the quoted field name as soon as the row is created.
     */
    public SiteCouponAdapter$ViewHolder_ViewBinding(SiteCouponAdapter.ViewHolder target,
                                                    View source) {
        this.target = target;

        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'",
                ImageView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'",
                ImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'",
                TextView.class);
        target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field "
                + "'mTvSymbol'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field "
                + "'mTvAmount'", TextView.class);
        target.mTvConsumeSymbol = Utils.findRequiredViewAsType(source, R.id.tv_consume_symbol,
                "field " +
                        "'mTvConsumeSymbol'", TextView.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field "
                + "'mTvExchange'", TextView.class);
        target.mTvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field "
                + "'mTvSupplement'", TextView.class);
    }

    @Override
    public void unbind() {
        SiteCouponAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvLogo = null;
        target.mTvDesc = null;
        target.mTvSymbol = null;
        target.mTvAmount = null;
        target.mTvConsumeSymbol = null;
        target.mTvExchange = null;
        target.mTvSupplement = null;
    }
}
