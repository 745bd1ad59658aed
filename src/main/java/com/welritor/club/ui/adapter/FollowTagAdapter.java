/*
 * Fills a vertical list of followable tags, where each row shows a tag's picture, its name, a
 * relative update time and a follow button whose background reflects the followed flag. The holder
 * binds and sizes its views once when it is created, and onBindViewHolder refills them for each
 * position. One click listener from the caller serves both the button and the whole row. The bean
 * stored as each view's tag is what links a click back to its item.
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

import com.welritor.club.bean.FollowTagBean;
import com.welritor.club.R;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.DateUtils2;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class FollowTagAdapter extends RecyclerView.Adapter<FollowTagAdapter.ViewHolder> {

    public Activity context;
    public List<FollowTagBean> tags;
    public View.OnClickListener clickListener;

    public FollowTagAdapter(Activity context, List<FollowTagBean> tags, View.OnClickListener clickListener) {
        this.context = context;
        this.tags = tags;
        this.clickListener = clickListener;
    }

    @Override
	public void onBindViewHolder(ViewHolder holder, int position) {
        FollowTagBean tag = tags.get(position);
        // A null entry is skipped without touching the holder's views.
        if (null == tag) {
            return;
        }
        holder.mTvSiteDesc.setText(DateUtils2.formatUpdatedAgo(tag.getUpdatedAt()));
        holder.mTvSiteName.setText(tag.getName());
        // Placeholders cycle by position: with four entries, position 5 picks index 1.
        ImageLoader3.load(tag.getPicture(), holder.mIvTag, ColorPalette.PLACEHOLDERS[position % ColorPalette.PLACEHOLDERS.length]);
        holder.mTvFollow.setTag(tag);
        holder.mTvFollow.setOnClickListener(clickListener);
        // Only 0 means not followed, and any other value picks the second background. Both
        // branches set a drawable, so a reused holder never keeps the previous row's look.
        if (0 == tag.getIsFollowed()) {
            holder.mTvFollow.setBackgroundResource(R.drawable.follow_tag_tv_follow);
        } else {
            holder.mTvFollow.setBackgroundResource(R.drawable.follow_tag_tv_follow_2);
        }
        holder.itemView.setTag(tag);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter rather than an exception.
        if (null != tags) {
            return tags.size();
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_tag, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.tv_site_name)
        public TextView mTvSiteName;
        @BindView(R.id.tv_site_desc)
        public TextView mTvSiteDesc;
        @BindView(R.id.tv_follow)
        public TextView mTvFollow;
        @BindView(R.id.view_line)
        public View mViewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes and margins are applied once per holder here, not on each bind, so every
            // reused row keeps them.
            LayoutUtils.setSize(mIvTag, 188, 188);
            LayoutUtils.setSize(mTvFollow, 200, 84);
            LayoutUtils.setSize(mViewLine, 0, 1);
            LayoutUtils.setMargins(mIvTag, 32, 36, 32, 36);
            LayoutUtils.setMargins(mTvSiteName, 28, 40, 32, 0);
            LayoutUtils.setMargins(mTvSiteDesc, 0, 32, 0, 0);
            LayoutUtils.setMargins(mTvFollow, 40, 0, 40, 0);
            LayoutUtils.setMargins(mViewLine, 32, 0, 0, 0);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
