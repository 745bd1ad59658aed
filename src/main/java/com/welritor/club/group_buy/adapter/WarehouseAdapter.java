/*
 * Shows a list of warehouse names in which at most one row is highlighted, tracked by
 * selectedPosition, where -1 means none. A tap on a name toggles that row's selection and calls
 * notifyDataSetChanged, so every visible row is rebound and repaints its background from
 * selectedPosition. Callers can set the selection directly, or call validateSelectedPosition to
 * drop an index the current list no longer holds.
 */
package com.welritor.club.group_buy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuySelectShopBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

public class WarehouseAdapter extends RecyclerView.Adapter<WarehouseAdapter.ViewHolder> {

    public Activity activity;
    public List<GroupBuySelectShopBean.WarehousesBean> warehouses;
    /**
     * Index into warehouses of the highlighted row, or -1 when none is selected.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return warehouses == null ? 0 : warehouses.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        // Stored without a range check and without a redraw, so the new highlight appears only on
        // the next bind.
        this.selectedPosition = selectedPosition;
    }

    public int validateSelectedPosition() {
        // Resets a selection that lies past the end; for example, selection 4 becomes -1 after the
        // list shrinks to 3 items. The method then returns the possibly reset value.
        if (selectedPosition >= warehouses.size()) {
            selectedPosition = -1;
        }
        return selectedPosition;
    }

    public WarehouseAdapter(Activity activity, List<GroupBuySelectShopBean.WarehousesBean> warehouses, View.OnClickListener listener) {
        this.activity = activity;
        this.warehouses = warehouses;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // clicking the selected item again clears the selection
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                // notifyDataSetChanged rebinds every row, which is how the previously highlighted
                // row loses its fill.
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Selected rows get a solid fill with rounded corners; other rows get a thin outline over
        // a background fill, with the same corner radius.
        if (selectedPosition == position) {
            ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
            builder.solidColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
            builder.cornerRadius(LayoutUtils.scale(12));
            holder.mTvName.setBackground(builder.build());
        } else {
            ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
            builder.strokeWidth(LayoutUtils.scale(1));
            builder.strokeColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke));
            builder.solidColor(ContextCompat.getColor(activity, R.color.pin_dan_menu_bg));
            builder.cornerRadius(LayoutUtils.scale(12));
            holder.mTvName.setBackground(builder.build());
        }
        GroupBuySelectShopBean.WarehousesBean bean = warehouses.get(position);
        holder.mTvName.setText(bean.getWarehouseName());
    }

    @Override
    public WarehouseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warehouse, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView mTvName;

        /**
         * Binds mTvName, then passes fixed size and margin values to LayoutUtils once per inflated
         * row.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mTvName, 0, 96);
            LayoutUtils.setMargins(mTvName, 80, 17, 72, 17);
        }
    }
}
