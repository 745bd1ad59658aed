/*
 * Feeds a RecyclerView of mixed search results. Each entry in the untyped items list is classified
 * by its runtime class into a view type; that type picks the row layout and holder, and then the
 * matching bind method fills the row. Goods entries get a section header, an optional
 * recommendation tip and up to three product cards. Promotion, topic and experience entries are
 * each wrapped in a one-element list, shown in a nested RecyclerView with a shared footer. Site
 * entries show the site and, on tap, send tracking and open it in a web activity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.R;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.bean.SearchExperienceBean;
import com.welritor.club.ui.activity.CecsWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ColorPalette;
import unnamed.EventReporter;
import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.SpanTextBuilder;
import unnamed.StringUtils;
import unnamed.TrackUtils;

/**
 * 所有商品的搜索适配器
 */
public class SearchAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used for inflating, resource string lookups, colours and starting the site web
     * activity.
     */
    public Activity activity;
    /**
     * Untyped list of beans of several classes. Its order and size define positions and
     * getItemCount, and each entry is cast according to the view type computed from its class.
     */
    public List items;
    /**
     * Current search term. Only the recommendation tip in goods rows reads it; headers and footers
     * use each bean's own keyword instead.
     */
    public String keyword;
    /**
     * Sent as the search position id in the site-tap tracking event.
     */
    public int positionId;
    /**
     * Sent as the refer tag with every tracking and report call made on a site tap.
     */
    public String referItag;
    /**
     * Forwarded unchanged to the nested promotion adapter.
     */
    public String promotionTag;
    /**
     * One handler shared by goods rows, footer buttons and the nested adapters. Each view is given
     * a tag (its bean or a content-type string) before the handler is attached to it.
     */
    public View.OnClickListener clickListener;

    public SearchAllAdapter(Activity activity, List items, String keyword, int positionId, String referItag,
                            String promotionTag, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.keyword = keyword;
        this.positionId = positionId;
        this.referItag = referItag;
        this.promotionTag = promotionTag;
        this.clickListener = clickListener;
    }

    /**
     * Nothing is notified here, so only rows bound after this call show the new term in their tip.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;
        // Types 1, 2 and 3 share one layout holding a nested list. Any other value leaves holder
        // null, so getItemViewType must keep returning only 0 to 4.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.item_search_all_goods, parent, false);
                holder = new GoodsHolder(view);
                break;
            case 1:
            case 2:
            case 3:
                view = LayoutInflater.from(activity).inflate(R.layout.item_search_all_search_other, parent, false);
                holder = new SearchOtherHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(activity).inflate(R.layout.item_search_all_search_site, parent, false);
                holder = new SearchSiteHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The entry is read again and its type recomputed. Because holders are created per type,
        // the holder and bean casts below always agree for an unchanged list.
        Object itemBean = items.get(position);


        switch (getItemViewType(position)) {
            case 0:
                // The position is passed down so that the placeholder colour can vary from row to
                // row.
                bindGoodsHolder((GoodsHolder) holder, (GoodsItemBean) itemBean, position);
                break;
            case 1:
                // Each nested-list entry is wrapped in a new single-element list, so the nested
                // adapter shows exactly that one item plus a footer.
                ArrayList<SearchDetailBean.PromotionsBean.ListBean> list = new ArrayList<>();
                list.add((SearchDetailBean.PromotionsBean.ListBean) itemBean);
                bindPromotionList(list, (SearchOtherHolder) holder);
                break;
            case 2:
                List<SearchDetailBean.TopicsBean.ListBeanX> topicList = new ArrayList<>();
                topicList.add((SearchDetailBean.TopicsBean.ListBeanX) itemBean);
                bindTopicsList(topicList, (SearchOtherHolder) holder);
                break;
            case 3:
                List<SearchExperienceBean.ListBean> experienceList = new ArrayList<>();
                experienceList.add((SearchExperienceBean.ListBean) itemBean);
                bindExperienceList(experienceList, (SearchOtherHolder) holder);
                break;
            case 4:
                bindSiteHolder((SearchSiteHolder) holder, (SearchDetailBean.SiteItemBeans) itemBean, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Class checks choose the type: goods 0, promotion 1, topic 2, site 4. Anything else falls
        // through to 3, so an experience bean, or any unrecognised class, is later cast to an
        // experience bean.
        Object itemBean = items.get(position);

        if (itemBean instanceof GoodsItemBean) {
            return 0;
        } else if (itemBean instanceof SearchDetailBean.PromotionsBean.ListBean) {
            return 1;
        } else if (itemBean instanceof SearchDetailBean.TopicsBean.ListBeanX) {
            return 2;
        } else if (itemBean instanceof SearchDetailBean.SiteItemBeans) {
            return 4;
        } else {
            return 3;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * 经验的数据绑定
     */
    public final void bindExperienceList(List<SearchExperienceBean.ListBean> experienceList,
                                         SearchOtherHolder holder) {

        // A new layout manager and adapter are installed on every bind, which replaces whatever a
        // recycled holder showed for its previous row.
        holder.mRevView.setLayoutManager(new LinearLayoutManager(activity));
        final HeaderFooterAdapter adapter = new HeaderFooterAdapter(new SearchHeartAdapter(activity, experienceList, clickListener));
        holder.mRevView.setAdapter(adapter);

        // The footer is inflated without a parent, so its layout params are set here explicitly.
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and LayoutUtils is then given a
        // height of 144.
        View footerView = View.inflate(activity, R.layout.footer_search_all, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        LayoutUtils.setSize(footerView, 0, 144);
        adapter.addFooterView(footerView);

        // The footer is attached before this check. If the entry is null, the footer still shows
        // but its title, tags and buttons are never filled.
        SearchExperienceBean.ListBean bean = experienceList.get(0);
        if (bean == null) {
            return;
        }

        String keyword = bean.getKeyword();
        // Only the first entry supplies the keyword and the total, and it is the only entry given
        // the single-element list built in onBindViewHolder.
        bindFooter(footerView, bean.getTotal(), keyword, activity.getString(R.string.search_all_text_3));

    }


    /**
     * Fills a footer's title and its see-more and pack-up buttons. Both buttons carry contentType
     * as their tag and share clickListener, so the listener can tell which section was tapped.
     */
    public final void bindFooter(View footerView, int total, String keyword, String contentType) {
        TextView mTvTitle = footerView.findViewById(R.id.tv_title);
        TextView mTvSeeMore = footerView.findViewById(R.id.see_more);
        TextView mTvPackUp = footerView.findViewById(R.id.pack_up);
        mTvSeeMore.setTag(contentType);
        mTvPackUp.setTag(contentType);

        mTvPackUp.setOnClickListener(clickListener);
        mTvSeeMore.setOnClickListener(clickListener);

        View mViewLine1 = footerView.findViewById(R.id.view_line_1);
        // The footer views are resized and given margins on every call, because a newly inflated
        // footer arrives with each bind.
        LayoutUtils.setMargins(mViewLine1, 32, 0, 0, 0);
        LayoutUtils.setSize(mTvPackUp, 16, 35);
        LayoutUtils.setMargins(mTvTitle, 32, 0, 0, 0);
        LayoutUtils.setMargins(mTvPackUp, 28, 0, 32, 0);

        // A keyword longer than 8 characters keeps its first 8, followed by the search_all_keyword
        // suffix; for example, a 10-character term loses its last 2. The shortened form is also
        // the string highlighted next, so it matches the text exactly.
        if (keyword.length() > 8) {
            keyword = keyword.substring(0, 8).concat(activity.getString(R.string.search_all_keyword));
        }
        String searchContent = keyword.concat("-").concat(contentType);
        SpannableString span = StringUtils.highlight(activity, R.color.pin_dan_create_order_bg, searchContent, keyword);
        mTvTitle.setText(span);
        // A total of 0 or 1 hides both buttons; 2 or more shows them.
        mTvSeeMore.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        mTvPackUp.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 专题的数据绑定
     */
    public final void bindTopicsList(List<SearchDetailBean.TopicsBean.ListBeanX> topicList,
                                     SearchOtherHolder holder) {

        holder.mRevView.setLayoutManager(new LinearLayoutManager(activity));
        // Same steps as the experience binding, but with the topic adapter, which is passed true,
        // and key_topic as the footer label.
        final HeaderFooterAdapter adapter = new HeaderFooterAdapter(new SearchTopicAdapter(activity, topicList, true, clickListener));
        holder.mRevView.setAdapter(adapter);

        View footerView = View.inflate(activity, R.layout.footer_search_all, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        LayoutUtils.setSize(footerView, 0, 144);
        adapter.addFooterView(footerView);

        SearchDetailBean.TopicsBean.ListBeanX bean = topicList.get(0);
        if (bean == null) {
            return;
        }

        String keyword = bean.getKeyword();
        bindFooter(footerView, bean.getTotal(), keyword, activity.getString(R.string.key_topic));
    }

    /**
     * 促销的数据绑定
     */
    public final void bindPromotionList(ArrayList<SearchDetailBean.PromotionsBean.ListBean> promotionList,
                                        SearchOtherHolder holder) {

        holder.mRevView.setLayoutManager(new LinearLayoutManager(activity));
        // promotionTag from the constructor is passed to the nested promotion adapter here, and
        // the footer label comes from the campaign string.
        final HeaderFooterAdapter adapter = new HeaderFooterAdapter(new SearchPromotionAdapter(activity,
                promotionList, promotionTag, true, clickListener));
        holder.mRevView.setAdapter(adapter);

        View footerView = View.inflate(activity, R.layout.footer_search_all, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        LayoutUtils.setSize(footerView, 0, 144);
        adapter.addFooterView(footerView);

        SearchDetailBean.PromotionsBean.ListBean bean = promotionList.get(0);
        if (bean == null) {
            return;
        }

        String keyword = bean.getKeyword();
        bindFooter(footerView, bean.getTotal(), keyword, activity.getString(R.string.campaign));
    }


    /**
     * 截取前四位字（多余后面加...）
     */
    public final String truncateKeyword(String keyword) {

        // Cuts to 4 characters, shorter than the 8 used for headers. For example, a 6-character
        // term becomes its first 4 plus the search_all_keyword suffix, while terms of 4 characters
        // or fewer pass through unchanged.
        if (keyword.length() > 4) {
            keyword = keyword.substring(0, 4).concat(activity.getString(R.string.search_all_keyword));
        }
        return keyword;

    }

    /**
     * 商品的数据绑定
     */
    public final void bindGoodsHolder(GoodsHolder holder, GoodsItemBean bean, int position) {

        // The header keyword comes from the bean and is cut to 8 characters plus the suffix. The
        // same shortened string is reused in the description below, so its highlight matches.
        String keyword = bean.getKeyword();
        if (keyword.length() > 8) {
            keyword = keyword.substring(0, 8);
            keyword = keyword.concat(activity.getString(R.string.search_all_keyword));
        }


        // Only beans flagged by isShowTypePosition show the section title line and possibly the
        // tip. All other rows hide these views explicitly, so a recycled holder does not keep a
        // previous row's header.
        if (bean.isShowTypePosition()) {
            holder.mViewLine1.setVisibility(View.VISIBLE);
            holder.mTvTitle.setVisibility(View.VISIBLE);
            String contentStr = keyword.concat("-").concat(activity.getString(R.string.my_track_tv_flag_2));
            SpannableString span = StringUtils.highlight(activity, R.color.pin_dan_create_order_bg, contentStr, keyword);
            holder.mTvTitle.setText(span);
            //猜你喜欢数据的展示
            if (!StringUtils.isEmpty(bean.getRecommendWord())) {
                // The tip is built in pieces, each followed by a colour call. The first quoted
                // term is the adapter's keyword cut to 4 characters, and the second is the bean's
                // keyword with no cut.
                holder.mClSearchTip.setVisibility(View.VISIBLE);
                SpanTextBuilder.SpanBuilder builder = SpanTextBuilder.create(activity, "暂时没有找到“");
                builder.setForegroundColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));///字体颜色
                builder.append(truncateKeyword(this.keyword));
                builder.setForegroundColor(ContextCompat.getColor(activity, R.color.search_all_text));///字体颜色
                builder.append("”相关商品\n为您推荐“");
                builder.setForegroundColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));///字体颜色
                builder.append(bean.getKeyword());
                builder.setForegroundColor(ContextCompat.getColor(activity, R.color.search_all_text));///字体颜色
                builder.append("”相关商品");
                builder.setForegroundColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));///字体颜色

                SpannableStringBuilder ssb = builder.build();
                holder.mTvSearchTip.setText(ssb);
            } else {
                holder.mClSearchTip.setVisibility(View.GONE);
            }

        } else {
            holder.mViewLine1.setVisibility(View.GONE);
            holder.mTvTitle.setVisibility(View.GONE);
            holder.mClSearchTip.setVisibility(View.GONE);
        }

        //站点图片
        ImageLoader3.loadWithPlaceholder(bean.getSiteLogo(), holder.mIvGoodsImg,
                ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
        //站点名称
        holder.mTvGoodsTitle.setText(bean.getSiteName());
        //站点国家图片
        ImageLoader3.loadImage(bean.getSiteNationalFlag(), holder.mIvCountry);
        //国家名称
        holder.mTvCountry.setText(bean.getSiteCountry());
        //顶部描述
        String contentStr = activity.getString(R.string.search_all_content)
                .concat(keyword)
                .concat(activity.getString(R.string.search_all_text_2))
                .concat(String.valueOf(bean.getProductTotal()))
                .concat(activity.getString(R.string.search_all_text));
        // Highlights both the shortened keyword and the product total inside the sentence
        // assembled above. For example, with a product total of 12, the string "12" is one of the
        // highlight targets.
        SpannableString span = StringUtils.highlightAll(activity, R.color.pin_dan_create_order_bg, contentStr,
                new String[]{keyword, String.valueOf(bean.getProductTotal())});
        holder.mTvGoodsDesc.setText(span);

        List<GoodsItemBean.ProductItemsBean> productItems = bean.getProductItems();
        // Product cards appear only when there are two or more products. A null list or a single
        // product hides the container.
        if (productItems != null && productItems.size() > 1) {
            holder.mLlContain.setVisibility(View.VISIBLE);
            // Clearing is required because a recycled holder still holds the cards added for its
            // previous row.
            holder.mLlContain.removeAllViews();

            // The strings built in this loop are used only to choose the card height below.
            String recommendProduce = "";
            String recommendPrice = "";
            for (GoodsItemBean.ProductItemsBean itemsBean : productItems) {
                recommendProduce = recommendProduce.concat(StringUtils.isEmpty(itemsBean.getCurrencySymbol()) ? "" : itemsBean.getCurrencySymbol())
                        .concat(itemsBean.getPrice())
                        .concat(StringUtils.isEmpty(itemsBean.getFinalPrice()) ? "" : itemsBean.getFinalPrice());
                recommendPrice = recommendPrice.concat(itemsBean.getPrice());
            }

            // The loop breaks once i passes 2, so at most indexes 0, 1 and 2 become cards; five
            // products give three cards.
            for (int i = 0; i <= productItems.size() - 1; i++) {
                if (i > 2) {
                    break;
                }

                GoodsItemBean.ProductItemsBean itemsBean = productItems.get(i);
                // The placeholder colour cycles through the palette by row position. With a
                // palette of 5 colours, row 7 uses index 2.
                View childView = createProductItemView(
                        ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length], i, itemsBean);
                // Both strings empty gives height 550. Only one empty also gives 570, since the
                // price row is still shown. Neither empty gives 570.
                if (StringUtils.isEmpty(recommendProduce) && StringUtils.isEmpty(recommendPrice)) {
                    LayoutUtils.setSize(childView, 320, 550);
                } else if (StringUtils.isEmpty(recommendProduce) || StringUtils.isEmpty(recommendPrice)) {
                    LayoutUtils.setSize(childView, 320, 570);
                } else {
                    LayoutUtils.setSize(childView, 320, 570);
                }
                holder.mLlContain.addView(childView);
            }

            // With exactly two products, a 320 by 320 filler fills the third slot, and its
            // view_right is sized 150 by 2.
            if (productItems.size() == 2) {
                //添加
                View containView = View.inflate(activity, R.layout.item_search_all, null);
                containView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                LayoutUtils.setSize(containView, 320, 320);

                View viewRight = containView.findViewById(R.id.view_right);
                LayoutUtils.setSize(viewRight, 150, 2);
                holder.mLlContain.addView(containView);
            }
        } else {
            holder.mLlContain.setVisibility(View.GONE);
        }

        // The whole row is tagged with its bean before the shared click handler is attached.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * 添加商品item的view
     */
    public final View createProductItemView(int placeholderColor, int i, GoodsItemBean.ProductItemsBean itemsBean) {
        View productItemView = View.inflate(activity, R.layout.item_search_all_2, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Only the middle card (i == 1) gets 23 scaled units of margin on each side, which spaces
        // it from the cards next to it.
        if (i == 1) {
            layoutParams.leftMargin = LayoutUtils.scale(23);
            layoutParams.rightMargin = LayoutUtils.scale(23);
        }
        productItemView.setLayoutParams(layoutParams);
        //已售件数
        TextView mTvSellingNum = productItemView.findViewById(R.id.tv_selling_number);
        LayoutUtils.setSize(mTvSellingNum, 180, 48);
        mTvSellingNum.setText(activity.getString(R.string.qr_scan_tv_sales).concat(String.valueOf(itemsBean.getSales())).concat(activity.getString(R.string.search_all_tv_selling_num)));
        // Zero sales hides the count with INVISIBLE, which keeps its space in the layout.
        mTvSellingNum.setVisibility(itemsBean.getSales() == 0 ? View.INVISIBLE : View.VISIBLE);
        //商品图片
        ImageView mIvGoodsImage = productItemView.findViewById(R.id.iv_good_img);
        LayoutUtils.setSize(mIvGoodsImage, 320, 320);
        LayoutUtils.setPadding(mIvGoodsImage, 30, 30, 30, 30);
        TextView mTvGoodsTitle = productItemView.findViewById(R.id.tv_goods_title);
        LayoutUtils.setSize(mTvGoodsTitle, 280, 0);
        mTvGoodsTitle.setText(itemsBean.getProductName());
        ImageLoader3.loadWithPlaceholder(itemsBean.getProductImage(), mIvGoodsImage, placeholderColor);
        //最终价格
        TextView mTvGoodsPrice = productItemView.findViewById(R.id.tv_goods_price);
        // A missing currency symbol or final price becomes an empty string, so a bean with neither
        // shows a single space.
        String goodsPriceStr = (StringUtils.isEmpty(itemsBean.getCurrencySymbol()) ? "" : itemsBean.getCurrencySymbol())
                .concat(" ")
                .concat(StringUtils.isEmpty(itemsBean.getFinalPrice()) ? "" : itemsBean.getFinalPrice());
        //市场价
        String originPriceStr = (StringUtils.isEmpty(itemsBean.getCurrencySymbol()) ? "" : itemsBean.getCurrencySymbol())
                .concat(" ")
                .concat(StringUtils.isEmpty(itemsBean.getPrice()) ? "" : itemsBean.getPrice());
        mTvGoodsPrice.setText(goodsPriceStr);

        TextView mTvGoodsOriginalPrice = productItemView.findViewById(R.id.tv_goods_original_price);
        // The original price is hidden when it equals the final price, for example 99 and 99.
        // getPrice must be non-null for the equals call.
        mTvGoodsOriginalPrice.setVisibility(itemsBean.getPrice().equals(itemsBean.getFinalPrice()) ? View.INVISIBLE : View.VISIBLE);
        mTvGoodsOriginalPrice.getPaint().setAntiAlias(true);// 抗锯齿
        // setFlags replaces every paint flag, so anti-aliasing is included again alongside
        // strike-through.
        mTvGoodsOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        LayoutUtils.setMargins(mTvGoodsOriginalPrice, 20, 0, 0, 0);
        mTvGoodsOriginalPrice.setText(originPriceStr);
        return productItemView;
    }

    /**
     * 其他搜索记录的Holder
     */
    public static class SearchOtherHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.revView)
        public RecyclerView mRevView;

        public SearchOtherHolder(View itemView) {
            super(itemView);
            // Binding fills mRevView from itemView through the generated view binding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 商品查询Holder
     */
    public static final class GoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.iv_good_img)
        public ImageView mIvGoodsImg;
        @BindView(R.id.tv_good_title)
        public TextView mTvGoodsTitle;
        @BindView(R.id.iv_country)
        public ImageView mIvCountry;
        @BindView(R.id.tv_country)
        public TextView mTvCountry;
        @BindView(R.id.tv_desc)
        public TextView mTvGoodsDesc;
        @BindView(R.id.tv_enter)
        public TextView mTvEnterSite;
        @BindView(R.id.ll_contain)
        public LinearLayout mLlContain;
        @BindView(R.id.view_line_1)
        public View mViewLine1;
        @BindView(R.id.contain)
        public View mContain;
        @BindView(R.id.ll_country)
        public View mLlCountryContain;

        @BindView(R.id.cl_search_tip)
        public ConstraintLayout mClSearchTip;
        @BindView(R.id.iv_search_tip)
        public ImageView mIvSearchTip;
        @BindView(R.id.tv_search_tip)
        public TextView mTvSearchTip;
        @BindView(R.id.view_line_2)
        public View mViewLine2;

        public GoodsHolder(View view) {
            super(view);
            // Binding must run before the size and margin calls below, which use the bound fields.
            // These layout tweaks run once per holder, not on every bind.
            ButterKnife.bind(this, view);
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

    /**
     * 站点查询Holder
     */
    public static class SearchSiteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_site_contain)
        public LinearLayout mLlSiteContain;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_site_name)
        public TextView mTvSiteName;
        @BindView(R.id.iv_site_country)
        public ImageView mIvSiteCountry;
        @BindView(R.id.tv_site_desc)
        public TextView mTvSiteDesc;
        @BindView(R.id.tv_enter)
        public TextView mTvEnter;
        @BindView(R.id.ll_country)
        public LinearLayout mLlCountry;

        public SearchSiteHolder(View view) {
            super(view);
            // Binding comes first, because the sizing below dereferences the bound views; this
            // sizing is done once per created holder.
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mIvLogo, 202, 202);
            LayoutUtils.setMargins(mIvLogo, 32, 34, 28, 34);
            LayoutUtils.setMargins(mTvSiteName, 0, 76, 0, 42);
            LayoutUtils.setMargins(mLlCountry, 0, 0, 0, 75);
            LayoutUtils.setMargins(mTvEnter, 0, 0, 32, 0);
            LayoutUtils.setSize(mTvEnter, 230, 92);
            LayoutUtils.setSize(mIvSiteCountry, 44, 30);
            LayoutUtils.setMargins(mTvSiteDesc, 14, 0, 0, 0);
        }
    }

    public final void bindSiteHolder(SearchSiteHolder holder, SearchDetailBean.SiteItemBeans bean, int position) {
        // The placeholder colour cycles by position in the same way as in goods rows, for example
        // position 7 with 5 colours uses index 2.
        ImageLoader3.loadWithPlaceholder(bean.getLogo(), holder.mIvLogo,
                ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
        holder.mTvSiteName.setText(bean.getName());
        ImageLoader3.loadImage(bean.getNationalFlag(), holder.mIvSiteCountry);
        holder.mTvSiteDesc.setText(bean.getOriginDesc());
        holder.mLlSiteContain.setTag(bean);
        // A new listener per bind closes over this bean. On tap it sends a search-to-site event
        // with site id, positionId and referItag, then an itag track, then an enter-site report,
        // and finally opens the bean's redirect URL. A JSONException skips only the first event;
        // the other steps still run.
        holder.mLlSiteContain.setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                // The key_word entry is sent as an empty string, not the current search term.
                json.put(activity.getString(R.string.key_word), "");
                json.put(activity.getString(R.string.store_id), bean.getSiteId());
                json.put(activity.getString(R.string.sensor_search_position_id), positionId);
                json.put(activity.getString(R.string.sensor_search_to_site_type), 1);
                json.put("refer_itag", referItag);
                json.put("itag", "1.56.10704.4105.56300");
                TrackUtils.trackEvent(R.string.search_to_site, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TrackUtils.trackItag("1.56.10704.4105.56300", referItag);
            EventReporter.reportEnterSiteBasic(bean.getSiteId(), 0, 24, "1.56.10704.4105.56300", referItag);
            CecsWebActivity.startActivity(activity, bean.getRedirectUrl(), bean.getSiteId());
        });
    }
}
