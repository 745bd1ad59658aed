/*
 * Binds the views of the profit row into a MsgAssetAdapter.FansProfitHolder and clears them on
 * unbind. The base constructor runs first, so the shared time, click, sliding and delete views are
 * set before the amount, tag, prompt and divider views are looked up. unbind clears these fields
 * first and the shared ones after.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgAssetAdapter$FansProfitHolder_ViewBinding extends MsgAssetAdapter$ViewHolder_ViewBinding {
  /**
   * Same object as the base viewHolder field; a null value here is the cleared state.
   */
  public MsgAssetAdapter.FansProfitHolder holder;

  @UiThread
  public MsgAssetAdapter$FansProfitHolder_ViewBinding(MsgAssetAdapter.FansProfitHolder holder,
      View source) {
    super(holder, source);
    this.holder = holder;

    holder.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    holder.mTvProfitAmount = Utils.findRequiredViewAsType(source, R.id.tv_profit_amount, "field 'mTvProfitAmount'", TextView.class);
    holder.mTvProfitTag = Utils.findRequiredViewAsType(source, R.id.tv_profit_tag, "field 'mTvProfitTag'", TextView.class);
    holder.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    // Bound as a plain View because the adapter only sets its visibility and margins.
    holder.mViewPrompt = Utils.findRequiredView(source, R.id.view_prompt, "field 'mViewPrompt'");
    holder.mTvProfitPrompt = Utils.findRequiredViewAsType(source, R.id.tv_profit_prompt, "field 'mTvProfitPrompt'", TextView.class);
    holder.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    holder.mViewMsgBottom = Utils.findRequiredView(source, R.id.view_msg_bottom, "field 'mViewMsgBottom'");
    holder.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.FansProfitHolder holder = this.holder;
    // Unbinding twice throws instead of clearing a holder that is already empty.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvMsgTitle = null;
    holder.mTvProfitAmount = null;
    holder.mTvProfitTag = null;
    holder.mTvMsgContent = null;
    holder.mViewPrompt = null;
    holder.mTvProfitPrompt = null;
    holder.mViewDivider = null;
    holder.mViewMsgBottom = null;
    holder.mIvArrowRight = null;
    // The base fields are cleared last, after this class has dropped its own.
    super.unbind();
  }
}
