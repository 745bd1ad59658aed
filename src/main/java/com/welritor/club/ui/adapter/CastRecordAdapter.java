/*
 * Shows a list of CastRecordBean entries in a RecyclerView, one row per bean taken from the list
 * handed to the constructor. onCreateViewHolder inflates item_cast_record, and the ViewHolder
 * binds its views through ButterKnife and sets fixed sizes and margins with LayoutUtils.
 * onBindViewHolder then fills the row from the bean at that position: the background, the offline
 * state, the date display, the description and up to three action buttons. Each button carries its
 * bean as the view tag and forwards clicks to the one shared OnItemClickListener, which receives
 * only the View and must read the record and the button from it.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.CastRecordBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.DateUtils2;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;

public class CastRecordAdapter extends RecyclerView.Adapter<CastRecordAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to resolve colors and strings on every bind.
     */
    public Activity activity;
    /**
     * May be null; the button clicks are then only passed to the tracking helper.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Kept by reference, not copied; a null list makes the adapter report zero rows.
     */
    public List<CastRecordBean> beans;

    public CastRecordAdapter(Activity activity, OnItemClickListener clickListener, List<CastRecordBean> beans) {
        this.activity = activity;
        this.itemClickListener = clickListener;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, not a value taken from the bean.
        return i;
    }

    public final CastRecordBean getItem(int position) {
        // A null list gives null, but a position outside the list still throws from List.get.
        return beans != null ? beans.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets its layout params.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_cast_record, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CastRecordAdapter.ViewHolder viewHolder, int i) {
        final CastRecordBean castRecordBean = getItem(i);
        // A missing bean leaves the holder unchanged, so a recycled row keeps whatever the
        // previous bind put in it.
        if (castRecordBean == null) {
            return;
        }

        if (i == 0) {
            // Only the row at position 0 gets this alternate background image; every other
            // position gets the default one.
            viewHolder.mRootView.setBackgroundResource(R.mipmap.cast_record_root_view_2);
        } else {
            viewHolder.mRootView.setBackgroundResource(R.mipmap.cast_record_root_view);
        }

        // Fresh rounded drawables are built on every bind, each with a corner radius of
        // LayoutUtils.scaleSize(5) and its own color per button.
        ShapeDrawableBuilder.Builder goBuilder = ShapeDrawableBuilder.builder();
        goBuilder.setColor(ContextCompat.getColor(activity, R.color.detail_coupon_vr_refresh_bg));
        goBuilder.setRadius(LayoutUtils.scaleSize(5));
        viewHolder.mBtnGo.setBackground(goBuilder.build());
        ShapeDrawableBuilder.Builder logisticsBuilder = ShapeDrawableBuilder.builder();
        logisticsBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
        logisticsBuilder.setRadius(LayoutUtils.scaleSize(5));
        viewHolder.mBtnLogistics.setBackground(logisticsBuilder.build());
        ShapeDrawableBuilder.Builder shareBuilder = ShapeDrawableBuilder.builder();
        shareBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
        shareBuilder.setRadius(LayoutUtils.scaleSize(5));
        viewHolder.mBtnShare.setBackground(shareBuilder.build());

        // Only a value of exactly 1 counts as offline. The description is then cut to one line,
        // the offline label is shown and the whole button row is hidden. Any other value, 0
        // included, shows two description lines and the buttons.
        if (castRecordBean.getSiteIsOffline() == 1) {
            viewHolder.mTvDesc.setLines(1);
            viewHolder.mTvOffLine.setVisibility(View.VISIBLE);
            viewHolder.mLlBottomInfo.setVisibility(View.GONE);
        } else {
            viewHolder.mTvDesc.setLines(2);
            viewHolder.mTvOffLine.setVisibility(View.GONE);
            viewHolder.mLlBottomInfo.setVisibility(View.VISIBLE);
        }

        // If formatTimeInfo returns no relative-day text, the row shows the separate day and month
        // views. Otherwise it shows only the relative-day view, with the day and month views
        // hidden.
        DateUtils2.DateInfo dateInfo = DateUtils2.formatTimeInfo(castRecordBean.getCreatedAt());
        if (StringUtils.isEmpty(dateInfo.relativeDay)) {
            viewHolder.mTvOrderDay.setVisibility(View.GONE);
            viewHolder.mTvDay.setVisibility(View.VISIBLE);
            viewHolder.mTvMonth.setVisibility(View.VISIBLE);
            viewHolder.mTvDay.setText(dateInfo.day);
            viewHolder.mTvMonth.setText(activity.getString(R.string.cast_record_tv_month, dateInfo.month));
        } else {
            viewHolder.mTvOrderDay.setVisibility(View.VISIBLE);
            viewHolder.mTvDay.setVisibility(View.GONE);
            viewHolder.mTvMonth.setVisibility(View.GONE);
            viewHolder.mTvOrderDay.setText(dateInfo.relativeDay);
        }
        // The time text is set in both cases, so it always shows.
        viewHolder.mTvTime.setText(dateInfo.time);
        viewHolder.mTvDesc.setText(activity.getString(R.string.cast_record_tv_desc, castRecordBean.getSiteName()));

        /** 去网站按钮 */
        viewHolder.mBtnGo.setTag(castRecordBean);
        // The bean is set as the tag just before the listener, so the shared listener can get the
        // record with v.getTag(); the tracking call runs even when there is no listener.
        viewHolder.mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        /** 物流按钮 */
        if (StringUtils.isEmpty(castRecordBean.getLogisticsUrl())) {
            // The logistics button is shown only when the bean has a non-empty logistics URL.
            viewHolder.mBtnLogistics.setVisibility(View.GONE);
        } else {
            viewHolder.mBtnLogistics.setVisibility(View.VISIBLE);
            viewHolder.mBtnLogistics.setTag(castRecordBean);
            viewHolder.mBtnLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /** 晒单相关 */
        if (castRecordBean.getCanShowOrder() == 1) {
            viewHolder.mBtnShare.setVisibility(View.VISIBLE);
            int showOrderId = castRecordBean.getShowOrderId();
            int showOrderStatus = castRecordBean.getShowOrderStatus();
            // The button text depends on the id and the status. With id 15 and status 2 it shows
            // share_3, with id 15 and status 1 it shows share, and with id 0 or below it shows
            // share_2 whatever the status is.
            if (showOrderId > 0) {
                if (2 == showOrderStatus) {
                    viewHolder.mBtnShare.setText(activity.getString(R.string.cast_record_btn_share_3));
                } else {
                    viewHolder.mBtnShare.setText(activity.getString(R.string.cast_record_btn_share));
                }
            } else {
                viewHolder.mBtnShare.setText(activity.getString(R.string.cast_record_btn_share_2));
            }

            /** 按钮增加点击事件 */
            viewHolder.mBtnShare.setTag(castRecordBean);
            // Same forwarding as the other two buttons: the tagged view goes to the shared
            // listener and then to tracking.
            viewHolder.mBtnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Any canShowOrder value other than 1 hides the share button.
            viewHolder.mBtnShare.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the generated binding
     * class, and stay valid for as long as the holder lives.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootView)
        public View mRootView;
        @BindView(R.id.cl_root2)
        public ConstraintLayout mClRoot2;
        @BindView(R.id.tv_day)
        public TextView mTvDay;
        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @BindView(R.id.tv_order_day)
        public TextView mTvOrderDay;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.tv_offline)
        public TextView mTvOffLine;
        @BindView(R.id.ll_bottom_info)
        public LinearLayout mLlBottomInfo;
        @BindView(R.id.btn_share)
        public TextView mBtnShare;
        @BindView(R.id.btn_logistics)
        public TextView mBtnLogistics;
        @BindView(R.id.btn_go)
        public TextView mBtnGo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the LayoutUtils calls below, which read these fields and would
            // otherwise get null.
            ButterKnife.bind(this, itemView);

            // Sizes, margins and padding are set once per holder rather than on each bind, so
            // recycled rows keep them.
            LayoutUtils.setSize(mRootView, 0, 346);
            LayoutUtils.setSize(mBtnShare, 216, 86);
            LayoutUtils.setSize(mBtnLogistics, 216, 86);
            LayoutUtils.setSize(mBtnGo, 216, 86);

            LayoutUtils.setMargins(mTvDay, 40, 0, 0, 0);
            LayoutUtils.setMargins(mTvMonth, 10, 0, 0, -6);
            LayoutUtils.setMargins(mTvTime, 47, 92, 0, 0);
            LayoutUtils.setMargins(mTvDesc, 252, 8, 60, 0);
            LayoutUtils.setMargins(mTvOffLine, 259, 29, 0, 0);
            LayoutUtils.setMargins(mLlBottomInfo, 0, 26, 0, 0);
            LayoutUtils.setMargins(mBtnShare, 0, 0, 16, 0);
            LayoutUtils.setMargins(mBtnLogistics, 0, 0, 16, 0);
            LayoutUtils.setMargins(mBtnGo, 0, 0, 40, 0);
            LayoutUtils.setMargins(mTvOrderDay, 40, 0, 0, 0);
            LayoutUtils.setPadding(mClRoot2, 0, 28, 0, 0);
        }
    }
}
