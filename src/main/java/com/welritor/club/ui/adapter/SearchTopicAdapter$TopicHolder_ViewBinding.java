/*
 * Connects each view field of a SearchTopicAdapter.TopicHolder to the matching view in a topic
 * row, and later drops those references. The constructor does all the lookups once against the
 * source view it is given. unbind is allowed a single time and resets each of those fields to
 * null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SearchTopicAdapter$TopicHolder_ViewBinding implements Unbinder {
  public SearchTopicAdapter.TopicHolder target;

  /**
   * A missing id, or a view whose class does not match the field type in the typed lookups, makes
   * that call throw with the quoted field name in its message. Holder creation then fails, rather
   * than leaving a field null.
   */
  public SearchTopicAdapter$TopicHolder_ViewBinding(SearchTopicAdapter.TopicHolder target,
      View source) {
    this.target = target;

    target.mIvFavourable = Utils.findRequiredViewAsType(source, R.id.iv_favourable, "field 'mIvFavourable'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mViewItemRight = Utils.findRequiredView(source, R.id.view_item_right, "field 'mViewItemRight'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlTopic = Utils.findRequiredView(source, R.id.ll_topic, "field 'mLlTopic'");
    target.mIvTopicFlag = Utils.findRequiredViewAsType(source, R.id.iv_topic_flag, "field 'mIvTopicFlag'", ImageView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_siteName, "field 'mTvSiteName'", TextView.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTopicAdapter.TopicHolder target = this.target;
    // Since target is nulled right after this check, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFavourable = null;
    target.mTvTip = null;
    target.mViewItemRight = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mLlTopic = null;
    target.mIvTopicFlag = null;
    target.mTvSiteName = null;
    target.mIvRead = null;
    target.mTvReadNum = null;
    target.mTvDate = null;
  }
}
