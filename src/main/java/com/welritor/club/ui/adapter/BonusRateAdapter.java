/*
 * Lists bonus rate levels, one row per `BonusRateBean`. Each row shows the grade symbol joined
 * directly to the grade name, for example `"V"` and `"Gold"` give `"VGold"`, plus the reward ratio
 * text. A null list gives zero rows.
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
import com.welritor.club.bean.BonusBean;

import java.util.List;

import unnamed.LayoutUtils;

public class BonusRateAdapter extends RecyclerView.Adapter<BonusRateAdapter.ViewHolder> {

    public Activity activity;
    public List<BonusBean.BonusRateBean> rateBeans;

    public BonusRateAdapter(Activity activity, List<BonusBean.BonusRateBean> rateBeans) {
        super();
        this.activity = activity;
        this.rateBeans = rateBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity and a null parent, so layout attributes on the item root are
        // not applied by inflation.
        View view = View.inflate(activity, R.layout.item_bonus_rate, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BonusBean.BonusRateBean rateBean = rateBeans.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (null == rateBean)
            return;
        holder.mTvLevelName.setText(rateBean.getGradeSymbol().concat(rateBean.getGradeName()));
        holder.mTvLevelDesc.setText(rateBean.getRewardRatio());
    }

    @Override
    public int getItemCount() {
        return null != rateBeans ? rateBeans.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, not derived from the rate record.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_level_name)
        public TextView mTvLevelName;

        @BindView(R.id.tv_level_desc)
        public TextView mTvLevelDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both text views get the same height and a zero width, set after binding so the
            // fields are no longer null.
            LayoutUtils.setSize(mTvLevelName, 0, 115);
            LayoutUtils.setSize(mTvLevelDesc, 0, 115);
        }
    }
}
