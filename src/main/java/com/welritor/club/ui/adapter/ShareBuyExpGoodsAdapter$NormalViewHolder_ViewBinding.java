/*
 * Connects the product image and the delete icon of a ShareBuyExpGoodsAdapter.NormalViewHolder to
 * their views. Construction throws if either id is missing or is not an ImageView. unbind may run
 * once; it nulls both fields, and a repeat call throws.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShareBuyExpGoodsAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  public ShareBuyExpGoodsAdapter.NormalViewHolder target;

  public ShareBuyExpGoodsAdapter$NormalViewHolder_ViewBinding(
      ShareBuyExpGoodsAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareBuyExpGoodsAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoods = null;
    target.mIvDelete = null;
  }
}
