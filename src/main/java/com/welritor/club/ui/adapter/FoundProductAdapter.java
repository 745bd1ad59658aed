/*
 * Renders product sections, where each row has a colored top panel, a title and subtitle from the
 * section bean, and a nested three-column grid of that section's products. Every bind builds a new
 * grid layout manager and a new ProductAdapter for the nested list. It passes down the same click
 * listener the outer row uses, so one listener handles both section clicks and product clicks.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.FoundProductBean;
import com.welritor.club.R;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;

public class FoundProductAdapter extends RecyclerView.Adapter<FoundProductAdapter.ViewHolder> {

    public Activity context;
    public List<FoundProductBean> products;
    public View.OnClickListener clickListener;

    public FoundProductAdapter(Activity context, List<FoundProductBean> products, View.OnClickListener clickListener) {
        this.context = context;
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItem does no null checks, so products must be non-null and hold a bean at every bound
        // position.
        FoundProductBean product = getItem(position);
        // Panel colors cycle by position through color resource ids: with three ids, position 4
        // gets the second color.
        holder.mViewTop.setBackgroundColor(ContextCompat.getColor(context, ColorPalette.BACKGROUND_COLORS[position % ColorPalette.BACKGROUND_COLORS.length]));
        holder.mTvTitle.setText(product.getTagName());
        holder.mTvSubTitle.setText(product.getTagDesc());
        // Replacing the layout manager and the adapter on every bind discards the previous
        // section's grid, so a reused holder shows only this section's products.
        holder.mRcProduct.setLayoutManager(new GridLayoutManager(context, 3));
        holder.mRcProduct.setAdapter(new ProductAdapter(product.getProducts(), clickListener));
        holder.itemView.setTag(product);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (null != products) {
            return products.size();
        }
        return 0;
    }

    public final FoundProductBean getItem(int postion) {
        return products.get(postion);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed here, so the root's own layout size attributes are not applied as
        // layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_found_product, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_top)
        public View mViewTop;
        @BindView(R.id.view_bottom)
        public View mViewBottom;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.iv_more)
        public ImageView mIvMore;
        @BindView(R.id.tv_sub_title)
        public TextView mTvSubTitle;
        @BindView(R.id.rc_product)
        public RecyclerView mRcProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The panels and the icon get fixed sizes once here. The nested list's horizontal
            // padding is also set here, not on each bind.
            LayoutUtils.setSize(mViewTop, 1080, 288);
            LayoutUtils.setSize(mViewBottom, 1080, 470);
            LayoutUtils.setSize(mIvMore, 46, 46);
            LayoutUtils.setMargins(mTvTitle, 0, 60, 0, 0);
            LayoutUtils.setMargins(mIvMore, 28, 0, 0, 0);
            LayoutUtils.setMargins(mTvSubTitle, 32, 20, 32, 0);
            LayoutUtils.setMargins(mRcProduct, 0, 0, 0, 20);
            RecyclerViewUtils.setPadding(mRcProduct, LayoutUtils.dp(30), 0, LayoutUtils.dp(30), 0);
        }
    }
}
