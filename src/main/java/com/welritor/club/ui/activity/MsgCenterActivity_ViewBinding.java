/*
 * Assigns each view field of MsgCenterActivity by looking up its id in the given root view, and
 * clears the fields again on unbind. The constructor fills all 21 fields; unbind sets each of them
 * to null and drops the activity reference, so calling unbind a second time throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  public MsgCenterActivity target;

  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing; the AsType variant
    // also casts the view to the given class.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.refresh_center_message, "field 'mSwipeContainer'", VRefreshLayout.class);
    // Row containers are kept as plain View, so no cast is applied.
    target.mViewPromotion = Utils.findRequiredView(source, R.id.view_item_promotion, "field 'mViewPromotion'");
    target.mIvPromotionIcon = Utils.findRequiredViewAsType(source, R.id.img_promotion_msg, "field 'mIvPromotionIcon'", ImageView.class);
    target.mTvPromotionTip = Utils.findRequiredViewAsType(source, R.id.tv_promotion_item, "field 'mTvPromotionTip'", TextView.class);
    target.mTvNewPromotion = Utils.findRequiredViewAsType(source, R.id.tv_new_promotion, "field 'mTvNewPromotion'", TextView.class);
    target.mTvPromotionTime = Utils.findRequiredViewAsType(source, R.id.tv_promotion_time, "field 'mTvPromotionTime'", TextView.class);
    target.mViewAsset = Utils.findRequiredView(source, R.id.view_item_asset, "field 'mViewAsset'");
    target.mIvAssetIcon = Utils.findRequiredViewAsType(source, R.id.img_asset_msg, "field 'mIvAssetIcon'", ImageView.class);
    target.mTvAssetTip = Utils.findRequiredViewAsType(source, R.id.tv_asset_item, "field 'mTvAssetTip'", TextView.class);
    target.mTvNewAsset = Utils.findRequiredViewAsType(source, R.id.tv_new_asset, "field 'mTvNewAsset'", TextView.class);
    target.mTvAssetTime = Utils.findRequiredViewAsType(source, R.id.tv_asset_time, "field 'mTvAssetTime'", TextView.class);
    target.mViewFollow = Utils.findRequiredView(source, R.id.view_item_follow, "field 'mViewFollow'");
    target.mIvFollowIcon = Utils.findRequiredViewAsType(source, R.id.img_follow_msg, "field 'mIvFollowIcon'", ImageView.class);
    target.mTvFollowTip = Utils.findRequiredViewAsType(source, R.id.tv_follow_item, "field 'mTvFollowTip'", TextView.class);
    target.mTvNewFollow = Utils.findRequiredViewAsType(source, R.id.tv_new_follow, "field 'mTvNewFollow'", TextView.class);
    target.mTvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'mTvFollowTime'", TextView.class);
    target.mViewSystem = Utils.findRequiredView(source, R.id.view_item_system, "field 'mViewSystem'");
    target.mIvSystemIcon = Utils.findRequiredViewAsType(source, R.id.img_system_msg, "field 'mIvSystemIcon'", ImageView.class);
    target.mTvSystemTip = Utils.findRequiredViewAsType(source, R.id.tv_system_item, "field 'mTvSystemTip'", TextView.class);
    target.mTvNewSystem = Utils.findRequiredViewAsType(source, R.id.tv_new_system, "field 'mTvNewSystem'", TextView.class);
    target.mTvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'mTvSystemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgCenterActivity target = this.target;
    // Guards against a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // Nulls exactly the fields the constructor set; a new @BindView field needs a line in both
    // places.
    target.mSwipeContainer = null;
    target.mViewPromotion = null;
    target.mIvPromotionIcon = null;
    target.mTvPromotionTip = null;
    target.mTvNewPromotion = null;
    target.mTvPromotionTime = null;
    target.mViewAsset = null;
    target.mIvAssetIcon = null;
    target.mTvAssetTip = null;
    target.mTvNewAsset = null;
    target.mTvAssetTime = null;
    target.mViewFollow = null;
    target.mIvFollowIcon = null;
    target.mTvFollowTip = null;
    target.mTvNewFollow = null;
    target.mTvFollowTime = null;
    target.mViewSystem = null;
    target.mIvSystemIcon = null;
    target.mTvSystemTip = null;
    target.mTvNewSystem = null;
    target.mTvSystemTime = null;
  }
}
