/*
 * Builds a shareable bill as a vertical list with one row per entry in memberProducts, each row
 * holding its own inner RecyclerView. onBindViewHolder wraps a PinDanBillItemAdapter for that
 * member's products in a HeaderFooterAdapter. It then fills the holder's headerView slot through
 * bindMemberHeader and its footerView slot through either bindTipView (when there are no products)
 * or bindSummaryView, and finally hands both views to the wrapper. The header and footer wait on
 * the NormalViewHolder between these steps, so they must be set before the wrapper reads them. The
 * same click listener is attached to each outer row and passed down to the inner adapter.
 */
package com.welritor.club.group_buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

/**
 * @desc 图片形式分享账单的适配器,最外层的适配器
 **/
public class PinDanShareBillImgAdapter extends RecyclerView.Adapter{


    public AppCompatActivity activity;
    //团队实体
    public List<GroupBuyBillBean.MemberProductsBean> memberProducts;

    /**
     * Set on each outer row in onBindViewHolder and also passed to every inner
     * PinDanBillItemAdapter, so one handler serves both levels.
     */
    public View.OnClickListener clickListener;
    //头尾装饰器
    public HeaderFooterAdapter wrapperAdapter;

    /**
     * Stores a reference to the given list, so later changes to it show up in the rows only after
     * the caller notifies the adapter.
     */
    public PinDanShareBillImgAdapter(AppCompatActivity activity, List<GroupBuyBillBean.MemberProductsBean> memberProducts, View.OnClickListener clickListener) {
        this.activity = activity;
        this.memberProducts = memberProducts;
        this.clickListener = clickListener;
    }


    /**
     * 商品需与队内协商确认的显示样式
     */
    public final void bindTipView(NormalViewHolder holder) {
        // Replaces the holder's footer with a newly inflated tip layout, so a recycled holder does
        // not keep a footer built for another member.
        NormalViewHolder.setFooterView(holder,View.inflate(activity, R.layout.item_pin_dan_bill,null));
        NormalViewHolder.getFooterView(holder).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView needShowTipView = NormalViewHolder.getFooterView(holder).findViewById(R.id.tv_need_show_tip);
        //需与队内协商确定
        needShowTipView.setText("商品需与队内协商确认");
        //适配
        LayoutUtils.setSize(NormalViewHolder.getFooterView(holder),0, 196);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it, so the RecyclerView adds the view itself
        // and the parent's layout params apply.
        View firstItemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pin_dan_share_bill_img, parent, false);
        return new NormalViewHolder(firstItemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return memberProducts != null ? memberProducts.size() : 0;
    }

    /**
     * 获取当前团队所拥有的商品
     */
    public GroupBuyBillBean.MemberProductsBean getMemberProduct(int position) {
        // Returns null for a null or empty list, and onBindViewHolder then leaves that row
        // unfilled.
        if (memberProducts != null&&!memberProducts.isEmpty()&&position!=getItemCount()) {
            return memberProducts.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Set before the null check, so a row without data still reacts to clicks.
            normalViewHolder.itemView.setOnClickListener(clickListener);
            GroupBuyBillBean.MemberProductsBean memberProductsBean = getMemberProduct(position);
            if (memberProductsBean == null) {
                return;
            }
             List<GroupBuyProductBean> products = memberProductsBean.getProducts();
            // A new wrapper and inner adapter are created on every bind, so wrapperAdapter only
            // refers to the most recently bound row.
            wrapperAdapter = new HeaderFooterAdapter(new PinDanBillItemAdapter(activity,products,clickListener));
            normalViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            normalViewHolder.mRecyclerView.setAdapter(wrapperAdapter);
            //采购团队的头部
            bindMemberHeader(normalViewHolder, memberProductsBean);
            //当前团队不含有商品的时候显示
            if (products.isEmpty()) {
                bindTipView(normalViewHolder);
            } else {
                //底部
                bindSummaryView(normalViewHolder, memberProductsBean);
            }
        //装饰器
            wrapperAdapter.addHeaderView(NormalViewHolder.getHeaderView(normalViewHolder));
            // Header and footer are read from the holder here, so bindMemberHeader and one of the
            // footer binders must run first. Otherwise the wrapper would get the views left from
            // the holder's previous binding, or null on a fresh holder.
            wrapperAdapter.addFooterView(NormalViewHolder.getFooterView(normalViewHolder));
            // Refreshes the inner list so the header and footer just added are laid out around the
            // products.
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills a new footer with shipping, tax and discount totals, each built by appending the
     * amount string to the currency string. For example, currency "$" with shipping "12.00" gives
     * "$12.00", and a discount of "3.00" gives "- $3.00".
     */
    public final void bindSummaryView(NormalViewHolder normalViewHolder, GroupBuyBillBean.MemberProductsBean memberProductsBean) {
        NormalViewHolder.setFooterView(normalViewHolder,View.inflate(activity, R.layout.item_pin_dan_bill_2,null));
        NormalViewHolder.getFooterView(normalViewHolder).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView shippingTextView = NormalViewHolder.getFooterView(normalViewHolder).findViewById(R.id.shipping_text);
        TextView shippingValueTextView = NormalViewHolder.getFooterView(normalViewHolder).findViewById(R.id.shipping_value);
        TextView taxTextView = NormalViewHolder.getFooterView(normalViewHolder).findViewById(R.id.tax_text);
        TextView taxValueTextView = NormalViewHolder.getFooterView(normalViewHolder).findViewById(R.id.tax_value);
        TextView discountTextView = NormalViewHolder.getFooterView(normalViewHolder).findViewById(R.id.discount_text);
        TextView discountValueTextView = NormalViewHolder.getFooterView(normalViewHolder).findViewById(R.id.discount_value);

        //适配
        LayoutUtils.setMargins(shippingTextView, 34, 34, 0, 0);
        LayoutUtils.setMargins(shippingValueTextView, 0, 0, 34, 0);

        LayoutUtils.setMargins(taxTextView, 34, 34, 0, 0);
        LayoutUtils.setMargins(discountTextView, 34, 34, 0, 34);

        LayoutUtils.setMargins(taxValueTextView, 0, 0, 34, 0);
        LayoutUtils.setMargins(discountValueTextView, 0, 0, 34, 0);

        //数据
        shippingValueTextView.setText(memberProductsBean.getCurrency().concat(memberProductsBean.getTotalShippingAmount()));
        taxValueTextView.setText(memberProductsBean.getCurrency().concat(memberProductsBean.getTotalTaxAmount()));
        discountValueTextView.setText("- ".concat(memberProductsBean.getCurrency()).concat(memberProductsBean.getTotalDiscountAmount()));
    }

    public final void bindMemberHeader(NormalViewHolder viewHolder, GroupBuyBillBean.MemberProductsBean memberProductsBean){
        // Inflates a new header on each bind and stores it on the holder; onBindViewHolder later
        // adds it to the wrapper, and every lookup below goes through the stored view.
        NormalViewHolder.setHeaderView(viewHolder,View.inflate(activity, R.layout.item_pin_dan_bill_4,null));
        NormalViewHolder.getHeaderView(viewHolder).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView logoImageView = NormalViewHolder.getHeaderView(viewHolder).findViewById(R.id.iv_logo);
        TextView nickNameTextView = NormalViewHolder.getHeaderView(viewHolder).findViewById(R.id.tv_nick_name);
        TextView groupTypeTextView = NormalViewHolder.getHeaderView(viewHolder).findViewById(R.id.tv_group_type);
        TextView needPayTextView = NormalViewHolder.getHeaderView(viewHolder).findViewById(R.id.tv_need_pay);
        //适配
        LayoutUtils.setSize(logoImageView, 112, 112);
        LayoutUtils.setSize(groupTypeTextView, 0, 48);

        LayoutUtils.setMargins(logoImageView, 24, 53, 0, 39);
        LayoutUtils.setMargins(nickNameTextView, 18, 0, 0, 0);
        LayoutUtils.setMargins(groupTypeTextView, 24, 0, 0, 0);
        LayoutUtils.setMargins(needPayTextView, 0, 0, 34, 0);

        LayoutUtils.setPadding(groupTypeTextView, 10, 0, 10, 0);

        // The colour is set before the member type decides visibility, so it applies whether or
        // not the amount is shown.
        needPayTextView.setTextColor(ContextCompat.getColor(activity,R.color.pin_dan_bill_tv_money_text));

        //memberType为0时不显示身份标签和需支付金额
        if (memberProductsBean.getMemberType() == 0) {
            groupTypeTextView.setVisibility(View.GONE);
            needPayTextView.setVisibility(View.GONE);
        } else if (memberProductsBean.getMemberType() == 1) {
            groupTypeTextView.setVisibility(View.VISIBLE);
            needPayTextView.setVisibility(View.VISIBLE);
            // Type 1 gets the first tag style: the pin_dan_bill_bg fill with rounded corners, the
            // pin_dan_bill_tv_tag text and its colour.
            ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
            builder.solidColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg));
            builder.cornerRadius(LayoutUtils.scale(8));
            groupTypeTextView.setBackground(builder.build());
            groupTypeTextView.setText(activity.getString(R.string.pin_dan_bill_tv_tag));
            groupTypeTextView.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text));
        } else {
            // Every memberType other than 0 or 1 lands here and gets the second tag style, so type
            // 2 and type -1 look the same.
            groupTypeTextView.setVisibility(View.VISIBLE);
            needPayTextView.setVisibility(View.VISIBLE);
            ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
            builder.solidColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg_2));
            builder.cornerRadius(LayoutUtils.scale(8));
            groupTypeTextView.setBackground(builder.build());
            groupTypeTextView.setText(activity.getString(R.string.pin_dan_bill_tv_tag_2));
            groupTypeTextView.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text_2));
        }
        // The placeholder follows a different split from the tag: only type 0 uses
        // pin_dan_bill_ic, while every other type, 1 included, uses pin_dan_bill_ic_2.
        if (memberProductsBean.getMemberType() == 0) {
            ImageLoader3.loadWithPlaceholder(memberProductsBean.getAvatar(), logoImageView, R.mipmap.pin_dan_bill_ic);
        } else {
            ImageLoader3.loadWithPlaceholder(memberProductsBean.getAvatar(), logoImageView, R.mipmap.pin_dan_bill_ic_2);
        }
        nickNameTextView.setText(memberProductsBean.getNickname());
        // The amount text is set for every type, even when type 0 has hidden the view. It reads as
        // the prefix, then the currency, then the amount, for example "需支付：$30.00".
        needPayTextView.setText("需支付：".concat(memberProductsBean.getCurrency()).concat(memberProductsBean.getNeedPaidAmount()));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the only view type is 0.
        return 0;
    }

    /**
     * Holds the inner list plus the header and footer views built for its current binding; the
     * static getters and setters let the adapter's bind methods share those views.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rv)
        public RecyclerView mRecyclerView;

        /**
         * Null until bindMemberHeader first runs for this holder, then replaced on each later
         * bind.
         */
        public  View headerView;

        public  View footerView;

        public static View getHeaderView(NormalViewHolder viewHolder) {
            return viewHolder.headerView;
        }

        public static View getFooterView(NormalViewHolder viewHolder) {
            return viewHolder.footerView;
        }
        public static View setHeaderView(NormalViewHolder viewHolder,View headerView) {
            viewHolder.headerView = headerView;
            return headerView;
        }

        public static View setFooterView(NormalViewHolder viewHolder,View footerView) {
            viewHolder.footerView = footerView;
            return footerView;
        }

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Runs once at creation, after ButterKnife has bound mRecyclerView; before that call
            // the field would still be null.
            LayoutUtils.setMargins(mRecyclerView,32,0,32,0);
        }
    }

}
