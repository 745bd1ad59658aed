/*
 * Shows a list of TrackBean records as swipe-to-delete rows in a RecyclerView, with a day header
 * above the first row of each day. onCreateViewHolder inflates a row and the ViewHolder binds and
 * sizes its views once. onBindViewHolder then resets each row to a base look and lets the record's
 * target type switch parts on or off, since holders are reused between positions. The adapter
 * listens to every row's SlidingView, remembers the opened one in openSlidingView and closes it
 * when another row starts sliding. Taps on a row body and on its delete button both go to the one
 * listener passed in, with the record stored as the view tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.welritor.club.bean.TrackBean;
import com.welritor.club.ui.widget.SlidingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Date;
import java.util.List;

import unnamed.ColorPalette;
import unnamed.DateUtils2;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;

/**
 * 足迹
 */

public class MyTrackAdapter extends RecyclerView.Adapter<MyTrackAdapter.ViewHolder> implements SlidingView.SlidingListener {
    /**
     * Used for inflating rows and resolving colors and strings.
     */
    public Activity activity;
    /**
     * The caller's list itself is stored, so changes to it reach the screen once the caller
     * notifies the adapter; a null list gives zero rows.
     */
    public List<TrackBean> tracks;
    /**
     * Receives both row taps and delete taps; it must tell them apart by the clicked view and read
     * the TrackBean from its tag.
     */
    public View.OnClickListener deleteClickListener;
    /**
     * The row whose delete action is currently revealed, or null when none is open.
     */
    public SlidingView openSlidingView;

    public MyTrackAdapter(Activity activity, List<TrackBean> tracks, View.OnClickListener clickListener) {
        this.activity = activity;
        this.tracks = tracks;
        this.deleteClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns before any view is touched.
        final TrackBean trackBean = tracks.get(position);
        if (trackBean == null) return;

        // The header is hidden first so a recycled holder never keeps a header from its old
        // position; it is shown below only when needed.
        holder.mTvTrackDate.setVisibility(View.GONE);
        holder.mTvTrackDate.setText(formatTrackDate(trackBean.getCreatedAt()));

        // 滑动删除view的滑动情况
        holder.mSvContent.setSlidingListener(this);

        // The header shows above the first row and wherever a row's day differs from the row just
        // above, so a day gets one header only if its rows sit next to each other. createdAt is in
        // seconds and is scaled to milliseconds for Date, e.g. 90000 becomes 90000000.
        if (position == 0) {
            holder.mTvTrackDate.setVisibility(View.VISIBLE);
        } else {
            TrackBean preTrackBean = tracks.get(position - 1);
            Date curDate = new Date(trackBean.getCreatedAt() * 1000L);
            Date preDate = new Date(preTrackBean.getCreatedAt() * 1000L);
            if (!DateUtils2.isSameDay(curDate, preDate)) {
                holder.mTvTrackDate.setVisibility(View.VISIBLE);
            }
        }

        // From here to the switch the base look is put back for every type, since the holder may
        // have been shaped by another type before; each case below changes only what differs.
        holder.mTvFlag.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
        holder.mTvDesc.setTextColor(ContextCompat.getColor(activity, R.color.textAColor));
        holder.mTvFlag.setBackgroundColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));

        holder.mTvTitle.setText(trackBean.getTitle());
        holder.mTvDesc.setText(trackBean.getDesc());
        holder.mTvDesc.setVisibility(View.VISIBLE);
        holder.mIvSiteFlag.setVisibility(View.GONE);
        // White card with corners of LayoutUtils.dp(16), rebuilt on every bind.
        ShapeDrawableBuilder.Builder itemBackground = ShapeDrawableBuilder.builder();
        itemBackground.solidColor(Color.WHITE);
        itemBackground.radius(LayoutUtils.dp(16));
        holder.mViewItem.setBackground(itemBackground.build());
        holder.mLlTopic.setVisibility(View.GONE);
        holder.mLlPromotion.setVisibility(View.GONE);
        holder.mTvReadNum.setVisibility(View.INVISIBLE);
        holder.mIvRead.setVisibility(View.GONE);
        holder.mLlInfo.setVisibility(View.VISIBLE);
        holder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ShapeDrawableBuilder.Builder logoBackground = ShapeDrawableBuilder.builder();
        logoBackground.strokeColor(ContextCompat.getColor(activity, R.color.account_login_bg));
        logoBackground.strokeWidth(LayoutUtils.dp(2));
        holder.mIvLogo.setBackground(logoBackground.build());
        LayoutUtils.setPadding(holder.mIvLogo, 0, 0, 0, 0);

        // Target types without a case keep the base look set above.
        switch (trackBean.getTargetType()) {
            // Type 5 shows a two-line title with no description or date, and reuses the read-count
            // text to show the nickname through a format string.
            case 5:
                holder.mTvFlag.setText(R.string.my_track_tv_flag_3);
                holder.mTvTitle.setMaxLines(2);
                holder.mTvDesc.setVisibility(View.GONE);
                holder.mTvDate.setVisibility(View.GONE);
                holder.mTvReadNum.setVisibility(View.VISIBLE);
                holder.mTvReadNum.setText(activity.getString(R.string.my_track_tv_read_num, trackBean.getNickname()));
                break;

            // Shops use the site name as title, a differently stroked logo with padding 2 on each
            // side, and the site flag in place of the info line.
            case 4: // 店铺
                ShapeDrawableBuilder.Builder siteLogoBackground = ShapeDrawableBuilder.builder();
                siteLogoBackground.strokeColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke));
                siteLogoBackground.strokeWidth(LayoutUtils.dp(2));
                holder.mIvLogo.setBackground(siteLogoBackground.build());
                LayoutUtils.setPadding(holder.mIvLogo, 2, 2, 2, 2);
                holder.mTvFlag.setText(R.string.my_track_tv_flag_4);
                holder.mTvTitle.setMaxLines(1);
                holder.mTvTitle.setText(trackBean.getSiteName());
                holder.mIvSiteFlag.setVisibility(View.VISIBLE);
                holder.mTvDesc.setMaxLines(1);
                holder.mLlInfo.setVisibility(View.GONE);
                break;

            // Type 3 keeps the description at two lines and hides the info line.
            case 3:
                holder.mTvFlag.setText(R.string.my_track_tv_flag_2);
                holder.mTvTitle.setMaxLines(1);
                holder.mTvDesc.setMaxLines(2);
                holder.mLlInfo.setVisibility(View.GONE);
                break;

            // The flag colors are inverted here to white text on the color the base look uses for
            // flag text.
            case 2: // 话题
                holder.mTvFlag.setText(R.string.my_track_tv_flag_5);
                holder.mTvFlag.setTextColor(Color.WHITE);
                holder.mTvFlag.setBackgroundColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setMaxLines(2);
                holder.mTvDesc.setVisibility(View.GONE);
                holder.mLlTopic.setVisibility(View.VISIBLE);
                holder.mTvDate.setVisibility(View.VISIBLE);
                holder.mTvDate.setText(DateUtils2.formatRecentTime(trackBean.getPublishedAt()));

                // The country line appears when at least one of country or site name is non-empty;
                // both values go to the same format string even if one is empty.
                if (StringUtils.isEmpty(trackBean.getCountry()) && StringUtils.isEmpty(trackBean.getSiteName())) {
                    holder.mTvTopicCountry.setVisibility(View.GONE);
                } else {
                    holder.mTvTopicCountry.setVisibility(View.VISIBLE);
                    holder.mTvTopicCountry.setText(activity.getString(R.string.collect_coupon_tv_flag, trackBean.getCountry(), trackBean.getSiteName()));
                }
                long viewCount = trackBean.getViewCount();
                holder.mTvReadNum.setVisibility(View.VISIBLE);
                // Counts of 100000 or more are replaced by a fixed string, e.g. 99999 prints as is
                // while 100000 shows the resource text.
                if (viewCount >= 100000) {
                    holder.mTvReadNum.setText(R.string.collect_coupon_tv_read_num);
                } else {
                    holder.mTvReadNum.setText(String.valueOf(viewCount));
                }
                break;

            // The bold title only stays on campaigns because the base look resets the typeface to
            // normal on every bind.
            case 1: // 营销
                holder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.mTvFlag.setText(R.string.campaign);
                holder.mTvTitle.setMaxLines(2);
                holder.mTvDesc.setMaxLines(1);
                holder.mLlPromotion.setVisibility(View.VISIBLE);
                holder.mTvDate.setVisibility(View.VISIBLE);
                holder.mTvDesc.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));

                if (StringUtils.isEmpty(trackBean.getCountry()) && StringUtils.isEmpty(trackBean.getSiteName())) {
                    holder.mTvPromotionCountry.setVisibility(View.GONE);
                } else {
                    holder.mTvPromotionCountry.setVisibility(View.VISIBLE);
                    holder.mTvPromotionCountry.setText(activity.getString(R.string.collect_coupon_tv_flag, trackBean.getCountry(), trackBean.getSiteName()));
                }

                int endAt = trackBean.getPromotionEndAt();
                // Both times are in seconds, so the millisecond clock is divided by 1000 first.
                // The deadline mark shows when 0 to 172800 (48 * 3600) seconds remain, inclusive:
                // an end one hour away gives 3600 and shows it, an end already passed gives a
                // negative value and hides it.
                int endIn2Day = endAt - (int) (System.currentTimeMillis() / 1000L);
                // 两天内结束的营销显示截止标记
                if (endIn2Day >= 0 && endIn2Day <= (48 * 3600)) {
                    holder.mTvDeadLine.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvDeadLine.setVisibility(View.GONE);
                }
                // Same rule as the topic case: 100000 or more shows the fixed string.
                long viewCountP = trackBean.getViewCount();
                holder.mTvReadNum.setVisibility(View.VISIBLE);
                if (viewCountP >= 100000) {
                    holder.mTvReadNum.setText(R.string.collect_coupon_tv_read_num);
                } else {
                    holder.mTvReadNum.setText(String.valueOf(viewCountP));
                }
                holder.mTvDate.setText(DateUtils2.formatRecentTime(trackBean.getPublishedAt()));
                break;
            default:
                break;
        }
        // Topic pictures get a 475 by 291 size and all other types 302 by 302. The color argument
        // is ColorPalette.colors at position modulo its length, so the index wraps and stays in
        // range.
        if (trackBean.getTargetType() == 2) {
            ImageLoader3.load(trackBean.getPicture(), holder.mIvLogo, ColorPalette.colors[position % ColorPalette.colors.length], 0, 0);
            LayoutUtils.setSize(holder.mIvLogo, 475, 291);
        } else {
            ImageLoader3.load(trackBean.getPicture(), holder.mIvLogo, ColorPalette.colors[position % ColorPalette.colors.length], 0, 0);
            LayoutUtils.setSize(holder.mIvLogo, 302, 302);
        }
        // An empty flag hides all three flag views; otherwise the campaign and topic flags are
        // shown while the site flag keeps the visibility chosen in the switch, which is visible
        // only for shops.
        if (StringUtils.isEmpty(trackBean.getNationalFlag())) { // 没有国旗时，国旗都不显示
            holder.mIvSiteFlag.setVisibility(View.GONE);
            holder.mIvPromotionFlag.setVisibility(View.GONE);
            holder.mIvTopicFlag.setVisibility(View.GONE);
        } else {
            holder.mIvPromotionFlag.setVisibility(View.VISIBLE);
            holder.mIvTopicFlag.setVisibility(View.VISIBLE);
        }
        // All three flag views are loaded whatever their visibility, so hidden ones still receive
        // the image.
        ImageLoader3.load(trackBean.getNationalFlag(), holder.mIvSiteFlag, ColorPalette.colors[position % ColorPalette.colors.length]);
        ImageLoader3.load(trackBean.getNationalFlag(), holder.mIvPromotionFlag, ColorPalette.colors[position % ColorPalette.colors.length]);
        ImageLoader3.load(trackBean.getNationalFlag(), holder.mIvTopicFlag, ColorPalette.colors[position % ColorPalette.colors.length]);

        // The record rides on the view tag so the shared listener can find which track was tapped.
        holder.mViewItem.setTag(trackBean);
        holder.mViewItem.setOnClickListener(deleteClickListener);
        holder.mTvDelete.setTag(trackBean);
        // Closes the revealed row and clears openSlidingView before forwarding the tap, then
        // reports the click to the analytics helper.
        holder.mTvDelete.setOnClickListener(v -> {
            closeOpenSlidingView();
            deleteClickListener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return tracks != null ? tracks.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows move.
        return position;
    }

    /**
     * Prefers the relative day text from DateUtils2.formatTimeInfo when it is non-empty and
     * otherwise falls back to the full date text; time is passed in the same units as createdAt.
     */
    public final String formatTrackDate(int time) {
        final DateUtils2.DateInfo dateInfo = DateUtils2.formatTimeInfo(time);
        if (!StringUtils.isEmpty(dateInfo.relativeDay)) return dateInfo.relativeDay;
        return dateInfo.fullDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_my_track, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Holds the views of one item_my_track row; the fields are filled by ButterKnife.bind and stay
     * null until the constructor has called it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sv_content)
        public SlidingView mSvContent;
        @BindView(R.id.tv_cancel)
        public TextView mTvDelete;
        @BindView(R.id.view_item)
        public View mViewItem;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_flag)
        public TextView mTvFlag;
        @BindView(R.id.ll_right)
        public View mLlRight;
        @BindView(R.id.view_top_space)
        public View mViewTopSpace;
        @BindView(R.id.tv_track_date)
        public TextView mTvTrackDate;
        @BindView(R.id.ll_promotion)
        public View mLlPromotion;
        @BindView(R.id.iv_promotion_flag)
        public ImageView mIvPromotionFlag;
        @BindView(R.id.tv_promotion_country)
        public TextView mTvPromotionCountry;
        @BindView(R.id.tv_dead_line)
        public TextView mTvDeadLine;
        @BindView(R.id.ll_topic)
        public View mLlTopic;
        @BindView(R.id.iv_topic_flag)
        public ImageView mIvTopicFlag;
        @BindView(R.id.tv_topic_country)
        public TextView mTvTopicCountry;
        @BindView(R.id.ll_info)
        public View mLlInfo;
        @BindView(R.id.iv_read)
        public ImageView mIvRead;
        @BindView(R.id.tv_read_num)
        public TextView mTvReadNum;
        @BindView(R.id.tv_date)
        public TextView mTvDate;
        @BindView(R.id.iv_site_flag)
        public ImageView mIvSiteFlag;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the sizing calls below, which use the bound fields.
            ButterKnife.bind(this, itemView);

            // Sizes, margins and paddings are set once per holder here, not on each bind, so they
            // apply to every record the holder later shows.
            LayoutUtils.setSize(mIvSiteFlag, 43, 29);
            LayoutUtils.setSize(mViewTopSpace, 0, 15);
            LayoutUtils.setSize(mIvRead, 35, 23);
            LayoutUtils.setSize(mTvTrackDate, 0, 86);
            LayoutUtils.setSize(mTvDelete, 372, 172);
            LayoutUtils.setSize(mViewItem, 1010, 0);

            LayoutUtils.setMargins(mTvDelete, 20, 0, 0, 0);
            LayoutUtils.setMargins(mViewItem, 35, 0, 0, 0);
            LayoutUtils.setMargins(mTvTrackDate, 60, 0, 35, 0);
            LayoutUtils.setMargins(mIvLogo, 32, 43, 32, 43);
            LayoutUtils.setMargins(mLlRight, 0, 43, 32, 43);
            LayoutUtils.setMargins(mIvSiteFlag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mTvDesc, 0, 30, 0, 0);
            LayoutUtils.setMargins(mLlInfo, 0, 30, 0, 0);
            LayoutUtils.setMargins(mIvRead, 0, 0, 12, 0);
            LayoutUtils.setMargins(mLlPromotion, 0, 0, 0, 20);
            LayoutUtils.setSize(mIvPromotionFlag, 43, 29);
            LayoutUtils.setMargins(mIvPromotionFlag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mTvDeadLine, 10, 0, 0, 0);
            LayoutUtils.setPadding(mTvDeadLine, 14, 7, 14, 7);
            LayoutUtils.setMargins(mLlTopic, 0, 50, 0, 0);
            LayoutUtils.setSize(mIvTopicFlag, 43, 29);
            LayoutUtils.setMargins(mIvTopicFlag, 0, 0, 10, 0);
            LayoutUtils.setPadding(mTvFlag, 14, 5, 15, 5);

            mTvDeadLine.setBackgroundResource(R.drawable.my_track_tv_dead_line);
        }
    }

    @Override
    public void onOpened(View view) {
        // Records the row that finished opening; the cast assumes only SlidingView instances
        // report to this listener.
        openSlidingView = (SlidingView) view;
    }

    @Override
    public void onSliding(SlidingView view) {
        // A new swipe on a different row closes the row that was open before.
        if (hasOpenSlidingView() && openSlidingView != view) {
            closeOpenSlidingView();
        }
    }

    /**
     * Does nothing when no row is open; otherwise closes it and clears the field so a later call
     * won't close it again.
     */
    public final void closeOpenSlidingView() {
        if (openSlidingView == null) return;

        openSlidingView.close();
        openSlidingView = null;
    }

    /**
     * Boxed Boolean but never null; true exactly when openSlidingView is set.
     */
    public final Boolean hasOpenSlidingView() {
        return openSlidingView != null;
    }
}
