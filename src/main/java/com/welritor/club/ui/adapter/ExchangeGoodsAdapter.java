/*
 * Shows exchangeable goods in a RecyclerView. onCreateViewHolder inflates the goods layout, and
 * the ViewHolder gives it a rounded white card and fixed, doubled sizes. onBindViewHolder loads
 * the picture, sets the name and price, and shows the mTvOver label only when stock is zero. A tap
 * on the card reaches the shared listener with the goods bean as the view's tag.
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
import com.welritor.club.bean.ExchangeGoodsBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.Placeholders;
import unnamed.ScreenUtil;
import unnamed.ShapeDrawables;

public class ExchangeGoodsAdapter
        extends RecyclerView.Adapter<ExchangeGoodsAdapter.ViewHolder> {

    public Activity context;

    public List<ExchangeGoodsBean> goods;

    public View.OnClickListener clickListener;

    public ExchangeGoodsAdapter(Activity context, List<ExchangeGoodsBean> goods,
                                View.OnClickListener clickListener) {
        this.context = context;
        this.goods = goods;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This local shadows the goods list field. It is read without a null check; getGoods
        // returns null only when the list is null, and then no bind is requested.
        ExchangeGoodsBean goods = getGoods(position);
        ImageLoader.load(goods.getPicture(), holder.mIvExchangeGoods, Placeholders.values[position % Placeholders.values.length]);
        holder.mTvTitle.setText(goods.getName());
        holder.mTvPrice.setText(goods.getPrice());
        // Only a stock of exactly 0 shows the label. Any other value, negative included, hides it,
        // and both branches are needed for recycled holders.
        if (goods.getStock() == 0) {
            holder.mTvOver.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOver.setVisibility(View.GONE);
        }

        // This background is rebuilt on every bind, with the color resolved through the adapter's
        // Activity.
        ShapeDrawables.Builder overBuilder = ShapeDrawables.builder();
        overBuilder.shape(1);
        overBuilder.solidColor(ContextCompat.getColor(context, R.color.exchange_goods_bg));
        holder.mTvOver.setBackground(overBuilder.build());

        // The listener can read the clicked bean back with getTag.
        holder.mLlRoot.setTag(goods);
        holder.mLlRoot.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (goods != null && !goods.isEmpty()) {
            return goods.size();
        }
        return 0;
    }

    public final ExchangeGoodsBean getGoods(int position) {
        if (goods != null) {
            return goods.get(position);
        }
        return null;
    }

    /**
     * Ids equal positions, so they move with the list order rather than staying with a bean.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ExchangeGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_exchange_goods, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_exchange_goods)
        public ImageView mIvExchangeGoods;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_over)
        public TextView mTvOver;
        @BindView(R.id.ll_root)
        public View mLlRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            ShapeDrawables.Builder rootBuilder = ShapeDrawables.builder();
            rootBuilder.solidColor(0xFFFFFFFF);
            rootBuilder.cornerRadius(ScreenUtil.scalePx(8));
            mLlRoot.setBackground(rootBuilder.build());

            // x2
            ScreenUtil.setSize(mIvExchangeGoods, 200 * 2, 200 * 2);
            ScreenUtil.setSize(mTvTitle, 222 * 2, 0);
            ScreenUtil.setSize(mTvOver, 86 * 2, 86 * 2);

            ScreenUtil.setMargins(mTvTitle, 0, 10 * 2, 0, 0);
            // E.g. the price's left margin is 15 * 2 = 30, and the root gets 30 top and 40 bottom
            // padding.
            ScreenUtil.setMargins(mTvPrice, 15 * 2, 20 * 2, 0, 20 * 2);
            ScreenUtil.setPadding(mLlRoot, 0, 15 * 2, 0, 20 * 2);
        }
    }
}
