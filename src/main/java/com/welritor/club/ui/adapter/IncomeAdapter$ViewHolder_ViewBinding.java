/*
 * Looks up each view the income row holder needs in an inflated row and stores it in the holder's
 * public fields, and clears those fields again on unbind. All lookups happen at once in the
 * constructor, so the holder's fields are usable as soon as it returns. Unbind nulls both the
 * stored target and every field, so it can succeed only once per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class IncomeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value marks the binding as already cleared.
     */
    public IncomeAdapter.ViewHolder target;

    public IncomeAdapter$ViewHolder_ViewBinding(IncomeAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field text is used only in the error raised when a required view is missing
        // or has the wrong type.
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mIvIncome = Utils.findRequiredViewAsType(source, R.id.iv_income, "field 'mIvIncome'", ImageView.class);
        // Only a View is found here, with no type check, because the holder declares this field,
        // like the two dividers, as a plain View.
        target.mLlMid = Utils.findRequiredView(source, R.id.ll_mid, "field 'mLlMid'");
        target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mViewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'mViewDividerTop'");
        target.mViewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
    }

    @Override
    public void unbind() {
        IncomeAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws, since the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAmount = null;
        target.mIvIncome = null;
        target.mLlMid = null;
        target.mLlRight = null;
        target.mTvDesc = null;
        target.mTvCoin = null;
        target.mTvDate = null;
        target.mViewDividerTop = null;
        target.mViewDividerBottom = null;
    }
}
