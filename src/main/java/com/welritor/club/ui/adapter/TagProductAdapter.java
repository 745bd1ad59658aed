/*
 * Shows a list of ProductBean items as product cards in a RecyclerView. onCreateViewHolder
 * inflates item_tag_product into a TabCouponHolder, which binds its views, sizes the image, sets
 * margins and gives the card a white rounded background. onBindViewHolder loads the picture and
 * writes the name, local price and RMB price. Every row carries its bean as the view tag and uses
 * the one click listener passed in.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;

public class TagProductAdapter extends RecyclerView.Adapter<TagProductAdapter.TabCouponHolder> {

    public Activity activity;
    public List<ProductBean> products;
    public View.OnClickListener clickListener;

    public TagProductAdapter(Activity activity, List<ProductBean> products, View.OnClickListener clickListener) {
        this.activity = activity;
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(TabCouponHolder holder, int position) {
        ProductBean bean = products.get(position);

        // placeholder colour cycles through the palette by position
        int[] colors = ColorPalette.colors;
        // With a palette of 5 colours, position 7 gives 7 % 5 = 2 and so uses colors[2].
        ImageLoader3.load(bean.getPicture(), holder.mIvProduct, colors[position % colors.length]);
        holder.mTvTitle.setText(bean.getProductName());
        String symbol = bean.getCurrencySymbol();
        // A null symbol is swapped for an empty string before concat, since calling concat on null
        // would throw; the price then shows without a symbol.
        holder.mTvPrice.setText((symbol == null ? "" : symbol).concat(bean.getPrice()));
        holder.mTvRmbPrice.setText(activity.getString(R.string.rmb_with_symbol,bean.getRmbPrice()));
        // The RMB line is filled every time but shown only when a currency symbol is present. Both
        // branches set visibility so recycled rows do not keep the previous state.
        if (StringUtils.isBlank(bean.getCurrencySymbol())) {
            holder.mTvRmbPrice.setVisibility(View.GONE);
        } else {
            holder.mTvRmbPrice.setVisibility(View.VISIBLE);
        }

        // Stores the bean on the row so the single shared listener can tell which product was
        // tapped.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public TabCouponHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tag_product, parent, false);
        return new TabCouponHolder(view);
    }

    public static class TabCouponHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_root)
        public View mClRoot;

        @BindView(R.id.iv_product)
        public ImageView mIvProduct;

        @BindView(R.id.tv_title)
        public TextView mTvTitle;

        @BindView(R.id.tv_price)
        public TextView mTvPrice;

        @BindView(R.id.tv_rmb_price)
        public TextView mTvRmbPrice;

        public TabCouponHolder(View view) {
            super(view);
            // Fields are filled here, so the LayoutUtils calls and the mClRoot background must
            // follow this line.
            ButterKnife.bind(this, view);

            LayoutUtils.setSize(mIvProduct, 400, 400);

            LayoutUtils.setMargin(mIvProduct, 0, 30, 0, 0);
            LayoutUtils.setMargin(mTvTitle, 32, 30, 32, 0);
            LayoutUtils.setMargin(mTvPrice, 32, 34, 32, 20);
            LayoutUtils.setMargin(mTvRmbPrice, 32, 0, 32, 30);

            // The corner radius of 8 dp is converted to pixels before the white rounded background
            // is built.
            mClRoot.setBackground(ShapeDrawableBuilder.builder().solidColor(Color.WHITE).cornerRadius(LayoutUtils.dpToPx(8)).build());
        }

    }

}
