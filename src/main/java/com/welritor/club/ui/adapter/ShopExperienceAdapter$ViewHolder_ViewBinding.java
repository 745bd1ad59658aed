/*
 * Connects a ShopExperienceAdapter.ViewHolder to the views of one inflated card. The constructor
 * looks up sixteen views by resource id under the given root and stores each in the matching
 * holder field, and unbind later clears those same fields. The two methods mirror each other, so a
 * field added to the holder needs both a lookup in the constructor and a null assignment in
 * unbind.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.joooonho.SelectableRoundedImageView;

public class ShopExperienceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  public ShopExperienceAdapter.ViewHolder target;

  public ShopExperienceAdapter$ViewHolder_ViewBinding(ShopExperienceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if no view with this id exists under source, naming the field from
    // the description string; the field mViewRoot is bound to the view_empty id, and mIvOrder
    // below to imageView.
    target.mViewRoot = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewRoot'");
    // The typed lookup also casts to the given class, so if the layout changes this view's type,
    // binding fails here rather than later when the field is used.
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mIvOrder'", SelectableRoundedImageView.class);
    target.mTvFeatured = Utils.findRequiredViewAsType(source, R.id.tv_featured, "field 'mTvFeatured'", TextView.class);
    target.mRlFloret = Utils.findRequiredViewAsType(source, R.id.rl_floret, "field 'mRlFloret'", ConstraintLayout.class);
    target.mIvFloret = Utils.findRequiredViewAsType(source, R.id.iv_floret, "field 'mIvFloret'", ImageView.class);
    target.mTvFloret = Utils.findRequiredViewAsType(source, R.id.tv_floret, "field 'mTvFloret'", TextView.class);
    target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mIvExperienceLike = Utils.findRequiredViewAsType(source, R.id.iv_experience_like, "field 'mIvExperienceLike'", ImageView.class);
    target.mIvRecommendUserFollow = Utils.findRequiredViewAsType(source, R.id.iv_recommend_user_follow, "field 'mIvRecommendUserFollow'", ImageView.class);
    target.mIvFollowAuthor = Utils.findRequiredViewAsType(source, R.id.iv_follow_author, "field 'mIvFollowAuthor'", ImageView.class);
    target.mLlFollowAuthor = Utils.findRequiredViewAsType(source, R.id.ll_follow_author, "field 'mLlFollowAuthor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopExperienceAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the holder must not touch them after unbind.
    target.mViewRoot = null;
    target.mIvOrder = null;
    target.mTvFeatured = null;
    target.mRlFloret = null;
    target.mIvFloret = null;
    target.mTvFloret = null;
    target.mLlContent = null;
    target.mTvTitle = null;
    target.mIvHeader = null;
    target.mTvUsername = null;
    target.mLlLike = null;
    target.mTvLikeNum = null;
    target.mIvExperienceLike = null;
    target.mIvRecommendUserFollow = null;
    target.mIvFollowAuthor = null;
    target.mLlFollowAuthor = null;
  }
}
