/*
 * Shows an order's products as RecyclerView rows, each with picture, name, price, reference price
 * and count. The product list and the click listener are fixed at construction. The list is used
 * directly and not copied, so the caller must notify the adapter after changing it. Every row gets
 * the same listener, which has to tell rows apart from the view it receives.
 */
package com.welritor.club.group_buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyProductBean;

import java.util.List;

import unnamed.ImageLoadUtils;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;

public class OrderDetailItemAdapter extends RecyclerView.Adapter<OrderDetailItemAdapter.ViewHolder> {

    public AppCompatActivity activity;
    /**
     * Must not be null, because getItemCount calls size on it without a check.
     */
    public List<GroupBuyProductBean> products;
    public View.OnClickListener clickListener;


    public OrderDetailItemAdapter(AppCompatActivity activity, List<GroupBuyProductBean> products, View.OnClickListener clickListener) {
        this.activity = activity;
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detail_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Set on every bind because holders are reused across positions.
        viewHolder.itemView.setOnClickListener(clickListener);

        GroupBuyProductBean bean = products.get(i);

        ImageLoadUtils.loadImage(bean.getProductPicture(), viewHolder.mIvShopPic, LayoutUtils.scaleSize(20), LayoutUtils.scaleSize(0));
        viewHolder.mTvProductName.setText(bean.getProductName());
        // A null currency reads as none. The price must be non-null, because String.concat
        // throws NullPointerException on a null argument.
        viewHolder.mTvPrice.setText((bean.getCurrency() == null ? "" : bean.getCurrency()).concat(bean.getPrice()));
        // The text is always formatted, even when the next step hides the view.
        viewHolder.mTvReferencePrice.setText(activity.getString(R.string.order_detail_item_tv_reference_price, bean.getReferencePrice()));
        // Hidden when the bean turns the reference price off or StringUtils.isEmpty reports the
        // currency empty. With showReferencePrice true and currency "", the view is GONE. Both
        // branches set visibility, so a recycled holder never keeps the previous row's state.
        if (!bean.isShowReferencePrice() || StringUtils.isEmpty(bean.getCurrency())) {
            viewHolder.mTvReferencePrice.setVisibility(View.GONE);
        } else {
            viewHolder.mTvReferencePrice.setVisibility(View.VISIBLE);
        }
        // The int count is turned into a string before it is formatted into the resource text.
        viewHolder.mTvProductCount.setText(activity.getString(R.string.order_detail_item_tv_product_count, String.valueOf(bean.getProductCount())));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_shop_pic)
        public ImageView mIvShopPic;
        @BindView(R.id.tv_product_name)
        public TextView  mTvProductName;
        @BindView(R.id.tv_price)
        public TextView  mTvPrice;
        @BindView(R.id.tv_reference_price)
        public TextView  mTvReferencePrice;
        @BindView(R.id.tv_product_count)
        public TextView  mTvProductCount;

        /**
         * ButterKnife.bind has to run first, because the LayoutUtils calls below read the bound
         * fields, which are null before it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvShopPic, 230, 230);
            LayoutUtils.setMargins(mIvShopPic, 34, 35, 0, 34);
            LayoutUtils.setMargins(mTvProductName, 35, 0, 117, 0);
            LayoutUtils.setMargins(mTvReferencePrice, 32, 0, 0, 0);
            LayoutUtils.setMargins(mTvProductCount, 0, 0, 34, 0);

            // Built once per holder: the picture gets a rounded background in the
            // order_detail_item_bg colour.
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
            builder.setColor(ContextCompat.getColor(itemView.getContext(), R.color.order_detail_item_bg));
            builder.setCornerRadius(LayoutUtils.scaleSize(20));
            mIvShopPic.setBackground(builder.build());
        }
    }
}
