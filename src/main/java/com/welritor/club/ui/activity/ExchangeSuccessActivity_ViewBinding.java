/*
 * Fills the eight view fields of ExchangeSuccessActivity from the inflated layout so initVariable
 * and initViews can use them. Each lookup is required, so a missing id or a view of the wrong
 * class throws during binding. unbind sets all eight fields back to null and clears its target
 * first, so a second call throws IllegalStateException instead of running again.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
    public ExchangeSuccessActivity target;

    public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target, View source) {
        this.target = target;

        target.mIvExchangeSuccess = Utils.findRequiredViewAsType(source, R.id.iv_exchange_success, "field 'mIvExchangeSuccess'", ImageView.class);
        // The two row containers are looked up as plain View with no cast, since the activity only
        // measures them and sets their margins.
        target.mLlOrderNum = Utils.findRequiredView(source, R.id.ll_order_num, "field 'mLlOrderNum'");
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'mTvLine1'", TextView.class);
        target.mLlAmount = Utils.findRequiredView(source, R.id.ll_amount, "field 'mLlAmount'");
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvExchangeAgain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_again, "field 'mTvExchangeAgain'", TextView.class);
        target.mTvViewOrder = Utils.findRequiredViewAsType(source, R.id.tv_view_order, "field 'mTvViewOrder'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.mIvExchangeSuccess = null;
        target.mLlOrderNum = null;
        target.mTvOrderNum = null;
        target.mTvLine1 = null;
        target.mLlAmount = null;
        target.mTvAmount = null;
        target.mTvExchangeAgain = null;
        target.mTvViewOrder = null;
    }
}
