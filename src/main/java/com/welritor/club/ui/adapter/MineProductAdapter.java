/*
 * Lists ProductBean entries as product cards, each with a picture, a name, a price in its own
 * currency and a second price line built from getRmbPrice. Rows come from item_mine_product, are
 * sized once in TabCouponHolder, and are filled per position in onBindViewHolder. A shared click
 * listener finds the tapped product through the bean stored as the row's tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ProductBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.StringUtils;

public class MineProductAdapter extends RecyclerView.Adapter<MineProductAdapter.TabCouponHolder> {

    public Activity activity;
    public List<ProductBean> products;
    public View.OnClickListener clickListener;

    public MineProductAdapter(Activity activity, List<ProductBean> products,
        View.OnClickListener clickListener) {
        this.activity = activity;
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public MineProductAdapter.TabCouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =
            LayoutInflater.from(activity).inflate(R.layout.item_mine_product, parent, false);
        MineProductAdapter.TabCouponHolder viewHolder = new MineProductAdapter.TabCouponHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TabCouponHolder holder, int position) {
        ProductBean productBean = products.get(position);

        String picture = productBean.getPicture();
        // The color argument cycles through ColorPalette.RAND_COLORS by position: with 6 colors,
        // position 13 uses index 1.
        ImageLoader3.load(picture, holder.mIvProduct, ColorPalette.RAND_COLORS[position % ColorPalette.RAND_COLORS.length]);
        holder.mTvTitle.setText(productBean.getProductName());

        // Symbol and price are joined with no separator, so "$" and "12.50" give "$12.50". A null
        // symbol counts as empty; a null price throws NullPointerException.
        String symbol = productBean.getCurrencySymbol();
        holder.mTvPrice.setText((symbol == null ? "" : symbol).concat(productBean.getPrice()));
        // This second line is filled from the string resource product_rmb_price_ and getRmbPrice
        // for every product, before its visibility is decided.
        holder.mTvRmbPrice.setText(activity.getString(R.string.product_rmb_price_, productBean.getRmbPrice()));
        // The line is hidden when StringUtils.isRmbSymbol accepts the currency symbol and shown
        // otherwise. Setting both states keeps a recycled card from inheriting the previous
        // product's visibility.
        if (StringUtils.isRmbSymbol(productBean.getCurrencySymbol())) {
            holder.mTvRmbPrice.setVisibility(View.GONE);
        } else {
            holder.mTvRmbPrice.setVisibility(View.VISIBLE);
        }

        holder.itemView.setTag(productBean);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // products must not be null, or this throws NullPointerException.
        return products.size();
    }

    public static class TabCouponHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_root_item)
        public View mClRoot;
        @BindView(R.id.iv_product)
        public ImageView mIvProduct;
        @BindView(R.id.tv_product_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_product_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_product_rmb_price)
        public TextView mTvRmbPrice;

        public TabCouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // One imgSize value gives the picture a square box. Sizes and margins are set once
            // when the holder is made, not on each bind.
            int imgSize = 400;
            LayoutUtils.setSize(mIvProduct, imgSize, imgSize);
            LayoutUtils.setMargins(mIvProduct, 0, 40, 0, 0);
            LayoutUtils.setMargins(mTvTitle, 35, 30, 35, 0);
            LayoutUtils.setMargins(mTvPrice, 35, 34, 35, 18);
            LayoutUtils.setMargins(mTvRmbPrice, 35, 0, 35, 40);
        }
    }
}
