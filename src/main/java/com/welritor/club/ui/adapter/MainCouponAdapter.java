/*
 * Shows coupons in a RecyclerView, one card per MainCouponBean, with a countdown, a claim progress
 * bar or a flag image chosen by the coupon's status. onCreateViewHolder inflates the card, and the
 * ViewHolder binds and sizes its views once. onBindViewHolder first resets each view it may
 * change, then applies the coupon, so a recycled holder shows nothing from its previous row. Taps
 * on the present text and the main button go to the one listener given at construction, with the
 * coupon in the clicked view's tag. A finished countdown rebinds its own holder in place.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.ui.widget.TimeTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.DateUtils2;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.StringUtils;
import unnamed.UserManager;

public class MainCouponAdapter extends RecyclerView.Adapter<MainCouponAdapter.ViewHolder> {
    /**
     * Backing data read by position; when it is null the adapter reports no items.
     */
    public List<MainCouponBean> couponList;
    /**
     * Shared by all rows; it receives the clicked view and has to read the coupon from that view's
     * tag.
     */
    public View.OnClickListener clickListener;
    /**
     * Adapter-wide switch; the sharing UI appears only when this and the coupon's canShare() are
     * both true.
     */
    public boolean shareable;
    /**
     * The activity that built this adapter; the rows and holders read their own row's context.
     */
    public Activity activity;

    public MainCouponAdapter(Activity activity, List<MainCouponBean> couponList, View.OnClickListener clickListener, boolean shareable) {
        this.activity = activity;
        this.couponList = couponList;
        this.clickListener = clickListener;
        this.shareable = shareable;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onBindViewHolder(MainCouponAdapter.ViewHolder holder, int position) {
        // getCoupon returns null only when the list is null; a null entry in the list also leaves
        // the holder untouched.
        MainCouponBean bean = getCoupon(position);
        if (bean == null) {
            return;
        }
        final MainCouponAdapter.ViewHolder viewHolder = holder;
        final MainCouponBean coupon = bean;
        // The third argument is picked from ColorPalette.colors by position modulo its length, so
        // rows cycle through the palette; with five entries, position 7 takes index 2.
        ImageLoader3.loadImage(coupon.getSiteLogo(), holder.mIvLogo, ColorPalette.colors[position % ColorPalette.colors.length]);
        // A coupon with value text shows only that text; otherwise the currency symbol and amount
        // are shown. The unused fields are set to empty so a recycled card cannot show both.
        if (StringUtils.isEmpty(coupon.getCouponValue())) {
            holder.mTvSymbol.setText(coupon.getCurrencySymbol());
            holder.mTvAmount.setText(coupon.getAmount());
            holder.mTvValue.setText("");
        } else {
            holder.mTvSymbol.setText("");
            holder.mTvAmount.setText("");
            holder.mTvValue.setText(coupon.getCouponValue());
        }
        String supplement = coupon.getConditionDescSupplement();
        holder.mTvSupplement.setText(supplement);
        // The bottom strip holds either the present button or a supplement; with sharing off and
        // an empty supplement, it is removed from the layout.
        if ((shareable && coupon.canShare()) || !StringUtils.isEmpty(supplement)) {
            holder.mLlBottom.setVisibility(View.VISIBLE);
        } else {
            holder.mLlBottom.setVisibility(View.GONE);
        }
        if (coupon.canShare() && shareable) {
            holder.mIvPresent.setVisibility(View.VISIBLE);
            holder.mTvPresent.setVisibility(View.VISIBLE);
        } else {
            holder.mIvPresent.setVisibility(View.GONE);
            holder.mTvPresent.setVisibility(View.GONE);
        }
        // The coupon rides in the tag so clickListener can tell which coupon's present text was
        // tapped.
        holder.mTvPresent.setTag(coupon);
        holder.mTvPresent.setOnClickListener(clickListener);
        holder.mTvDesc.setText(coupon.getConditionDesc());
        holder.mTvExpiration.setText(String.format("%s-%s", new Object[]{DateUtils2.formatDateDots(coupon.getExpirationDateBegin()), DateUtils2.formatDateDots(coupon.getExpirationDateEnd())}));
        holder.mTvSize.setText(holder.itemView.getContext().getString(R.string.main_coupon_tv_size, new Object[]{coupon.getCountry(), coupon.getSiteName()}));
        // Undoes what an earlier bind may have left on this recycled holder: case 101 can disable
        // the container, and case 100 sets a countdown listener, the only place one is set.
        holder.mLlContain.setEnabled(true);
        holder.mTvLeftTime.setOnTimeListener(null);
        holder.mLlContain.setOnClickListener(new View.OnClickListener() {
            // The coupon is put in the tag only on the path that forwards the click; the tracking
            // call runs whether or not a login is needed.
            @Override
            public void onClick(View view) {
                // Only forward the click when no login has to be shown first
                if (!UserManager.needsLogin(view.getContext(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), "1.56.10633.3937.56577")) {
                    view.setTag(coupon);
                    clickListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // INVISIBLE rather than GONE keeps the tip's space, so the card does not shift when a
        // coupon has no purpose text.
        if (!StringUtils.isEmpty(coupon.getPurposeText())) {
            holder.mTvTip.setVisibility(View.VISIBLE);
            holder.mTvTip.setText(coupon.getPurposeText());
        } else {
            holder.mTvTip.setVisibility(View.INVISIBLE);
        }
        // Default state for each view the status switch changes. Each case turns on only what it
        // needs, and a status other than 100, 101 or 102 keeps these defaults.
        holder.mIvFlag.setImageResource(R.color.account_login_bg);
        holder.mIvFlag.setVisibility(View.GONE);
        holder.mLlContain.setVisibility(View.VISIBLE);
        holder.mIvRemind.setVisibility(View.GONE);
        holder.mTvLeftTime.setVisibility(View.GONE);
        holder.mTvExpiration.setVisibility(View.GONE);
        holder.mPbContain.setVisibility(View.GONE);
        holder.mBtnUse.setEnabled(true);
        holder.mBtnUse.setVisibility(View.VISIBLE);
        switch (coupon.getStatus()) {
            case 100:
                holder.mTvLeftTime.setVisibility(View.VISIBLE);
                // Counts down to the grant start date. Each tick rewrites the text with the
                // remaining time, and the finish callback rebinds this row.
                holder.mTvLeftTime.setTimes(coupon.getGrantDateBegin());
                holder.mTvLeftTime.setOnTimeListener(new TimeTextView.TimeListener() {
                    @Override
                    public void onFinish() {
                        // Countdown finished: mark as available and bind again while the holder
                        // still has a position
                        coupon.setQuantity(1);
                        // The holder may have been recycled or removed by the time the countdown
                        // ends; its position is then NO_POSITION and no rebind happens.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            onBindViewHolder(viewHolder, adapterPosition);
                        }
                    }

                    @Override
                    public void onTick(long millis) {
                        viewHolder.mTvLeftTime.setText(viewHolder.itemView.getContext().getString(R.string.main_coupon_tv_left_time, new Object[]{DateUtils2.formatDuration(millis)}));
                    }
                });
                // A logged-out user always sees the reminder icon and the use_3 label.
                if (!UserManager.isLoggedIn()) {
                    viewHolder.mIvRemind.setVisibility(View.VISIBLE);
                    viewHolder.mBtnUse.setText(R.string.main_coupon_btn_use_3);
                } else {
                    // 0 and 8 are View.VISIBLE and View.GONE. With isRemind 0, the icon shows and
                    // the label is use_3; with isRemind 1, the icon is hidden and the plain use
                    // label is shown.
                    viewHolder.mIvRemind.setVisibility(0 == coupon.getIsRemind() ? 0 : 8);
                    viewHolder.mBtnUse.setText(0 == coupon.getIsRemind() ? R.string.main_coupon_btn_use_3 : R.string.main_coupon_btn_use);
                }
                break;
            case 101:
                // A received coupon shows its validity dates and the first flag, with no progress
                // bar.
                if (1 == coupon.getIsReceive()) {
                    viewHolder.mTvExpiration.setVisibility(View.VISIBLE);
                    viewHolder.mBtnUse.setText(R.string.coupon_select_right_btn);
                    viewHolder.mIvFlag.setImageResource(R.mipmap.main_coupon_iv_flag);
                    viewHolder.mIvFlag.setVisibility(View.VISIBLE);
                    break;
                }
                // The quantity goes straight to the progress bar and the progress text: for 45,
                // the bar gets 45 and the text is formatted with "45". At exactly 100, the card
                // instead hides and disables the container and shows the second flag.
                if (100 != coupon.getQuantity()) {
                    viewHolder.mPbContain.setVisibility(View.VISIBLE);
                    viewHolder.mPbPercent.setProgress(coupon.getQuantity());
                    viewHolder.mBtnUse.setText(R.string.main_coupon_btn_use_2);
                    viewHolder.mTvProgress.setText(viewHolder.itemView.getContext().getString(R.string.main_coupon_tv_progress, new Object[]{String.valueOf(coupon.getQuantity())}));
                } else {
                    viewHolder.mPbContain.setVisibility(View.VISIBLE);
                    viewHolder.mPbPercent.setProgress(coupon.getQuantity());
                    viewHolder.mTvProgress.setText(viewHolder.itemView.getContext().getString(R.string.main_coupon_tv_progress_2));
                    viewHolder.mLlContain.setEnabled(false);
                    viewHolder.mLlContain.setVisibility(View.GONE);
                    viewHolder.mIvFlag.setImageResource(R.mipmap.main_coupon_iv_flag_2);
                    viewHolder.mIvFlag.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case 102:
                // Same as the received branch of 101. A coupon that was not received loses its
                // button and container and shows the third flag.
                if (1 == coupon.getIsReceive()) {
                    viewHolder.mTvExpiration.setVisibility(View.VISIBLE);
                    viewHolder.mBtnUse.setText(R.string.coupon_select_right_btn);
                    viewHolder.mIvFlag.setImageResource(R.mipmap.main_coupon_iv_flag);
                    viewHolder.mIvFlag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mBtnUse.setVisibility(View.GONE);
                    viewHolder.mLlContain.setVisibility(View.GONE);
                    viewHolder.mIvFlag.setImageResource(R.mipmap.main_coupon_iv_flag_3);
                    viewHolder.mIvFlag.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns null when the list is null; a position outside the list still throws from List.get.
     */
    public final MainCouponBean getCoupon(int position) {
        return couponList != null ? ((MainCouponBean) couponList.get(position)) : null;
    }

    @Override
    public MainCouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new MainCouponAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_coupon, parent, false));
    }

    @Override
    public int getItemCount() {
        return couponList != null ? couponList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it moves when rows are inserted or removed.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_use)
        public TextView mBtnUse;
        @BindView(R.id.iv_site_flag)
        public ImageView mIvFlag;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.iv_present)
        public ImageView mIvPresent;
        @BindView(R.id.iv_remind)
        public ImageView mIvRemind;
        @BindView(R.id.ll_bottom)
        public View mLlBottom;
        @BindView(R.id.ll_contain)
        public View mLlContain;
        @BindView(R.id.ll_desc)
        public View mLlDesc;
        @BindView(R.id.ll_info)
        public View mLlInfo;
        @BindView(R.id.ll_middle)
        public View mLlMiddle;
        @BindView(R.id.pb_contain)
        public View mPbContain;
        @BindView(R.id.pb_percent)
        public ProgressBar mPbPercent;
        @BindView(R.id.tv_amount)
        public TextView mTvAmount;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.tv_expiration)
        public TextView mTvExpiration;
        @BindView(R.id.tv_left_time)
        public TimeTextView mTvLeftTime;
        @BindView(R.id.tv_present)
        public TextView mTvPresent;
        @BindView(R.id.tv_progress)
        public TextView mTvProgress;
        @BindView(R.id.tv_size)
        public TextView mTvSize;
        @BindView(R.id.tv_supplement)
        public TextView mTvSupplement;
        @BindView(R.id.tv_symbol)
        public TextView mTvSymbol;
        @BindView(R.id.tv_tip)
        public TextView mTvTip;
        @BindView(R.id.tv_value)
        public TextView mTvValue;
        @BindView(R.id.view_item)
        public View mViewRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the LayoutUtils calls below use fields that stay
            // null until bind fills them.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mTvTip, 0, 56);
            LayoutUtils.setSize(mViewRoot, 1016, 389);
            LayoutUtils.setSize(mIvLogo, 260, 260);
            LayoutUtils.setSize(mLlMiddle, 722, 360);
            LayoutUtils.setSize(mIvFlag, 168, 168);
            LayoutUtils.setSize(mPbPercent, 205, 22);
            LayoutUtils.setSize(mLlContain, 216, 76);
            LayoutUtils.setSize(mIvRemind, 35, 37);
            LayoutUtils.setSize(mLlBottom, 1016, 140);
            LayoutUtils.setSize(mTvSupplement, 0, 112);
            LayoutUtils.setSize(mTvPresent, 0, 112);
            LayoutUtils.setSize(mIvPresent, 50, 50);
            LayoutUtils.setMargins(mTvTip, 12, 3, 0, 0);
            LayoutUtils.setMargins(mIvLogo, 16, 0, 16, 0);
            LayoutUtils.setMargins(mLlInfo, 0, -20, 0, 0);
            LayoutUtils.setMargins(mLlBottom, 0, 361, 0, 0);
            LayoutUtils.setMargins(mIvFlag, 0, 30, 30, 0);
            LayoutUtils.setMargins(mIvPresent, 30, 0, 0, 30);
            LayoutUtils.setMargins(mIvRemind, 0, 0, 10, 0);
            LayoutUtils.setPadding(mTvTip, 14, 0, 14, 0);
            LayoutUtils.setPadding(mLlMiddle, 32, 0, 32, 0);
            LayoutUtils.setPadding(mTvSupplement, 36, 0, 0, 0);
            LayoutUtils.setPadding(mTvPresent, 16, 0, 36, 0);
            // The tip's colour and background are set once per holder here, since they do not
            // depend on the coupon.
            mTvTip.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.pin_dan_create_order_bg));
            mTvTip.setBackgroundResource(R.drawable.main_coupon_tv_tip);
        }
    }
}
