/*
 * Connects each view field of a SiteDiscountsAdapter.ViewHolder to its view in an inflated item
 * layout, and later disconnects them. The constructor looks up twelve views by resource id in the
 * source view, checks the type where the field is an ImageView, TextView or FlowLayout, and writes
 * them into the holder. unbind then nulls the same twelve fields. The binding keeps the holder
 * reference so unbind can reach it, and unbind can run only once: a second call finds the
 * reference cleared and throws.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;

public class SiteDiscountsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SiteDiscountsAdapter.ViewHolder holder;

  public SiteDiscountsAdapter$ViewHolder_ViewBinding(SiteDiscountsAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    // Each required lookup fails with an exception carrying the quoted field description if the
    // layout lacks the id, so removing one of these ids from the layout breaks holder creation
    // rather than leaving a null field.
    holder.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    holder.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    holder.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    holder.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    holder.mLlMid = Utils.findRequiredView(source, R.id.ll_mid, "field 'mLlMid'");
    holder.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    holder.mFlProm = Utils.findRequiredViewAsType(source, R.id.fl_prom, "field 'mFlProm'", FlowLayout.class);
    holder.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
    holder.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    holder.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadLine'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteDiscountsAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored reference before nulling the fields is what makes a repeated unbind hit
    // the exception above.
    this.holder = null;

    holder.mLlTop = null;
    holder.mIvTag = null;
    holder.mIvFlag = null;
    holder.mTvFlag = null;
    holder.mLlMid = null;
    holder.mIvThumb = null;
    holder.mTvTitle = null;
    holder.mTvDesc = null;
    holder.mFlProm = null;
    holder.mIvRead = null;
    holder.mTvReadNum = null;
    holder.mTvDeadLine = null;
  }
}
