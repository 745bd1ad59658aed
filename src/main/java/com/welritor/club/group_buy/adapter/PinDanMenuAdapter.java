/*
 * Lists group-buy products as ranked menu rows, one row per list element. Each bind tags the row
 * and its buy button with the product and gives both the same click listener, so the listener can
 * read the product from the clicked view's tag. Row content comes from the product: picture, name
 * prefixed by the warehouse name with a span on the prefix, flag, country, site, price, and a
 * reference price that shows only when there is a currency. Position decides the decoration. The
 * first three rows get distinct tag icons, only the first row shows the ranking header, and the
 * row background and divider depend on whether the row is the only one, the first, the last, or in
 * between.
 */
package com.welritor.club.group_buy.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

/**
 * Sizes and fixed backgrounds are set once in the holder; onBindViewHolder sets only content,
 * visibility and the row background.
 */
public class PinDanMenuAdapter extends RecyclerView.Adapter<PinDanMenuAdapter.ViewHolder> {

    public Activity activity;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public List<GroupBuyProductBean> products;
    public View.OnClickListener clickListener;

    public PinDanMenuAdapter(Activity activity, List<GroupBuyProductBean> products, View.OnClickListener clickListener) {
        this.activity = activity;
        this.products = products;
        this.clickListener = clickListener;
    }

    /**
     * Sizes, margins and the rounded backgrounds of the image and the buy button are set once
     * here, when the holder is created. A recycled holder keeps them across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_group_buy_menu)
        public ConstraintLayout mClGroupBuyMenu;
        @BindView(R.id.tv_ranking)
        public TextView mTvRanking;
        @BindView(R.id.iv_left_point)
        public View mIvLeftPoint;
        @BindView(R.id.iv_right_point)
        public View mIvRightPoint;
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
        @BindView(R.id.view_line1)
        public View mViewLine1;
        @BindView(R.id.view_line2)
        public View mViewLine2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //  尺寸计算
            LayoutUtils.setSize(mIvShopPic, 324, 324);
            LayoutUtils.setSize(mIvShopTag, 98, 54);
            LayoutUtils.setSize(mIvNationalFlat, 54, 36);
            LayoutUtils.setSize(mViewLine1, 4, 36);
            LayoutUtils.setSize(mTvBuy, 240, 84);
            LayoutUtils.setSize(mViewLine2, 0, 1);

            //  边距
            LayoutUtils.setMargins(mIvShopPic, 32, 40, 32, 40);
            LayoutUtils.setMargins(mTvProductName, 0, 0, 42, 0);
            LayoutUtils.setMargins(mTvCountry, 17, 0, 0, 0);
            LayoutUtils.setMargins(mViewLine1, 16, 0, 0, 0);
            LayoutUtils.setMargins(mTvSiteName, 16, 0, 0, 0);
            LayoutUtils.setMargins(mTvPrice, 0, 0, 0, 13);
            LayoutUtils.setMargins(mTvReferencePrice, 0, 0, 0, 11);
            LayoutUtils.setMargins(mTvBuy, 0, 0, 48, 0);
            LayoutUtils.setSize(mIvLeftPoint, 80, 2);
            LayoutUtils.setSize(mIvRightPoint, 80, 2);
            LayoutUtils.setMargins(mTvRanking, 0, 40, 0, 60);
            LayoutUtils.setMargins(mIvLeftPoint, 0, 0, 40, 0);
            LayoutUtils.setMargins(mIvRightPoint, 40, 0, 0, 0);


            // Rounded fill behind the product picture, using the same corner value, 20, that
            // onBindViewHolder passes to loadRounded.
            ShapeDrawableBuilder.DrawableBuilder shopPicBuilder = ShapeDrawableBuilder.builder();
            shopPicBuilder.setSolidColor(ContextCompat.getColor(itemView.getContext(), R.color.order_detail_item_bg));
            shopPicBuilder.setCornerRadius(LayoutUtils.scale(20));
            mIvShopPic.setBackground(shopPicBuilder.build());

            // The corner value 42 is half of the 84 height given to mTvBuy above.
            ShapeDrawableBuilder.DrawableBuilder buyBuilder = ShapeDrawableBuilder.builder();
            buyBuilder.setSolidColor(ContextCompat.getColor(itemView.getContext(), R.color.pin_dan_create_order_bg));
            buyBuilder.setCornerRadius(LayoutUtils.scale(42));
            mTvBuy.setBackground(buyBuilder.build());

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pin_dan_menu, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Null-safe: a null list reports zero rows, so onBindViewHolder is never asked for a row.
        return products != null ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        GroupBuyProductBean bean = products.get(position);
        // The product is stored on both clickable views, so the shared listener can tell which
        // product was tapped from either one.
        holder.itemView.setTag(bean);
        holder.mTvBuy.setTag(bean);

        holder.itemView.setOnClickListener(clickListener);
        holder.mTvBuy.setOnClickListener(clickListener);

        ImageLoader3.loadRounded(bean.getProductPicture(),holder.mIvShopPic,LayoutUtils.scale(20),LayoutUtils.scale(0));
        // The warehouse name comes directly before the product name, and the span covers only that
        // prefix, from 0 to its length. For example, warehouse "AB" with product "Tea" gives
        // "ABTea", with the span on indexes 0 to 2.
        SpannableString spannableString = new SpannableString(bean.getWarehouseName() + bean.getProductName());
        // 设置仓库名称的spannbleString
        spannableString.setSpan(new WarehouseNameSpan(activity, R.color.pin_dan_menu_spannable_string_text,bean.getWarehouseName()), 0, bean.getWarehouseName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvProductName.setText(spannableString);
        //国旗
        ImageLoader3.load(bean.getNationalFlag(), holder.mIvNationalFlat);
        //国家名称
        holder.mTvCountry.setText(bean.getCountry());
        //站点名称
        holder.mTvSiteName.setText(bean.getSiteName());
        //商品价格
        holder.mTvPrice.setText((bean.getCurrency() == null ? "" : bean.getCurrency()).concat(bean.getPrice()));

        // The text is always set, but the line is hidden whenever StringUtils.isEmpty reports the
        // currency as empty.
        holder.mTvReferencePrice.setText(activity.getString(R.string.order_detail_item_tv_reference_price,bean.getReferencePrice()));
        if (StringUtils.isEmpty(bean.getCurrency())) {
            holder.mTvReferencePrice.setVisibility(View.GONE);
        }else{
            holder.mTvReferencePrice.setVisibility(View.VISIBLE);
        }

        // Reset to visible first, because a recycled holder may have been hidden by the default
        // branch below on an earlier bind.
        holder.mIvShopTag.setVisibility(View.VISIBLE);
        // Positions 0, 1 and 2 each load their own tag image; position 3 and later hide the tag.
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
            default:
                holder.mIvShopTag.setVisibility(View.GONE);
                break;
        }

        // Only the first row shows the ranking title and its two side points. The else branch
        // hides them again on recycled holders.
        if (position == 0){
            holder.mTvRanking.setVisibility(View.VISIBLE);
            holder.mIvLeftPoint.setVisibility(View.VISIBLE);
            holder.mIvRightPoint.setVisibility(View.VISIBLE);
        }else{
            holder.mTvRanking.setVisibility(View.GONE);
            holder.mIvLeftPoint.setVisibility(View.GONE);
            holder.mIvRightPoint.setVisibility(View.GONE);
        }

        // A single row gets a rounded solid background built here with corner value 30; otherwise
        // the row's place in the list picks the background. For example, with 3 products, position
        // 0 takes the first-row drawable, 2 the last-row drawable, and 1 the plain color.
        if (products.size() == 1) {
            ShapeDrawableBuilder.DrawableBuilder buyBuilder = ShapeDrawableBuilder.builder();
            buyBuilder.setSolidColor(ContextCompat.getColor(activity, R.color.pin_dan_menu_bg));
            buyBuilder.setCornerRadius(LayoutUtils.scale( 30));
            holder.mClGroupBuyMenu.setBackground(buyBuilder.build());
        } else if (position == 0) {
            holder.mClGroupBuyMenu.setBackground(ContextCompat.getDrawable(activity, R.drawable.pin_dan_menu_cl_group_buy_menu_2));
            holder.mViewLine2.setVisibility(View.VISIBLE);
        } else if (position == products.size() - 1) {
            holder.mClGroupBuyMenu.setBackground(ContextCompat.getDrawable(activity, R.drawable.pin_dan_menu_cl_group_buy_menu));
            holder.mViewLine2.setVisibility(View.GONE);
        } else {
            // ContextCompat.getDrawable on a color resource gives a flat fill with no corners for
            // middle rows.
            holder.mClGroupBuyMenu.setBackground(ContextCompat.getDrawable(activity, R.color.pin_dan_menu_bg));
            holder.mViewLine2.setVisibility(View.VISIBLE);
        }

    }
}
