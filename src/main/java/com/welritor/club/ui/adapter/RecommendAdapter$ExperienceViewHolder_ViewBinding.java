/*
 * Wires an experience row's fields to views found by id in its layout, and releases them through
 * unbind. Both methods cover the same thirteen fields, so a field added to one method must also be
 * added to the other.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class RecommendAdapter$ExperienceViewHolder_ViewBinding implements Unbinder {
  public RecommendAdapter.ExperienceViewHolder target;

  public RecommendAdapter$ExperienceViewHolder_ViewBinding(RecommendAdapter.ExperienceViewHolder target,
      View source) {
    this.target = target;

    // mIvTag is looked up under R.id.iv_topic, the same id the holder's own annotation uses, so
    // the field name and the id differ.
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'mIvTag'", ImageView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // All three thumbnail views are required lookups even though the adapter may hide them, so
    // they must exist in the layout.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mIvFollowAuthor = Utils.findRequiredViewAsType(source, R.id.iv_followAuthor, "field 'mIvFollowAuthor'", ImageView.class);
    target.mTvIvFollowAuthor = Utils.findRequiredViewAsType(source, R.id.tv_ivFollowAuthor, "field 'mTvIvFollowAuthor'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mIvExperienceLike = Utils.findRequiredViewAsType(source, R.id.iv_experience_like, "field 'mIvExperienceLike'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.ExperienceViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTag = null;
    target.mTvTopic = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIvHeader = null;
    target.mTvUsername = null;
    target.mIvFollowAuthor = null;
    target.mTvIvFollowAuthor = null;
    target.mTvLikeNum = null;
    target.mIvExperienceLike = null;
  }
}
