/*
 * Connects a site row's four fields to its layout, among them the nested horizontal site list, and
 * nulls them in unbind. A second unbind throws because target is already null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class RecommendAdapter$SiteViewHolder_ViewBinding implements Unbinder {
  public RecommendAdapter.SiteViewHolder target;

  public RecommendAdapter$SiteViewHolder_ViewBinding(RecommendAdapter.SiteViewHolder target,
      View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    // mRvSite must be a RecyclerView, because the adapter gives it a layout manager and a child
    // adapter on each bind.
    target.mRvSite = Utils.findRequiredViewAsType(source, R.id.rv_site, "field 'mRvSite'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.SiteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mLlTop = null;
    target.mIvTag = null;
    target.mRvSite = null;
  }
}
