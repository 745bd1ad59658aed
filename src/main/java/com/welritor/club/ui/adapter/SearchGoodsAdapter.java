/*
 * Feeds a RecyclerView with one card per result site: logo, name, flag, country, a description
 * with the keyword and product count in red, and up to three product tiles built in code.
 * onCreateViewHolder inflates the row, and GoodsHolder binds and sizes its views once.
 * onBindViewHolder then fills them from the GoodsItemBean at the position. The adapter's keyword
 * is the user's search term, and it is compared with each item's own keyword to decide whether a
 * "not found, recommending ..." tip is shown. Clicks go to one shared listener, with the bean as
 * the view's tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GoodsItemBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.SpanTextBuilder;
import unnamed.StringUtils;

public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.GoodsHolder> {
    /**
     * Backing list read by position in getItemCount and onBindViewHolder. It is kept as given
     * rather than copied, so callers who change it must notify the adapter.
     */
    public final List<GoodsItemBean> goods;
    public Activity activity;
    public View.OnClickListener clickListener;
    /**
     * The user's search term. setKeyword replaces it without rebinding, so rows already on screen
     * change only after a notify call.
     */
    public String keyword;

    public SearchGoodsAdapter(Activity activity, List<GoodsItemBean> goods, String searchKeyword, String searchJumpHint, View.OnClickListener clickListener) {
        this.goods = goods;
        this.keyword = searchKeyword;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params with attach false, because RecyclerView attaches
        // holder views itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_search_goods, parent, false);
        return new GoodsHolder(view);
    }


    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(SearchGoodsAdapter.GoodsHolder holder, int position) {
        GoodsItemBean productBean = goods.get(position);
        String keyword = productBean.getKeyword();
        // Display copy of the item keyword, which must be non-null: more than 8 characters are cut
        // to the first 8 plus R.string.more, e.g. a 10-character keyword shows 8 characters and
        // the suffix.
        if (keyword.length() > 8) {
            keyword = keyword.substring(0, 8).concat(activity.getString(R.string.more));
        }
        //重置控件
        holder.mTvTitle.setVisibility(View.GONE);
        // Only flagged items get the separator and possibly the tip. Every branch sets both
        // visibilities, so a recycled row never keeps a previous row's state.
        if (productBean.isShowTypePosition()) {
            holder.mViewLine1.setVisibility(View.VISIBLE);
            // Compares the full, unshortened item keyword. Equality means the results match the
            // search term, so no tip is shown. this.keyword must be non-null.
            if (!this.keyword.equals(productBean.getKeyword())) {
                holder.mClSearchTip.setVisibility(View.VISIBLE);
                // The tip is built in segments: the search term shortened by abbreviateKeyword,
                // then the recommended item keyword. Each segment is followed by a
                // setForegroundColor call that switches between text_black and green.
                SpanTextBuilder.Builder tipBuilder = SpanTextBuilder.create(activity, "暂时没有找到“");
                tipBuilder.setForegroundColor(ContextCompat.getColor(activity, R.color.text_black));
                tipBuilder.append(abbreviateKeyword(this.keyword));
                tipBuilder.setForegroundColor(ContextCompat.getColor(activity, R.color.green));
                tipBuilder.append("”相关商品\n为您推荐“");
                tipBuilder.setForegroundColor(ContextCompat.getColor(activity, R.color.text_black));
                tipBuilder.append(productBean.getKeyword());
                tipBuilder.setForegroundColor(ContextCompat.getColor(activity, R.color.green));
                tipBuilder.append("”相关商品");
                tipBuilder.setForegroundColor(ContextCompat.getColor(activity, R.color.text_black));
                SpannableStringBuilder builder = tipBuilder.build();
                holder.mTvSearchTip.setText(builder);
            } else {
                holder.mClSearchTip.setVisibility(View.GONE);//搜索提示
            }
        } else {
            holder.mViewLine1.setVisibility(View.GONE);
            holder.mClSearchTip.setVisibility(View.GONE);//搜索提示
        }
        //加载站点图标和国旗
        ImageLoader3.loadImage(productBean.getSiteLogo(), holder.mIvGoodsImg, ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
        holder.mTvGoodsTitle.setText(productBean.getSiteName());
        ImageLoader3.loadImage(productBean.getSiteNationalFlag(), holder.mIvCountry);
        holder.mTvCountry.setText(productBean.getSiteCountry());
        // Joins fixed strings with the shortened keyword and the product total. Both values are
        // then passed to highlightKeywords to be coloured red in the text.
        String descStr = activity.getString(R.string.want_come).concat(keyword).concat(activity.getString(R.string.title_into_site))
                .concat(String.valueOf(productBean.getProductTotal())).concat(activity.getString(R.string.appliance))
                ;
        SpannableString descBuilder = StringUtils.highlightKeywords(activity,
                R.color.red, descStr, new String[]{keyword, String.valueOf(productBean.getProductTotal())});
        holder.mTvGoodsDesc.setText(descBuilder);

        List<GoodsItemBean.ProductItemsBean> products = productBean.getProductItems();
        //加载商品图片
        if (products != null && products.size() > 1) {
            holder.mLlContain.setVisibility(View.VISIBLE);
            // Removes tiles added when this recycled row was bound before, which would otherwise
            // pile up.
            holder.mLlContain.removeAllViews();
            // These joined strings only decide card height. String.concat throws on null, so each
            // product's price must be non-null; a missing currency symbol or final price adds "".
            String finalPriceAll = "";
            String priceAll = "";
            for (GoodsItemBean.ProductItemsBean product : products) {
                finalPriceAll = finalPriceAll.concat(StringUtils.isEmpty(product.getCurrencySymbol()) ? "" : product.getCurrencySymbol()).concat(product.getPrice()).concat(StringUtils.isEmpty(product.getFinalPrice()) ? "" : product.getFinalPrice());
                priceAll = priceAll.concat(product.getPrice());
            }
            // Adds at most three tiles, for i from 0 to the smaller of size-1 and 2, e.g. 5
            // products give tiles 0, 1 and 2.
            for (int i = 0; i <= products.size() - 1 && i <= 2; i++) {
                GoodsItemBean.ProductItemsBean item = products.get(i);
                View moreLayout = createProductView(ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length], i, item);
                // All prices empty gives height 550, both joined strings non-empty gives 570, and
                // anything else also gives 570, since the price row is still shown.
                if (StringUtils.isEmpty(finalPriceAll) && StringUtils.isEmpty(priceAll)) {
                    LayoutUtils.setSize(moreLayout, 320, 550);
                } else if (!StringUtils.isEmpty(finalPriceAll) && !StringUtils.isEmpty(priceAll)) {
                    LayoutUtils.setSize(moreLayout, 320, 570);
                } else {
                    LayoutUtils.setSize(moreLayout, 320, 570);
                }
                holder.mLlContain.addView(moreLayout);

            }
            if (products.size() == 2) { //如果只有两个商品，添加第三个空白的占位
                View line = View.inflate(activity, R.layout.item_line, null);
                LinearLayout.LayoutParams llpLine = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                line.setLayoutParams(llpLine);
                LayoutUtils.setSize(line, 320, 320);
                LayoutUtils.setSize(line.findViewById(R.id.view_line), 150, 2);
                holder.mLlContain.addView(line);
            }
        } else {
            holder.mLlContain.setVisibility(View.GONE);
        }
        // The listener reads the whole bean back from the tag.
        holder.itemView.setTag(productBean);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * Strings longer than 4 characters become their first 4 plus R.string.more, e.g. a 6-character
     * term shows 4 characters and the suffix. Shorter strings are returned unchanged. Null input
     * throws.
     */
    public final String abbreviateKeyword(String keywordStr) {
        if (keywordStr.length() > 4) {
            keywordStr = keywordStr.substring(0, 4).concat(activity.getString(R.string.more));
        }
        return keywordStr;
    }


    /**
     * Inflates one tile with no parent, so the tile carries its own LinearLayout params. Only
     * index 1, the middle tile, gets 23-unit side margins. defaultPic is the placeholder colour
     * for the image load.
     */
    public final View createProductView(int defaultPic, int index, GoodsItemBean.ProductItemsBean item) {

        //产品描述
        View producItem = View.inflate(activity, R.layout.item_product_search, null);
        LinearLayout.LayoutParams llpNewspaper = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (index == 1) {  //中间那个商品加大左右间距
            llpNewspaper.leftMargin = LayoutUtils.scale(23);
            llpNewspaper.rightMargin = LayoutUtils.scale(23);
        }
        producItem.setLayoutParams(llpNewspaper);

        //售卖数量
        TextView textSales = (TextView) producItem.findViewById(R.id.tv_sales);
        LayoutUtils.setSize(textSales, 180, 48);
        textSales.setText(activity.getString(R.string.add).concat(String.valueOf(item.getSales())).concat(activity.getString(R.string.brackets)));
        // INVISIBLE rather than GONE for zero sales keeps the label's space, so tiles stay
        // aligned.
        textSales.setVisibility(item.getSales() == 0 ? View.INVISIBLE : View.VISIBLE);
        //产品图片
        ImageView iv_item_goods = (ImageView) producItem.findViewById(R.id.iv_goods_img);
        LayoutUtils.setSize(iv_item_goods, 320, 320);
        LayoutUtils.setPadding(iv_item_goods, 30, 30, 30, 30);
        //产品名称
        TextView tv_item_name = (TextView) producItem.findViewById(R.id.tv_item_name);
        LayoutUtils.setSize(tv_item_name, 280, 0);
        tv_item_name.setText(item.getProductName());

        ImageLoader3.loadImage(item.getProductImage(), iv_item_goods, defaultPic);

        //售卖价格
        TextView tv_pay_money_final = (TextView) producItem.findViewById(R.id.tv_pay_money_final);
        // A missing symbol or price part becomes "", so an item with neither still shows a single
        // space.
        String finalPriceStr = (StringUtils.isEmpty(item.getCurrencySymbol()) ? "" : item.getCurrencySymbol()).concat(" ").concat(StringUtils.isEmpty(item.getFinalPrice()) ? "" : item.getFinalPrice());
        String priceStr = (StringUtils.isEmpty(item.getCurrencySymbol()) ? "" : item.getCurrencySymbol()).concat(" ").concat(!StringUtils.isEmpty(item.getPrice()) ? item.getPrice() : "");
        tv_pay_money_final.setText(finalPriceStr);

        //原价
        TextView tv_pay_money_price = (TextView) producItem.findViewById(R.id.tv_pay_money_price);
        // The original price is shown only when it differs from the final price, and getPrice must
        // be non-null here. When equal, INVISIBLE keeps the row height.
        tv_pay_money_price.setVisibility(item.getPrice().equals(item.getFinalPrice()) ? View.INVISIBLE : View.VISIBLE);
        tv_pay_money_price.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all paint flags, so anti-alias is set again together with
        // strike-through.
        tv_pay_money_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间那道杠
        LayoutUtils.setMargins(tv_pay_money_price, 20, 0, 0, 0);
        tv_pay_money_price.setText(priceStr);
        return producItem;
    }


    /**
     * ButterKnife.bind in the constructor fills the annotated fields. Sizes and margins are
     * applied once per holder, not on every bind.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.iv_goods_img)
        public ImageView mIvGoodsImg;
        @BindView(R.id.tv_goods_title)
        public TextView mTvGoodsTitle;
        @BindView(R.id.iv_country)
        public ImageView mIvCountry;
        @BindView(R.id.tv_country)
        public TextView mTvCountry;
        @BindView(R.id.tv_goods_desc)
        public TextView mTvGoodsDesc;
        @BindView(R.id.tv_enter_site)
        public TextView mTvEnterSite;
        @BindView(R.id.ll_contain)
        public LinearLayout mLlContain;
        @BindView(R.id.view_line1)
        public View mViewLine1;
        @BindView(R.id.view_line2)
        public View mViewLine2;
        @BindView(R.id.rl_contain)
        public View mContain;
        @BindView(R.id.ll_country_contain)
        public View mLlCountryContain;
        @BindView(R.id.cl_search_tip)
        public ConstraintLayout mClSearchTip;
        @BindView(R.id.iv_search_tip)
        public ImageView mIvSearchTip;
        @BindView(R.id.tv_search_tip)
        public TextView mTvSearchTip;

        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setMargins(mContain, 32, 40, 32, 40);
            LayoutUtils.setMargins(mLlCountryContain, 0, 30, 0, 13);
            LayoutUtils.setSize(mTvTitle, 0, 144);
            LayoutUtils.setMargins(mTvTitle, 32, 0, 0, 0);
            LayoutUtils.setSize(mIvGoodsImg, 202, 202);
            LayoutUtils.setMargins(mIvGoodsImg, 0, 0, 32, 0);
            LayoutUtils.setSize(mIvCountry, 52, 35);
            LayoutUtils.setMargins(mTvCountry, 11, 0, 0, 0);
            LayoutUtils.setSize(mTvEnterSite, 260, 92);
            LayoutUtils.setMargins(mLlContain, 32, 0, 32, 40);
            LayoutUtils.setMargins(mViewLine1, 32, 0, 0, 0);

            LayoutUtils.setSize(mIvSearchTip, 140, 140);
            LayoutUtils.setSize(mViewLine2, 0, 17);
            LayoutUtils.setMargins(mIvSearchTip, 128, 50, 0, 50);

            LayoutUtils.setMargins(mTvSearchTip, 40, 0, 0, 0);
        }
    }

}
