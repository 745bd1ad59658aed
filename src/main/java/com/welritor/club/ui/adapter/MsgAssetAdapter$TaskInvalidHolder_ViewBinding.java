/*
 * Binds the type 46 row into a MsgAssetAdapter.TaskInvalidHolder using the same ids as the
 * self-pay binding, because the adapter inflates the self-pay layout for this row too. The base
 * constructor binds the shared views first. unbind clears the six row fields, then the base ones.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgAssetAdapter$TaskInvalidHolder_ViewBinding extends MsgAssetAdapter$ViewHolder_ViewBinding {
  /**
   * Same holder as the base viewHolder field; null marks it as cleared.
   */
  public MsgAssetAdapter.TaskInvalidHolder holder;

  @UiThread
  public MsgAssetAdapter$TaskInvalidHolder_ViewBinding(MsgAssetAdapter.TaskInvalidHolder holder,
      View source) {
    super(holder, source);
    this.holder = holder;

    holder.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    holder.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    // The adapter shows the profit amount here with a plus sign prefixed.
    holder.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    holder.mViewMsgBottom = Utils.findRequiredView(source, R.id.view_msg_bottom, "field 'mViewMsgBottom'");
    holder.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.TaskInvalidHolder holder = this.holder;
    // Throws if unbind was already called.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvMsgTitle = null;
    holder.mTvMsgContent = null;
    holder.mTvPayAmount = null;
    holder.mViewDivider = null;
    holder.mViewMsgBottom = null;
    holder.mIvArrowRight = null;
    super.unbind();
  }
}
