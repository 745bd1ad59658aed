/*
 * Fills RecyclerView rows with search-result promotions from a list the caller owns.
 * onCreateViewHolder inflates one item layout, and SaleHolder binds its views and applies fixed
 * sizes and spacing. onBindViewHolder then fills the views from the bean at each position: it
 * toggles visibility field by field, labels the row as recommended or ending soon, and builds tag
 * chips that open TagActivity when tapped. The constructor stores the list reference as given and
 * reads it at bind time, so changes the caller makes show only after the usual RecyclerView notify
 * calls.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.widget.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.StringUtils;
import unnamed.TagViewFactory;

public class SearchPromotionAdapter extends RecyclerView.Adapter<SearchPromotionAdapter.SaleHolder> {

    public Activity activity;
    public List<SearchDetailBean.PromotionsBean.ListBean> promotions;
    /**
     * When true, the description line shows the short title instead of the content.
     */
    public boolean showShortTitle;
    public View.OnClickListener itemClickListener;
    /**
     * Passed unchanged to TagActivity.start when a tag chip is tapped.
     */
    public String searchSource;

    public SearchPromotionAdapter(Activity activity, List<SearchDetailBean.PromotionsBean.ListBean> promotions, String searchSource, boolean showShortTitle, View.OnClickListener itemClickListener) {
        this.activity = activity;
        this.promotions = promotions;
        this.showShortTitle = showShortTitle;
        this.searchSource = searchSource;
        this.itemClickListener = itemClickListener;

    }

    @Override
    public SaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_search_promotion, parent, false);
        return new SaleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SaleHolder holder, int position) {
        SearchDetailBean.PromotionsBean.ListBean bean = promotions.get(position);

        // Visibility is set on both branches because holders are recycled; a missing branch would
        // let a view keep the state of the row it showed before.
        if (StringUtils.isEmpty(bean.getNationalFlag())) {
            holder.mIvFlag.setVisibility(View.GONE);
        } else {
            holder.mIvFlag.setVisibility(View.VISIBLE);
            final String nationalFlag = bean.getNationalFlag();
            ImageLoader3.load(nationalFlag, holder.mIvFlag, ColorPalette.colors[0]);
        }
        final String picture = bean.getPicture();
        ImageLoader3.load(picture, holder.mIvThumb, ColorPalette.colors[0]);
        // The flag text shows when either the country or the site name is present, and the format
        // string receives both values, including an empty one.
        if (StringUtils.isEmpty(bean.getCountry()) && StringUtils.isEmpty(bean.getSiteName())) {
            holder.mTvFlag.setVisibility(View.GONE);
        } else {
            holder.mTvFlag.setVisibility(View.VISIBLE);
            String type = activity.getString(R.string.promotion_country_site, bean.getCountry(), bean.getSiteName());
            holder.mTvFlag.setText(type);
        }
        String title = bean.getTitle();
        // Only visibility depends on the title being empty; the text is still set below.
        if (StringUtils.isEmpty(title)) {
            holder.mTvTitle.setVisibility(View.GONE);
        } else {
            holder.mTvTitle.setVisibility(View.VISIBLE);
        }
        SpannableString highlightKeyword = StringUtils.highlightKeyword(activity, R.color.color_red_ff2121, title, bean.getKeyword());
        holder.mTvTitle.setText((highlightKeyword == null) ? title : highlightKeyword);
        if (StringUtils.isEmpty(bean.getContent()) && StringUtils.isEmpty(bean.getShortTitle())) {
            holder.mTvDesc.setVisibility(View.GONE);
        } else {
            holder.mTvDesc.setVisibility(View.VISIBLE);
            String content = bean.getContent();
            String shortTitle = bean.getShortTitle();
            // The view stays visible when either field is non-empty, but showShortTitle alone
            // picks which text is shown. If that text yields a null span, the row shows an empty
            // description.
            SpannableString keywordSpan = StringUtils.highlightKeyword(activity, R.color.color_red_ff2121, showShortTitle ? shortTitle : content, bean.getKeyword());
            holder.mTvDesc.setText((keywordSpan == null) ? "" : keywordSpan);
        }
        long viewCount = bean.getViewCount();
        // Example: 99999 views shows "99999", while 100000 or more shows the more_100000 string
        // instead of the number.
        if (viewCount >= 100000) {
            holder.mTvReadNum.setText(R.string.more_100000);
        } else {
            holder.mTvReadNum.setText(String.valueOf(viewCount));
        }
        // A recommended promotion always shows the recommendation label and skips the end-time
        // check.
        if (1 == bean.getIsRecommended()) {
            holder.mTvDeadLine.setVisibility(View.VISIBLE);
            holder.mTvDeadLine.setText(R.string.offical_recomend);
        } else {
            // seconds left until the promotion ends; flagged when within two days
            int overTime = bean.getEndAt() - (int) (System.currentTimeMillis() / 1000);
            // Example: an end time one hour away gives overTime 3600 and shows the hot label,
            // while a past end time gives a negative value and hides the view. 172800 is 48 ×
            // 3600.
            if (overTime >= 0 && overTime <= 172800) {
                holder.mTvDeadLine.setVisibility(View.VISIBLE);
                holder.mTvDeadLine.setText(R.string.hot_promo);
            } else {
                holder.mTvDeadLine.setVisibility(View.GONE);
            }
        }
        final List<RecommendBean.TagsBean> list = bean.getTags();
        // INVISIBLE keeps the FlowLayout's space in the row. Chips from a previously bound row are
        // not removed on this path; they stay in the layout, unseen.
        if (list.isEmpty()) {
            holder.mFlProm.setVisibility(View.INVISIBLE);
        } else {
            holder.mFlProm.setVisibility(View.VISIBLE);
            // Clearing first stops chips from piling up when a recycled holder is bound again.
            holder.mFlProm.removeAllViews();
            for (final RecommendBean.TagsBean tagsBean : list) {
                // Tags with an empty name get no chip, so the chip count can be lower than the
                // list size.
                if (StringUtils.isEmpty(tagsBean.getTagName())) {
                    continue;
                }
                final TextView pomView = TagViewFactory.createTagView(activity, tagsBean.getTagName());
                pomView.setOnClickListener(v -> {
                    TagActivity.start(activity, tagsBean.getTagName(), String.valueOf(tagsBean.getTagId()), searchSource, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                holder.mFlProm.addView(pomView);
            }
        }
        // Storing the bean as the item view's tag makes it available, from the view handed over,
        // to the one itemClickListener shared by all rows.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    public static class SaleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top)
        public View mLlTop;
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.iv_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_flag)
        public TextView mTvFlag;
        @BindView(R.id.ll_mid)
        public View mLlMid;
        @BindView(R.id.iv_thumb)
        public ImageView mIvThumb;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.fl_prom)
        public FlowLayout mFlProm;
        @BindView(R.id.iv_read)
        public ImageView mIvRead;
        @BindView(R.id.tv_read_num)
        public TextView mTvReadNum;
        @BindView(R.id.tv_deadLine)
        public TextView mTvDeadLine;

        public SaleHolder(View itemView) {
            super(itemView);
            // Binding must come before the LayoutUtils calls below, since the fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            // Sizes, margins and padding are applied once per holder, not per bind, so they hold
            // for every row the holder later shows.
            LayoutUtils.setSize(mLlTop, 0, 110);
            LayoutUtils.setSize(mIvTag, 81, 81);
            LayoutUtils.setSize(mIvFlag, 44, 30);
            LayoutUtils.setSize(mIvThumb, 330, 330);
            LayoutUtils.setSize(mIvRead, 39, 27);

            LayoutUtils.setMargin(mTvDesc, 0, 10, 10, 0);
            LayoutUtils.setMargin(mIvTag, 0, 0, 10, 0);
            LayoutUtils.setMargin(mIvFlag, 10, 0, 10, 0);
            LayoutUtils.setMargin(mIvThumb, 30, 0, 0, 0);
            LayoutUtils.setMargin(mFlProm, 0, 0, 32, 0);
            LayoutUtils.setMargin(mIvRead, 12, 0, 12, 0);

            LayoutUtils.setPadding(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setPadding(mLlMid, 32, 54, 32, 60);
            LayoutUtils.setPadding(mTvDeadLine, 14, 7, 14, 7);
        }
    }

}
