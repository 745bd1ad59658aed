/*
 * Renders one member's products inside a bill card as rows of name, count and price.
 * PinDanBillAdapter creates one instance for each member it binds and wraps it in
 * HeaderFooterAdapter. items is used directly and not copied, and every row shares one click
 * listener.
 */
package com.welritor.club.group_buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyProductBean;

import java.util.List;

import unnamed.LayoutUtils;

public class PinDanBillItemAdapter extends RecyclerView.Adapter {

    public AppCompatActivity          activity;
    public List<GroupBuyProductBean>  items;
    public View.OnClickListener       clickListener;


    public PinDanBillItemAdapter(AppCompatActivity activity, List<GroupBuyProductBean> items, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NorMalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pin_dan_bill_item, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) { return 1; }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof NorMalViewHolder) {
            NorMalViewHolder holder = (NorMalViewHolder)viewHolder;
            holder.itemView.setOnClickListener(clickListener);

            GroupBuyProductBean bean = items.get(i);

            // Uses the order-detail count string, so both screens format counts the same way.
            holder.mTvProductCount.setText(activity.getString(R.string.order_detail_item_tv_product_count, String.valueOf(bean.getProductCount())));
            holder.mTvProductName.setText(bean.getProductName());
            // Currency and price must both be non-null, because concat is called on the currency
            // and throws on a null argument. Currency "¥" and price "12.50" show "¥12.50".
            holder.mTvPrice.setText(bean.getCurrency().concat(bean.getPrice()));
        }
    }

    public static class NorMalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_name)
        public TextView mTvProductName;
        @BindView(R.id.tv_product_count)
        public TextView mTvProductCount;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;

        public NorMalViewHolder(View itemView) {
            super(itemView);
            // Binding runs first, because the LayoutUtils calls below read the bound fields.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mTvProductName, 412, 0);
            LayoutUtils.setMargins(mTvProductName, 34, 34, 0, 0);
            LayoutUtils.setMargins(mTvProductCount, 169, 9, 0, 0);
            LayoutUtils.setMargins(mTvPrice, 0, 0, 34, 0);
        }
    }
}
