/*
 * Feeds a RecyclerView with site discount entries, drawing each one as a card, or drawing every
 * row with the recommend layout while recommend mode is on. getItemCount reads the shared list and
 * getItemViewType returns type 201 for every row when recommendMode is set. onCreateViewHolder
 * inflates the layout matching the type, and onBindViewHolder either fills the card or wires the
 * recommend row's click to onReload. Clicks on cards and on the recommend row go to the optional
 * OnItemClickListener and are then reported to the Sensors Data tracking helper; tag chips open
 * TagActivity directly.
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
import com.welritor.club.bean.SiteDiscountsBean;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.widget.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.TagViewFactory;
import unnamed.ColorPalette;
import unnamed.StringUtils;

/**
 * 特惠站点列表Adapter
 */
public class SiteDiscountsAdapter extends BaseRecyclerAdapter {
    /**
     * Held by reference as passed in, so changes the caller makes to this list appear once the
     * adapter is notified.
     */
    public List<SiteDiscountsBean> siteDiscounts;
    public Activity activity;
    public OnItemClickListener onItemClickListener;
    /**
     * When true, every position uses the recommend layout whatever the data list holds.
     */
    public boolean recommendMode;

    public SiteDiscountsAdapter(Activity activity, List<SiteDiscountsBean> siteDiscounts) {
        this.activity = activity;
        this.siteDiscounts = siteDiscounts;
    }

    /**
     * 列表项点击监听
     *
     * @param onItemClickListener 列表项点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 推荐模式
     *
     * @param recommendMode 是否全部显示推荐布局
     */
    public void setRecommendMode(boolean recommendMode) {
        this.recommendMode = recommendMode;
        // Refreshes all rows because the view type of every position depends on this flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return siteDiscounts == null ? 0 : siteDiscounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (recommendMode) {
            // onCreateViewHolder checks for type 201 to choose the recommend layout; any other
            // value falls through to the discount card.
            return 201;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 201) {
            return new FooterViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_site_recommend, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_site_discounts, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder class decides the branch, matching the view type chosen in getItemViewType.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The recommend row does not read the data list; its click asks the listener to
            // reload.
            footerViewHolder.footer.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onReload(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SiteDiscountsBean discount = siteDiscounts.get(position);
            // An empty flag URL hides the flag image; because holders are recycled, the flag must
            // be explicitly shown again in the other branch.
            if (StringUtils.isEmpty(discount.getNationalFlag())) {
                viewHolder.mIvFlag.setVisibility(View.GONE);
            } else {
                viewHolder.mIvFlag.setVisibility(View.VISIBLE);
                ImageLoader3.load(discount.getNationalFlag(), viewHolder.mIvFlag, ColorPalette.placeholderColors[0]);
            }
            ImageLoader3.load(discount.getPicture(), viewHolder.mIvThumb, ColorPalette.placeholderColors[0]);
            // The purchase_from string is formatted with the country, then the site name, as its
            // two arguments.
            viewHolder.mTvFlag.setText(activity.getString(R.string.purchase_from, discount.getCountry(), discount.getSiteName()));
            viewHolder.mTvTitle.setText(discount.getTitle());
            viewHolder.mTvDesc.setText(discount.getShortTitle());
            long viewCount = discount.getViewCount();
            // Counts of 100000 or more show a fixed string instead of the number: 99999 shows
            // "99999", while 150000 shows the more_than_100_thousand text.
            if (viewCount >= 100000) {
                viewHolder.mTvReadNum.setText(R.string.more_than_100_thousand);
            } else {
                viewHolder.mTvReadNum.setText(String.valueOf(viewCount));
            }
            // Recommended entries (value 1) always show the sold-out-protect label and skip the
            // deadline check.
            if (1 == discount.getIsRecommended()) {
                viewHolder.mTvDeadLine.setVisibility(View.VISIBLE);
                viewHolder.mTvDeadLine.setText(R.string.sold_out_protect);
            } else {
                // endAt is compared in seconds: the current time in milliseconds is divided by
                // 1000 and cast to int before subtracting.
                int time = discount.getEndAt() - (int) (System.currentTimeMillis() / 1000L);
                // The last-chance label shows only while the end lies between now and 48 hours
                // ahead (172800 seconds). With 3600 seconds left it shows; with an end already
                // past, or 200000 seconds left, it is hidden.
                if (time >= 0 && time <= 48 * 3600) {
                    viewHolder.mTvDeadLine.setVisibility(View.VISIBLE);
                    viewHolder.mTvDeadLine.setText(R.string.last_chance);
                } else {
                    viewHolder.mTvDeadLine.setVisibility(View.GONE);
                }
            }
            // INVISIBLE rather than GONE keeps the tag area's space in the card when there are no
            // tags.
            if (discount.getTags().isEmpty()) {
                viewHolder.mFlProm.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mFlProm.setVisibility(View.VISIBLE);
                // Old chips are removed first, since a recycled holder still carries the chips of
                // its previous row.
                viewHolder.mFlProm.removeAllViews();
                List<SiteDiscountsBean.TagsBean> famousStoreWelfares = discount.getTags();
                for (SiteDiscountsBean.TagsBean famousStoreWelfare : famousStoreWelfares) {
                    // Tags without a name get no chip.
                    if (StringUtils.isEmpty(famousStoreWelfare.getTagName())) {
                        continue;
                    }
                    TextView tagView = TagViewFactory.createTagView(activity, famousStoreWelfare.getTagName());
                    tagView.setOnClickListener(v -> {
                        // A tag click opens the tag page with the tag name, the tag id as a
                        // string, a fixed code string and 0.
                        TagActivity.start(activity, famousStoreWelfare.getTagName(), String.valueOf(famousStoreWelfare.getTagId()), "1.56.10668.4034.56401", 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    viewHolder.mFlProm.addView(tagView);
                }
            }
            // The bean is stored on the row view so that handlers receiving only the view can get
            // it back.
            holder.itemView.setTag(discount);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is read from the holder when the click happens rather than
                    // captured at bind time, so it stays current after items move.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Holds the card's views. The constructor binds them through ButterKnife and only then applies
     * fixed sizes, margins and paddings through LayoutUtils; the fields are null until binding
     * runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_deadline)
        public TextView mTvDeadLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mLlTop, 0, 110);
            LayoutUtils.setSize(mIvTag, 81, 81);
            LayoutUtils.setSize(mIvFlag, 44, 30);
            LayoutUtils.setSize(mIvThumb, 330, 330);
            LayoutUtils.setSize(mIvRead, 39, 27);
            LayoutUtils.setMargins(mTvDesc, 0, 10, 10, 0);
            LayoutUtils.setMargins(mIvTag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mIvFlag, 10, 0, 10, 0);
            LayoutUtils.setMargins(mIvThumb, 30, 0, 0, 0);
            LayoutUtils.setMargins(mFlProm, 0, 0, 32, 0);
            LayoutUtils.setMargins(mIvRead, 12, 0, 12, 0);
            LayoutUtils.setPadding(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setPadding(mLlMid, 32, 40, 32, 40);
            LayoutUtils.setPadding(mTvDeadLine, 14, 7, 14, 7);
        }
    }

}
