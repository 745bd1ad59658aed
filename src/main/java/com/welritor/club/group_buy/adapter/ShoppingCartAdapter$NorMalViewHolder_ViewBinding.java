/*
 * Connects a NorMalViewHolder to its read-only cart row. The constructor looks up six views by ID
 * in the source view and assigns them to the holder's fields, and unbind clears the reference and
 * those fields again. Compared with the editable row's binding, this row has a product count text
 * in place of the count controls and the delete button.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShoppingCartAdapter$NorMalViewHolder_ViewBinding implements Unbinder {
  public ShoppingCartAdapter.NorMalViewHolder target;

  public ShoppingCartAdapter$NorMalViewHolder_ViewBinding(ShoppingCartAdapter.NorMalViewHolder target,
      View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvReferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_referencePrice, "field 'mTvReferencePrice'", TextView.class);
    // findRequiredViewAsType also checks the class of the found view, and fails when the
    // tv_product_count view is not a TextView.
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAdapter.NorMalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.mIvShopPic = null;
    target.mTvProductName = null;
    target.mTvPrice = null;
    target.mTvReferencePrice = null;
    target.mTvProductCount = null;
  }
}
