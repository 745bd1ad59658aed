/*
 * Binds the title, content, divider, bottom bar and arrow of the default message row into a
 * MsgAssetAdapter.NormalHolder, on top of the shared views bound by the base constructor. unbind
 * reverses this, clearing the row fields first and the base fields last.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgAssetAdapter$NormalHolder_ViewBinding extends MsgAssetAdapter$ViewHolder_ViewBinding {
  /**
   * Same holder as the base viewHolder field; unbind sets it to null.
   */
  public MsgAssetAdapter.NormalHolder holder;

  @UiThread
  public MsgAssetAdapter$NormalHolder_ViewBinding(MsgAssetAdapter.NormalHolder holder,
      View source) {
    super(holder, source);
    this.holder = holder;

    // Throws if the id is missing or is not a TextView, naming the field.
    holder.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    holder.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    holder.mViewMsgBottom = Utils.findRequiredView(source, R.id.view_msg_bottom, "field 'mViewMsgBottom'");
    holder.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.NormalHolder holder = this.holder;
    // A second unbind throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvMsgTitle = null;
    holder.mTvMsgContent = null;
    holder.mViewDivider = null;
    holder.mViewMsgBottom = null;
    holder.mIvArrowRight = null;
    super.unbind();
  }
}
