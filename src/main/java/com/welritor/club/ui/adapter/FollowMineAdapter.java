/*
 * Shows followed users, each row with a round avatar, the user's name and a follow button.
 * onBindViewHolder reads the user at the row's position, sets the follow button's look from the
 * follow state, and hides the button on the viewer's own entry. Both the whole row and the follow
 * button forward clicks to the single listener given to the constructor, and each carries the same
 * user bean as its tag.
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

import com.welritor.club.R;
import com.welritor.club.bean.FollowUserBean;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class FollowMineAdapter extends RecyclerView.Adapter<FollowMineAdapter.ViewHolder> {

    public List<FollowUserBean> mUsers;

    public Activity mActivity;
    /**
     * Receives both row clicks and follow-button clicks. Because both views carry the same bean in
     * their tag, the listener has to tell them apart by the clicked view itself.
     */
    public View.OnClickListener mClickListener;

    public FollowMineAdapter(Activity activity, List<FollowUserBean> users, View.OnClickListener clickListener) {
        mActivity = activity;
        mUsers = users;
        mClickListener = clickListener;
    }

    @Override
    public FollowMineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_subscribe_item, parent, false);

        return new FollowMineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowMineAdapter.ViewHolder holder, int position) {
        // Unlike getItemCount, this line assumes mUsers is non-null. RecyclerView only binds
        // positions below the count, which is 0 for a null list.
        FollowUserBean item = mUsers.get(position);

        // A null entry returns before any view is touched, so the holder keeps whatever it showed
        // for its previous item.
        if (item == null) {
            return;
        }

        ImageLoader3.loadCircleImage(item.getUserAvatar(), holder.mIvUser, R.drawable.img_circle_default);
        holder.mTvName.setText(item.getUserName());
        holder.mTvFollow.setTag(item);
        holder.mTvFollow.setOnClickListener(mClickListener);

        // Only followState 1 gets the subscribed background; 0 or any other value gets the
        // not-subscribed one.
        if (1 == item.getFollowState()) {
            holder.mTvFollow.setBackgroundResource(R.drawable.shape_btn_subscribed_sb);
        } else {
            holder.mTvFollow.setBackgroundResource(R.drawable.shape_btn_subscribed_sb_not);
        }

        // INVISIBLE rather than GONE keeps the button's space, so the row's layout stays the same
        // on the user's own entry. The else branch restores visibility when a holder is reused.
        if (1 == item.getIsSelf()) {
            holder.mTvFollow.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvFollow.setVisibility(View.VISIBLE);
        }

        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mClickListener);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mUsers != null ? mUsers.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user)
        public ImageView mIvUser;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_follow)
        public TextView mTvFollow;

        @BindView(R.id.view_line)
        public View mViewLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            LayoutUtils.setSize(mIvUser, 170, 170);
            LayoutUtils.setSize(mTvFollow, 200, 84);
            LayoutUtils.setSize(mViewLine, 0, 1);

            LayoutUtils.setMargins(mIvUser, 32, 45, 0, 45);
            LayoutUtils.setMargins(mTvName, 28, 0, 28, 0);
            LayoutUtils.setMargins(mTvFollow, 0, 0, 32, 0);
            LayoutUtils.setMargins(mViewLine, 32, 0, 0, 0);
        }
    }


}
