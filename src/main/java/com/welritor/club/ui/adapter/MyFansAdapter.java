/*
 * Fills a RecyclerView with one row per fan entry in fansList, showing the fan's name, a line
 * built from the term, a coloured contribution string and an avatar. onCreateViewHolder inflates
 * item_my_fans, and the ViewHolder binds and sizes its views. onBindViewHolder then fills them for
 * each position. The avatar and the name both carry the row's bean as a tag under R.id.iv_fans and
 * share one click listener, so that listener can read the tag to tell which fan was tapped.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MyFansBean;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.StringUtils;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.ViewHolder> {

    public Activity activity;

    /**
     * Held by reference as passed in; a null list gives an empty adapter through getItemCount.
     */
    public List<MyFansBean.FansListBean> fansList;

    public View.OnClickListener clickListener;

    public MyFansAdapter(Activity activity, List<MyFansBean.FansListBean> fansList, View.OnClickListener
            clickListener) {
        this.activity = activity;
        this.fansList = fansList;
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id only stays with the same fan while the list order is
        // unchanged.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyFansBean.FansListBean bean = fansList.get(position);
        // A null entry is skipped, so the recycled holder keeps showing whatever it displayed
        // before.
        if (bean == null) return;

        holder.mTvFansName.setText(bean.getFansName());
        holder.mTvTime.setText(activity.getString(R.string.my_fans_tv_time, String.valueOf(bean.getTerm())));
        // A null or empty contribution gives length 0, so the span below covers nothing. For
        // example, a contribution of "150" gives length 3 and a span over characters 2 to 5 of the
        // formatted string.
        int contriLength = StringUtils.isEmpty(bean.getContribution()) ? 0 : bean.getContribution().length();
        String contributionStr = activity.getString(R.string.my_fans_contribution, bean.getContribution());
        SpannableStringBuilder sbBuilder = new SpannableStringBuilder(contributionStr);
        // colour the contribution value, which follows a two-character prefix
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
        sbBuilder.setSpan(colorSpan, 2, contriLength + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.mTvContribution.setText(sbBuilder);
        ImageLoader3.displayImage(bean.getFansAvatar(), holder.mIvFans, R.mipmap.pin_dan_bill_ic_2);

        // Both clickable views use the same tag key, so one listener can handle a tap on either.
        holder.mIvFans.setTag(R.id.iv_fans, bean);
        holder.mTvFansName.setTag(R.id.iv_fans, bean);
        holder.mIvFans.setOnClickListener(clickListener);
        holder.mTvFansName.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return fansList != null ? fansList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its layout params are not taken from the
        // RecyclerView.
        View view = View.inflate(activity, R.layout.item_my_fans, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_fans)
        public ImageView mIvFans;
        @BindView(R.id.tv_fan_name)
        public TextView mTvFansName;
        @BindView(R.id.tv_contribution)
        public TextView mTvContribution;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.view_divider)
        public View mViewDivider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Sizes and margins are applied after binding, because the fields stay null until
            // ButterKnife.bind runs.
            LayoutUtils.setSize(mIvFans, 116, 116);
            LayoutUtils.setMargins(mIvFans, 40, 43, 28, 43);
            LayoutUtils.setMargins(mTvTime, 40, 0, 40, 0);
            LayoutUtils.setMargins(mTvContribution, 0, 10, 0, 0);
            LayoutUtils.setMargins(mViewDivider, 40, 0, 0, 0);
        }
    }
}
