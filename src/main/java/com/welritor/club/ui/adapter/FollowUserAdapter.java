/*
 * Shows a list of users with an avatar, a name, a summary line built from their experience and
 * follower counts, and a follow button. Views are bound and sized once per holder when it is
 * created. Each bind then refills them and wires the caller's single click listener to both the
 * button and the row. It stores the user bean as each view's tag so the listener can tell which
 * user was clicked. The button is hidden for the viewer's own entry.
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

import com.welritor.club.bean.FollowUserBean;
import com.welritor.club.R;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class FollowUserAdapter extends RecyclerView.Adapter<FollowUserAdapter.ViewHolder> {

    public Activity context;
    public List<FollowUserBean> users;
    public View.OnClickListener clickListener;

    public FollowUserAdapter(Activity context, List<FollowUserBean> users, View.OnClickListener clickListener) {
        this.context = context;
        this.users = users;
        this.clickListener = clickListener;
    }

    @Override
	public void onBindViewHolder(ViewHolder holder, int position) {
        FollowUserBean user = users.get(position);
        if (null == user) {
            return;
        }
        ImageLoader3.loadAvatar(user.getUserAvatar(), holder.mIvUser, R.mipmap.pin_dan_bill_ic_2);
        holder.mTvName.setText(user.getUserName());
        // Both counts are converted to strings and passed to the format resource in that order,
        // experience first and followers second.
        holder.mTvDesc.setText(context.getString(R.string.follow_user_tv_desc, String.valueOf(user.getExperienceCount()), String.valueOf(user.getFollowerCount())));
        holder.mTvFollow.setTag(user);
        holder.mTvFollow.setOnClickListener(clickListener);
        // Here a state of 1 picks the second background and anything else picks the first. This is
        // the reverse of the tag list, which tests for 0: a value of 2 would look followed there
        // but not here.
        if (1 == user.getFollowState()){
            holder.mTvFollow.setBackgroundResource(R.drawable.follow_tag_tv_follow_2);
        } else {
            holder.mTvFollow.setBackgroundResource(R.drawable.follow_tag_tv_follow);
        }
        // INVISIBLE keeps the button's space, so the row does not shift for the user's own entry.
        // The else branch restores visibility on reused holders.
        if (1 == user.getIsSelf()) {
            holder.mTvFollow.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvFollow.setVisibility(View.VISIBLE);
        }
        holder.itemView.setTag(user);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (null != users) {
            return users.size();
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_user, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user)
        public ImageView mIvUser;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.tv_follow)
        public TextView mTvFollow;
        @BindView(R.id.view_line)
        public View mViewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvUser, 170, 170);
            LayoutUtils.setSize(mTvFollow, 200, 84);
            LayoutUtils.setSize(mViewLine, 0, 1);
            LayoutUtils.setMargins(mIvUser, 32, 45, 0, 45);
            LayoutUtils.setMargins(mTvName, 28, 32, 28, 0);
            LayoutUtils.setMargins(mTvDesc, 0, 32, 0, 0);
            LayoutUtils.setMargins(mTvFollow, 0, 0, 32, 0);
            LayoutUtils.setMargins(mViewLine, 32, 0, 0, 0);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
