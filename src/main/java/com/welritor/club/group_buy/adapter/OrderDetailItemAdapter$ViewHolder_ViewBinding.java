/*
 * Fills the five view fields of OrderDetailItemAdapter.ViewHolder and clears them again.
 * ButterKnife.bind in the holder's constructor runs this constructor, so the fields are set before
 * that constructor goes on to size them.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class OrderDetailItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    public OrderDetailItemAdapter.ViewHolder target;

    public OrderDetailItemAdapter$ViewHolder_ViewBinding(OrderDetailItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row layout or the view has a
        // different type; the quoted field name goes into that error message.
        target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvReferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_reference_price, "field 'mTvReferencePrice'", TextView.class);
        target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailItemAdapter.ViewHolder target = this.target;
        // target was set to null by the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShopPic = null;
        target.mTvProductName = null;
        target.mTvPrice = null;
        target.mTvReferencePrice = null;
        target.mTvProductCount = null;
    }
}
