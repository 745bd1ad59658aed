/*
 * Renders products as RecyclerView rows showing a name and an image with a go-buy button. Only
 * that button gets a click handler. It carries the row's DetailBuyExpProductBean as its tag and
 * forwards the click to the OnItemClickListener given at construction, then reports the click to
 * analytics click tracking.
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
import com.welritor.club.bean.DetailBuyExpProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;

public class DetailBuyExpProductAdapter extends RecyclerView.Adapter<DetailBuyExpProductAdapter.ViewHolder> {

	public List<DetailBuyExpProductBean> items;
	public Activity activity;
	public OnItemClickListener listener;

	public DetailBuyExpProductAdapter(Activity activity, List<DetailBuyExpProductBean> items, OnItemClickListener listener) {
		this.activity = activity;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final DetailBuyExpProductBean bean = items.get(position);
		// A null entry leaves the holder as it was last bound, including any old click handler.
		if (bean == null) return;
		holder.mTvGoodTitle.setText(bean.getProductName());
		String imageUrl = bean.getImageUrl();
		// The placeholder color cycles through the palette by position.
		ImageLoader3.loadImage(imageUrl, holder.mIvGoods, ColorPalette.colors[position % ColorPalette.colors.length]);
		holder.mTvGoodGoBuy.setTag(bean);
		// The listener receives the button view, not the position, so it has to get the bean from
		// the tag set just above.
		holder.mTvGoodGoBuy.setOnClickListener(view -> {
				listener.onItemClick(view);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				});
	}

	@Override
	public int getItemCount() {
		// items is not checked for null here, so it must be non-null.
		return items.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_detail_buy_exp_product, viewGroup, false);
		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_goods)
		public ImageView mIvGoods;
		@BindView(R.id.view_right)
		public View mViewRight;
		@BindView(R.id.tv_good_title)
		public TextView mTvGoodTitle;
		@BindView(R.id.tv_good_go_buy)
		public TextView mTvGoodGoBuy;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			//size
			LayoutUtils.setSize(view, 0, 316);
			LayoutUtils.setSize(mIvGoods, 260, 260);
			LayoutUtils.setSize(mTvGoodGoBuy, 220, 88);
			
			//margins
			LayoutUtils.setMargins(mIvGoods, 28, 0, 0, 0);
			LayoutUtils.setMargins(mTvGoodTitle, 38, 60, 30, 0);
			LayoutUtils.setMargins(mTvGoodGoBuy, 0, 50, 30, 0);
		}
	}
}
