/*
 * Shows a list of coupons in a RecyclerView, with every row styled by the one status value given
 * to the constructor. Status 2 renders active rows with a use button, 1 dims rows with a used
 * stamp, and any other value dims them with an expired stamp. onBindViewHolder fetches each coupon
 * through getCoupon and fills in the logo, tip, amount, conditions, validity dates and the share
 * and supplement bar. The caller's click listener is attached to the present label and, for status
 * 2 only, to the use button, each tagged with its CouponBean.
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
import com.welritor.club.bean.CouponBean;

import java.util.List;

import unnamed.Constants;
import unnamed.DateUtil;
import unnamed.ImageUtil;
import unnamed.ScreenUtil;
import unnamed.StringUtil;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {

    public Activity activity;
    public List<CouponBean> coupons;
    /**
     * Applies to every row; a change after creation only shows on rows bound afterwards.
     */
    public int status;
    public View.OnClickListener clickListener;

    public MyCouponAdapter(Activity activity, List<CouponBean> coupons, int status, View.OnClickListener clickListener) {
        super();
        this.activity = activity;
        this.coupons = coupons;
        this.status = status;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CouponBean bean = getCoupon(position);
        if (bean == null) return;

        // The placeholder cycles through LOGO_PLACEHOLDERS by position; with three entries,
        // positions 0, 3 and 6 share the first one and position 7 gets the second.
        ImageUtil.loadImage(bean.getSiteLogo(), holder.mIvLogo, Constants.LOGO_PLACEHOLDERS[position % Constants.LOGO_PLACEHOLDERS.length]);

        String sublement = bean.getConditionDescSupplement();
        holder.mTvSupplement.setText(sublement);
        // The bottom bar disappears only when the coupon can't be shared and has no supplement
        // text; the present icon and label below show only for shareable coupons.
        if (!bean.canShare() && StringUtil.isEmpty(sublement)) {
            holder.mLlBottom.setVisibility(View.GONE);
        } else {
            holder.mLlBottom.setVisibility(View.VISIBLE);
        }
        if (bean.canShare()) {
            holder.mIvPresent.setVisibility(View.VISIBLE);
            holder.mTvPresent.setVisibility(View.VISIBLE);
        } else {
            holder.mIvPresent.setVisibility(View.GONE);
            holder.mTvPresent.setVisibility(View.GONE);
        }
        // Purpose codes 5 and 8 get the blue tip style and every other code gets orange; the
        // colour is set even when the tip ends up hidden.
        if (bean.getPurpose() == 5 || bean.getPurpose() == 8) {
            holder.mTvTip.setTextColor(ContextCompat.getColor(activity, R.color.blue));
            holder.mTvTip.setBackgroundResource(R.drawable.coupon_tip_blue);
        } else {
            holder.mTvTip.setTextColor(ContextCompat.getColor(activity, R.color.orange));
            holder.mTvTip.setBackgroundResource(R.drawable.coupon_tip_orange);
        }
        if (!StringUtil.isEmpty(bean.getPurposeText())) {
            holder.mTvTip.setVisibility(View.VISIBLE);
            holder.mTvTip.setText(bean.getPurposeText());
        } else {
            // INVISIBLE rather than GONE keeps the tip's space, so rows without purpose text keep
            // the same layout.
            holder.mTvTip.setVisibility(View.INVISIBLE);
        }
        // Exactly one display is filled: an empty couponValue means symbol plus amount, otherwise
        // the value text alone. The unused views are set to empty strings because a recycled
        // holder would otherwise keep a previous coupon's text.
        if (StringUtil.isEmpty(bean.getCouponValue())) {
            holder.mTvSymbol.setText(bean.getCouponCurrencySymbol());
            holder.mTvAmount.setText(bean.getCouponAmount());
            holder.mTvValue.setText("");
        } else {
            holder.mTvSymbol.setText("");
            holder.mTvAmount.setText("");
            holder.mTvValue.setText(bean.getCouponValue());
        }
        holder.mTvDesc.setText(bean.getCouponConditionDesc());
        // Both dates go through DateUtil.formatDate and are joined by a hyphen with no spaces,
        // giving start-end.
        String start = DateUtil.formatDate(bean.getExpirationDateBegin()), end = DateUtil.formatDate(bean.getExpirationDateEnd());
        holder.mTvExpiration.setText(String.format("%s-%s", start, end));
        holder.mTvSize.setText(activity.getString(R.string.validated_for, bean.getCountry(), bean.getSiteName()));

        // The present label is tagged and wired on every bind, even when it is GONE for a coupon
        // that can't be shared.
        holder.mTvPresent.setTag(bean);
        holder.mTvPresent.setOnClickListener(clickListener);

        if (2 == status) {  //未使用
            holder.itemView.setAlpha(1);
            holder.mTvUse.setVisibility(View.VISIBLE);
            holder.mIvFlag.setVisibility(View.GONE);

            holder.mTvUse.setTag(bean);
            holder.mTvUse.setOnClickListener(clickListener);
        } else {    //已使用或过期的券
            // INVISIBLE keeps the use button's space, so the row lines up with the active layout
            // apart from the stamp and the 0.6 alpha.
            holder.itemView.setAlpha(0.6f);
            holder.mTvUse.setVisibility(View.INVISIBLE);
            holder.mIvFlag.setVisibility(View.VISIBLE);
            if (1 == status)
                holder.mIvFlag.setImageResource(R.drawable.icon_used);
            else
                holder.mIvFlag.setImageResource(R.drawable.icon_expired);
        }
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * Returns null only when there is no list; an index outside the list fails inside List.get
     * instead.
     */
    public final CouponBean getCoupon(int position) {
        if (coupons != null) {
            return coupons.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_root) public View mViewRoot;
        @BindView(R.id.iv_logo) public ImageView mIvLogo;
        @BindView(R.id.ll_middle) public View mLlMiddle;
        @BindView(R.id.tv_size) public TextView mTvSize;
        @BindView(R.id.ll_info) public View mLlInfo;
        @BindView(R.id.tv_symbol) public TextView mTvSymbol;
        @BindView(R.id.tv_amount) public TextView mTvAmount;
        @BindView(R.id.tv_value) public TextView mTvValue;
        @BindView(R.id.tv_desc) public TextView mTvDesc;
        @BindView(R.id.tv_expiration) public TextView mTvExpiration;
        @BindView(R.id.ll_desc) public View mLlDesc;
        @BindView(R.id.tv_use) public TextView mTvUse;
        @BindView(R.id.iv_flag) public ImageView mIvFlag;
        @BindView(R.id.ll_bottom) public View mLlBottom;
        @BindView(R.id.tv_supplement) public TextView mTvSupplement;
        @BindView(R.id.iv_present) public ImageView mIvPresent;
        @BindView(R.id.tv_present) public TextView mTvPresent;
        @BindView(R.id.tv_tip) public TextView mTvTip;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must run before the sizing calls below, which use the bound fields.
            ButterKnife.bind(this, itemView);
            ScreenUtil.setSize(mViewRoot, 1016, 346); //view root
            ScreenUtil.setSize(mIvLogo, 230, 230); //iv logo
            ScreenUtil.setSize(mTvTip, 0, 54); //tv tip
            ScreenUtil.setSize(mLlMiddle, 553, 300); //ll middle
            ScreenUtil.setSize(mTvUse, 175, 0); //tv use
            ScreenUtil.setSize(mIvFlag, 288, 288); //iv flag
            ScreenUtil.setSize(mLlBottom, 1000, 140); //ll bottom
            ScreenUtil.setSize(mTvSupplement, 0, 112); //tv supplement
            ScreenUtil.setSize(mTvPresent, 0, 112); //tv present
            ScreenUtil.setSize(mIvPresent, 50, 50); //iv present
            ScreenUtil.setMargins(mIvFlag, 0, 29, 52, 0); //iv flag
            ScreenUtil.setMargins(mTvTip, 22, 19, 0, 0); //tv tip
            ScreenUtil.setMargins(mIvLogo, 28, 0, 28, 0); //iv logo
            ScreenUtil.setMargins(mLlInfo, 0, -20, 0, 0); //ll info
            ScreenUtil.setMargins(mLlBottom, 0, 306, 0, 0); //ll bottom
            ScreenUtil.setMargins(mIvPresent, 30, 0, 0, 30); //iv present
            ScreenUtil.setPadding(mTvTip, 15, 0, 15, 0); //tv tip
            ScreenUtil.setPadding(mLlMiddle, 0, 0, 45, 0); //ll middle
            ScreenUtil.setPadding(mTvSupplement, 36, 0, 0, 0); //tv supplement
            ScreenUtil.setPadding(mTvPresent, 16, 0, 36, 0); //tv present
        }
    }
}
