/*
 * Shows found products in a RecyclerView, each row an image, a name and a price on a white card
 * with rounded corners. The constructor keeps the caller's list reference and one click listener
 * that every row shares. onBindViewHolder fills a recycled holder from the product at that
 * position. It stores the product as the row view's tag, so the clicked view passed to the
 * listener carries its product. Because the list is held by reference, callers that change it must
 * notify the adapter.
 */
package com.welritor.club.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.FoundProductBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    public List<FoundProductBean.Product> products;
    public View.OnClickListener clickListener;


    public ProductAdapter(List<FoundProductBean.Product> products, View.OnClickListener clickListener) {
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root does not apply the layout params written on the item's
        // root element in XML.
        View view = View.inflate(parent.getContext(), R.layout.item_product, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FoundProductBean.Product product = getItem(position);
        String url = product.getPicture();
        // The third argument cycles through ColorPalette.colors by position; with five colors,
        // position 7 takes index 2.
        ImageLoader3.load(url, holder.mIvProduct, ColorPalette.colors[position % ColorPalette.colors.length]);

        holder.mTvTitle.setText(product.getProductName());
        // The symbol and price are joined with no separator. A null symbol counts as empty; a
        // null price throws a NullPointerException here.
        String symbol = product.getCurrencySymbol();
        holder.mTvPrice.setText((symbol == null ? "" : symbol).concat(product.getPrice()));

        holder.itemView.setTag(product);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, although getItem still needs a non-null list.
        return products != null ? products.size() : 0;
    }


    public final FoundProductBean.Product getItem(int position) {
        return products.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_product)
        public View mClProduct;
        @BindView(R.id.iv_product)
        public ImageView mIvProduct;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // Sizes, paddings and the card background are set once per holder, since recycling
            // reuses the same views for other items.
            LayoutUtils.setSize(mIvProduct, 260, 260);

            LayoutUtils.setPadding(mIvProduct, 30, 30, 30, 0);

            LayoutUtils.setPadding(mTvTitle, 16, 16, 16, 0);
            LayoutUtils.setPadding(mTvPrice, 16, 30, 16, 30);


            ShapeDrawableBuilder.DrawableBuilder drawableBuilder = ShapeDrawableBuilder.builder();
            drawableBuilder.setFillColor(Color.WHITE);
            drawableBuilder.setCornerRadius(LayoutUtils.dp(4));

            mClProduct.setBackground(drawableBuilder.build());

        }
    }
}
