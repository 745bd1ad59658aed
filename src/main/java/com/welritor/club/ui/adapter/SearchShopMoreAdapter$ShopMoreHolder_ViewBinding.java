/*
 * Binds a SearchShopMoreAdapter.ShopMoreHolder's eleven view fields to views found by id in an
 * inflated item layout, and clears them on unbind. The constructor is meant for the UI thread and
 * sets every field. unbind nulls the same fields and drops the holder reference, so any later
 * unbind throws.
 */
package com.welritor.club.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.joooonho.SelectableRoundedImageView;

public class SearchShopMoreAdapter$ShopMoreHolder_ViewBinding implements Unbinder {
  private SearchShopMoreAdapter.ShopMoreHolder target;

  @UiThread
  public SearchShopMoreAdapter$ShopMoreHolder_ViewBinding(SearchShopMoreAdapter.ShopMoreHolder target,
      View source) {
    this.target = target;

    target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    // Typed lookups check that the view with each id is of the named class, such as the rounded
    // image view for the order picture. They fail with the quoted field description otherwise,
    // while plain lookups only require the id to exist.
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", SelectableRoundedImageView.class);
    target.mTvFeatured = Utils.findRequiredViewAsType(source, R.id.tv_featured, "field 'mTvFeatured'", TextView.class);
    target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mIvExperienceLike = Utils.findRequiredViewAsType(source, R.id.iv_experience_like, "field 'mIvExperienceLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopMoreAdapter.ShopMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what lets the check above reject a repeated unbind.
    this.target = null;

    target.mViewRoot = null;
    target.mIvOrder = null;
    target.mTvFeatured = null;
    target.mLlContent = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvHeader = null;
    target.mTvUsername = null;
    target.mLlLike = null;
    target.mTvLikeNum = null;
    target.mIvExperienceLike = null;
  }
}
