/*
 * Connects a coupon row's view fields to the views of its inflated layout and later releases them.
 * The constructor finds every view by resource id inside the given root and stores it in the
 * holder's public fields, and unbind nulls those same fields. The holder's fields can be read only
 * after this constructor has run, and unbind can run once per binding.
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

public class RecommendAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is null after unbind, and that is how a second unbind is
   * detected.
   */
  public RecommendAdapter.CouponViewHolder target;

  public RecommendAdapter$CouponViewHolder_ViewBinding(RecommendAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the layout lacks the id, so a
    // missing view fails at construction rather than as a later null. Views found with plain
    // findRequiredView stay typed as View.
    target.mViewRoot = Utils.findRequiredView(source, R.id.v_root, "field 'mViewRoot'");
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    // The AsType variant also casts the found view to the given class and throws if the view is of
    // another type.
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.v_bg, "field 'mViewBg'");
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
    // mTvLeftTime must be the project's TimeTextView, because the adapter sets countdown times and
    // listeners on it.
    target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'mTvLeftTime'", TimeTextView.class);
    target.mPbContain = Utils.findRequiredView(source, R.id.pb_contain, "field 'mPbContain'");
    target.mPbPercent = Utils.findRequiredViewAsType(source, R.id.pb_percent, "field 'mPbPercent'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mLlContain = Utils.findRequiredView(source, R.id.ll_contain, "field 'mLlContain'");
    target.mIvRemind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'mIvRemind'", ImageView.class);
    target.mBtnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'mBtnUse'", TextView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'mTvSupplement'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before its fields are nulled. A second call therefore sees
    // null and throws, instead of working on a holder that was already released.
    RecommendAdapter.CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps these views reachable.
    target.mViewRoot = null;
    target.mLlTop = null;
    target.mIvTag = null;
    target.mViewBg = null;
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
    target.mTvSupplement = null;
    target.mTvTip = null;
  }
}
