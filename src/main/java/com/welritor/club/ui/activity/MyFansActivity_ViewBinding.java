/*
 * Binds MyFansActivity's annotated view fields from a source view and clears them again. The
 * constructor resolves each id with Utils.findRequiredView, or with findRequiredViewAsType where
 * the field needs a specific class. Both throw, with the quoted field name in the message, if a
 * view is missing or has the wrong type. unbind nulls every field once, and because it also drops
 * target, a second call throws IllegalStateException.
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

public class MyFansActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  public MyFansActivity target;

  /**
   * The typed lookups cover the TextView, the two list widgets and the refresh layout; the other
   * fields are plain View and need no cast.
   */
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mTvEmptyFansInfo = Utils.findRequiredView(source, R.id.tv_empty_fans_info, "field 'mTvEmptyFansInfo'");
    target.mIvEmptyLeft0 = Utils.findRequiredView(source, R.id.iv_empty_left0, "field 'mIvEmptyLeft0'");
    target.mIvEmptyRight0 = Utils.findRequiredView(source, R.id.iv_empty_right0, "field 'mIvEmptyRight0'");
    target.mIvEmptyLeft = Utils.findRequiredView(source, R.id.iv_empty_left, "field 'mIvEmptyLeft'");
    target.mIvEmptyRight = Utils.findRequiredView(source, R.id.iv_empty_right, "field 'mIvEmptyRight'");
    target.mLlLevelTitle = Utils.findRequiredView(source, R.id.ll_level_title, "field 'mLlLevelTitle'");
    target.mLlAddFans = Utils.findRequiredView(source, R.id.ll_add_fans, "field 'mLlAddFans'");
    target.mIvAddFans = Utils.findRequiredView(source, R.id.iv_add_fans, "field 'mIvAddFans'");
    target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'mViewDivider2'");
    target.mViewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'mViewDivider3'");
    target.mRvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'mRvLevel'", RecyclerView.class);
    target.mIvEmptyFans = Utils.findRequiredView(source, R.id.iv_empty_fans, "field 'mIvEmptyFans'");
  }

  @Override
  public void unbind() {
    // Copied to a local first, because the field is cleared before the activity's views are
    // released.
    MyFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTop = null;
    target.mTvFansNum = null;
    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mRlEmpty = null;
    target.mTvEmptyFansInfo = null;
    target.mIvEmptyLeft0 = null;
    target.mIvEmptyRight0 = null;
    target.mIvEmptyLeft = null;
    target.mIvEmptyRight = null;
    target.mLlLevelTitle = null;
    target.mLlAddFans = null;
    target.mIvAddFans = null;
    target.mViewDivider2 = null;
    target.mViewDivider3 = null;
    target.mRvLevel = null;
    target.mIvEmptyFans = null;
  }
}
