/*
 * Attaches the row views used for message types 8 and 9 to a MsgAssetAdapter.FansViewHolder and
 * detaches them on unbind. The base constructor runs first and binds the time, click, sliding and
 * delete views that every row shares. This class then binds the title, content, fan id, time and
 * prompt views, which the adapter fills differently for the two types. unbind nulls these fields
 * and then lets the base clear the shared ones.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgAssetAdapter$FansViewHolder_ViewBinding extends MsgAssetAdapter$ViewHolder_ViewBinding {
  /**
   * Points at the same holder as the base viewHolder field and is set to null once unbind starts.
   */
  public MsgAssetAdapter.FansViewHolder holder;

  @UiThread
  public MsgAssetAdapter$FansViewHolder_ViewBinding(MsgAssetAdapter.FansViewHolder holder,
      View source) {
    // Must come before the lookups below so the shared fields are bound first.
    super(holder, source);
    this.holder = holder;

    // A missing id or a mismatched view class makes this throw, and the message carries the quoted
    // field name.
    holder.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    holder.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    holder.mViewFansDetail = Utils.findRequiredView(source, R.id.view_fans_detail, "field 'mViewFansDetail'");
    holder.mTvFansIdText = Utils.findRequiredViewAsType(source, R.id.tv_fans_id_text, "field 'mTvFansIdText'", TextView.class);
    holder.mTvFansTimeText = Utils.findRequiredViewAsType(source, R.id.tv_fans_time_text, "field 'mTvFansTimeText'", TextView.class);
    holder.mTvFansPromptText = Utils.findRequiredViewAsType(source, R.id.tv_fans_prompt_text, "field 'mTvFansPromptText'", TextView.class);
    holder.mTvFansId = Utils.findRequiredViewAsType(source, R.id.tv_fans_id, "field 'mTvFansId'", TextView.class);
    holder.mTvFansTime = Utils.findRequiredViewAsType(source, R.id.tv_fans_time, "field 'mTvFansTime'", TextView.class);
    holder.mTvFansOrderPrompt = Utils.findRequiredViewAsType(source, R.id.tv_fans_order_prompt, "field 'mTvFansOrderPrompt'", TextView.class);
    holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    holder.mViewMsgBottom = Utils.findRequiredView(source, R.id.view_msg_bottom, "field 'mViewMsgBottom'");
    holder.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.FansViewHolder holder = this.holder;
    // A repeated unbind is rejected here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvMsgTitle = null;
    holder.mTvMsgContent = null;
    holder.mViewFansDetail = null;
    holder.mTvFansIdText = null;
    holder.mTvFansTimeText = null;
    holder.mTvFansPromptText = null;
    holder.mTvFansId = null;
    holder.mTvFansTime = null;
    holder.mTvFansOrderPrompt = null;
    holder.mViewDivider = null;
    holder.mViewMsgBottom = null;
    holder.mIvArrowRight = null;
    super.unbind();
  }
}
