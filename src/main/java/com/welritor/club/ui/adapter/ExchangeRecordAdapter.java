/*
 * Shows exchange records in a RecyclerView, one card per record with order time, status, product
 * picture, name, price, count, total amount and an optional logistics button. The RecyclerView
 * asks getItemCount for the size and inflates rows through onCreateViewHolder, whose ViewHolder
 * styles and sizes its views once. onBindViewHolder then fills the views from the record at that
 * position. Clicks on the logistics button go to the listener passed to the constructor, which can
 * read the record from the button's tag. The record list is held by reference, so changes to it
 * appear only after the adapter is notified.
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
import com.welritor.club.bean.ExchangeRecordBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.DateUtils;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.ViewHolder> {

    /**
     * Backing list, used as given; it may be null, in which case the adapter reports no rows.
     */
    public List<ExchangeRecordBean> mRecords;
    public Activity mActivity;
    /**
     * Shared by every row's logistics button; it receives the clicked view, whose tag is that
     * row's record.
     */
    public View.OnClickListener mClickListener;

    public ExchangeRecordAdapter(Activity activity, List<ExchangeRecordBean> records, View.OnClickListener clickListener) {
        mActivity = activity;
        mRecords = records;
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_exchange_record, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExchangeRecordBean item = getItem(position);

        holder.mTvTime.setText(DateUtils.formatDateTimeSeconds(item.getCreatedAt()));
        holder.mTvStatus.setText(item.getOrderState());
        holder.mTvTotalPrice.setText(item.getOrderAmount());

        // Both branches set the icon and the status visibility because holders are recycled: a row
        // that showed a type-1 record must be reset when it later shows another type. Only
        // orderType 1 shows the status text; any other value hides it with GONE, which also
        // removes its space.
        if (1 == item.getOrderType()) {
            holder.mIvExchange.setImageResource(R.drawable.ic_exchange_ing);
            holder.mTvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mIvExchange.setImageResource(R.drawable.ic_exchange_record);
            holder.mTvStatus.setVisibility(View.GONE);
        }

        holder.mTvTitle.setText(item.getProductInfo().getProductName());
        holder.mTvPrice.setText(item.getProductInfo().getProductPrice());
        // The product count is converted to a String and passed as the argument of the
        // lable_item_count format string.
        holder.mTvCount.setText(mActivity.getString(R.string.lable_item_count, String.valueOf(item.getProductInfo().getProductCount())));
        // The placeholder cycles through the palette by position. With a palette of 5 entries,
        // rows 0 and 5 get the first entry and row 7 gets the third (7 % 5 = 2).
        ImageLoader3.loadImage(item.getProductInfo().getProductPicture(), holder.mIvExchangeGoods,
                ColorPalette.PLACEHOLDERS[position % ColorPalette.PLACEHOLDERS.length]);

        // The logistics button is shown only when showLogistics is exactly 1. It is set on every
        // bind for the same recycling reason as above.
        if (1 == item.getShowLogistics()) {
            holder.mTvLogistics.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLogistics.setVisibility(View.GONE);
        }

        // Tag and listener are set on every bind, so a recycled button always refers to the record
        // now displayed.
        holder.mTvLogistics.setTag(item);
        holder.mTvLogistics.setOnClickListener(mClickListener);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (mRecords == null || mRecords.isEmpty()) {
            return 0;
        }

        return mRecords.size();
    }

    /**
     * Returns null only when there is no list. onBindViewHolder is reached only for positions
     * below getItemCount, which is 0 in that case.
     */
    public final ExchangeRecordBean getItem(int position) {
        if (mRecords != null) {
            return mRecords.get(position);
        }

        return null;
    }

    /**
     * Holds one row's views. Its constructor binds them through ButterKnife and applies all fixed
     * styling, so onBindViewHolder only changes content and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        public View mLlRoot;

        @BindView(R.id.iv_exchange)
        public ImageView mIvExchange;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_status)
        public TextView mTvStatus;

        @BindView(R.id.ll_middle)
        public View mLlMiddle;

        @BindView(R.id.iv_exchange_goods)
        public ImageView mIvExchangeGoods;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_count)
        public TextView mTvCount;

        @BindView(R.id.ll_bottom)
        public View mLlBottom;
        @BindView(R.id.tv_total_price)
        public TextView mTvTotalPrice;
        @BindView(R.id.tv_logistics)
        public TextView mTvLogistics;

        public ViewHolder(View view) {
            super(view);
            // Must run before the styling below, which dereferences the bound fields.
            ButterKnife.bind(this, view);

            // Backgrounds are built once per holder, not per bind: a white card with rounded
            // corners, a filled logistics button and a tinted middle block.
            mLlRoot.setBackground(ShapeDrawableBuilder.builder()
                    .setColor(0xffffffff)
                    .setCornerRadius(LayoutUtils.dp(8))
                    .build());

            mTvLogistics.setBackground(ShapeDrawableBuilder.builder()
                    .setColor(ContextCompat.getColor(view.getContext(), R.color.line_color_list))
                    .setCornerRadius(LayoutUtils.dp(6))
                    .build());

            mLlMiddle.setBackground(ShapeDrawableBuilder.builder()
                    .setColor(ContextCompat.getColor(view.getContext(), R.color.img_default))
                    .setCornerRadius(LayoutUtils.dp(8))
                    .build());

            // 布局适配
            LayoutUtils.setSize(mIvExchangeGoods, 230, 230);
            // Fixed dimensions are applied here rather than in onBindViewHolder because they do
            // not depend on the record.
            LayoutUtils.setSize(mIvExchange, 70, 70);
            LayoutUtils.setSize(mLlBottom, 0, 172);
            LayoutUtils.setSize(mTvLogistics, 250, 88);

            LayoutUtils.setMargins(mLlMiddle, 32, 0, 32, 0);
            LayoutUtils.setMargins(mIvExchangeGoods, 30, 30, 30, 30);
            LayoutUtils.setMargins(mTvTitle, 0, 0, 0, 32);
            LayoutUtils.setMargins(mTvCount, 0, 0, 32, 0);

            LayoutUtils.setMargins(mIvExchange, 32, 32, 16, 32);
            LayoutUtils.setMargins(mTvStatus, 32, 0, 32, 0);

            LayoutUtils.setPadding(mLlBottom, 32, 0, 32, 0);
        }
    }

}
