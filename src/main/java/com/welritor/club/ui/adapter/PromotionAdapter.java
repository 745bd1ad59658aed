/*
 * Renders promotion cards in a RecyclerView: a flag and site line, a thumbnail, a title and short
 * title, a view count, a deadline badge and a row of clickable tags. onBindViewHolder fills a
 * recycled holder from items at the given position. Each visibility it touches is set on every
 * branch, which undoes whatever the previous item left. A tag click opens TagActivity with the
 * tag's name, its id and the adapter's source string. A row click goes to the optional
 * OnItemClickListener, and both paths then report the click to SensorsDataAutoTrackHelper.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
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
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.widget.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.StringUtils;
import unnamed.TagViewFactory;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {
    public Activity activity;
    public List<PromotionBean> items;
    public OnItemClickListener listener;
    public String source;


    public PromotionAdapter(Activity activity, List<PromotionBean> items, OnItemClickListener listener, String source) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.source = source;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the item root's XML layout params and
        // leaves attaching the view to RecyclerView.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_newarrival, parent, false);
        return new ViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PromotionBean promo = items.get(position);

        if (StringUtils.isEmpty(promo.getNationalFlag())) {
            holder.mIvFlag.setVisibility(View.GONE);
        } else {
            holder.mIvFlag.setVisibility(View.VISIBLE);
            ImageLoader3.load(promo.getNationalFlag(), holder.mIvFlag, ColorPalette.colors[0]);
        }

        ImageLoader3.load(promo.getPicture(), holder.mIvThumb, ColorPalette.colors[0]);

        holder.mTvFlag.setText(activity.getString(R.string.promoflag, promo.getCountry(), promo.getSiteName()));
        holder.mTvTitle.setText(promo.getTitle());
        holder.mTvDesc.setText(promo.getShortTitle());

        if (1 == promo.getHasRead()) {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.textAColor));
        } else {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.textAColor));
        }
        long readCnt = promo.getViewCount();
        // Counts of 100000 and above show a fixed string instead of the number; 99999 is still
        // shown as written.
        if (readCnt >= 100000) {
            holder.mTvReadNum.setText(R.string.over999TenThousands);
        } else {
            holder.mTvReadNum.setText(String.valueOf(readCnt));
        }

        // A recommended promotion always shows the badge with its own text and skips the time
        // check.
        if (1 == promo.getIsRecommended()) {
            holder.mTvDeadLine.setVisibility(View.VISIBLE);
            holder.mTvDeadLine.setText(R.string.collect_coupon_tv_dead_line_2);
        } else {
            // getEndAt is subtracted from the current time in seconds, so it has to be in seconds
            // as well.
            long now = System.currentTimeMillis() / 1000;
            int remainSecond = promo.getEndAt() - (int) now;
            // The window is 172800 seconds (two days), with both ends included. With endAt one
            // hour ahead, remainSecond is 3600 and the badge shows. An endAt that has already
            // passed gives a negative value and hides it.
            if (remainSecond >= 0 && remainSecond <= 60 * 60 * 24 * 2) {
                holder.mTvDeadLine.setVisibility(View.VISIBLE);
                holder.mTvDeadLine.setText(R.string.activity_remain2days);
            } else {
                holder.mTvDeadLine.setVisibility(View.GONE);
            }
        }

        // getTags must not be null here. INVISIBLE, unlike GONE, keeps the space of the tag row,
        // so rows without tags keep the same height.
        if (promo.getTags().isEmpty()) {
            holder.mFlProm.setVisibility(View.INVISIBLE);
        } else {
            holder.mFlProm.setVisibility(View.VISIBLE);
            // This removes tag views left from the holder's previous item; without it, tags would
            // pile up across rebinds.
            holder.mFlProm.removeAllViews();
            for (RecommendBean.TagsBean bean : promo.getTags()) {

                // Tags with empty names get no view. If every tag is empty, the flow layout stays
                // visible but empty.
                if (StringUtils.isEmpty(bean.getTagName())) {
                    continue;
                }
                TextView tv = TagViewFactory.createTagView(activity, bean.getTagName());
                // Each lambda captures its own bean, so a tag view opens the tag it shows rather
                // than the last tag in the loop.
                tv.setOnClickListener(v -> {
                    TagActivity.start(activity, bean.getTagName(), String.valueOf(bean.getTagId()), source, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                holder.mFlProm.addView(tv);
            }
        }


        // The promotion is stored on the row view, the same view that is passed to onItemClick, so
        // it can be reached there through getTag.
        holder.itemView.setTag(promo);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, because this count has no null check.
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_top)
        public View mLlTop;
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.iv_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_flag)
        public TextView mTvFlag;
        @BindView(R.id.view_midden)
        public View mViewMidden;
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


        public ViewHolder(View convertView) {
            super(convertView);

            ButterKnife.bind(this, convertView);

            // Sizes, paddings and margins are applied once, when the holder is created; binding
            // never changes them.
            LayoutUtils.setSize(mLlTop, 0, 110);
            LayoutUtils.setSize(mIvTag, 81, 81);

            LayoutUtils.setSize(mIvFlag, 44, 30);
            LayoutUtils.setSize(mIvThumb, 330, 330);
            LayoutUtils.setSize(mIvRead, 39, 27);

            LayoutUtils.setSize(mViewMidden, 0, 1);


            LayoutUtils.setPadding(mTvDesc, 0, 10, 10, 0);
            LayoutUtils.setPadding(mIvTag, 0, 0, 10, 0);
            LayoutUtils.setPadding(mIvFlag, 10, 0, 10, 0);
            LayoutUtils.setPadding(mIvThumb, 30, 0, 0, 0);


            LayoutUtils.setPadding(mFlProm, 0, 0, 32, 0);
            LayoutUtils.setPadding(mIvRead, 12, 0, 12, 0);


            LayoutUtils.setMargin(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setMargin(mLlMid, 32, 40, 32,40);
            LayoutUtils.setMargin(mTvDeadLine, 14, 7, 14, 7);

        }
    }
}
