/*
 * Binds the view fields of a MyShopExperienceAdapter.ViewHolder to children of its item layout by
 * id, and clears them again on unbind. The constructor must find every listed id in the source
 * view, and unbind may run only once per binding.
 */
package com.welritor.club.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MyShopExperienceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyShopExperienceAdapter.ViewHolder target;

  @UiThread
  public MyShopExperienceAdapter$ViewHolder_ViewBinding(MyShopExperienceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequired call fails with an IllegalStateException naming the field if the id is
    // absent. The AsType variants also cast to the field's widget type, so a layout change that
    // drops or retypes a view fails here, at holder creation.
    target.mViewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
    target.mTvFeatured = Utils.findRequiredViewAsType(source, R.id.tv_featured, "field 'mTvFeatured'", TextView.class);
    target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mIvExperienceLike = Utils.findRequiredViewAsType(source, R.id.iv_experience_like, "field 'mIvExperienceLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopExperienceAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRoot = null;
    target.mIvOrder = null;
    target.mTvFeatured = null;
    target.mLlContent = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvHeader = null;
    target.mTvUsername = null;
    target.mTvLikeNum = null;
    target.mIvExperienceLike = null;
  }
}
