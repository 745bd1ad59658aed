/*
 * Binds the row views for message type 32 into a MsgAssetAdapter.GoldIntoHolder, after the base
 * binding has set the shared time, click, sliding and delete views. unbind nulls the seven row
 * fields and then calls the base unbind for the shared four.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgAssetAdapter$GoldIntoHolder_ViewBinding extends MsgAssetAdapter$ViewHolder_ViewBinding {
  /**
   * Same holder as the base viewHolder field; null signals that the binding was cleared.
   */
  public MsgAssetAdapter.GoldIntoHolder holder;

  @UiThread
  public MsgAssetAdapter$GoldIntoHolder_ViewBinding(MsgAssetAdapter.GoldIntoHolder holder,
      View source) {
    super(holder, source);
    this.holder = holder;

    // Each required lookup fails with an exception naming the quoted field if the layout lacks the
    // id.
    holder.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    holder.mTvProfitAmount = Utils.findRequiredViewAsType(source, R.id.tv_profit_amount, "field 'mTvProfitAmount'", TextView.class);
    holder.mTvProfitTag = Utils.findRequiredViewAsType(source, R.id.tv_profit_tag, "field 'mTvProfitTag'", TextView.class);
    holder.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    holder.mViewMsgBottom = Utils.findRequiredView(source, R.id.view_msg_bottom, "field 'mViewMsgBottom'");
    holder.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.GoldIntoHolder holder = this.holder;
    // Guards against unbinding the same holder twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvMsgTitle = null;
    holder.mTvProfitAmount = null;
    holder.mTvProfitTag = null;
    holder.mTvMsgContent = null;
    holder.mViewDivider = null;
    holder.mViewMsgBottom = null;
    holder.mIvArrowRight = null;
    super.unbind();
  }
}
