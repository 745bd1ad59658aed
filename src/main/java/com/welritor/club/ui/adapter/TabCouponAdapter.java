/*
 * Fills a RecyclerView list of promotion coupons from a list of PromotionBean items.
 * onCreateViewHolder inflates item_tab_coupon into a TabCouponHolder, whose constructor binds its
 * views through ButterKnife and sets their sizes, margins and padding. onBindViewHolder then
 * copies one bean's flag, picture, texts, view count, deadline badge and tag chips into those
 * views. Each row carries its bean as the view tag and shares one click listener, while each tag
 * chip opens TagActivity with the adapter's source string.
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
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.widget.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.StringUtils;
import unnamed.TagViewFactory;

public class TabCouponAdapter extends RecyclerView.Adapter<TabCouponAdapter.TabCouponHolder> {

    /**
     * Used for inflating rows, resolving strings, and as the context for chip views and
     * TagActivity.
     */
    public Activity activity;
    public List<PromotionBean> promotions;
    public View.OnClickListener clickListener;
    public String source;

    public TabCouponAdapter(Activity activity, List<PromotionBean> promotions, View.OnClickListener clickListener, String source) {
        this.activity = activity;
        this.promotions = promotions;
        this.clickListener = clickListener;
        this.source = source;
    }

    @Override
    public void onBindViewHolder(TabCouponHolder holder, int position) {
        PromotionBean bean = promotions.get(position);

        // Visibility is set in both branches because holders are recycled, so a row without a flag
        // must undo the VISIBLE left by an earlier row that had one.
        if (StringUtils.isEmpty(bean.getNationalFlag())) {
            holder.mIvFlag.setVisibility(View.GONE);
        } else {
            holder.mIvFlag.setVisibility(View.VISIBLE);
            ImageLoader3.load(bean.getNationalFlag(), holder.mIvFlag, ColorPalette.colors[0]);
        }

        ImageLoader3.load(bean.getPicture(), holder.mIvThumb, ColorPalette.colors[0]);

        // Fills the tag_coupon_desc format string with country first, then site name.
        holder.mTvFlag.setText(activity.getString(R.string.tag_coupon_desc, bean.getCountry(), bean.getSiteName()));
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvDesc.setText(bean.getShortTitle());

        // large view counts are shown as a fixed text instead of the number
        long readNum = bean.getViewCount();
        // The threshold is inclusive: 99999 is shown as "99999", while 100000 or more shows the
        // tag_coupon_read_num string.
        if (readNum >= 100000) {
            holder.mTvReadNum.setText(R.string.tag_coupon_read_num);
        } else {
            holder.mTvReadNum.setText(String.valueOf(readNum));
        }

        // A recommended bean shows the highlight badge whatever its end time; only non-recommended
        // beans go through the deadline check.
        if (1 == bean.getIsRecommended()) {
            holder.mTvDeadLine.setVisibility(View.VISIBLE);
            holder.mTvDeadLine.setText(R.string.tag_coupn_highlight);
        } else {
            // seconds left until the promotion ends; flagged when within two days
            int intervalSeconds = bean.getEndAt() - (int) (System.currentTimeMillis() / 1000);
            // 172800 is 48 × 3600 seconds. With endAt 1000 seconds ahead, the interval is 1000 and
            // the badge shows. An endAt already passed gives a negative interval and hides it, as
            // does one more than 172800 seconds away.
            if (intervalSeconds >= 0 && intervalSeconds <= 172800) {
                holder.mTvDeadLine.setVisibility(View.VISIBLE);
                holder.mTvDeadLine.setText(R.string.tag_coupn_deadline);
            } else {
                holder.mTvDeadLine.setVisibility(View.GONE);
            }
        }

        // An empty tag list uses INVISIBLE rather than GONE, so the chip area keeps its space;
        // chips from an earlier bean stay inside but are not seen.
        if (bean.getTags().isEmpty()) {
            holder.mFlProm.setVisibility(View.INVISIBLE);
        } else {
            holder.mFlProm.setVisibility(View.VISIBLE);
            // Clearing first is required because a recycled holder still holds the chips of the
            // bean it showed before; without it, chips would pile up.
            holder.mFlProm.removeAllViews();
            for (RecommendBean.TagsBean tag : bean.getTags()) {
                // Tags with empty names get no chip, so a list of only such tags leaves a visible
                // but empty layout.
                if (StringUtils.isEmpty(tag.getTagName()))
                    continue;
                TextView promotionTag = TagViewFactory.create(activity, tag.getTagName());
                // The lambda captures this loop's tag, so each chip opens TagActivity for its own
                // name and id, with the id passed as a string and a final argument of 0. The click
                // is also reported to the Sensors Data tracker.
                promotionTag.setOnClickListener(v -> {
                    TagActivity.start(activity, tag.getTagName(), String.valueOf(tag.getTagId()), source, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                holder.mFlProm.addView(promotionTag);
            }
        }

        // The bean is stored on the row so one shared listener can tell which promotion a click
        // came from via getTag.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the caller's list each time, so the count reflects changes made to
        // that list.
        return promotions.size();
    }

    @Override
    public TabCouponHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tab_coupon, parent, false);
        return new TabCouponHolder(view);
    }

    public static class TabCouponHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.tv_desdline)
        public TextView mTvDeadLine;

        public TabCouponHolder(View view) {
            super(view);
            // Binding must come before the LayoutUtils calls below, because the fields stay null
            // until ButterKnife fills them through the matching _ViewBinding class.
            ButterKnife.bind(this, view);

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
            LayoutUtils.setPadding(mLlMid, 32, 40, 32, 40);
            LayoutUtils.setPadding(mTvDeadLine, 14, 7, 14, 7);
        }

    }

}
