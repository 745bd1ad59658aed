/*
 * Shows followed sites, each row with a round logo, a name line built from country and name, a
 * short title and a follow button. onBindViewHolder takes the site at the row's position, picks a
 * logo placeholder from a palette by position, and sets the follow button's look from isFollowed.
 * Row clicks and button clicks both go to the listener given to the constructor, with the site
 * bean as each view's tag.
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
import com.welritor.club.bean.FollowSiteBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class FollowSiteAdapter extends RecyclerView.Adapter<FollowSiteAdapter.ViewHolder> {

    public List<FollowSiteBean> mSites;

    public Activity mActivity;
    /**
     * Shared by the row and the follow button. Both are tagged with the same FollowSiteBean, so
     * the listener distinguishes them by the clicked view.
     */
    public View.OnClickListener mClickListener;

    public FollowSiteAdapter(Activity activity, List<FollowSiteBean> sites, View.OnClickListener clickListener) {
        mActivity = activity;
        mSites = sites;
        mClickListener = clickListener;
    }

    @Override
    public FollowSiteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_subscribe_site, parent, false);

        return new FollowSiteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowSiteAdapter.ViewHolder holder, int position) {
        // mSites is not null-checked here. Binding only happens for positions below getItemCount,
        // which returns 0 for a null list.
        FollowSiteBean item = mSites.get(position);

        // A null entry returns early, leaving the recycled row's previous content in place.
        if (item == null) {
            return;
        }

        holder.mTvSiteDesc.setText(item.getShortTitle());
        // Country and name are the two arguments of the label_site_detail format string, in that
        // order.
        holder.mTvSiteName.setText(mActivity.getString(R.string.label_site_detail, item.getCountry(), item.getName()));
        // The placeholder index wraps around the palette: with 4 logos, position 9 gets index 1 (9
        // % 4 = 1).
        ImageLoader3.loadCircleImage(item.getLogo(), holder.mIvSite, ColorPalette.LOGO_PLACEHOLDERS[position % ColorPalette.LOGO_PLACEHOLDERS.length]);

        holder.mTvFollow.setTag(item);
        holder.mTvFollow.setOnClickListener(mClickListener);
        // Only 0 means not followed here. Any other value, such as 2, gets the subscribed
        // background; in FollowMineAdapter only 1 does.
        if (item.getIsFollowed() == 0){
            holder.mTvFollow.setBackgroundResource(R.drawable.shape_btn_subscribed_sb_not);
        }else {
            holder.mTvFollow.setBackgroundResource(R.drawable.shape_btn_subscribed_sb);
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
        return mSites != null ? mSites.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_site)
        public ImageView mIvSite;
        @BindView(R.id.tv_site_name)
        public TextView mTvSiteName;
        @BindView(R.id.tv_site_desc)
        public TextView mTvSiteDesc;
        @BindView(R.id.tv_follow)
        public TextView mTvFollow;

        @BindView(R.id.view_line)
        public View mViewLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Sizes and margins are applied once per holder because they do not depend on the
            // bound site.
            LayoutUtils.setSize(mIvSite, 188, 188);
            LayoutUtils.setSize(mTvFollow, 200, 88);
            LayoutUtils.setSize(mViewLine, 0, 1);

            LayoutUtils.setMargins(mIvSite, 32, 36, 0, 36);
            LayoutUtils.setMargins(mTvSiteName, 28, 30, 32, 0);
            LayoutUtils.setMargins(mTvSiteDesc, 0, 32, 0, 0);

            LayoutUtils.setMargins(mTvFollow, 40, 0, 40, 0);
            LayoutUtils.setMargins(mViewLine, 32, 0, 0, 0);
        }
    }


}
