/*
 * Lists a bill's members as cards, each with a nested product list wrapped in HeaderFooterAdapter.
 * For each row, onBindViewHolder builds a fresh PinDanBillItemAdapter over that member's products.
 * The bind helpers then inflate a header (avatar, nickname, tag, amount to pay) and one of two
 * footers: amount details when there are products, a pending notice when there are none. The
 * helpers store these views on the holder, and onBindViewHolder reads them back to add to the
 * nested adapter, so the helpers must run before addHeaderView and addFooterView.
 */
package com.welritor.club.group_buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyBillBean;
import com.welritor.club.bean.GroupBuyProductBean;

import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoadUtils;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

public class PinDanBillAdapter extends RecyclerView.Adapter {

    public AppCompatActivity activity;
    /**
     * May be null; getItemCount and getMember treat null as an empty list.
     */
    public List<GroupBuyBillBean.MemberProductsBean> members;
    public View.OnClickListener clickListener;
    /**
     * Replaced on every bind, so it holds the nested adapter of the row bound most recently, not
     * of any fixed position.
     */
    public HeaderFooterAdapter nestedAdapter;

    public PinDanBillAdapter(AppCompatActivity activity, List<GroupBuyBillBean.MemberProductsBean> members, View.OnClickListener clickListener) {
        this.activity = activity;
        this.members = members;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NormalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pin_dan_bill_3, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    public GroupBuyBillBean.MemberProductsBean getMember(int position) {
        // Returns null for a null or empty list and for a position equal to the count. With 3
        // members, positions 0 to 2 give a member and position 3 gives null. Positions beyond that
        // reach members.get and throw IndexOutOfBoundsException.
        if (members == null || members.isEmpty() || position == getItemCount()) {
            return null;
        }

        return members.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof NormalViewHolder) {
            NormalViewHolder holder = (NormalViewHolder)viewHolder;
            holder.itemView.setOnClickListener(clickListener);

            // A null member returns early, after only the click listener has been set.
            final GroupBuyBillBean.MemberProductsBean member = getMember(i);
            if (member == null)
                return;

            // Must be non-null, because isEmpty is called on it below.
            List<GroupBuyProductBean> products = member.getProducts();

            // A new nested adapter and layout manager on each bind means the nested list carries
            // no state over from the holder's previous member.
            nestedAdapter = new HeaderFooterAdapter(new PinDanBillItemAdapter(activity, products, clickListener));
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            holder.mRecyclerView.setAdapter(nestedAdapter);

            bindMemberHeader(holder, member);

            // This choice decides which footer the holder will hold when it is added below.
            if (products.isEmpty()) { // 无商品时显示待协商提示
                bindProductsPendingNotice(holder);
            } else { // 显示金额详情
                bindAmountDetails(holder, member);
            }
            // Reads back the header and footer views that the helpers just inflated; each bind
            // inflates new ones, so rows never share them.
            nestedAdapter.addHeaderView(NormalViewHolder.getHeaderView(holder));
            nestedAdapter.addFooterView(NormalViewHolder.getFooterView(holder));
            // Refreshes the nested list so the header and footer added just above are shown.
            nestedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定金额详情
     */
    public final void bindAmountDetails(NormalViewHolder holder, GroupBuyBillBean.MemberProductsBean member) {
        // Inflated with no parent, so the layout's own root size is ignored; the next line gives
        // it MATCH_PARENT by WRAP_CONTENT LinearLayout params.
        NormalViewHolder.setFooterView(holder, View.inflate(activity, R.layout.item_pin_dan_bill_2, null));
        NormalViewHolder.getFooterView(holder).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView       mTvShippingCostTitle  = NormalViewHolder.getFooterView(holder).findViewById(R.id.tv_shipping_cost_title);
        TextView       mTvShippingCost       = NormalViewHolder.getFooterView(holder).findViewById(R.id.tv_shipping_cost);
        TextView       mTvTaxTitle           = NormalViewHolder.getFooterView(holder).findViewById(R.id.tv_tax_title);
        TextView       mTvTax                = NormalViewHolder.getFooterView(holder).findViewById(R.id.tv_tax);
        TextView       mTvPromotionTitle     = NormalViewHolder.getFooterView(holder).findViewById(R.id.tv_promotion_title);
        TextView       mTvPromotion          = NormalViewHolder.getFooterView(holder).findViewById(R.id.tv_promotion);

        LayoutUtils.setMargins(mTvShippingCostTitle, 34, 34, 0, 0);
        LayoutUtils.setMargins(mTvShippingCost, 0, 0, 34, 0);
        LayoutUtils.setMargins(mTvTaxTitle, 34, 34, 0, 0);
        LayoutUtils.setMargins(mTvPromotionTitle, 34, 34, 0, 34);
        LayoutUtils.setMargins(mTvTax, 0, 0, 34, 0);
        LayoutUtils.setMargins(mTvPromotion, 0, 0, 34, 0);

        // Each amount is the currency followed by the amount string, so currency and all three
        // totals must be non-null. The discount gets a "- " prefix: currency "¥" and discount
        // "5.00" show "- ¥5.00".
        mTvShippingCost.setText(member.getCurrency().concat(member.getTotalShippingAmount()));
        mTvTax.setText(member.getCurrency().concat(member.getTotalTaxAmount()));
        mTvPromotion.setText("- ".concat(member.getCurrency()).concat(member.getTotalDiscountAmount()));
    }

    public final void bindProductsPendingNotice(NormalViewHolder holder) {
        // Used when the member has no products: a footer with fixed notice text, sized through
        // LayoutUtils.setSize with 0 and 196.
        NormalViewHolder.setFooterView(holder, View.inflate(activity, R.layout.item_pin_dan_bill, null));
        NormalViewHolder.getFooterView(holder).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView mTextView = (TextView)NormalViewHolder.getFooterView(holder).findViewById(R.id.tvPendingNotice);
        mTextView.setText("商品需与队内协商确认");
        LayoutUtils.setSize(NormalViewHolder.getFooterView(holder), 0, 196);
    }

    public final void bindMemberHeader(NormalViewHolder holder, GroupBuyBillBean.MemberProductsBean member) {
        // Inflated with no parent like the footers, so it is given MATCH_PARENT by WRAP_CONTENT
        // params on the next line.
        NormalViewHolder.setHeaderView(holder, View.inflate(activity, R.layout.item_pin_dan_bill_4, null));
        NormalViewHolder.getHeaderView(holder).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView mIvAvatar   = (ImageView)NormalViewHolder.getHeaderView(holder).findViewById(R.id.iv_avatar);
        TextView  mTvNickName = (TextView)NormalViewHolder.getHeaderView(holder).findViewById(R.id.tv_nickname);
        TextView  mTvTag      = (TextView)NormalViewHolder.getHeaderView(holder).findViewById(R.id.tv_tag);
        TextView  mTvMoney    = (TextView)NormalViewHolder.getHeaderView(holder).findViewById(R.id.tv_money);

        LayoutUtils.setSize(mIvAvatar, 112, 112);
        LayoutUtils.setSize(mTvTag, 0, 48);
        LayoutUtils.setMargins(mIvAvatar, 24, 53, 0, 39);
        LayoutUtils.setMargins(mTvNickName, 18, 0, 0, 0);
        LayoutUtils.setMargins(mTvTag, 24, 0, 0, 0);
        LayoutUtils.setMargins(mTvMoney, 0, 0, 34, 0);
        LayoutUtils.setPadding(mTvTag, 10, 0, 10, 0);

        mTvMoney.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_money_text));
        // memberType 0 hides the tag and the amount. Type 1 and every other value both show them
        // and differ only in tag background, tag text and tag text colour, so any unexpected type
        // looks like the second style.
        if (member.getMemberType() == 0) {
            mTvTag.setVisibility(View.GONE);
            mTvMoney.setVisibility(View.GONE);
        } else if (member.getMemberType() == 1) {
            mTvTag.setVisibility(View.VISIBLE);
            mTvMoney.setVisibility(View.VISIBLE);
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
            builder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg));
            builder.setCornerRadius(LayoutUtils.scaleSize(8));
            mTvTag.setBackground(builder.build());
            mTvTag.setText(activity.getString(R.string.pin_dan_bill_tv_tag));
            mTvTag.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text));
        } else {
            mTvTag.setVisibility(View.VISIBLE);
            mTvMoney.setVisibility(View.VISIBLE);
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
            builder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg_2));
            builder.setCornerRadius(LayoutUtils.scaleSize(8));
            mTvTag.setBackground(builder.build());
            mTvTag.setText(activity.getString(R.string.pin_dan_bill_tv_tag_2));
            mTvTag.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text_2));
        }

        // The avatar placeholder follows the same split: type 0 uses pin_dan_bill_ic and every
        // other type uses pin_dan_bill_ic_2.
        if (member.getMemberType() == 0) {
            ImageLoadUtils.loadImageWithPlaceholder(member.getAvatar(), mIvAvatar, R.mipmap.pin_dan_bill_ic);
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(member.getAvatar(), mIvAvatar, R.mipmap.pin_dan_bill_ic_2);
        }

        mTvNickName.setText(member.getNickname());
        // Set even for type 0, where the view is hidden. Currency and needPaidAmount must be
        // non-null, since concat is called on and with them.
        mTvMoney.setText("需支付：".concat(member.getCurrency()).concat(member.getNeedPaidAmount()));
    }

    /**
     * headerView and footerView are plain fields filled by the bind helpers, not by ButterKnife,
     * and are replaced on each bind.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        public RecyclerView mRecyclerView;
        @BindView(R.id.cv)
        public CardView     mCardView;
        public View headerView;
        public View footerView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Card radius and margins are applied once per holder, after ButterKnife.bind has
            // filled mCardView.
            mCardView.setRadius(LayoutUtils.scaleSize(28));
            LayoutUtils.setMargins(mCardView, 32, 0, 32, 40);
        }

        public static View getHeaderView(NormalViewHolder holder) { return holder.headerView; }
        public static View getFooterView(NormalViewHolder holder) { return holder.footerView; }
        /**
         * The static setters return the view they were given; the callers in this adapter ignore
         * that value.
         */
        public static View setHeaderView(NormalViewHolder holder, View headerView) {
            holder.headerView = headerView;
            return headerView;
        }
        public static View setFooterView(NormalViewHolder holder, View footerView) {
            holder.footerView = footerView;
            return footerView;
        }
    }
}
