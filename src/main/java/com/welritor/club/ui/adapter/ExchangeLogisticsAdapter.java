/*
 * Shows logistics tracks as a vertical timeline in a RecyclerView. onCreateViewHolder inflates the
 * track layout, and the ViewHolder sets fixed sizes and margins. onBindViewHolder sets the time
 * and content, then picks flag, text color, root background and line visibility from whether the
 * row is first, last or both. Nothing is clickable here.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeLogisticsBean;

import java.util.List;

import unnamed.DateFormatUtil;
import unnamed.ScreenUtil;
import unnamed.ShapeDrawables;

public class ExchangeLogisticsAdapter
    extends RecyclerView.Adapter<ExchangeLogisticsAdapter.ViewHolder> {

    public Activity context;

    public List<ExchangeLogisticsBean.TracksBean> tracks;

    public ExchangeLogisticsAdapter(
        Activity context,
        List<ExchangeLogisticsBean.TracksBean> tracks) {
        this.context = context;
        this.tracks = tracks;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getTrack returns null only when tracks is null. getItemCount is then 0, so no bind
        // happens.
        ExchangeLogisticsBean.TracksBean track = getTrack(position);
        holder.mTvTime.setText(DateFormatUtil.formatDate(track.getCreatedAt()));
        holder.mTvContent.setText(track.getContent());
        // The first track gets a highlight text color and a drawable flag. Later tracks get the
        // regular color and a flag built from a stroke width and color. Both branches set both
        // values, because recycled holders keep old styling.
        if (position == 0) {
            holder.mTvContent.setTextColor(ContextCompat.getColor(context, R.color.pin_dan_my_order_list_text_view_text));
            holder.mTvFlag.setBackgroundResource(R.drawable.exchange_logistics_tv_flag);
        } else {
            holder.mTvContent.setTextColor(ContextCompat.getColor(context, R.color.textAColor));
            ShapeDrawables.Builder flagBuilder = ShapeDrawables.builder();
            flagBuilder.shape(1);
            flagBuilder.strokeWidth(ScreenUtil.scalePx(2));
            flagBuilder.strokeColor(ContextCompat.getColor(context, R.color.select_group_buy_site_stroke));
            holder.mTvFlag.setBackground(flagBuilder.build());
        }
        // The last row gets its own root background and hides the connecting line. E.g. with 3
        // tracks, position 2 hides the line while 0 and 1 show it.
        if (position == getItemCount() - 1) {
            holder.mLlRoot.setBackgroundResource(R.drawable.exchange_logistics_ll_root);
            // With a single track, position 0 is both first and last, and the line is kept
            // visible.
            if (1 == getItemCount()) {
                holder.mTvLine.setVisibility(View.VISIBLE);
            } else {
                holder.mTvLine.setVisibility(View.GONE);
            }
        } else {
            // Non-last rows reset the background and the line explicitly, since a recycled holder
            // may have been styled as the last row.
            holder.mLlRoot.setBackgroundColor(0xFFFFFFFF);
            holder.mTvLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (tracks != null && !tracks.isEmpty()) {
            return tracks.size();
        }
        return 0;
    }

    public final ExchangeLogisticsBean.TracksBean getTrack(int position) {
        if (tracks != null) {
            return tracks.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ExchangeLogisticsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_exchange_logistics, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        public View mLlRoot;
        @BindView(R.id.ll_left)
        public View mLlLeft;
        @BindView(R.id.tv_flag)
        public TextView mTvFlag;
        @BindView(R.id.tv_line)
        public TextView mTvLine;
        @BindView(R.id.ll_right)
        public View mLlRight;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.tv_time)
        public TextView mTvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The flag is 30 by 30, and the line is 1 wide with a height of 0 passed.
            ScreenUtil.setSize(mTvFlag, 30, 30);
            ScreenUtil.setSize(mTvLine, 1, 0);

            ScreenUtil.setMargins(mLlRoot, 16 * 2, 0, 16 * 2, 0);
            ScreenUtil.setMargins(mLlLeft, 24 * 2, 5 * 2, 20 * 2, 5 * 2);
            ScreenUtil.setMargins(mLlRight, 0, 0, 24 * 2, 0);

            ScreenUtil.setMargins(mTvTime, 0, 20 * 2, 0, 40 * 2);
        }
    }
}
