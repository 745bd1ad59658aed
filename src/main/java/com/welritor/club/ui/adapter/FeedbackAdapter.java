/*
 * Lists feedback options as selectable labels and lets the user choose one at a time.
 * onBindViewHolder styles each label as selected or not by comparing its text with mSelectedItem.
 * A click stores that text, redraws every row so the previous choice loses its highlight, and
 * reports the click to the Sensors analytics SDK. The caller reads the choice through
 * getSelectedItem, which returns null until the first click.
 */
package com.welritor.club.ui.adapter;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {

    public Activity mActivity;
    /**
     * Holds the text of the chosen option, not its position; null means nothing is selected. Two
     * options with equal text would both show as selected.
     */
    public String mSelectedItem;

    public String[] mItems;

    public FeedbackAdapter(Activity activity, String[] items) {
        mActivity = activity;
        mItems = items;
    }

    @Override
    public FeedbackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback, parent, false);

        return new FeedbackAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackAdapter.ViewHolder holder, int position) {
        String item = getItem(position);

        // The null check keeps an empty selection from matching, and equals never matches a null
        // entry. Both branches set the background and the text color, so a recycled row is fully
        // reset.
        if (mSelectedItem != null && mSelectedItem.equals(item)) {
            holder.mTvName.setBackground(ShapeDrawableBuilder.builder()
                    .setCornerRadius(LayoutUtils.dp(360))
                    .setColor(ContextCompat.getColor(mActivity, R.color.line_color_list))
                    .build());
            holder.mTvName.setTextColor(ContextCompat.getColor(mActivity, R.color.title_main));
        } else {
            holder.mTvName.setBackground(ShapeDrawableBuilder.builder()
                    .setCornerRadius(LayoutUtils.dp(360))
                    .setColor(ContextCompat.getColor(mActivity, R.color.bg_color_16))
                    .build());
            holder.mTvName.setTextColor(ContextCompat.getColor(mActivity, R.color.title_item));
        }
        holder.mTvName.setText(item);

        holder.itemView.setTag(position);
        // notifyDataSetChanged rebinds every row, and that is what moves the highlight: the old
        // row falls into the unselected branch and the clicked one into the selected branch.
        holder.itemView.setOnClickListener(v -> {
            mSelectedItem = item;
            notifyDataSetChanged();

            // Runs after the state change; the Sensors SDK records the click on this view.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        if (mItems != null) {
            return mItems.length;
        } else {
            return 0;
        }
    }

    /**
     * mItems is not null-checked here. The method is only called with positions below
     * getItemCount, which is 0 when mItems is null.
     */
    public final String getItem(int position) {
        return mItems[position];
    }

    public String getSelectedItem() {
        return mSelectedItem;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView mTvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Same padding on all four sides, applied once per holder.
            LayoutUtils.setPadding(mTvName, 20, 20, 20, 20);
        }
    }

}
