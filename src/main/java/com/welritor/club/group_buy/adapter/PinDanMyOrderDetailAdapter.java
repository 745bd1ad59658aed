/*
 * Renders an order detail as a vertical list of cards, one per member entry. For each card,
 * onBindViewHolder builds a fresh nested product list: an OrderDetailItemAdapter wrapped in a
 * HeaderFooterAdapter. That nested list gets a header with the member's avatar, nickname and type
 * tag, plus a notice footer when the member has no products. Header and footer views are inflated
 * on every bind and stored on the NormalViewHolder through its static accessors before being
 * handed to the nested adapter. One click listener serves the cards and is also passed down to the
 * product adapter.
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
import com.welritor.club.bean.GroupBuyMyOrderDetailBean;
import com.welritor.club.bean.GroupBuyProductBean;

import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

/**
 * Order detail adapter: one card per member, listing that member's products.
 */
@SuppressWarnings("WeakerAccess")
public class PinDanMyOrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; null is treated as empty, and adapter positions map directly to list indexes.
     */
    public List<GroupBuyMyOrderDetailBean.MemberProductsBean> memberProducts;
    public View.OnClickListener clickListener;
    /**
     * Holds only the nested adapter created by the most recent bind, so it refers to whichever
     * card was bound last.
     */
    public HeaderFooterAdapter productAdapter;
    public AppCompatActivity activity;

    public PinDanMyOrderDetailAdapter(AppCompatActivity activity, List<GroupBuyMyOrderDetailBean.MemberProductsBean> memberProducts, View.OnClickListener clickListener) {
        this.activity = activity;
        this.memberProducts = memberProducts;
        this.clickListener = clickListener;
    }

    /**
     * Inflates a new notice footer on each call and stores it on the holder. It reaches the screen
     * only if onBindViewHolder adds it, which happens for a member with no products.
     */
    public final void bindNoticeView(NormalViewHolder holder) {
        NormalViewHolder.setFooterView(holder, View.inflate(activity, R.layout.item_pin_dan_modify_order, null));
        NormalViewHolder.getFooterView(holder).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv6 = NormalViewHolder.getFooterView(holder).findViewById(R.id.tv6);
        tv6.setText("商品需与队内协商确认");
        LayoutUtils.setSize(NormalViewHolder.getFooterView(holder), 0, 196);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pin_dan_my_order_detail, parent, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 0, so all rows share one pool of NormalViewHolder instances.
        return 0;
    }

    @Override
    public int getItemCount() {
        return memberProducts != null ? memberProducts.size() : 0;
    }

    public GroupBuyMyOrderDetailBean.MemberProductsBean getItem(int position) {
        // Returns null for a null or empty list and for a position equal to the count. For
        // example, with 3 members position 3 yields null instead of an index error, while other
        // out-of-range positions still reach List.get.
        return memberProducts == null || memberProducts.isEmpty() || position == getItemCount() ? null : memberProducts.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // The listener is attached before the null check, so a row without member data is
            // still clickable.
            normalViewHolder.itemView.setOnClickListener(clickListener);
            GroupBuyMyOrderDetailBean.MemberProductsBean memberProduct = getItem(position);
            // On this early return the recycled holder keeps the nested adapter from its earlier
            // bind.
            if (null == memberProduct) {
                return;
            }

            // 子RecyclerView
            List<GroupBuyProductBean> products = memberProduct.getProducts();
            // A new nested adapter is created on each bind, so a recycled card drops the previous
            // member's product adapter.
            productAdapter = new HeaderFooterAdapter(new OrderDetailItemAdapter(activity, products, clickListener));
            normalViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            normalViewHolder.mRecyclerView.setAdapter(productAdapter);

            // Must run before addHeaderView, because getHeaderView returns the view this call
            // stores on the holder.
            bindMemberHeader(normalViewHolder, memberProduct);
            // header
            productAdapter.addHeaderView(NormalViewHolder.getHeaderView(normalViewHolder));
            // notice, shown as footer only when the member has no products
            bindNoticeView(normalViewHolder);
            // Only an empty list gets the footer. A member with two products shows the header plus
            // two rows, and a member with none shows the header plus the notice.
            if (products.isEmpty()) {
                productAdapter.addFooterView(NormalViewHolder.getFooterView(normalViewHolder));
            }
            // Refreshes the nested list after the header and footer have been added.
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates a new header on each call, sizes it and fills in avatar, nickname and type tag.
     * Member type 1 gets the first tag style, type 0 hides the tag, and any other value gets the
     * second tag style.
     */
    public final void bindMemberHeader(NormalViewHolder normalViewHolder, GroupBuyMyOrderDetailBean.MemberProductsBean memberProduct) {
        NormalViewHolder.setHeaderView(normalViewHolder, View.inflate(activity, R.layout.item_pin_dan_bill_4, null));
        NormalViewHolder.getHeaderView(normalViewHolder).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView ivAvatar = NormalViewHolder.getHeaderView(normalViewHolder).findViewById(R.id.iv_avatar);
        TextView tvMemberName = NormalViewHolder.getHeaderView(normalViewHolder).findViewById(R.id.tv_member_name);
        TextView tvMemberType = NormalViewHolder.getHeaderView(normalViewHolder).findViewById(R.id.tv_member_type);

        LayoutUtils.setSize(ivAvatar, 112, 112);
        LayoutUtils.setSize(tvMemberType, 0, 48);

        LayoutUtils.setMargins(ivAvatar, 24, 53, 0, 39);
        LayoutUtils.setMargins(tvMemberName, 18, 0, 0, 0);
        LayoutUtils.setMargins(tvMemberType, 24, 0, 0, 0);

        LayoutUtils.setPadding(tvMemberType, 10, 0, 10, 0);

        // Set visible before the type check so that only type 0 ends up hidden.
        tvMemberType.setVisibility(View.VISIBLE);

        if (memberProduct.getMemberType() == 1) {
            ShapeDrawableBuilder.Builder normal0 = ShapeDrawableBuilder.newBuilder();
            normal0.setColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg));
            normal0.setCornerRadius(LayoutUtils.scale(8));
            tvMemberType.setBackground(normal0.build());
            tvMemberType.setText(activity.getString(R.string.pin_dan_bill_tv_tag));
            tvMemberType.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text));
        } else {
            if (memberProduct.getMemberType() == 0) {
                tvMemberType.setVisibility(View.GONE);
            } else {
                ShapeDrawableBuilder.Builder normal1 = ShapeDrawableBuilder.newBuilder();
                normal1.setColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg_2));
                normal1.setCornerRadius(LayoutUtils.scale(8));
                tvMemberType.setBackground(normal1.build());

                tvMemberType.setText(activity.getString(R.string.pin_dan_bill_tv_tag_2));
                tvMemberType.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text_2));
            }
        }
        // The placeholder choice does not follow the tag: type 0 uses the first placeholder, and
        // every other type, including 1, uses the second.
        if (memberProduct.getMemberType() == 0) {
            ImageLoader3.loadWithPlaceholder(memberProduct.getAvatar(), ivAvatar, R.mipmap.pin_dan_bill_ic);
        } else {
            ImageLoader3.loadWithPlaceholder(memberProduct.getAvatar(), ivAvatar, R.mipmap.pin_dan_bill_ic_2);
        }
        tvMemberName.setText(memberProduct.getNickname());
    }


    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv)
        public RecyclerView mRecyclerView;
        @BindView(R.id.card_view)
        public CardView mCardView;
        /**
         * These hold the header and footer from the latest bind; the static setters below store a
         * view and return the same view.
         */
        public View headerView;
        public View footerView;

        public static View getHeaderView(NormalViewHolder holder) {
            return holder.headerView;
        }

        public static View getFooterView(NormalViewHolder holder) {
            return holder.footerView;
        }

        public static View setHeaderView(NormalViewHolder holder, View headerView) {
            holder.headerView = headerView;
            return headerView;
        }

        public static View setFooterView(NormalViewHolder holder, View footerView) {
            holder.footerView = footerView;
            return footerView;
        }

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Corner radius and margins do not depend on data, so they are set once when the
            // holder is created.
            mCardView.setRadius(LayoutUtils.scale(28));
            LayoutUtils.setMargins(mCardView, 32, 40, 32, 0);
        }


    }
}
