/*
 * Lists fan rate tiers in a RecyclerView, with one item_bonus_rate row for each entry of rateList.
 * Each row shows the grade symbol joined to the grade name and a description formatted with the
 * reward term. The ViewHolder binds both TextViews and sets their size once, when the holder is
 * created.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MyFansBean;

import java.util.List;

import unnamed.LayoutUtils;

public class MyFansRateAdapter extends RecyclerView.Adapter<MyFansRateAdapter.ViewHolder> {

    public Activity activity;

    public List<MyFansBean.FansRateBean> rateList;

    public MyFansRateAdapter(Activity activity, List<MyFansBean.FansRateBean> rateList) {
        this.activity = activity;
        this.rateList = rateList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyFansBean.FansRateBean bean = rateList.get(position);
        // A null entry is skipped, leaving the recycled row's previous text in place.
        if (bean == null) return;

        // concat adds no separator, so a symbol "V" and a name "Gold" show as "VGold".
        holder.mTvLevelName.setText(bean.getGradeSymbol().concat(bean.getGradeName()));

        holder.mTvLevelDesc.setText(activity.getString(R.string.my_fans_rate_tv_level_desc, String.valueOf(bean
                .getRewardTerm())));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return rateList != null ? rateList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_bonus_rate, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_level_name)
        public TextView mTvLevelName;
        @BindView(R.id.tv_level_desc)
        public TextView mTvLevelDesc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Both text views get a height of 115 and a width argument of 0. This runs after bind,
            // so the fields are already set.
            LayoutUtils.setSize(mTvLevelName, 0, 115);
            LayoutUtils.setSize(mTvLevelDesc, 0, 115);
        }
    }
}
