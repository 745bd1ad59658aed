/*
 * Wires the view fields of a CollectTopicAdapter.ViewHolder to views inside an inflated item
 * layout, and later clears them again. The constructor keeps the holder as its target and looks up
 * each field's view by resource id under the given source view. unbind drops the target, then
 * nulls every field the constructor set. It may run only once after construction, because a second
 * call finds the target already cleared and throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.SlidingView;

public class CollectTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  public CollectTopicAdapter.ViewHolder target;

  public CollectTopicAdapter$ViewHolder_ViewBinding(CollectTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id fails with the quoted field description. The typed
    // lookups also fail if the view has another class. mViewItemRight, mLlTopic and mViewDivider
    // use the untyped lookup and stay plain View.
    target.mSlidingRemoveView = Utils.findRequiredViewAsType(source, R.id.sliding_remove_view, "field 'mSlidingRemoveView'", SlidingView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mIvFavourable = Utils.findRequiredViewAsType(source, R.id.iv_favourable, "field 'mIvFavourable'", ImageView.class);
    target.mViewItemRight = Utils.findRequiredView(source, R.id.view_item_right, "field 'mViewItemRight'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTopic = Utils.findRequiredView(source, R.id.ll_topic, "field 'mLlTopic'");
    target.mIvTopicFlag = Utils.findRequiredViewAsType(source, R.id.iv_topic_flag, "field 'mIvTopicFlag'", ImageView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRlItemRootView = Utils.findRequiredViewAsType(source, R.id.rl_item_root_view, "field 'mRlItemRootView'", RelativeLayout.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    CollectTopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding is marked spent even though the
    // local copy is still used below.
    this.target = null;

    target.mSlidingRemoveView = null;
    target.mTvCancel = null;
    target.mIvFavourable = null;
    target.mViewItemRight = null;
    target.mTvTitle = null;
    target.mLlTopic = null;
    target.mIvTopicFlag = null;
    target.mTvSiteName = null;
    target.mIvRead = null;
    target.mTvReadNum = null;
    target.mTvDate = null;
    target.mRlItemRootView = null;
    target.mViewDivider = null;
  }
}
