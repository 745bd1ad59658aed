/*
 * Binds a SearchSaleAdapter.SaleHolder's view fields to views in an inflated item layout, and
 * clears them again. The constructor fills all twelve fields from the source view by resource id.
 * unbind nulls the same twelve fields and drops the holder reference, so one instance serves a
 * single bind/unbind cycle.
 */
package com.welritor.club.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;

public class SearchSaleAdapter$SaleHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SearchSaleAdapter.SaleHolder target;

  @UiThread
  public SearchSaleAdapter$SaleHolder_ViewBinding(SearchSaleAdapter.SaleHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout.
    // The AsType variants also check the view's class, so the layout must supply these exact
    // widget types.
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mLlMid = Utils.findRequiredView(source, R.id.ll_mid, "field 'mLlMid'");
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mFlProm = Utils.findRequiredViewAsType(source, R.id.fl_promotion, "field 'mFlProm'", FlowLayout.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSaleAdapter.SaleHolder target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind call throw instead of
    // running twice.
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
