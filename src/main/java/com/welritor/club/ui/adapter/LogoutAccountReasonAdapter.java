/*
 * Shows a fixed array of reason strings as rows with checkboxes, where at most one reason can be
 * chosen. selectedPosition holds the chosen index. Tapping either a row or its checkbox goes
 * through toggleSelection, which updates selectedPosition, tells the listener whether any reason
 * is now selected and rebinds every row. onBindViewHolder sets each checkbox from selectedPosition
 * alone, so the rows always agree with that one field.
 */
package com.welritor.club.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.LayoutUtils;

public class LogoutAccountReasonAdapter extends RecyclerView.Adapter<LogoutAccountReasonAdapter.ViewHolder> {

    public int selectedPosition = -1; // 初始化为-1表示没有选中任何项
    /**
     * Told only whether a reason is selected, not which one; callers read getSelectedPosition for
     * the index.
     */
    public SelectionListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_reason)
        public CheckBox mCbReason;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.view_line)
        public View mViewLine;

        /**
         * Applies the row height, checkbox size, separator thickness and margins once per holder,
         * so every reuse keeps them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(itemView, 0, 164);
            LayoutUtils.setSize(mCbReason, 44, 44);
            LayoutUtils.setSize(mViewLine, 0, 1);
            LayoutUtils.setMargins(mCbReason, 68, 0, 0, 0);
            LayoutUtils.setMargins(mTvName, 30, 0, 0, 0);
        }
    }

    public String[] reasons;

    public LogoutAccountReasonAdapter(String[] reasons, SelectionListener listener) {
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_logout_account_reason, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String reason = getReason(position);
        // The checked state comes only from selectedPosition. A checkbox that ticked itself on a
        // tap is reset here when toggleSelection rebinds the rows.
        if (selectedPosition == position) {
            holder.mCbReason.setChecked(true);
        }else {
            holder.mCbReason.setChecked(false);
        }
        // Only the last row hides its separator.
        if (position == reasons.length-1) {
            holder.mViewLine.setVisibility(View.GONE);
        }else{
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        holder.mTvName.setText(reason);

        // Both handlers capture the position at bind time and go the same way, so tapping the row
        // or the checkbox has the same effect.
        holder.itemView.setOnClickListener(v -> {
            toggleSelection(position); // 切换选中状态
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.mCbReason.setOnClickListener(v -> {
            toggleSelection(position); // 切换选中状态
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.length : 0;
    }

    public final String getReason(int position) {
        // There is no bounds check, so an index outside the array throws.
        return reasons[position];
    }

    /**
     * Tapping the selected row clears the choice; tapping any other row replaces it. For example,
     * with nothing selected (-1), tapping 2 sets 2 and reports true. Tapping 2 again sets -1 and
     * reports false. Tapping 3 while 2 is selected sets 3 and reports true.
     */
    public final void toggleSelection(int newSelectedPosition) {
        int oldSelectedPosition = selectedPosition;
        boolean isCurrentSelected;
        if (oldSelectedPosition == newSelectedPosition) {
            selectedPosition = -1;
            isCurrentSelected = false;
        } else {
            selectedPosition = newSelectedPosition;
            isCurrentSelected = true;
        }
        if (listener != null) {
            listener.onSelectionChanged(isCurrentSelected);
        }
        // Every row is rebound, so the row that was selected before is unchecked as well as the
        // new one checked.
        notifyDataSetChanged();
    }

    // 获取当前选中的行数，如果没有选中任何项则返回-1
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface SelectionListener {

        void onSelectionChanged(boolean isChecked);
    }
}
