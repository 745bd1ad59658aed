/*
 * Shows products as rows with a picture, a warehouse-prefixed name, flag, country, site, price,
 * reference price and a buy button whose look depends on buyMode. Each product object is set as
 * the tag of both the row and its buy button, and one shared click listener is attached to both,
 * so the listener can read the product from the tapped view. The Activity sits in a static field
 * set by each constructor. ViewHolder reads it through getActivity when building the picture
 * background, so a holder must not be created before an adapter has been constructed.
 */
package com.welritor.club.group_buy.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyProductBean;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;
import unnamed.WarehouseNameSpan;

public class PinDanSelectShopAdapter extends RecyclerView.Adapter<PinDanSelectShopAdapter.ViewHolder> {

    public List<GroupBuyProductBean> products;
    /**
     * Static, so all instances share it and the most recently constructed adapter's Activity wins.
     */
    public static Activity activity;

    public View.OnClickListener clickListener;
    /**
     * Read only in onBindViewHolder, so rows already on screen keep their old style until they are
     * bound again.
     */
    public boolean buyMode;

    public PinDanSelectShopAdapter(Activity activity, List<GroupBuyProductBean> products, View.OnClickListener clickListener) {
        PinDanSelectShopAdapter.activity = activity;
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemrView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pin_dan_select_shop, parent, false);
        return new ViewHolder(itemrView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null list gives getItemCount 0, so binding never reaches this line with null products.
        final GroupBuyProductBean product = products.get(position);

        // The listener receives the tapped view and can recover the product from this tag, whether
        // the tap was on the row or on the buy button.
        holder.itemView.setTag(product);
        holder.mTvBuy.setTag(product);


        holder.itemView.setOnClickListener(clickListener);
        holder.mTvBuy.setOnClickListener(clickListener);
        // pic
        ImageLoader3.loadRounded(product.getProductPicture(), holder.mIvShopPic, LayoutUtils.scale(20), LayoutUtils.scale(0));
        // name, prefixed with the highlighted warehouse name
        SpannableString spannableString = new SpannableString(product.getWarehouseName() + product.getProductName());
        // The span covers exactly the warehouse-name prefix. For example, warehouse "AB" plus
        // product "Shoes" gives "ABShoes" with the span on characters 0 to 2.
        spannableString.setSpan(new WarehouseNameSpan(activity, R.color.pin_dan_menu_spannable_string_text, product.getWarehouseName()), 0, product.getWarehouseName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvProductName.setText(spannableString);
        // flag
        ImageLoader3.load(product.getNationalFlag(), holder.mIvNationalFlat);
        // country
        holder.mTvCountry.setText(product.getCountry());
        // site
        holder.mTvSiteName.setText(product.getSiteName());
        // price
        holder.mTvPrice.setText((product.getCurrency() == null ? "" : product.getCurrency()).concat(product.getPrice()));
        // reference price
        holder.mTvReferencePrice.setText(activity.getString(R.string.order_detail_item_tv_reference_price, product.getReferencePrice()));
        // The reference price text is always set, but it is shown only when StringUtils.isEmpty
        // finds the currency non-empty.
        if (StringUtils.isEmpty(product.getCurrency())) {
            holder.mTvReferencePrice.setVisibility(View.GONE);
        } else {
            holder.mTvReferencePrice.setVisibility(View.VISIBLE);
        }
        // Buy mode uses an image background and the buy string. Otherwise the button gets a
        // rounded shape and its text and colour are restored from the defaults saved in
        // ViewHolder, so a recycled row last bound in buy mode returns to the layout's look.
        if (buyMode) {
            LayoutUtils.setPadding(holder.mTvBuy, 27, 0, 27, 0);
            holder.mTvBuy.setBackground(ContextCompat.getDrawable(activity, R.mipmap.pin_dan_select_shop_tv_buy));
            holder.mTvBuy.setText(activity.getString(R.string.pin_dan_select_shop_tv_buy));
            holder.mTvBuy.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_select_shop_tv_buy_text));
        } else {
            LayoutUtils.setPadding(holder.mTvBuy, 46, 0, 46, 0);
            ShapeDrawableBuilder.Builder normal = ShapeDrawableBuilder.newBuilder();
            normal.setColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
            normal.setCornerRadius(LayoutUtils.scale(8));
            holder.mTvBuy.setBackground(normal.build());
            holder.mTvBuy.setText(holder.mDefaultBuyText);
            holder.mTvBuy.setTextColor(holder.mDefaultBuyTextColors);
        }
        // Only the first three positions get a rank tag. Outside buy mode, the tag is hidden.
        if (buyMode) {
            // Set visible first because a recycled holder may have been hidden at an earlier
            // position.
            holder.mIvShopTag.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    ImageLoader3.load(R.mipmap.pin_dan_menu_ic, holder.mIvShopTag);
                    break;
                case 1:
                    ImageLoader3.load(R.mipmap.pin_dan_menu_ic_2, holder.mIvShopTag);
                    break;
                case 2:
                    ImageLoader3.load(R.mipmap.pin_dan_menu_ic_3, holder.mIvShopTag);
                    break;
                // Positions 3 and beyond get no tag; for example, position 4 is hidden.
                default:
                    holder.mIvShopTag.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.mIvShopTag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }


    /**
     * Holds a row's views. The constructor sizes and spaces them once and saves the buy button's
     * initial text and colours.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_shop_pic)
        public ImageView mIvShopPic;
        @BindView(R.id.iv_shop_tag)
        public ImageView mIvShopTag;
        @BindView(R.id.tv_product_name)
        public TextView mTvProductName;
        @BindView(R.id.tv_country)
        public TextView mTvCountry;
        @BindView(R.id.tv_site_name)
        public TextView mTvSiteName;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_reference_price)
        public TextView mTvReferencePrice;
        @BindView(R.id.tv_buy)
        public TextView mTvBuy;
        @BindView(R.id.iv_national_flat)
        public ImageView mIvNationalFlat;
        @BindView(R.id.view_line_1)
        public View mViewLine1;
        @BindView(R.id.view_line_2)
        public View mViewLine2;

        /**
         * Saved before any bind changes the button; non-buy mode restores the button from these
         * two values.
         */
        private final CharSequence mDefaultBuyText;
        private final ColorStateList mDefaultBuyTextColors;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mDefaultBuyText = mTvBuy.getText();
            mDefaultBuyTextColors = mTvBuy.getTextColors();
            LayoutUtils.setSize(mIvShopPic, 324, 324);
            LayoutUtils.setSize(mIvShopTag, 98, 54);
            LayoutUtils.setSize(mIvNationalFlat, 54, 36);
            LayoutUtils.setSize(mViewLine1, 4, 36);
            LayoutUtils.setSize(mTvBuy, 0, 80);
            LayoutUtils.setSize(mViewLine2, 0, 1);
            LayoutUtils.setMargins(mIvShopPic, 32, 46, 37, 47);
            LayoutUtils.setMargins(mTvProductName, 0, 0, 107, 0);
            LayoutUtils.setMargins(mTvCountry, 17, 0, 0, 0);
            LayoutUtils.setMargins(mViewLine1, 16, 0, 0, 0);
            LayoutUtils.setMargins(mTvSiteName, 16, 0, 0, 0);
            LayoutUtils.setMargins(mTvPrice, 0, 0, 0, 13);
            LayoutUtils.setMargins(mTvReferencePrice, 0, 0, 0, 11);
            LayoutUtils.setMargins(mTvBuy, 0, 0, 32, 0);
            ShapeDrawableBuilder.Builder normal0 = ShapeDrawableBuilder.newBuilder();
            // getActivity reads the static field, which stays null until an adapter has been
            // constructed.
            normal0.setColor(ContextCompat.getColor(getActivity(), R.color.order_detail_item_bg));
            normal0.setCornerRadius(LayoutUtils.scale(20));
            mIvShopPic.setBackground(normal0.build());
        }
    }

    /**
     * Gives the static ViewHolder class access to the Activity stored by the most recent
     * constructor.
     */
    public static Activity getActivity() {
        return activity;
    }

}
