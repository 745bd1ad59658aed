/*
 * Lists experience-point records in a RecyclerView, one row each, showing the signed amount, the
 * record's description and its creation time as relative text from TimeUtil.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExpBean;

import java.util.List;

import unnamed.ScreenUtil;
import unnamed.TimeUtil;

public class MyExperienceAdapter extends RecyclerView.Adapter<MyExperienceAdapter.ViewHolder> {

    public Activity activity;
    public List<ExpBean.ExpRecordBean> experiences;

    public MyExperienceAdapter(Activity activity, List<ExpBean.ExpRecordBean> experiences) {
        super();
        this.activity = activity;
        this.experiences = experiences;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_experience, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is not null-checked here because getItemCount returns 0 for a null list, so no
        // position is ever bound then.
        ExpBean.ExpRecordBean bean = experiences.get(position);
        if (bean == null) return;
        int exp = bean.getExp();
        // Positive amounts are shown with an explicit plus sign
        if (exp > 0) {
            holder.mTvExperience.setText("+" + String.valueOf(exp));
        } else {
            // Zero and negative amounts print as String.valueOf gives them: 15 shows +15, 0 shows
            // 0, and -5 shows -5.
            holder.mTvExperience.setText(String.valueOf(exp));
        }
        holder.mTvName.setText(bean.getDesc());
        holder.mTvTime.setText(TimeUtil.formatRelativeTime(bean.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        return experiences != null ? experiences.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_root) public View mViewRoot;
        @BindView(R.id.tv_name) public TextView mTvName;
        @BindView(R.id.tv_time) public TextView mTvTime;
        @BindView(R.id.tv_expiration) public TextView mTvExperience;
        @BindView(R.id.view_divider) public View mViewDivide;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the sizing calls, which use the bound fields.
            ButterKnife.bind(this, itemView);

            ScreenUtil.setSize(mTvExperience, 0, 180); //tv exp
            ScreenUtil.setMargins(mTvTime, 0, 20, 0, 0);
            // View.setPadding replaces all four sides, so top and bottom padding from the layout
            // are reset to 0 while left and right become scale(50).
            mViewRoot.setPadding(ScreenUtil.scale(50), 0, ScreenUtil.scale(50), 0);
        }
    }
}
