/*
 * Connects each view field of a SearchPromotionAdapter.SaleHolder to the matching view in the item
 * layout, and later releases those references. The constructor runs every lookup once against the
 * source view it receives. unbind may be called only once after that, and it sets each of those
 * fields back to null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;

public class SearchPromotionAdapter$SaleHolder_ViewBinding implements Unbinder {
  public SearchPromotionAdapter.SaleHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source, or, for
   * typed lookups, if the view is not of the expected class. A layout change that drops or retypes
   * one of these ids therefore fails when the holder is created, instead of leaving a field null.
   */
  public SearchPromotionAdapter$SaleHolder_ViewBinding(SearchPromotionAdapter.SaleHolder target,
      View source) {
    this.target = target;

    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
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
    target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadLine, "field 'mTvDeadLine'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPromotionAdapter.SaleHolder target = this.target;
    // Because target is cleared straight after this check, a second unbind call throws here
    // instead of repeating the work.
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
