/*
 * Shows goods as RecyclerView rows with a picture, a title and a buy button. Each bind loads the
 * picture with a placeholder color picked by position. Both the buy button and the whole row get
 * the same GoodsBean as their tag and the same itemClickListener. Either tap therefore reaches one
 * listener, with the bean available as the clicked view's tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GoodsBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class CouponGoodsAdapter extends RecyclerView.Adapter<CouponGoodsAdapter.CouponGoodsHolder> {

	public List<GoodsBean> items;
	public Activity activity;
	public View.OnClickListener itemClickListener;

	public CouponGoodsAdapter(Activity activity, List<GoodsBean> items, View.OnClickListener itemClickListener) {
		this.items = items;
		this.activity = activity;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onBindViewHolder(CouponGoodsHolder holder, int position) {
		// The list is read without a null check, so items must be non-null here and in
		// getItemCount.
		GoodsBean goodsBean = items.get(position);
		
		// With n palette colors, position p uses colors[p % n]. For example, n = 4 and p = 6 gives
		// colors[2].
		ImageLoader3.loadImage(goodsBean.getPicture(), holder.mIvGoods, ColorPalette.colors[position % ColorPalette.colors.length]);
		holder.mTvTitle.setText(goodsBean.getTitle());
		
		holder.mTvGoBuy.setTag(goodsBean);
		holder.mTvGoBuy.setOnClickListener(itemClickListener);
		holder.itemView.setTag(goodsBean);
		holder.itemView.setOnClickListener(itemClickListener);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public CouponGoodsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_coupon_goods, viewGroup, false);
		
		return new CouponGoodsHolder(view);
	}

	public static class CouponGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods)
        public ImageView mIvGoods;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_go_buy)
        public TextView mTvGoBuy;
        @BindView(R.id.view_line)
        public View mViewLine;

        public CouponGoodsHolder(View itemView) {
            super(itemView);
            // Binding comes first because the LayoutUtils calls below use the bound fields.
            ButterKnife.bind(this, itemView);
            
            //size
            LayoutUtils.setSize(mIvGoods, 260, 260);
            LayoutUtils.setSize(mTvGoBuy, 220, 89);
            LayoutUtils.setSize(mViewLine, 0, 1);
            //margins
            LayoutUtils.setMargins(mIvGoods, 40, 40, 0, 40);
            LayoutUtils.setMargins(mTvTitle, 40, 0, 40, 0);
            LayoutUtils.setMargins(mViewLine, 40, 0, 40, 0);
        }
    }
}
