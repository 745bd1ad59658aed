/*
 * Binds the row views for types 14 and 15 into a MsgAssetAdapter.SelfGiftHolder, after the base
 * constructor has bound the shared views. These include the gift image, which the adapter swaps by
 * message type. unbind clears these six fields and then the base ones.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgAssetAdapter$SelfGiftHolder_ViewBinding extends MsgAssetAdapter$ViewHolder_ViewBinding {
  /**
   * Same object as the base viewHolder field; null once cleared.
   */
  public MsgAssetAdapter.SelfGiftHolder holder;

  @UiThread
  public MsgAssetAdapter$SelfGiftHolder_ViewBinding(MsgAssetAdapter.SelfGiftHolder holder,
      View source) {
    super(holder, source);
    this.holder = holder;

    holder.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    holder.mViewGiftBottom = Utils.findRequiredView(source, R.id.view_gift_bottom, "field 'mViewGiftBottom'");
    // Bound as an ImageView so the adapter can set its image resource.
    holder.mIvMsgGift = Utils.findRequiredViewAsType(source, R.id.iv_msg_gift, "field 'mIvMsgGift'", ImageView.class);
    holder.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    holder.mViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
    holder.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.SelfGiftHolder holder = this.holder;
    // Unbinding twice throws instead of passing silently.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvMsgTitle = null;
    holder.mViewGiftBottom = null;
    holder.mIvMsgGift = null;
    holder.mTvMsgContent = null;
    holder.mViewSpace = null;
    holder.mIvArrowRight = null;
    super.unbind();
  }
}
