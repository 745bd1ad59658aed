/*
 * Shows recommended users as cards, each with an avatar, a name and a follow button whose
 * background shows whether the user is already followed. The card and its follow button both carry
 * the UserBean in their tag and share one click listener, which has to tell them apart by the
 * clicked view.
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
import com.welritor.club.bean.RecommendBean;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class MainRecommendAdapter extends RecyclerView.Adapter<MainRecommendAdapter.ViewHolder> {

    public Activity activity;

    public List<RecommendBean.UserBean> userList;

    public View.OnClickListener clickListener;

    public MainRecommendAdapter(Activity activity, List<RecommendBean.UserBean> userList, String content, View.OnClickListener clickListener) {
        this.activity = activity;
        this.userList = userList;
        this.clickListener = clickListener;
    }

    /**
     * Null only when the list itself is null; an out-of-range position throws from List.get.
     */
    public final RecommendBean.UserBean getUser(int position) {
        return userList != null ? userList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        if (userList != null) {
            return userList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RecommendBean.UserBean user = getUser(position);
        if (user == null) return;

        ImageLoader3.loadAvatar(user.getUserAvatar(), holder.mIvHeader, R.mipmap.pin_dan_bill_ic_2);

        holder.mTvUserName.setText(user.getUserName());

        // Both views get the same user and the same listener, so the clicked view itself is the
        // only way to tell a follow tap from a card tap.
        holder.mIvRecommendUserFollow.setTag(user);
        holder.itemView.setTag(user);

        holder.mIvRecommendUserFollow.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);

        // Only 0 counts as not followed; any other value, such as 1, shows the second follow
        // drawable.
        if (user.getIsFollowed() == 0) {
            holder.mIvRecommendUserFollow.setBackgroundResource(R.drawable.follow_tag_tv_follow);
        } else {
            holder.mIvRecommendUserFollow.setBackgroundResource(R.drawable.follow_tag_tv_follow_2);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when users are inserted or removed.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored activity rather than the parent's context, and with
        // attachToRoot false so RecyclerView attaches the card itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_main_recommend, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivHeader)
        public ImageView mIvHeader;

        @BindView(R.id.tvUserName)
        public TextView mTvUserName;

        @BindView(R.id.ivRecommendUserFollow)
        public ImageView mIvRecommendUserFollow;

        /**
         * Sizes, margins and padding are applied once per holder after binding, so every card gets
         * the same fixed layout whatever its user.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvHeader, 240, 240);
            LayoutUtils.setSize(mIvRecommendUserFollow, 200, 74);
            LayoutUtils.setMargins(itemView, 40, 0, 40, 0);
            LayoutUtils.setMargins(mIvHeader, 0, 56, 0, 30);
            LayoutUtils.setMargins(mIvRecommendUserFollow, 0, 28, 0, 60);
            LayoutUtils.setPadding(mIvHeader, 1, 1, 1, 1);
            LayoutUtils.setPadding(mTvUserName, 0, 0, 0, 0);
        }
    }

}
