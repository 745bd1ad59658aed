/*
 * Feeds a RecyclerView with site cards built from a list of RecommendBean.SiteBean. Each row is
 * inflated from item_main_site, and its views are found and given fixed sizes and margins once, in
 * the holder. onBindViewHolder then fills them per position with logo, name, flag, country,
 * picture and follow state. One shared click listener serves both the card and its follow icon,
 * and it tells rows apart by the SiteBean stored as each view's tag.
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

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class MainSiteAdapter extends RecyclerView.Adapter<MainSiteAdapter.ViewHolder> {

    public Activity activity;
    public List<RecommendBean.SiteBean> sites;
    public View.OnClickListener clickListener;

    public MainSiteAdapter(Activity activity, List<RecommendBean.SiteBean> sites, String c13nSrcId,
        View.OnClickListener clickListener) {
        this.activity = activity;
        this.sites = sites;
        this.clickListener = clickListener;
    }

    @Override
    public MainSiteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
            LayoutInflater.from(activity).inflate(R.layout.item_main_site, parent, false);
        MainSiteAdapter.ViewHolder viewHolder = new MainSiteAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MainSiteAdapter.ViewHolder holder, int position) {
        // getSite gives null when the list itself is null, and the list may also hold null
        // entries. Either way the method returns early, so a recycled holder keeps whatever it
        // showed before.
        RecommendBean.SiteBean siteBean = getSite(position);
        if (siteBean == null) {
            return;
        }

        String logo = siteBean.getLogo();
        // The color index wraps with the position: with a palette of 8 colors, position 10 uses
        // index 2. Logo, flag and picture in one row all get that same color.
        ImageLoader3.loadLogo(logo, holder.mIvLogo, ColorPalette.RAND_COLORS[position % ColorPalette.RAND_COLORS.length]);
        holder.mTvName.setText(siteBean.getName());

        String nationalFlag = siteBean.getNationalFlag();
        ImageLoader3.load(nationalFlag, holder.mIvFlag, ColorPalette.RAND_COLORS[position % ColorPalette.RAND_COLORS.length]);
        holder.mTvCty.setText(siteBean.getCountry());

        String picture = siteBean.getPicture();
        ImageLoader3.load(picture, holder.mIvSite, ColorPalette.RAND_COLORS[position % ColorPalette.RAND_COLORS.length]);

        // Both the icon and the whole card carry the bean as their tag. The single shared listener
        // can then read the tapped site from the view it receives.
        holder.mIvFollow.setTag(siteBean);
        holder.itemView.setTag(siteBean);
        holder.mIvFollow.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);

        // Only 0 counts as not followed; any other value shows the followed icon. Setting the
        // background in both branches keeps a recycled holder from showing the previous row's
        // icon.
        if (siteBean.getIsFollowed() == 0) {
            holder.mIvFollow.setBackgroundResource(R.mipmap.main_item_follow);
        } else {
            holder.mIvFollow.setBackgroundResource(R.mipmap.main_item_followed);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter rather than an exception.
        return sites != null ? sites.size() : 0;
    }

    public final RecommendBean.SiteBean getSite(int pos) {
        // Only the list itself is null-checked; a position outside it still throws
        // IndexOutOfBoundsException from List.get.
        return sites != null ? sites.get(pos) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position: row 3 reports id 3, whatever site it holds.
        return (long) position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_site)
        public ImageView mIvSite;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_site_name)
        public TextView mTvName;
        @BindView(R.id.iv_country_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_country)
        public TextView mTvCty;
        @BindView(R.id.iv_follow)
        public ImageView mIvFollow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes, padding and margins are applied once when the holder is created, not on each
            // bind, because they are the same for every row.
            int itemW = 460;
            int itemH = 320;
            int nameH = 44;
            int logoSize = 216;
            int flagW = 44;
            int flagH = 30;
            int folW = 200;
            int folH = 84;
            LayoutUtils.setSize(mIvSite, itemW, itemH);
            LayoutUtils.setSize(mTvName, itemW, 0);
            LayoutUtils.setSize(mIvLogo, logoSize, logoSize);
            LayoutUtils.setSize(mIvFlag, flagW, flagH);
            LayoutUtils.setSize(mIvFollow, folW, folH);
            LayoutUtils.setPadding(mTvName, 32, nameH, 32, 24);

            LayoutUtils.setMargins(mIvFlag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mIvFollow, 0, 60, 0, 0);
            LayoutUtils.setMargins(this.itemView, 32, 0, 0, 0);
        }
    }
}
