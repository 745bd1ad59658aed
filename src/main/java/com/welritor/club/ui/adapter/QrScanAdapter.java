/*
 * Shows a list of QrScanBean entries in a RecyclerView as cards, each with a site header and a
 * product block. onCreateViewHolder inflates item_qr_scan, and QrScanHolder binds its widgets,
 * applies fixed sizes and margins and strikes through the original price. onBindViewHolder then
 * fills those widgets from the bean at the same position. Each card's root carries its bean as a
 * tag and shares one click listener, so the listener reads the tag to learn which entry was
 * tapped. The list is read directly, so changes to it show up only after the caller notifies the
 * adapter.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.QrScanBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.StringUtils;

public class QrScanAdapter extends RecyclerView.Adapter<QrScanAdapter.QrScanHolder> {

    /**
     * Backing list shared with the caller. It must be non-null, because getItemCount calls size on
     * it.
     */
    public List<QrScanBean> beans;
    public Activity activity;
    public View.OnClickListener clickListener;

    public QrScanAdapter(Activity activity, List<QrScanBean> beans, View.OnClickListener clickListener) {
        this.activity = activity;
        this.beans = beans;
        this.clickListener = clickListener;
    }

    @Override
    public QrScanHolder onCreateViewHolder(ViewGroup parent, final int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout's own layout params are kept.
        return new QrScanHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_qr_scan, parent, false));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(QrScanHolder holder, int position) {
        QrScanBean bean = beans.get(position);

        // The header reads as the top-description string, the site name and a trailing string,
        // joined by single spaces.
        holder.mTvTopDesc.setText(activity.getString(R.string.qr_scan_tv_top_desc)
                .concat(" ").concat(bean.getSiteName()).concat(" ")
                .concat(activity.getString(R.string.qr_scan_text)));
        // The header and logo are hidden when StringUtils.isEmpty reports the site name or logo
        // empty. Both are set on every bind, so a recycled row never keeps the state of its
        // previous bean.
        holder.mTvTopDesc.setVisibility(StringUtils.isEmpty(bean.getSiteName()) ? View.GONE : View.VISIBLE);
        holder.mIvLogo.setVisibility(StringUtils.isEmpty(bean.getSiteLogo()) ? View.GONE : View.VISIBLE);

        // The placeholder colour cycles by position: with a four-entry palette, position 6 would
        // take entry 2.
        ImageLoader3.loadIcon(bean.getSiteLogo(), holder.mIvLogo, ColorPalette.iconColors[position % ColorPalette.iconColors.length]);
        holder.mTvTitle.setText(bean.getSiteName());

        ImageLoader3.loadImage(bean.getSiteNationalFlag()
                , holder.mIvCountry, ColorPalette.imageColors[position % ColorPalette.imageColors.length]);
        holder.mTvCountryDesc.setText(bean.getCountryDesc());

        ImageLoader3.loadImage(bean.getProductImage()
                , holder.mIvGoodImg, ColorPalette.imageColors[position % ColorPalette.imageColors.length]);
        // The sales badge text is the label, a space, the number and a percent sign, so 30 gives
        // the label followed by 30%. The badge is gone for zero or negative values.
        holder.mTvSales.setText(activity.getString(R.string.qr_scan_tv_sales)
                .concat(" ").concat(String.valueOf(bean.getSales())).concat("%"));
        holder.mTvSales.setVisibility(bean.getSales() <= 0 ? View.GONE : View.VISIBLE);
        holder.mTvGoodsDesc.setText(bean.getProductName());
        holder.mTvSalePrice.setVisibility(StringUtils.isEmpty(bean.getFinalPrice()) ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the original price's space in the layout. The sale
        // price therefore does not shift when there is no price or when the price equals the final
        // price.
        holder.mTvOriginPrice.setVisibility(StringUtils.isEmpty(bean.getPrice()) || bean.getPrice().equals(bean.getFinalPrice())
                ? View.INVISIBLE : View.VISIBLE);
        holder.mTvSalePrice.setText(bean.getSalesPrice());
        holder.mTvOriginPrice.setText(bean.getOriginPrice());

        // The bean is stored on the root so the shared click listener can recover it with getTag.
        holder.mLlRoot.setTag(bean);
        holder.mLlRoot.setOnClickListener(clickListener);
    }

    public static class QrScanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        public LinearLayout mLlRoot;
        @BindView(R.id.tv_top_desc)
        public TextView mTvTopDesc;
        @BindView(R.id.rl_top)
        public RelativeLayout mRlTop;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.iv_country)
        public ImageView mIvCountry;
        @BindView(R.id.tv_country_desc)
        public TextView mTvCountryDesc;
        @BindView(R.id.rl_bottom)
        public RelativeLayout mRlBottom;
        @BindView(R.id.iv_good_img)
        public ImageView mIvGoodImg;
        @BindView(R.id.tv_sales)
        public TextView mTvSales;
        @BindView(R.id.tv_goods_desc)
        public TextView mTvGoodsDesc;
        @BindView(R.id.tv_sale_price)
        public TextView mTvSalePrice;
        @BindView(R.id.tv_origin_price)
        public TextView mTvOriginPrice;
        @BindView(R.id.tv_go_buy)
        public TextView mTvGoBuy;

        /**
         * Binds the widgets by id first, since every size and margin call below reads those
         * fields.
         */
        public QrScanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LayoutUtils.setSize(mIvLogo, 171, 171);
            LayoutUtils.setSize(mIvCountry, 44, 36);
            LayoutUtils.setSize(mIvGoodImg, 259, 259);
            LayoutUtils.setSize(mTvSales, 180, 48);
            LayoutUtils.setSize(mTvGoBuy, 220, 88);
            LayoutUtils.setSize(mTvOriginPrice, 288, 0);

            LayoutUtils.setMargins(mLlRoot, 32, 60, 32, 0);
            LayoutUtils.setMargins(mTvTopDesc, 0, 0, 0, 32);
            LayoutUtils.setMargins(mIvLogo, 32, 32, 28, 32);
            LayoutUtils.setMargins(mTvTitle, 0, 65, 0, 0);
            LayoutUtils.setMargins(mIvCountry, 0, 29, 12, 63);
            LayoutUtils.setMargins(mTvCountryDesc, 0, 20, 0, 63);
            LayoutUtils.setMargins(mRlBottom, 32, 0, 32, 60);
            LayoutUtils.setMargins(mTvSales, 40, 41, 0, 0);
            LayoutUtils.setMargins(mIvGoodImg, 40, 41, 29, 40);
            LayoutUtils.setMargins(mTvGoodsDesc, 0, 58, 62, 0);
            LayoutUtils.setMargins(mTvSalePrice, 0, 34, 336, 0);
            LayoutUtils.setMargins(mTvOriginPrice, 0, 8, 76, 58);
            LayoutUtils.setMargins(mTvGoBuy, 0, 220, 40, 32);

            // setFlags replaces the whole flag set of this view's paint, so only strike-through
            // and anti-aliasing remain afterwards. The earlier setAntiAlias call keeps its effect
            // only through the ANTI_ALIAS_FLAG bit.
            mTvOriginPrice.getPaint().setAntiAlias(true);
            mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

}
