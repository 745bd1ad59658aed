/*
 * Lays out sites as cards, with margin rules that treat the list as two columns. onBindViewHolder
 * gets the site for a position through getItem, sets margins by column and row, and paints a white
 * rounded card with a backdrop behind the logo. It then loads the logo and flag images with
 * placeholder colors picked by position and stores the SiteBean on the row view. One shared
 * View.OnClickListener handles every row and can fetch the site from the view's tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SiteBean;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.ColorPalette;
import unnamed.StringUtils;

/**
 * 站点网格列表数据绑定
 */
public class SiteGridAdapter extends RecyclerView.Adapter<SiteGridAdapter.ViewHolder> {
    public Activity activity;
    public List<SiteBean> sites;
    public View.OnClickListener itemClickListener;

    /**
     * 构造方法
     *
     * @param activity        Activity
     * @param sites           站点列表
     * @param itemClickListener 列表项点击监听
     */
    public SiteGridAdapter(Activity activity, List<SiteBean> sites, View.OnClickListener itemClickListener) {
        this.activity = activity;
        this.sites = sites;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null site, which occurs when the list is null or holds a null entry, leaves the holder
        // as it was.
        final SiteBean site = getItem(position);
        if (site == null) {
            return;
        }
        // Even positions form the left column (outer margin 35, inner 10) and odd positions the
        // right column; only positions 0 and 1 get the top margin of 29. Position 3, for example,
        // gets 10, 0, 35, 20.
        if (position % 2 == 0) {
            if (position == 0) {
                LayoutUtils.setMargins(holder.mViewRoot, 35, 29, 10, 20);
            } else {
                LayoutUtils.setMargins(holder.mViewRoot, 35, 0, 10, 20);
            }
        } else {
            if (position == 1) {
                LayoutUtils.setMargins(holder.mViewRoot, 10, 29, 35, 20);
            } else {
                LayoutUtils.setMargins(holder.mViewRoot, 10, 0, 35, 20);
            }
        }
        ShapeDrawableBuilder.Builder rootBackground = ShapeDrawableBuilder.builder();
        rootBackground.solidColor(Color.WHITE);
        rootBackground.cornerRadius(LayoutUtils.dp(16));
        holder.mViewRoot.setBackground(rootBackground.build());
        ShapeDrawableBuilder.Builder logoBackground = ShapeDrawableBuilder.builder();
        logoBackground.shape(1);
        logoBackground.solidColor(ContextCompat.getColor(activity, R.color.colorLine));
        holder.mIvLogo.setBackground(logoBackground.build());
        String logo = site.getLogo();
        // Placeholder colors cycle through the palette by position: with a four-color palette,
        // position 5 uses index 1.
        ImageLoader3.loadLogo(logo, holder.mIvLogo, ColorPalette.logoColors[position % ColorPalette.logoColors.length]);
        // A missing or empty name is shown as an empty string.
        holder.mTvName.setText(StringUtils.isEmpty(site.getName()) ? "" : site.getName());
        String nationalFlag = site.getNationalFlag();
        ImageLoader3.load(nationalFlag, holder.mIvFlag, ColorPalette.placeholderColors[position % ColorPalette.placeholderColors.length]);
        holder.mTvCty.setText(site.getCountry());
        // The click listener receives only the view, so the site travels on its tag.
        holder.itemView.setTag(site);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return sites != null ? sites.size() : 0;
    }

    public final SiteBean getItem(int position) {
        // Returns null when there is no list; a position past the end still throws from List.get.
        return sites != null ? sites.get(position) : null;
    }

    @Override
    public SiteGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_site_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever items shift.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.iv_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_cty)
        public TextView mTvCty;
        @BindView(R.id.root)
        public View mViewRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvLogo, 216, 216);
            LayoutUtils.setSize(mIvFlag, 44, 30);
            LayoutUtils.setPadding(mTvName, 20, 40, 20, 25);
            LayoutUtils.setMargins(mTvCty, 10, 0, 0, 0);
            LayoutUtils.setPadding(mViewRoot, 0, 40, 0, 60);
        }
    }
}
