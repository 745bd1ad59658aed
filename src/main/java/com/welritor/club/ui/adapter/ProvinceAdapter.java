/*
 * Lists provinces as selectable rows and highlights each address whose check value is 1 with the
 * theme color and a visible check mark. Every row shares the listener given to the constructor,
 * and each row's tag is its adapter position rather than the bean. Which rows are checked comes
 * only from the beans. To change the selection, update their check values and then notify the
 * adapter.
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

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {
    public Activity activity;
    public List<AddressBean> addresses;
    public View.OnClickListener listener;


    public ProvinceAdapter(Activity activity, List<AddressBean> provinces, View.OnClickListener listener) {
        this.activity = activity;
        this.addresses = provinces;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AddressBean address = getItem(position);
        // Both branches set the color and the check visibility, because a recycled holder may
        // still show a previous row's selection.
        if (1 == address.getCheck()) {
            holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.themeColor));
            holder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.textAColor));
            holder.mIvCheck.setVisibility(View.GONE);
        }
        holder.mTvName.setText(address.getProvinceName());
        // The position is boxed to an Integer. A listener that reads it gets the index into
        // addresses as of this bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
       // A null list counts as empty.
       return addresses != null ? addresses.size() : 0;
    }

    public final AddressBean getItem(int position) {
        return addresses.get(position);
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.iv_check)
        public ImageView mIvCheck;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            LayoutUtils.setSize(mIvCheck, 40, 32);
            LayoutUtils.setPadding(mTvName, 58, 34, 80, 34);
        }
    }
}
