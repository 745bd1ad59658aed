/*
 * Binds the name, count and price TextViews of a bill product row into
 * PinDanBillItemAdapter.NorMalViewHolder when ButterKnife.bind runs from its constructor, and
 * nulls them in unbind. These ids match the ones the order-detail row binding uses, but here they
 * are looked up in the bill item layout passed as source. findRequiredViewAsType throws if any of
 * them is missing, and calling unbind a second time throws IllegalStateException.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PinDanBillItemAdapter$NorMalViewHolder_ViewBinding implements Unbinder {
    public PinDanBillItemAdapter.NorMalViewHolder target;

    public PinDanBillItemAdapter$NorMalViewHolder_ViewBinding(PinDanBillItemAdapter.NorMalViewHolder target, View source) {
        this.target = target;

        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PinDanBillItemAdapter.NorMalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProductName = null;
        target.mTvProductCount = null;
        target.mTvPrice = null;
    }
}
