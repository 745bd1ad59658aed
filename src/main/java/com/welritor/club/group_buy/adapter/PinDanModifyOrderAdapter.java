/*
 * Shows one rounded card for each group-buy member, and each card holds that member's products in
 * a nested list. Binding a card looks up the member at that position, wraps a new
 * ShoppingCartAdapter over its products in HeaderFooterAdapter, and sets it on the card's inner
 * RecyclerView. Every bound card gets a header with the member's avatar, nickname and a role tag.
 * A footer is added only when the member has no products. Whether isSelf equals 1 decides both the
 * third argument to the inner adapter and whether the supplier tag shows.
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
import com.welritor.club.bean.GroupBuyMyOrderEditBean;
import com.welritor.club.bean.GroupBuyProductBean;

import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

public class PinDanModifyOrderAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten on each bind, so it holds only the inner adapter of the most recently bound
     * card, not one per member.
     */
    public HeaderFooterAdapter cartAdapter;
    public AppCompatActivity activity;
    /**
     * May be null, in which case getItemCount reports zero cards.
     */
    public List<GroupBuyMyOrderEditBean.MemberProductsBean> orders;
    public View.OnClickListener clickListener;
    public ShoppingCartAdapter.CartChangeListener cartListener;

    public PinDanModifyOrderAdapter(AppCompatActivity activity,
                                    List<GroupBuyMyOrderEditBean.MemberProductsBean> data,
                                    View.OnClickListener clickListener,
                                    ShoppingCartAdapter.CartChangeListener cartListener) {
        this.activity = activity;
        this.orders = data;
        this.clickListener = clickListener;
        this.cartListener = cartListener;
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    /**
     * Returns null for a null or empty list and for a position equal to the count. Any other
     * position goes to List.get. With 3 orders, getItem(2) returns the last member and getItem(3)
     * returns null.
     */
    public GroupBuyMyOrderEditBean.MemberProductsBean getItem(int position) {
        if (orders != null && !orders.isEmpty() && position != getItemCount()) {
            return orders.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one card type exists, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pin_dan_create_order, parent, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder){
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            normalViewHolder.itemView.setOnClickListener(clickListener);

            GroupBuyMyOrderEditBean.MemberProductsBean bean = getItem(position);
            // With no member found, the bind stops after setting the click listener, and the inner
            // list keeps whatever adapter it had before.
            if (bean == null) return;
            // Must not be null, because isEmpty is called on it below.
            List<GroupBuyProductBean> products = bean.getProducts();
            // Only isSelf equal to 1 counts as the owner; 0 or any other value does not.
            boolean isOwner = bean.getIsSelf() == 1;
            // A new inner adapter and a new layout manager replace the inner list's previous ones
            // on every bind.
            cartAdapter = new HeaderFooterAdapter(new ShoppingCartAdapter(activity, products, isOwner, clickListener, cartListener));
            normalViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            normalViewHolder.mRecyclerView.setAdapter(cartAdapter);
            // The header has to be built first, because the next line reads it back from the
            // holder.
            bindHeader(normalViewHolder,bean,isOwner);
            cartAdapter.addHeaderView(NormalViewHolder.getContentView(normalViewHolder));
            // A footer is inflated on every bind but added only when the member has no products.
            // That way an empty card still shows the footer, height 196, below the header.
            setupFooter(normalViewHolder);
            if (products.isEmpty()) {
                cartAdapter.addFooterView(NormalViewHolder.getFooterView(normalViewHolder));
            }
            // Runs after both header and footer are decided, so it acts on the final set.
            cartAdapter.refresh();

        }
    }
    /**
     * Inflates a new footer on each call and stores it in the holder, with full-width layout
     * params and a height of 196 applied through LayoutUtils.
     */
    public final void setupFooter(NormalViewHolder holder){
        NormalViewHolder.setFooterView(holder,View.inflate(activity, R.layout.item_pin_dan_modify_order, null));
        NormalViewHolder.getFooterView(holder).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutUtils.setSize(NormalViewHolder.getFooterView(holder),0,196);
    }


    /**
     * Uses the same header layout and sizes as the create-order card. Here, though, the avatar and
     * nickname come from the member, the simple tag style depends on memberType, and the supplier
     * tag shows only for the owner.
     */
    public final void bindHeader(NormalViewHolder holder, GroupBuyMyOrderEditBean.MemberProductsBean bean, boolean isOwner){
        NormalViewHolder.setContentView(holder,View.inflate(activity, R.layout.item_pin_dan_bill_4, null));
        NormalViewHolder.getContentView(holder).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView ivStoreHeader = NormalViewHolder.getContentView(holder).findViewById(R.id.iv_storeheader);
        TextView tvSellerName = NormalViewHolder.getContentView(holder).findViewById(R.id.tv_sellername);
        TextView simpleTag = NormalViewHolder.getContentView(holder).findViewById(R.id.tv_simpletag);
        TextView suppierTag = NormalViewHolder.getContentView(holder).findViewById(R.id.tv_suppliertag);
        LayoutUtils.setSize(ivStoreHeader, 112, 112);
        LayoutUtils.setSize(simpleTag, 0, 48);
        LayoutUtils.setSize(suppierTag, 0, 84);
        LayoutUtils.setPadding(suppierTag,28,0,28,0);
        LayoutUtils.setMargins(ivStoreHeader, 24, 53, 0, 39);
        LayoutUtils.setMargins(tvSellerName, 18, 0, 0, 0);
        LayoutUtils.setMargins(simpleTag, 24, 0, 0, 0);
        LayoutUtils.setMargins(suppierTag, 0, 0, 41, 0);
        LayoutUtils.setPadding(simpleTag, 10, 0, 10, 0);
        // memberType 1 gets the first tag text and colors; any other value, 0 included, gets the
        // _2 text and colors.
        if (bean.getMemberType() == 1){
            ShapeDrawableBuilder.DrawableBuilder simpleTagBuilder = ShapeDrawableBuilder.builder();
            simpleTagBuilder.setSolidColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg));
            simpleTagBuilder.setCornerRadius(LayoutUtils.scale(8));
            simpleTag.setBackground(simpleTagBuilder.build());
            simpleTag.setText(activity.getString(R.string.pin_dan_bill_tv_tag));
            simpleTag.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text));
        }else{
            ShapeDrawableBuilder.DrawableBuilder simpleTagBuilder = ShapeDrawableBuilder.builder();
            simpleTagBuilder.setSolidColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg_2));
            simpleTagBuilder.setCornerRadius(LayoutUtils.scale(8));
            simpleTag.setBackground(simpleTagBuilder.build());
            simpleTag.setText(activity.getString(R.string.pin_dan_bill_tv_tag_2));
            simpleTag.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text_2));
        }
        ShapeDrawableBuilder.DrawableBuilder suppierTagBuilder = ShapeDrawableBuilder.builder();
        suppierTagBuilder.setSolidColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
        suppierTagBuilder.setCornerRadius(LayoutUtils.scale(9));
        suppierTag.setBackground(suppierTagBuilder.build());
        ImageLoader3.loadWithPlaceholder(bean.getAvatar(), ivStoreHeader, R.mipmap.pin_dan_bill_ic_2);
        String name = bean.getNickname();
        tvSellerName.setText(name);

        // The create-order header always shows this tag; here it is visible only on the owner's
        // card.
        if (isOwner){
            suppierTag.setVisibility(View.VISIBLE);
        }else {
            suppierTag.setVisibility(View.GONE);
        }
    }

    /**
     * contentView and footerView hold the header and footer built on the holder's latest bind. A
     * bind that finds a member replaces both.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view)
        public RecyclerView mRecyclerView;
        @BindView(R.id.card_view)
        public CardView mCardView;

        public View contentView;
        public View footerView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Card corners and margins depend on no data, so they are set once per holder rather
            // than on every bind.
            mCardView.setRadius(LayoutUtils.scale(28));
            LayoutUtils.setMargins(mCardView, 32, 40, 32, 0);
        }

        public static View getContentView(NormalViewHolder holder) {
            return holder.contentView;
        }

        public static View setContentView(NormalViewHolder holder, View contentView) {
            return holder.contentView = contentView;
        }


        public static View getFooterView(NormalViewHolder holder) {
            return holder.footerView;
        }

        /**
         * Returns the view it just stored, so a caller can assign and use it in one expression.
         */
        public static View setFooterView(NormalViewHolder holder, View contentView) {
            return holder.footerView = contentView;
        }
    }
}
