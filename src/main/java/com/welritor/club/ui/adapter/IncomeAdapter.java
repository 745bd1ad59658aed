/*
 * Shows a list of income records, one row each, with a signed amount, a matching icon, a
 * description, a formatted date and top and bottom dividers. onCreateViewHolder inflates a row,
 * and the ViewHolder constructor binds and sizes its views once. onBindViewHolder then fills that
 * row from the bean at its position. A row whose description contains a given string resource also
 * shows a tappable label that opens a web page, passing pageSource along as the referral tag.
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
import com.welritor.club.bean.IncomeBean;
import com.welritor.club.ui.activity.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.DateUtils;
import unnamed.LayoutUtils;

public class IncomeAdapter extends RecyclerView.Adapter<IncomeAdapter.ViewHolder> {

    /**
     * Used to inflate rows, read the string resource that marks a row and launch the web page.
     */
    public Activity activity;
    public List<IncomeBean> beans;
    /**
     * Passed unchanged to the web page opened from a row's label.
     */
    public String pageSource;

    public IncomeAdapter(Activity activity, List<IncomeBean> beans, String pageSource) {
        this.activity = activity;
        this.beans = beans;
        this.pageSource = pageSource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_bonus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        IncomeBean bean = beans.get(position);
        // A null entry returns before anything is set, so a reused row keeps what it showed for
        // its previous position.
        if (bean == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the top divider's space on the first row, so row
        // heights stay equal.
        if (position == 0) {
            holder.mViewDividerTop.setVisibility(View.INVISIBLE);
        } else {
            holder.mViewDividerTop.setVisibility(View.VISIBLE);
        }
        String amount = bean.getAmount();
        // The amount string is parsed as a double. For example, "12.5" shows as "+12.5" with the
        // income icon, while "0" or "-3" shows unchanged with the second icon. An amount that does
        // not parse makes this line throw.
        if (Double.valueOf(amount) > 0) {
            holder.mTvAmount.setText("+".concat(amount));
            holder.mIvIncome.setImageResource(R.mipmap.bonus_iv_income);
        } else {
            holder.mTvAmount.setText(amount);
            holder.mIvIncome.setImageResource(R.mipmap.bonus_iv_income_2);
        }
        final String desc = bean.getDesc();
        // Visibility is set in both branches because rows are reused, and a label shown for one
        // record must be hidden for the next. The click listener is replaced on every bind that
        // shows it.
        if (desc.contains(activity.getString(R.string.bonus_text))) {
            holder.mTvCoin.setVisibility(View.VISIBLE);
            holder.mTvCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target address is the fixed base plus the path, and pageSource goes
                    // along as the referral tag.
                    WebActivity.openWebPageWithReferTag(activity, "https://m.rewards.example".concat("/#/helper/aboutcoin"), pageSource);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.mTvCoin.setVisibility(View.GONE);
        }
        holder.mTvDesc.setText(desc);
        holder.mTvDate.setText(DateUtils.formatDateTime(bean.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever the rows before it change.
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
            // Sizes and margins are applied once when the holder is created, not on each bind, so
            // they hold for every record this holder is reused for.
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
