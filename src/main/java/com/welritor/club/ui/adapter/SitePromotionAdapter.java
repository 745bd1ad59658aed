/*
 * Shows a list of promotion records in a RecyclerView, one item_promotion row per record.
 * onCreateViewHolder inflates the row, and the holder binds its views and applies scaled sizes,
 * margins and padding. onBindViewHolder fills the row from the record at its position and hides
 * views whose data is empty. A single click listener is shared by all rows; each row view carries
 * its record as a tag, so the listener can tell which record was tapped.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.DetailSiteBean.NewPromotions;

import java.util.List;

import unnamed.DateUtil;
import unnamed.ImageLoadUtils;
import unnamed.LayoutScaler;
import unnamed.Placeholders;
import unnamed.StringUtil;

public class SitePromotionAdapter extends RecyclerView.Adapter {

    /**
     * Supplies the inflater and the string resources used when binding.
     */
    private Activity activity;

    /**
     * The caller's list is stored as given, so getItemCount and binding always read its current
     * contents.
     */
    private List<NewPromotions> promotions;

    /**
     * Attached to every row, so it must read the record from the clicked view's tag.
     */
    private View.OnClickListener clickListener;

    public SitePromotionAdapter(Activity activity, List<NewPromotions> promotions, View.OnClickListener clickListener) {
        this.activity = activity;
        this.promotions = promotions;
        this.clickListener = clickListener;
    }

    public SitePromotionHolder createPromotionHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params but leaves adding the view
        // to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_promotion, parent, false);
        return new SitePromotionHolder(view);
    }

    public void bindPromotion(SitePromotionHolder holder, int position) {
        // The position must lie within the list; get throws otherwise.
        NewPromotions promotion = promotions.get(position);
        // The placeholder cycles by position; for example, with 4 placeholders, position 5 uses
        // index 1, so neighbouring rows get different ones.
        ImageLoadUtils.loadImage(promotion.getCoverPicture(), holder.mIvPromotion, Placeholders.RES_IDS[position % Placeholders.RES_IDS.length]);
        // Each optional view sets its visibility in both branches because recycled rows keep the
        // state of the record they showed before.
        if (!StringUtil.isEmpty(promotion.getNationalFlag())) {
            holder.mIvFlag.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(promotion.getNationalFlag(), holder.mIvFlag, Placeholders.RES_IDS[position % Placeholders.RES_IDS.length]);
        } else {
            holder.mIvFlag.setVisibility(View.GONE);
        }
        // The text shows if either country or site name is present; both values go into the format
        // string even when one is empty.
        if (!StringUtil.isEmpty(promotion.getCountry()) || !StringUtil.isEmpty(promotion.getSiteName())) {
            holder.mTvCountry.setVisibility(View.VISIBLE);
            holder.mTvCountry.setText(activity.getString(R.string.promotion_info_clone, promotion.getCountry(), promotion.getSiteName()));
        } else {
            holder.mTvCountry.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(promotion.getTitle())) {
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText(promotion.getTitle());
        } else {
            holder.mTvTitle.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(promotion.getShortTitle())) {
            holder.mTvSubTitle.setVisibility(View.VISIBLE);
            holder.mTvSubTitle.setText(promotion.getShortTitle());
        } else {
            holder.mTvSubTitle.setVisibility(View.GONE);
        }
        long viewCount = promotion.getViewCount();
        // The threshold is 100000: a count of 99999 prints as digits, while 100000 or more shows
        // the fixed string resource.
        if (viewCount >= 1000 * 100) {
            holder.mTvReadNum.setText(R.string.one_hundred_thousand_more);
        } else {
            holder.mTvReadNum.setText(String.valueOf(viewCount));
        }
        holder.mTvDate.setText(DateUtil.formatDate(promotion.getCreatedAt()));
        // Only the exact value 1 shows the recommend badge; any other value hides it.
        if (1 == promotion.getIsRecommended()) {
            holder.mTvRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.mTvRecommend.setVisibility(View.GONE);
        }
        // The tag is reset on every bind so a recycled view points at its current record when
        // clicked.
        holder.itemView.setTag(promotion);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because there is one view type and every holder comes from
        // createPromotionHolder.
        bindPromotion((SitePromotionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; all rows use the same layout.
        return createPromotionHolder(parent, viewType);
    }

    /**
     * Holds the row's child views, bound by id through ButterKnife, and applies scaled dimensions
     * to them once at creation.
     */
    static class SitePromotionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_promotion)
        ImageView mIvPromotion;

        /**
         * Declared as View, so the binder looks it up without a cast.
         */
        @BindView(R.id.tv_recommend)
        View mTvRecommend;

        @BindView(R.id.ll_right)
        View mViewRight;

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_sub_title)
        TextView mTvSubTitle;

        @BindView(R.id.ll_country_parent)
        LinearLayout mCountryParent;

        @BindView(R.id.iv_flag)
        ImageView mIvFlag;

        @BindView(R.id.tv_country)
        TextView mTvCountry;

        @BindView(R.id.tv_deadline)
        TextView mTvDeadLine;

        @BindView(R.id.ll_info)
        View mLlInfo;

        @BindView(R.id.iv_read)
        ImageView mIvRead;

        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.view_space)
        View mViewSpace;

        SitePromotionHolder(View itemView) {
            super(itemView);
            // Binding must come first, since every LayoutScaler call below dereferences these
            // fields.
            ButterKnife.bind(this, itemView);
            LayoutScaler.setSize(mIvPromotion, 350, 350);
            LayoutScaler.setSize(mTvRecommend, 140, 70);
            LayoutScaler.setSize(mIvFlag, 44, 30);
            LayoutScaler.setSize(mViewSpace, 0, 0);
            LayoutScaler.setSize(mIvRead, 35, 23);

            LayoutScaler.setMargins(mIvPromotion, 32, 40, 32, 40);
            LayoutScaler.setMargins(mViewRight, 0, 0, 32, 0);
            LayoutScaler.setMargins(mCountryParent, 0, 0, 0, 41);
            LayoutScaler.setMargins(mIvFlag, 0, 0, 16, 0);
            LayoutScaler.setMargins(mTvCountry, 0, 0, 24, 0);
            LayoutScaler.setMargins(mTvTitle, 0, 0, 0, 30);
            LayoutScaler.setMargins(mTvSubTitle, 0, 0, 0, 44);
            LayoutScaler.setMargins(mLlInfo, 0, 10, 0, 0);
            LayoutScaler.setMargins(mIvRead, 0, 0, 12, 0);
            // setMaxWidth takes pixels, so the design value is passed through LayoutScaler.scale
            // first; longer country text is limited to that width.
            mTvCountry.setMaxWidth(LayoutScaler.scale(450));

            // The deadline label gets scaled padding and its own background drawable here, once
            // per holder rather than on each bind.
            LayoutScaler.setPadding(mTvDeadLine, 14, 7, 14, 7);
            mTvDeadLine.setBackgroundResource(R.drawable.bg_promotion_deadline);
        }
    }

}
