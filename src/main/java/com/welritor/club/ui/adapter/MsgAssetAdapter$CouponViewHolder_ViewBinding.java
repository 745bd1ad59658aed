/*
 * Fills a MsgAssetAdapter.CouponViewHolder with the coupon row's views, found by id in the
 * inflated item, and empties those fields again on unbind. The base constructor binds the time,
 * click, sliding and delete views that every row shares, and this class then adds its own. unbind
 * clears this class's fields and then hands off to the base.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welritor.club.R;

public class MsgAssetAdapter$CouponViewHolder_ViewBinding extends MsgAssetAdapter$ViewHolder_ViewBinding {
  /**
   * Refers to the same holder as the base viewHolder field; null means this binding has already
   * been cleared.
   */
  public MsgAssetAdapter.CouponViewHolder holder;

  @UiThread
  public MsgAssetAdapter$CouponViewHolder_ViewBinding(MsgAssetAdapter.CouponViewHolder holder,
      View source) {
    // Runs first, so the shared fields are set before the coupon fields are looked up.
    super(holder, source);
    this.holder = holder;

    // Each lookup throws when the id is absent or the view has another class, and the error
    // message names the quoted field.
    holder.mTvAssetTitle = Utils.findRequiredViewAsType(source, R.id.tv_asset_title, "field 'mTvAssetTitle'", TextView.class);
    holder.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    holder.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    holder.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    holder.mLlSymbolAmount = Utils.findRequiredView(source, R.id.ll_symbol_amount, "field 'mLlSymbolAmount'");
    holder.mTvAssetContent = Utils.findRequiredViewAsType(source, R.id.tv_asset_content, "field 'mTvAssetContent'", TextView.class);
    holder.mIvCheckArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_arrow, "field 'mIvCheckArrow'", ImageView.class);
    holder.mLlMsgBottom = Utils.findRequiredView(source, R.id.ll_msg_bottom, "field 'mLlMsgBottom'");
    holder.mSpaceView = Utils.findRequiredView(source, R.id.view_space, "field 'mSpaceView'");
  }

  @Override
  public void unbind() {
    MsgAssetAdapter.CouponViewHolder holder = this.holder;
    // Calling unbind a second time fails here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvAssetTitle = null;
    holder.mTvSymbol = null;
    holder.mTvAmount = null;
    holder.mTvValue = null;
    holder.mLlSymbolAmount = null;
    holder.mTvAssetContent = null;
    holder.mIvCheckArrow = null;
    holder.mLlMsgBottom = null;
    holder.mSpaceView = null;
    super.unbind();
  }
}
