/*
 * Shows a product list the caller owns in a RecyclerView, with an add tile and an empty-state row.
 * When the list is empty, the adapter reports one item of view type 1, which inflates an
 * EmptyViewHolder with a tip text. Otherwise each entry becomes a NormalViewHolder: a product id
 * of 0 shows the add icon, and any other id shows the product image and a delete icon.
 * refreshPlaceholder rearranges the list and notifies, and every click goes to the single
 * OnItemClickListener with the tapped view.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.welritor.club.bean.ShareBuyExpProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;

public class ShareBuyExpGoodsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public OnItemClickListener clickListener;
    public List<ShareBuyExpProductBean> products;

    public ShareBuyExpGoodsAdapter(Activity activity, OnItemClickListener clickListener, List<ShareBuyExpProductBean> products) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.products = products;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is used only for the lone row shown when products is empty; every real
        // entry, placeholder included, is type 0.
        return products.isEmpty() ? 1 : 0;
    }

    // Keeps a single "add" placeholder (product id 0) at the end of a non-empty list.
    public void refreshPlaceholder() {
        // With an empty list there is nothing to rearrange, so the method only refreshes, which
        // brings up the empty-state row.
        if (products.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        // A list holding only the placeholder is cleared, so the empty-state row appears instead
        // of a lone add tile.
        if (1 == products.size() && products.get(0).getProductId()==0) {
            products.clear();
            notifyDataSetChanged();
            return;
        }

        // Removes only the first bean with id 0, wherever it sits in the list. The break ends the
        // loop right after the removal, since continuing a for-each loop over a list that was just
        // changed typically throws ConcurrentModificationException.
        for (ShareBuyExpProductBean bean : products) {
            if (bean.getProductId()==0) {
                products.remove(bean);
                break;
            }
        }
        // Example: [A, 0, B] becomes [A, B, new bean], and [A, B] becomes [A, B, new bean].
        products.add(new ShareBuyExpProductBean());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_empty_share_exp_goods, parent, false);
            return new EmptyViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_share_exp_goods, parent, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives a count of 1, so the empty-state row is drawn; three
        // products give 3.
        return products.isEmpty() ? 1 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder h = (NormalViewHolder) holder;
            // For the empty-state row, holder is not a NormalViewHolder, so only the row click
            // listener below is set.
            ShareBuyExpProductBean bean = products.get(position);
            // A null entry returns here, before the row listener is attached, so that row keeps
            // whatever listener it had from earlier binds.
            if (bean == null) {
                return;
            } else if (bean.getProductId() == 0) {
                h.mIvDelete.setVisibility(View.GONE);
                h.mIvGoods.setImageResource(R.drawable.icon_add_share_buy_exp);
            } else {
                h.mIvDelete.setVisibility(View.VISIBLE);
                ImageLoader3.load(bean.getImageUrl(), h.mIvGoods, ColorPalette.colors[position % ColorPalette.colors.length]);
                // The bean set as the tag tells the listener which product the tapped delete icon
                // belongs to.
                h.mIvDelete.setTag(bean);
                h.mIvDelete.setOnClickListener(v -> {
                    if (null != clickListener) {
                        clickListener.onItemClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
        // Row taps and delete taps reach the same onItemClick method; only the view passed in
        // differs.
        holder.itemView.setOnClickListener(v -> {
            if (null != clickListener) {
                clickListener.onItemClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods)
        public ImageView mIvGoods;
        @BindView(R.id.iv_delete)
        public ImageView mIvDelete;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // Binding comes first because the LayoutUtils calls below read the fields it fills.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvGoods, 114, 114);
            LayoutUtils.setSize(mIvDelete, 52, 52);

            LayoutUtils.setMargin(mIvGoods, 0, 12, 0, 0);
            LayoutUtils.setMargin(mIvDelete, 74, 0, 0, 0);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_single_text)
        public TextView mTvSingleText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTvSingleText.setText(itemView.getContext().getString(R.string.add_share_buy_exp_tip));
            mTvSingleText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_33));
            // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX
            // to keep it from being scaled a second time.
            mTvSingleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.font_24));
            mTvSingleText.setGravity(Gravity.CENTER_VERTICAL);
            LayoutUtils.setSize(mTvSingleText, 0, 114);
        }
    }
}
