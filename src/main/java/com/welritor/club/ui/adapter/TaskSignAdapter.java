/*
 * Draws a fixed strip of seven sign-in cells in a RecyclerView, each with a circle, a label and
 * connector lines on both sides. The holder sizes and spaces its views once, when it is created.
 * onBindViewHolder first resets a cell to its plain look and then applies the signInList state for
 * that index. It also hides the outer connector on the first and last cell.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TaskCenterBean;

import java.util.List;

import unnamed.LayoutUtils;

public class TaskSignAdapter extends RecyclerView.Adapter<TaskSignAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Per-cell sign-in states, read by index; the list may be shorter than the seven cells drawn.
     */
    public List<TaskCenterBean.SingInBean> signInList;

    public TaskSignAdapter(Activity activity, List<TaskCenterBean.SingInBean> signInList) {
        this.activity = activity;
        this.signInList = signInList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_exp)
        public TextView mTvExp;
        @BindView(R.id.id_tv_time)
        public TextView mTvTime;
        @BindView(R.id.id_view_line_left)
        public View mViewLineLeft;
        @BindView(R.id.id_view_line_right)
        public View mViewLineRight;

        public ViewHolder(View view) {
            super(view);
            // Binding must come first, since the LayoutUtils calls below act on the bound fields.
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mViewLineLeft, 70, 6);
            LayoutUtils.setSize(mViewLineRight, 70, 6);
            LayoutUtils.setSize(mTvExp, 110, 110);
            LayoutUtils.setSize(mTvTime, 140, 0);
            LayoutUtils.setMargins(mTvTime, 0, 10, 0, 0);
            LayoutUtils.setMargins(mViewLineLeft, 0, 52, 0, 0);
            LayoutUtils.setMargins(mViewLineRight, 0, 52, 0, 0);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The defaults are set on every bind because holders are recycled: without this reset, a
        // cell that once showed the signed circle would keep it at its new position.
        holder.mTvExp.setBackgroundResource(R.drawable.ic_circle_dark);
        holder.mTvTime.setTextColor(ContextCompat.getColor(activity, R.color.color_black_3));
        holder.mViewLineRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_black_d));
        holder.mViewLineLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_black_d));

        // The label is the 1-based index, so position 0 shows 1 and position 6 shows 7.
        holder.mTvTime.setText("第" + (position + 1) + "天");
        // The size check keeps get() in range when the list has fewer entries than the seven cells
        // drawn; a state of 1 swaps in the signed circle.
        if (position < signInList.size() && 1 == signInList.get(position).getState()) {
            holder.mTvExp.setBackgroundResource(R.drawable.ic_circle_month);
        }
        // The cell at the list's last index shows the really_sign string in place of its number;
        // with a seven-entry list, that is the last cell.
        if (position == signInList.size() - 1) {
            holder.mTvTime.setText(R.string.really_sign);
        }
        if (position == 0) {
            holder.mViewLineLeft.setVisibility(View.GONE);
        } else {
            holder.mViewLineLeft.setVisibility(View.VISIBLE);
        }

        // getItemCount is fixed at 7 whatever the list size, so only position 6 drops its right
        // connector.
        if (getItemCount() - 1 == position) {
            holder.mViewLineRight.setVisibility(View.GONE);
        } else {
            holder.mViewLineRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_task_sign, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 7;
    }
}
