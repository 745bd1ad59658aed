/*
 * Lists AddressBean.CityBean entries as selectable rows, showing a check mark and a highlight
 * color on the rows whose check flag is 1. Each row's root view is tagged with its position and
 * given the one View.OnClickListener passed to the constructor, so that listener learns which city
 * was tapped from the Integer tag. The adapter only displays the check state; changing it and
 * refreshing the list are left to whoever owns the list and the listener.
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
import com.welritor.club.bean.AddressBean;

import java.util.List;

import unnamed.LayoutUtils;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    public Activity activity;
    /**
     * Kept by reference; a null list gives a count of 0.
     */
    public List<AddressBean.CityBean> cities;
    public View.OnClickListener clickListener;

    public CityAdapter(Activity activity, List<AddressBean.CityBean> cities, View.OnClickListener clickListener) {
        this.activity = activity;
        this.cities = cities;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so getItem is never called while the list is null.
        return cities != null ? cities.size() : 0;
    }

    public final AddressBean.CityBean getItem(int position) {
        // Unlike getItemCount, there is no null check here; calls rely on the count above to stay
        // inside the list.
        return cities.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_city, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        AddressBean.CityBean bean = getItem(i);
        // Exactly 1 marks the selected city: it gets highlighted text and a visible check icon.
        // Every other value gets the plain color and hides the icon.
        if (1 == bean.getCheck()) {
            viewHolder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
            viewHolder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
            viewHolder.mIvCheck.setVisibility(View.GONE);
        }
        viewHolder.mTvName.setText(bean.getCityName());
        // The tag is the position at bind time, boxed as an Integer; the shared listener reads it
        // back to find the city.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        public TextView mTvName;
        @BindView(R.id.iv_check)
        public ImageView mIvCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The icon size and name margins are set once per holder, so they are not repeated on
            // rebinds.
            LayoutUtils.setSize(mIvCheck, 40, 32);

            LayoutUtils.setMargins(mTvName, 58, 34, 80, 34);
        }
    }
}
