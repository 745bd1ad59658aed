/*
 * Binds the title, content, pay amount, divider, bottom bar and arrow of the type 11 row into a
 * MsgAssetAdapter.SelfPayHolder, after the base binding has set the shared views. The task-invalid
 * binding uses the same ids, because the adapter inflates one layout for both row kinds.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgAssetAdapter$SelfPayHolder_ViewBinding extends MsgAssetAdapter$ViewHolder_ViewBinding {
  /**
   * Shares its target with the base viewHolder field; null after unbind.
   */
  public MsgAssetAdapter.SelfPayHolder holder;

  @UiThread
  public MsgAssetAdapter$SelfPayHolder_ViewBinding(MsgAssetAdapter.SelfPayHolder holder,
      View source) {
    super(holder, source);
    this.holder = holder;

    holder.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    holder.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    // The adapter puts the expenditure amount text here.
    holder.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    holder.mViewMsgBottom = Utils.findRequiredView(source, R.id.view_msg_bottom, "field 'mViewMsgBottom'");
    holder.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.SelfPayHolder holder = this.holder;
    // Rejects a repeated unbind.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvMsgTitle = null;
    holder.mTvMsgContent = null;
    holder.mTvPayAmount = null;
    holder.mViewDivider = null;
    holder.mViewMsgBottom = null;
    holder.mIvArrowRight = null;
    // Clears the shared fields after this class's own.
    super.unbind();
  }
}
