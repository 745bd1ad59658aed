/*
 * Connects BonusActivity's view fields to the views inside a source view and releases them again.
 * The constructor looks up each id, using findRequiredView for plain View fields and
 * findRequiredViewAsType for typed ones. A missing view, or one of another class, fails binding
 * with the field name in the message. unbind drops the target reference and nulls every field the
 * constructor set, and a second unbind throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class BonusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
   */
  public BonusActivity target;

  public BonusActivity_ViewBinding(BonusActivity target, View source) {
    this.target = target;

    // Each field is set from its own id independently, so the order of these lookups does not
    // matter.
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mIvTop = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop'");
    target.mTvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'mTvBonus'", TextView.class);
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'mViewDivider1'");
    // Typed lookups check the found view against the given class, so changing a field's type in
    // BonusActivity needs the matching class here.
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mLvEmpty = Utils.findRequiredView(source, R.id.lv_empty, "field 'mLvEmpty'");
    target.mTvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'mTvEmptyTitle'", TextView.class);
    target.mIvEmptyLeft = Utils.findRequiredView(source, R.id.iv_empty_left, "field 'mIvEmptyLeft'");
    target.mIvEmptyRight = Utils.findRequiredView(source, R.id.iv_empty_right, "field 'mIvEmptyRight'");
    target.mIvEmptyLeft1 = Utils.findRequiredView(source, R.id.iv_empty_left1, "field 'mIvEmptyLeft1'");
    target.mIvEmptyRight1 = Utils.findRequiredView(source, R.id.iv_empty_right1, "field 'mIvEmptyRight1'");
    target.mTvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'", TextView.class);
    target.mLlLevelTitle = Utils.findRequiredView(source, R.id.ll_level_title, "field 'mLlLevelTitle'");
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'mViewDivider2'");
    target.mViewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'mViewDivider3'");
    target.mViewDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'mViewDivider4'");
    target.mRvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'mRvLevel'", RecyclerView.class);
    target.mIvShare = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvLevel = Utils.findRequiredView(source, R.id.iv_level, "field 'mIvLevel'");
  }

  @Override
  public void unbind() {
    BonusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any further unbind call fails the check above.
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity must not use these
    // views after unbind.
    target.mLlTop = null;
    target.mIvTop = null;
    target.mTvBonus = null;
    target.mViewDivider1 = null;
    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mLvEmpty = null;
    target.mTvEmptyTitle = null;
    target.mIvEmptyLeft = null;
    target.mIvEmptyRight = null;
    target.mIvEmptyLeft1 = null;
    target.mIvEmptyRight1 = null;
    target.mTvEmptyDesc = null;
    target.mLlLevelTitle = null;
    target.mLlBottom = null;
    target.mViewDivider2 = null;
    target.mViewDivider3 = null;
    target.mViewDivider4 = null;
    target.mRvLevel = null;
    target.mIvShare = null;
    target.mIvLevel = null;
  }
}
