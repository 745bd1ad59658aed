/*
 * Shows a list of filter names as toggle chips and keeps the caller's selectedFilters list in step
 * with taps. onBindViewHolder styles a chip as selected (white text on a pink rounded fill) when
 * its name is in selectedFilters, and otherwise as an outlined chip. It records that state as a
 * Boolean tag on the row view. A tap flips the tag, adds or removes the name in the shared list
 * and restyles the chip in place without a rebind, then notifies the optional listener and the
 * tracking helper.
 */
package com.welritor.club.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.ObjectUtils;

public class SiteFilterAdapter extends RecyclerView.Adapter<SiteFilterAdapter.ViewHolder> {
    public Context context;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    public List<String> filterItems;
    /**
     * Shared with the caller and changed in place by chip taps, so the caller can read the current
     * selection from its own list.
     */
    public List<String> selectedFilters;
    public OnItemClickListener onItemClickListener;

    public SiteFilterAdapter(Context context, List<String> filterItems, List<String> selectedFilters) {
        this.context = context;
        this.filterItems = filterItems;
        this.selectedFilters = selectedFilters;
    }

    /**
     * 列表项点击监听
     *
     * @param onItemClickListener 列表项点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return filterItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String filter = filterItems.get(position);
        holder.mTvSearchFilter.setText(filter);
        // Selection is matched by string equality through contains, so equal names in filterItems
        // show the same state.
        if (selectedFilters.contains(filter)) {
            holder.mTvSearchFilter.setTextColor(ContextCompat.getColor(context, R.color.white));
            ShapeDrawableBuilder.Builder background = ShapeDrawableBuilder.builder();
            background.solidColor(ContextCompat.getColor(context, R.color.new_color_pink));
            background.cornerRadius(LayoutUtils.dp(4));
            holder.mTvSearchFilter.setBackground(background.build());
            // This Boolean tag is the chip's current state, which the click handler reads and
            // flips.
            holder.itemView.setTag(true);
        } else {
            holder.mTvSearchFilter.setTextColor(ContextCompat.getColor(context, R.color.colorTextContent));
            ShapeDrawableBuilder.Builder background = ShapeDrawableBuilder.builder();
            background.solidColor(Color.TRANSPARENT);
            background.strokeColor(ContextCompat.getColor(context, R.color.colorLine));
            background.strokeWidth(LayoutUtils.dp(1));
            background.cornerRadius(LayoutUtils.dp(4));
            holder.mTvSearchFilter.setBackground(background.build());
            holder.itemView.setTag(false);
        }
        holder.itemView.setOnClickListener(v -> {
            // State is read from the tag rather than from selectedFilters, so each tap sees the
            // result of the previous toggle even without a rebind.
            Object tag = holder.itemView.getTag();
            if (tag == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ObjectUtils.requireNonNull(tag);
            if ((Boolean) tag) {
                // List.remove(Object) removes only the first equal entry.
                selectedFilters.remove(filter);
                holder.mTvSearchFilter.setTextColor(ContextCompat.getColor(context, R.color.colorTextContent));
                ShapeDrawableBuilder.Builder background = ShapeDrawableBuilder.builder();
                background.solidColor(Color.TRANSPARENT);
                background.strokeColor(ContextCompat.getColor(context, R.color.colorLine));
                background.strokeWidth(LayoutUtils.dp(1));
                background.cornerRadius(LayoutUtils.dp(4));
                holder.mTvSearchFilter.setBackground(background.build());
                holder.itemView.setTag(false);
            } else {
                // Reached when the tag is false, which is set at bind only when the name is absent
                // from selectedFilters, or after a tap has removed it.
                selectedFilters.add(filter);
                holder.mTvSearchFilter.setTextColor(ContextCompat.getColor(context, R.color.white));
                ShapeDrawableBuilder.Builder background = ShapeDrawableBuilder.builder();
                background.solidColor(ContextCompat.getColor(context, R.color.new_color_pink));
                background.cornerRadius(LayoutUtils.dp(4));
                holder.mTvSearchFilter.setBackground(background.build());
                holder.itemView.setTag(true);
            }
            if (onItemClickListener != null) {
                // The listener is called after the shared list has changed, so it can read the new
                // selection.
                onItemClickListener.onItemClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_site_filter, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSearchFilter)
        public TextView mTvSearchFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mTvSearchFilter, 0, 96);
        }
    }

}
