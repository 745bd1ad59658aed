/*
 * Shows experience themes in a RecyclerView, one row per entry of a list stored without copying.
 * Each row loads the theme picture and passes displayImage a colour from ColorPalette chosen by
 * position. The title is put into the exp_theme_title format. The row is tagged with its bean
 * before taps go to the OnItemClickListener given at construction. A null list gives zero rows,
 * and a null entry leaves its row unbound.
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
import com.welritor.club.bean.BuyExpThemeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;

public class BuyExpThemeAdapter extends RecyclerView.Adapter<BuyExpThemeAdapter.ViewHolder> {
    public Activity activity;
    public List<BuyExpThemeBean> themes;
    public OnItemClickListener listener;

    public BuyExpThemeAdapter(Activity activity, OnItemClickListener listener, List<BuyExpThemeBean> themes) {
        this.activity = activity;
        this.themes = themes;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_theme)
        public ImageView mIvTheme;

        @BindView(R.id.tv_title)
        public TextView mTvTitle;

        @BindView(R.id.tv_desc)
        public TextView mTvDesc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Sizes and margins are fixed once per holder, so binding changes only content, tag
            // and listener.
            LayoutUtils.setSize(mIvTheme, 1010, 533);

            LayoutUtils.setMargin(mTvTitle, 40, 40, 40, 0);
            LayoutUtils.setMargin(mTvDesc, 40, 10, 40, 40);
        }
    }

    @Override
    public BuyExpThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_theme_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BuyExpThemeAdapter.ViewHolder holder, int position) {
        BuyExpThemeBean buyExpThemeBean = getItem(position);
        // A null entry returns early, so the holder keeps whatever picture, texts, tag and
        // listener it showed before.
        if (buyExpThemeBean == null) {
            return;
        }
        // The colour cycles through the palette by position. With a palette of 4 colours, position
        // 5 uses colors[1].
        ImageLoader3.displayImage(buyExpThemeBean.getPicture(), holder.mIvTheme, ColorPalette.colors[position % ColorPalette.colors.length]);
        holder.mTvTitle.setText(activity.getString(R.string.exp_theme_title, buyExpThemeBean.getTitle()));
        holder.mTvDesc.setText(buyExpThemeBean.getDesc());
        holder.itemView.setTag(buyExpThemeBean);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        if (themes != null) {
            return themes.size();
        }
        return 0;
    }

    /**
     * A null list gives null instead of throwing, but an index outside a non-null list still
     * throws from List.get.
     */
    public final BuyExpThemeBean getItem(int position) {
        if (themes != null) {
            return themes.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify a slot rather than a particular theme.
        return position;
    }
}
