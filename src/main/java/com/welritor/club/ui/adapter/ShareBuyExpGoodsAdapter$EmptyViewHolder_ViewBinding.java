/*
 * Connects the single text view of a ShareBuyExpGoodsAdapter.EmptyViewHolder to the empty-row
 * layout and lets unbind release it once. A second unbind call throws, since the target is nulled
 * after the first.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShareBuyExpGoodsAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  public ShareBuyExpGoodsAdapter.EmptyViewHolder target;

  public ShareBuyExpGoodsAdapter$EmptyViewHolder_ViewBinding(
      ShareBuyExpGoodsAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.mTvSingleText = Utils.findRequiredViewAsType(source, R.id.tv_single_text, "field 'mTvSingleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareBuyExpGoodsAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSingleText = null;
  }
}
