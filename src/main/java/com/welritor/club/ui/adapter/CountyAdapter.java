/*
 * Lists county entries in a RecyclerView as a name with a check icon, highlighting entries whose
 * check flag is 1. Binding sets the name's color and the icon's visibility from that flag and sets
 * the name text. It then tags the row view with its position and gives it the shared
 * itemClickListener.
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
import com.welritor.club.bean.CountyBean;

import java.util.List;

import unnamed.LayoutUtils;

public class CountyAdapter extends RecyclerView.Adapter<CountyAdapter.ViewHolder> {

	public Activity activity;
	public List<CountyBean> items;
	public View.OnClickListener itemClickListener;

	public CountyAdapter(Activity activity, List<CountyBean > items, View.OnClickListener itemClickListener) {
		this.activity = activity;
		this.items = items;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		CountyBean bean = getItem(position);
		
		//是否选中
		if (1 == bean.getCheck()) {
			holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
			holder.mIvCheck.setVisibility(View.VISIBLE);
		}else {
			holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
			holder.mIvCheck.setVisibility(View.GONE);
		}
		holder.mTvName.setText(bean.getAreaName());
		// The tag is the position at bind time.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(itemClickListener);
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	public final CountyBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_city, parent, false);
		
		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_name)
		public TextView mTvName;
		@BindView(R.id.iv_check)
		public ImageView mIvCheck;
		public ViewHolder(View itemView) {
			super(itemView);
			// The fields are bound before LayoutUtils sizes the check icon and sets the name's
			// margins.
			ButterKnife.bind(this, itemView);
			//size
			LayoutUtils.setSize(mIvCheck, 40, 32);
			//margins
			LayoutUtils.setMargins(mTvName, 58, 34, 80, 34);
		}
	}
}
