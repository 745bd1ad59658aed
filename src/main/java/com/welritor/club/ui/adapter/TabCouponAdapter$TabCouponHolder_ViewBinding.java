/*
 * Connects each view field of TabCouponAdapter.TabCouponHolder to its view in an inflated row, and
 * later clears them. The constructor looks up every id in the source view and stores the result on
 * the holder. unbind reverses this by nulling the same twelve fields and dropping its own target
 * reference.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;

public class TabCouponAdapter$TabCouponHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on unbind, which is how a second unbind is detected.
   */
  public TabCouponAdapter.TabCouponHolder target;

  public TabCouponAdapter$TabCouponHolder_ViewBinding(TabCouponAdapter.TabCouponHolder target, View source) {
    this.target = target;

    // Utils.findRequiredView throws IllegalStateException, naming the field from the quoted
    // description, if the id is missing from the row. A layout without one of these ids therefore
    // fails here rather than later with a null field.
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    // The AsType variants also cast the view. They fail the same way when the view found is not of
    // the given class, for example if iv_tag were a TextView.
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mLlMid = Utils.findRequiredView(source, R.id.ll_mid, "field 'mLlMid'");
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mFlProm = Utils.findRequiredViewAsType(source, R.id.fl_prom, "field 'mFlProm'", FlowLayout.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    // Field mTvDeadLine is bound to id tv_desdline, so a rename must change this id, the @BindView
    // annotation and the layout together.
    target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_desdline, "field 'mTvDeadLine'", TextView.class);
  }

  @Override
  public void unbind() {
    TabCouponAdapter.TabCouponHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
