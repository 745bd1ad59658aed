/*
 * Lists coupon exchange records in a RecyclerView. onCreateViewHolder inflates the record layout.
 * The ViewHolder then gives that layout a rounded white card, a rounded tinted middle band and
 * fixed sizes and margins. onBindViewHolder writes the record's date, currency symbol, coupon
 * amount, name and amount into the holder. No listener is taken, so rows get no click handling
 * here.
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
import com.welritor.club.bean.ExchangeCouponRecordBean;

import java.util.List;

import unnamed.DateFormatUtil;
import unnamed.ScreenUtil;
import unnamed.ShapeDrawables;

public class ExchangeCouponRecordAdapter
        extends RecyclerView.Adapter<ExchangeCouponRecordAdapter.ViewHolder> {

    public Activity context;

    public List<ExchangeCouponRecordBean> records;

    public ExchangeCouponRecordAdapter(Activity context, List<ExchangeCouponRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getRecord returns null only when records is null. getItemCount is 0 in that case, so no
        // bind is requested.
        ExchangeCouponRecordBean record = getRecord(position);
        holder.mTvTime.setText(DateFormatUtil.formatDate(record.getCreatedAt()));
        holder.mTvSymbol.setText(record.getCurrencySymbol());
        holder.mTvCouponAmount.setText(record.getCouponAmount());
        holder.mTvTotalPrice.setText(record.getAmount());
        holder.mTvTitle.setText(record.getCouponName());
        holder.mTvPrice.setText(record.getAmount());
        // The count text is always formatted with "1", and the unit price and total price above
        // both show the same getAmount value.
        holder.mTvCount.setText(context.getString(R.string.exchange_coupon_record_tv_count, String.valueOf(1)));
    }

    @Override
    public int getItemCount() {
        if (records != null && !records.isEmpty()) {
            return records.size();
        }
        return 0;
    }

    public final ExchangeCouponRecordBean getRecord(int position) {
        if (records != null) {
            return records.get(position);
        }
        return null;
    }

    /**
     * Ids equal positions, so an id follows the slot in the list, not the record in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ExchangeCouponRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_exchange_coupon_record, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.iv_exchange)
        public View mIvExchange;
        @BindView(R.id.ll_root)
        public View mLlRoot;
        @BindView(R.id.ll_coupon)
        public View mLlCoupon;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_symbol)
        public TextView mTvSymbol;
        @BindView(R.id.tv_coupon_amount)
        public TextView mTvCouponAmount;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_count)
        public TextView mTvCount;
        @BindView(R.id.ll_middle)
        public View mLlMiddle;
        @BindView(R.id.ll_bottom)
        public View mLlBottom;
        @BindView(R.id.tv_total_price)
        public TextView mTvTotalPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // All styling happens once per holder. Nothing here depends on the record, so binding
            // only has to set text.
            ShapeDrawables.Builder rootBuilder = ShapeDrawables.builder();
            rootBuilder.solidColor(0xFFFFFFFF);
            rootBuilder.cornerRadius(ScreenUtil.scalePx(8));
            mLlRoot.setBackground(rootBuilder.build());

            ShapeDrawables.Builder middleBuilder = ShapeDrawables.builder();
            // The middle band's color comes from a resource resolved through the item view's
            // context. The card instead uses a literal opaque white.
            middleBuilder.solidColor(ContextCompat.getColor(view.getContext(), R.color.exchange_coupon_record_bg));
            middleBuilder.cornerRadius(ScreenUtil.scalePx(8));
            mLlMiddle.setBackground(middleBuilder.build());


            // Values are written as a base size times 3 or 4. E.g. the coupon block gets 216 by
            // 144, and the middle band 0 by 288.
            ScreenUtil.setSize(mLlCoupon, 72 * 3, 48 * 3);
            ScreenUtil.setSize(mIvExchange, 70, 70);
            ScreenUtil.setSize(mLlBottom, 0, 43 * 4);

            ScreenUtil.setSize(mLlMiddle, 0, 72 * 4);
            ScreenUtil.setMargins(mLlMiddle, 8 * 4, 0, 8 * 4, 0);

            ScreenUtil.setMargins(mTvSymbol, 0, 10 * 4, 0, 0);
            ScreenUtil.setMargins(mTvCouponAmount, 0, 10 * 4, 0, 0);

            ScreenUtil.setMargins(mLlCoupon, 9 * 4, 0, 9 * 4, 0);

            ScreenUtil.setMargins(mTvTitle, 0, 0, 0, 8 * 4);

            ScreenUtil.setMargins(mTvCount, 0, 0, 8 * 4, 0);

            ScreenUtil.setMargins(mIvExchange, 8 * 4, 8 * 4, 4 * 4, 8 * 4);

            ScreenUtil.setPadding(mLlBottom, 8 * 4, 0, 8 * 4, 0);
        }
    }
}
