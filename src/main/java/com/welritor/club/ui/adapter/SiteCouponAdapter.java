/*
 * Shows a list of coupons for one site, one card per SiteCouponBean, and every card uses the same
 * logo from logoUrl. onBindViewHolder fills in the amounts and texts. It picks a short or a tall
 * background depending on whether there is supplement text, and styles the exchange button by the
 * coupon's status. The exchange button carries the coupon as its tag and calls the shared
 * clickListener.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SiteCouponBean;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;

public class SiteCouponAdapter extends RecyclerView.Adapter<SiteCouponAdapter.ViewHolder> {

    public Activity activity;
    public List<SiteCouponBean> couponList;
    public View.OnClickListener clickListener;
    public String logoUrl;

    public SiteCouponAdapter(Activity activity, String logoUrl, List<SiteCouponBean> couponList, View.OnClickListener clickListener) {
        this.activity = activity;
        this.couponList = couponList;
        this.clickListener = clickListener;
        this.logoUrl = logoUrl;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_site_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads couponList directly, so the list must be non-null. A null entry ends binding and
        // leaves the holder's earlier content in place.
        SiteCouponBean couponBean = couponList.get(position);
        if (null == couponBean) {
            return;
        }

        holder.mTvDesc.setText(couponBean.getConditionDesc());
        holder.mTvSymbol.setText(couponBean.getCurrencySymbol());
        // The amount is shown via String.valueOf with no formatting; for example, 5 is shown as
        // "5".
        holder.mTvAmount.setText(String.valueOf(couponBean.getCouponAmount()));
        holder.mTvConsumeSymbol.setText(couponBean.getConsumeAmount());
        ImageLoader3.loadImage(logoUrl, holder.mIvLogo);

        // Without supplement text, the supplement is hidden and the background is
        // site_coupon_iv_bg at 1016 by 320. With supplement text, it is site_coupon_iv_bg_2 at
        // 1016 by 432. The extra 112 equals the height given to mTvSupplement in the holder.
        if (StringUtils.isEmpty(couponBean.getConditionDescSupplement())) {
            holder.mTvSupplement.setVisibility(View.GONE);
            holder.mIvBg.setBackgroundResource(R.mipmap.site_coupon_iv_bg);
            LayoutUtils.setSize(holder.mIvBg, 1016, 320);
        } else {
            holder.mTvSupplement.setVisibility(View.VISIBLE);
            holder.mIvBg.setBackgroundResource(R.mipmap.site_coupon_iv_bg_2);
            holder.mTvSupplement.setText(String.valueOf(couponBean.getConditionDescSupplement()));
            LayoutUtils.setSize(holder.mIvBg, 1016, 432);
        }

        // A new rounded background with solid and stroke colours is built on each bind.
        holder.mTvExchange.setBackground(ShapeDrawableBuilder.builder()
                .radius(LayoutUtils.toPx(10))
                .solidColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg))
                .strokeColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke))
                .build());
        // The tag and listener are set before the status check, so a disabled button still holds
        // them. A disabled view does not deliver clicks, though.
        holder.mTvExchange.setTag(couponBean);
        holder.mTvExchange.setOnClickListener(clickListener);

        // Only status 1 switches to textAColor and disables the button. Every other status value
        // leaves it enabled with the normal text colour.
        if (1 == couponBean.getStatus()) {
            holder.mTvExchange.setTextColor(ContextCompat.getColor(activity, R.color.textAColor));
            holder.mTvExchange.setEnabled(false);
        } else {
            holder.mTvExchange.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
            holder.mTvExchange.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so couponList must be non-null.
        return couponList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bg)
        public ImageView mIvBg;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.tv_symbol)
        public TextView mTvSymbol;
        @BindView(R.id.tv_amount)
        public TextView mTvAmount;
        @BindView(R.id.tv_consume_symbol)
        public TextView mTvConsumeSymbol;
        @BindView(R.id.tv_exchange)
        public TextView mTvExchange;
        @BindView(R.id.tv_supplement)
        public TextView mTvSupplement;

        /**
         * Sizes and margins are applied once, when the holder is created. Only mIvBg is resized
         * again later, on every bind.
         */
        public ViewHolder(View parent) {
            super(parent);
            ButterKnife.bind(this, parent);

            LayoutUtils.setSize(mIvLogo, 240, 240);

            LayoutUtils.setSize(mTvDesc, 450, 0);
            LayoutUtils.setSize(mTvExchange, 160, 72);
            LayoutUtils.setSize(mTvSupplement, 0, 112);

            LayoutUtils.setMargins(mIvBg, 0, 0, 0, 28);
            LayoutUtils.setMargins(mIvLogo, 20, 40, 0, 0);
            LayoutUtils.setMargins(mTvDesc, 30, 0, 0, 0);
            LayoutUtils.setMargins(mTvExchange, 0, 0, 44, 0);
            LayoutUtils.setPadding(mTvSupplement, 36, 0, 44, 0);
        }
    }
}
