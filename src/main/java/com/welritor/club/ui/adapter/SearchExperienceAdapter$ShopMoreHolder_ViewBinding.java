/*
 * Connects a SearchExperienceAdapter.ShopMoreHolder to the widgets of one experience card, and
 * releases them on unbind. The constructor looks up every field by resource id in the card view.
 * unbind clears the holder reference and then every field, and it throws if it has already run
 * once.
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

public class SearchExperienceAdapter$ShopMoreHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null so a repeated call can be detected.
   */
  public SearchExperienceAdapter.ShopMoreHolder target;

  public SearchExperienceAdapter$ShopMoreHolder_ViewBinding(SearchExperienceAdapter.ShopMoreHolder target, View source) {
    this.target = target;

    // findRequiredView returns a plain View without a type check, which matches the View-typed
    // root and content fields. It still throws IllegalStateException if the id is missing from the
    // card.
    target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    // Typed lookups also throw when the found view is not of the requested class, for example if
    // iv_order were no longer a SelectableRoundedImageView in the layout.
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", SelectableRoundedImageView.class);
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
  }

  @Override
  public void unbind() {
    SearchExperienceAdapter.ShopMoreHolder target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each widget reference lets the card's views be collected even while the holder
    // itself is still reachable.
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
  }
}
