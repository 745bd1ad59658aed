/*
 * Connects a topic row's seven fields to views in its layout by resource id, and releases them in
 * unbind. The typed lookups fail early when a view has the wrong class.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;

public class RecommendAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public RecommendAdapter.TopicViewHolder target;

  public RecommendAdapter$TopicViewHolder_ViewBinding(RecommendAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.mIvTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'mIvTopic'", ImageView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // mFlProm is the FlowLayout that the adapter empties and refills with tag chips on each bind.
    target.mFlProm = Utils.findRequiredViewAsType(source, R.id.fl_prom, "field 'mFlProm'", FlowLayout.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.TopicViewHolder target = this.target;
    // After the first unbind, target is null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopic = null;
    target.mTvTopic = null;
    target.mIvThumb = null;
    target.mTvTitle = null;
    target.mFlProm = null;
    target.mIvRead = null;
    target.mTvReadNum = null;
  }
}
