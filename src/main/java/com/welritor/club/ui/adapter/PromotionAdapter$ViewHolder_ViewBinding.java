/*
 * Connects the thirteen view fields of PromotionAdapter.ViewHolder to views in a promotion item
 * layout, and releases them. The constructor looks up each id in source, including the FlowLayout
 * that holds the tags. unbind takes the target and clears this.target before nulling any field. A
 * second call then finds the target null and throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;

public class PromotionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PromotionAdapter.ViewHolder target;

  public PromotionAdapter$ViewHolder_ViewBinding(PromotionAdapter.ViewHolder target, View source) {
    this.target = target;

    // mLlTop, mViewMidden and mLlMid are declared as plain View, so no type is checked for them.
    // The other lookups also cast to the given class and fail if the view has another type.
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mViewMidden = Utils.findRequiredView(source, R.id.view_midden, "field 'mViewMidden'");
    target.mLlMid = Utils.findRequiredView(source, R.id.ll_mid, "field 'mLlMid'");
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mFlProm = Utils.findRequiredViewAsType(source, R.id.fl_prom, "field 'mFlProm'", FlowLayout.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadLine'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means the holder's fields are released exactly once for each
    // binding.
    this.target = null;

    target.mLlTop = null;
    target.mIvTag = null;
    target.mIvFlag = null;
    target.mTvFlag = null;
    target.mViewMidden = null;
    target.mLlMid = null;
    target.mIvThumb = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mFlProm = null;
    target.mIvRead = null;
    target.mTvReadNum = null;
    target.mTvDeadLine = null;
  }
}
