/*
 * Wires a theme row's six fields to their views by id and nulls them in unbind, which can run once
 * per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class RecommendAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  public RecommendAdapter.ThemeViewHolder target;

  public RecommendAdapter$ThemeViewHolder_ViewBinding(RecommendAdapter.ThemeViewHolder target,
      View source) {
    this.target = target;

    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    // mTvJohnTheme must be a TextView. The adapter gives it a rounded background and a click
    // listener that launches ShareBuyExpNewActivity.
    target.mTvJohnTheme = Utils.findRequiredViewAsType(source, R.id.tv_john_theme, "field 'mTvJohnTheme'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.ThemeViewHolder target = this.target;
    // Target is checked and cleared first, so a second unbind throws instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTop = null;
    target.mIvTag = null;
    target.mIvThumb = null;
    target.mTvJohnTheme = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
  }
}
