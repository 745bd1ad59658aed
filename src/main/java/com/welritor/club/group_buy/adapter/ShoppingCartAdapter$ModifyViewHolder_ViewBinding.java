/*
 * Connects a ModifyViewHolder to the views of one inflated editable cart row. The constructor
 * looks up ten views by ID in the given source view and stores them in the holder's public fields,
 * and unbind later nulls those same fields. ButterKnife.bind on a ModifyViewHolder finds this
 * class by the holder's binary class name, so this class name and the holder's field names must
 * stay in step.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShoppingCartAdapter$ModifyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  public ShoppingCartAdapter.ModifyViewHolder target;

  public ShoppingCartAdapter$ModifyViewHolder_ViewBinding(ShoppingCartAdapter.ModifyViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredView throws if no view with this ID exists, so the layout must contain
    // every ID listed here; the string only labels the field in that error.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.mClCount = Utils.findRequiredViewAsType(source, R.id.cl_count, "field 'mClCount'", ConstraintLayout.class);
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvReferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_referencePrice, "field 'mTvReferencePrice'", TextView.class);
    target.mIvDeleteShop = Utils.findRequiredViewAsType(source, R.id.iv_delete_shop, "field 'mIvDeleteShop'", ImageView.class);
    target.mTvCountValue = Utils.findRequiredViewAsType(source, R.id.tv_count_value, "field 'mTvCountValue'", TextView.class);
    target.mTvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'mTvSubtract'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAdapter.ModifyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any second unbind call fail at the
    // check above.
    this.target = null;

    target.dividerLine = null;
    target.mClCount = null;
    target.mIvShopPic = null;
    target.mTvProductName = null;
    target.mTvPrice = null;
    target.mTvReferencePrice = null;
    target.mIvDeleteShop = null;
    target.mTvCountValue = null;
    target.mTvSubtract = null;
    target.mTvAdd = null;
  }
}
