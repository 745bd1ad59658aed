/*
 * Lists bonus records, one row per `BonusListBean`. Each bind sets the top divider by position and
 * chooses the sign and icon from the parsed amount. It shows a coin link only for matching
 * descriptions and formats the creation date. The activity is used both to inflate rows and to
 * resolve strings. `title` is passed along when the coin link opens a web page.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BonusBean;
import com.welritor.club.ui.activity.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.DateUtils;
import unnamed.LayoutUtils;

public class BonusAdapter extends RecyclerView.Adapter<BonusAdapter.ViewHolder> {

    public Activity activity;
    public List<BonusBean.BonusListBean> bonusBeans;
    /**
     * Passed as the refer tag when the coin help page is opened from a row.
     */
    public String title;

    public BonusAdapter(Activity activity, List<BonusBean.BonusListBean> bonusBeans, String title) {
        this.activity = activity;
        this.bonusBeans = bonusBeans;
        this.title = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against `parent` with attach false keeps the item root's layout params; the
        // `RecyclerView` attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_bonus
                , parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BonusBean.BonusListBean bonusListBean = bonusBeans.get(position);
        // A null entry is skipped entirely, leaving the row's views untouched.
        if (null == bonusListBean)
            return;
        // Only the first row hides its top divider. `INVISIBLE` keeps its space, and the `else` is
        // needed because a recycled holder may come from row 0.
        if (position == 0) {
            holder.mViewDividerTop.setVisibility(View.INVISIBLE);
        } else {
            holder.mViewDividerTop.setVisibility(View.VISIBLE);
        }
        String amount = bonusListBean.getAmount();
        // The amount string is parsed as a double, and a non-numeric amount throws
        // `NumberFormatException`. For example, `"12.5"` shows as `"+12.5"` with the income icon,
        // while `"0"` or `"-3"` shows unchanged with the second icon.
        if (Double.valueOf(amount) > 0) {
            holder.mTvAmount.setText("+".concat(amount));
            holder.mIvIncome.setImageResource(R.mipmap.bonus_iv_income);
        } else {
            holder.mTvAmount.setText(amount);
            holder.mIvIncome.setImageResource(R.mipmap.bonus_iv_income_2);
        }
        String desc = bonusListBean.getDesc();
        // The coin link appears only when the description contains the localized `bonus_text`. The
        // listener is reassigned on each bind, replacing the one from the row's previous item.
        if (desc.contains(activity.getString(R.string.bonus_text))) {
            holder.mTvCoin.setVisibility(View.VISIBLE);
            holder.mTvCoin.setOnClickListener(view -> {
                WebActivity.openWebPageWithReferTag(activity, "https://m.shop.example".concat("/#/helper/aboutcoin"), title);
                // Reports the click to the analytics helper after the page is opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            holder.mTvCoin.setVisibility(View.GONE);
        }
        holder.mTvDesc.setText(desc);
        holder.mTvDate.setText(DateUtils.formatDateTime(bonusListBean.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        return null != bonusBeans ? bonusBeans.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_amount)
        public TextView mTvAmount;

        @BindView(R.id.iv_income)
        public ImageView mIvIncome;

        @BindView(R.id.ll_mid)
        public View mLlMid;

        @BindView(R.id.ll_right)
        public LinearLayout mLlRight;

        @BindView(R.id.tv_desc)
        public TextView mTvDesc;

        @BindView(R.id.tv_coin)
        public TextView mTvCoin;

        @BindView(R.id.tv_date)
        public TextView mTvDate;

        @BindView(R.id.view_divider_top)
        public View mViewDividerTop;

        @BindView(R.id.view_divider_bottom)
        public View mViewDividerBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A zero passed to `setSize` or `setMargins` is left to `LayoutUtils`; these calls run
            // after binding because the fields are null before it.
            LayoutUtils.setSize(mTvAmount, 290, 0);
            LayoutUtils.setSize(mIvIncome, 30, 30);
            LayoutUtils.setSize(mViewDividerTop, 0, 80);
            LayoutUtils.setMargins(mTvAmount, 0, 70, 0, 0);
            LayoutUtils.setMargins(mLlMid, 4, 0, 0, 0);
            LayoutUtils.setMargins(mTvDate, 0, 40, 0, 0);
            LayoutUtils.setMargins(mLlRight, 69, 70, 40, 0);
        }
    }
}
