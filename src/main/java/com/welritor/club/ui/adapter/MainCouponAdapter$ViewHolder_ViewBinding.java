/*
 * Fills the view fields of a MainCouponAdapter.ViewHolder from its inflated card and clears them
 * again on unbind. The constructor looks up each view by its layout id, and unbind undoes that
 * field by field, so the two lists must stay in step when a field is added or removed. The
 * instance keeps the holder in target between the two calls.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.TimeTextView;

public class MainCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    public MainCouponAdapter.ViewHolder target;

    /**
     * Every lookup is required: ButterKnife's findRequiredView throws with the quoted field name
     * when the id is absent from source, and findRequiredViewAsType also throws when the view is
     * not of the given class, so a layout change fails at holder creation rather than as a later
     * null.
     */
    public MainCouponAdapter$ViewHolder_ViewBinding(MainCouponAdapter.ViewHolder target, View source) {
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
        // The left-time view must be the app's TimeTextView, because the adapter calls its
        // countdown methods on this field.
        target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'mTvLeftTime'", TimeTextView.class);
        target.mPbContain = Utils.findRequiredView(source, R.id.pb_contain, "field 'mPbContain'");
        target.mPbPercent = Utils.findRequiredViewAsType(source, R.id.pb_percent, "field 'mPbPercent'", ProgressBar.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        target.mLlContain = Utils.findRequiredView(source, R.id.ll_contain, "field 'mLlContain'");
        target.mIvRemind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'mIvRemind'", ImageView.class);
        target.mBtnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'mBtnUse'", TextView.class);
        target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
        target.mTvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'mTvSupplement'", TextView.class);
        target.mIvPresent = Utils.findRequiredViewAsType(source, R.id.iv_present, "field 'mIvPresent'", ImageView.class);
        target.mTvPresent = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'mTvPresent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before this.target is cleared, so the fields can still be nulled
        // afterwards.
        MainCouponAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any further unbind call throws above.
        this.target = null;
        // Nulling each view field means the holder no longer keeps the card's views reachable
        // through these fields.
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
        target.mTvLeftTime = null;
        target.mPbContain = null;
        target.mPbPercent = null;
        target.mTvProgress = null;
        target.mLlContain = null;
        target.mIvRemind = null;
        target.mBtnUse = null;
        target.mIvFlag = null;
        target.mTvTip = null;
        target.mLlBottom = null;
        target.mTvSupplement = null;
        target.mIvPresent = null;
        target.mTvPresent = null;
    }
}
