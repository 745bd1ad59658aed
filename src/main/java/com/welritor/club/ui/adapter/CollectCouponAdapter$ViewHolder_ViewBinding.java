/*
 * Binds the collected-coupon row holder's fields to views in the inflated row and clears them
 * again on unbind. The constructor resolves each field by resource id with ButterKnife's Utils
 * helpers. These throw if the id is missing or if a typed lookup finds a view of the wrong class,
 * and the field name is put in the message. The sliding container, the cancel button and the row
 * content all come from one row view. unbind clears the stored target before the fields and throws
 * if it is called again.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;
import com.welritor.club.ui.widget.SlidingView;

public class CollectCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards.
   */
  public CollectCouponAdapter.ViewHolder target;

  public CollectCouponAdapter$ViewHolder_ViewBinding(CollectCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // The custom SlidingView that holds the row; the adapter later registers itself on it as the
    // sliding listener.
    target.mSvbRootView = Utils.findRequiredViewAsType(source, R.id.svb_root_view, "field 'mSvbRootView'", SlidingView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // The row content, the top bar and the middle section are bound as plain Views with no type
    // check.
    target.mRlItemRootView = Utils.findRequiredView(source, R.id.rl_item_root_view, "field 'mRlItemRootView'");
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mLlMid = Utils.findRequiredView(source, R.id.ll_mid, "field 'mLlMid'");
    // The thumbnail field is bound to the view with id iv_pic.
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The custom FlowLayout into which the adapter puts its tag views on each bind.
    target.mFlProm = Utils.findRequiredViewAsType(source, R.id.fl_prom, "field 'mFlProm'", FlowLayout.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'mTvDeadLine'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectCouponAdapter.ViewHolder target = this.target;
    // Any call after the first lands here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvbRootView = null;
    target.mTvCancel = null;
    target.mRlItemRootView = null;
    target.mLlTop = null;
    target.mIvTag = null;
    target.mIvFlag = null;
    target.mTvFlag = null;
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
