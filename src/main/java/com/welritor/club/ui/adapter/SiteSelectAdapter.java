/*
 * Binds a list of ExchangeCouponBean.SiteBean entries into selectable rows showing the site logo,
 * name, flag and a line of country and categories. onBindViewHolder reads the site at each
 * position and loads both images with a placeholder color chosen by position. It builds the
 * category text, stores the site as the row view's tag and attaches the one shared click listener,
 * which can read the site back from that tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeCouponBean;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ColorPalette;
import unnamed.StringUtils;

/**
 * 站点选择列表数据绑定
 */
public class SiteSelectAdapter extends RecyclerView.Adapter<SiteSelectAdapter.ViewHolder> {
    public Activity activity;
    public List<ExchangeCouponBean.SiteBean> sites;
    public View.OnClickListener itemClickListener;

    /**
     * 构造方法
     *
     * @param activity        Activity
     * @param sites           站点列表
     * @param itemClickListener 列表项点击监听
     */
    public SiteSelectAdapter(Activity activity, List<ExchangeCouponBean.SiteBean> sites, View.OnClickListener itemClickListener) {
        this.activity = activity;
        this.sites = sites;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry leaves the row showing its previous contents.
        final ExchangeCouponBean.SiteBean site = sites.get(position);
        if (site == null) {
            return;
        }
        holder.mTvSite.setText(site.getSiteName());
        String logo = site.getSiteLogo();
        ImageLoader3.load(logo, holder.mIvSite, ColorPalette.placeholderColors[position % ColorPalette.placeholderColors.length]);
        String nationalFlag = site.getNationalFlag();
        ImageLoader3.load(nationalFlag, holder.mIvFlag, ColorPalette.placeholderColors[position % ColorPalette.placeholderColors.length]);
        List<String> famousStoreCategory = site.getCategory();
        // The line is built as the country, then " | ", then each category followed by a space.
        // For country "DE" with categories ["Fashion", "Shoes"] it reads "DE | Fashion Shoes ";
        // without a country, only the categories appear.
        String cat = "";
        String country = site.getCountry();
        if (!StringUtils.isEmpty(country)) {
            cat = "".concat(country).concat(" | ");
        }
        for (String category : famousStoreCategory) {
            cat = cat.concat(category).concat(" ");
        }
        holder.mTvCategory.setText(cat);
        holder.itemView.setTag(site);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since size is called on it directly.
        return sites.size();
    }

    @Override
    public SiteSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the XML layout parameters of the row's root are not
        // applied against the RecyclerView.
        View view = View.inflate(activity, R.layout.item_site_select, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_site)
        public ImageView mIvSite;
        @BindView(R.id.tv_site)
        public TextView mTvSite;
        @BindView(R.id.iv_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_category)
        public TextView mTvCategory;
        @BindView(R.id.iv_arrow)
        public View mIvArrow;
        @BindView(R.id.view_line)
        public View mViewLine;

        /**
         * Binding runs before the LayoutUtils calls because they use the bound fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvSite, 172, 172);
            LayoutUtils.setSize(mIvFlag, 44, 30);
            LayoutUtils.setSize(mIvArrow, 20, 40);
            LayoutUtils.setSize(mViewLine, 0, 1);
            LayoutUtils.setMargins(mTvSite, 0, 0, 0, 20);
            LayoutUtils.setMargins(mIvSite, 40, 48, 32, 48);
            LayoutUtils.setMargins(mIvFlag, 0, 0, 16, 0);
            LayoutUtils.setMargins(mIvArrow, 20, 0, 40, 0);
            LayoutUtils.setMargins(mViewLine, 40, 0, 40, 0);
        }
    }
}
