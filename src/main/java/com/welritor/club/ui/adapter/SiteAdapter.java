/*
 * Feeds a RecyclerView with one card per SiteBean in siteList. onCreateViewHolder inflates
 * item_site, and ViewHolder sizes its views once. onBindViewHolder then fills the card from
 * getItem(position): it rebuilds the category tags and promotion labels, shows or hides the
 * optional sections, and gives the card's horizontal goods strip its own GoodsAdapter. The card
 * root and the follow button both carry the SiteBean as their tag and share clickListener, so the
 * listener must tell them apart by the clicked view.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SiteBean;
import com.welritor.club.ui.widget.FlowLayout;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.StringUtils;

public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.ViewHolder> {

    public Activity activity;
    public List<SiteBean> siteList;
    public View.OnClickListener clickListener;

    /**
     * Passed unchanged into every GoodsAdapter created in onBindViewHolder; nothing else here
     * reads it.
     */
    public String source;

    public SiteAdapter(Activity activity, List<SiteBean> siteList, View.OnClickListener clickListener, String source) {
        this.activity = activity;
        this.siteList = siteList;
        this.clickListener = clickListener;
        this.source = source;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_site, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItem returns null only when siteList is null. A null entry in the list also ends
        // binding here, leaving a recycled holder showing its previous site.
        SiteBean siteBean = getItem(position);
        if (null == siteBean) {
            return;
        }

        // The placeholder colour cycles by position: with 5 colours, position 7 uses index 7 % 5 =
        // 2. The logo, flag and site picture of one card all get the same colour.
        ImageLoader3.loadLogo(siteBean.getLogo(), holder.mIvLogo, ColorPalette.placeholders[position % ColorPalette.placeholders.length]);
        // A null or empty name is shown as empty text rather than passed to setText as is.
        holder.mTvName.setText(StringUtils.isEmpty(siteBean.getName()) ? "" : siteBean.getName());
        ImageLoader3.loadImage(siteBean.getNationalFlag(), holder.mIvFlag, ColorPalette.placeholders[position % ColorPalette.placeholders.length]);
        holder.mTvCty.setText(siteBean.getCountry());

        // 分类标签数据
        if (null != siteBean.getCategory() && !siteBean.getCategory().isEmpty()) {
            holder.mCategoryDivider.setVisibility(View.VISIBLE);
            // Rows are recycled, so the tag container is emptied before refilling. Without this, a
            // rebound card would keep the tags of earlier sites as well.
            holder.mFlCat.removeAllViews();
            for (String category : siteBean.getCategory()) {
                // Blank category strings add no tag. If every entry is blank, the divider stays
                // visible above an empty container.
                if (StringUtils.isEmpty(category)) {
                    continue;
                }

                View parent = View.inflate(activity, R.layout.item_site_2, null);
                TextView tag = parent.findViewById(R.id.tv_tag);
                tag.setText(category);
                holder.mFlCat.addView(parent);
            }
        } else {
            holder.mCategoryDivider.setVisibility(View.GONE);
            holder.mFlCat.removeAllViews();
        }

        ImageLoader3.loadImage(siteBean.getPicture(), holder.mIvSite, ColorPalette.placeholders[position % ColorPalette.placeholders.length]);

        // A follow count of 0 hides both the icon and the text. Otherwise the count becomes the
        // argument of site_tv_follow_count; for example, 12 is passed as "12".
        if (siteBean.getFollowCount() == 0) {
            holder.mIvFollowIcon.setVisibility(View.GONE);
            holder.mTvFollowCount.setVisibility(View.GONE);
        } else {
            holder.mIvFollowIcon.setVisibility(View.VISIBLE);
            holder.mTvFollowCount.setVisibility(View.VISIBLE);
            holder.mTvFollowCount.setText(activity.getString(R.string.site_tv_follow_count, String.valueOf(siteBean.getFollowCount())));
        }

        // Any value of getIsFollowed other than 0 counts as followed and gets the second
        // background.
        if (siteBean.getIsFollowed() == 0) {
            holder.mTvSiteFollow.setBackgroundResource(R.drawable.detail_coupon_tv_site_check);
        } else {
            holder.mTvSiteFollow.setBackgroundResource(R.drawable.detail_coupon_tv_site_check_2);
        }

        if (StringUtils.isEmpty(siteBean.getShortTitle())) {
            holder.mTvShortTitle.setVisibility(View.GONE);
        } else {
            holder.mTvShortTitle.setVisibility(View.VISIBLE);
            holder.mTvShortTitle.setText(siteBean.getShortTitle());
        }

        // The goods strip appears only when there are two or more goods. Each bind creates a new
        // GoodsAdapter that replaces the one left over from the holder's previous site.
        if (siteBean.getGoods().isEmpty() || siteBean.getGoods().size() < 2) {
            holder.mRvSiteGoods.setVisibility(View.GONE);
        } else {
            holder.mRvSiteGoods.setVisibility(View.VISIBLE);
            GoodsAdapter goodsAdapter = new GoodsAdapter(activity, siteBean.getGoods(), siteBean.getRedirectUrl(), siteBean.getSiteId(), source);
            holder.mRvSiteGoods.setAdapter(goodsAdapter);
        }

        // 促销信息
        if (null == siteBean.getPromotion() || siteBean.getPromotion().isEmpty()) {
            // A null or empty promotion list hides the whole bottom section. Otherwise the labels
            // are rebuilt from scratch after removeAllViews, and blank strings are skipped.
            holder.mLlBottom.setVisibility(View.GONE);
        } else {
            holder.mLlBottom.setVisibility(View.VISIBLE);
            holder.mFlProm.removeAllViews();
            for (String prom : siteBean.getPromotion()) {
                if (StringUtils.isEmpty(prom)) {
                    continue;
                }

                // Each promotion label is a single-line TextView built in code. getDimension
                // already returns pixels, so COMPLEX_UNIT_PX applies the tab_text_size value
                // without scaling it a second time.
                TextView promDesc = new TextView(activity);
                promDesc.setMaxLines(1);
                promDesc.setText(prom);
                LayoutUtils.setPadding(promDesc, 32, 10, 32, 10);
                promDesc.setBackgroundResource(R.drawable.site_prom_desc);
                promDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.tab_text_size));
                promDesc.setTextColor(ContextCompat.getColor(activity, R.color.site_prom_desc_text));
                holder.mFlProm.addView(promDesc);
            }
        }

        // Tags are set again on every bind, so the click listener reads the SiteBean at this
        // position rather than the one from the recycled holder's earlier item.
        holder.mTvSiteFollow.setTag(siteBean);
        holder.mTvSiteFollow.setOnClickListener(clickListener);

        holder.itemView.setTag(siteBean);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * Uses the position as the id. RecyclerView relies on ids only when stable ids are enabled on
     * the adapter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null siteList counts as an empty list.
        if (null != siteList) {
            return siteList.size();
        }
        return 0;
    }

    /**
     * Returns null only when siteList is null. A position outside the list still throws from
     * List.get.
     */
    public final SiteBean getItem(int position) {
        if (null != siteList) {
            return siteList.get(position);
        }
        return null;
    }

    /**
     * Holds the views of one site card. Their sizes, margins, padding and the goods strip's layout
     * manager are fixed once here, because none of them depend on the item being bound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_root)
        public View mViewRoot;
        @BindView(R.id.ll_site_top)
        public LinearLayout mLlTop;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.iv_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_cty)
        public TextView mTvCty;
        @BindView(R.id.category_divider)
        public View mCategoryDivider;
        @BindView(R.id.fl_cat)
        public FlowLayout mFlCat;
        @BindView(R.id.tv_site_btn)
        public TextView mTvSiteFollow;
        @BindView(R.id.iv_site)
        public ImageView mIvSite;
        @BindView(R.id.ll_site_followed)
        public View mFollowLayout;
        @BindView(R.id.tv_site_follow_count)
        public TextView mTvFollowCount;
        @BindView(R.id.iv_follow_icon)
        public ImageView mIvFollowIcon;
        @BindView(R.id.tv_site_subtitle)
        public TextView mTvShortTitle;
        @BindView(R.id.rv_site_goods)
        public RecyclerView mRvSiteGoods;
        @BindView(R.id.ll_site_bottom)
        public LinearLayout mLlBottom;
        @BindView(R.id.fl_prom)
        public FlowLayout mFlProm;

        /**
         * Holds the result of LayoutUtils.toPx(32), computed once per holder and used as the
         * spacing on all four sides of each goods strip item.
         */
        public int padding = LayoutUtils.toPx(32);

        public ViewHolder(View parent) {
            super(parent);
            // The views must be bound first, because every sizing call below reads the bound
            // fields.
            ButterKnife.bind(this, parent);

            LayoutUtils.setSize(mLlTop, 0, 184);

            LayoutUtils.setSize(mCategoryDivider, 2, 0);

            LayoutUtils.setSize(mIvLogo, 120, 120);
            LayoutUtils.setSize(mIvFlag, 44, 30);
            LayoutUtils.setSize(mTvSiteFollow, 230, 92);

            LayoutUtils.setSize(mIvSite, 1080, 662);

            LayoutUtils.setSize(mIvFollowIcon, 32, 29);

            LayoutUtils.setMargins(mViewRoot, 0, 30, 0, 0);
            LayoutUtils.setMargins(mIvLogo, 32, 0, 32, 0);
            LayoutUtils.setMargins(mTvSiteFollow, 0, 0, 32, 0);
            // mTvShortTitle gets a top margin of 464, far larger than the other margins set here.
            LayoutUtils.setMargins(mTvShortTitle, 32, 464, 32, 0);
            LayoutUtils.setMargins(mFollowLayout, 32, 30, 32, 0);
            LayoutUtils.setMargins(mFlProm, 32, 32, 32, 32);

            LayoutUtils.setPadding(mIvLogo, 5, 5, 5, 5);

            mRvSiteGoods.setFocusable(false);
            mRvSiteGoods.requestFocus();
            // The strip gets a horizontal LinearLayoutManager only once; onBindViewHolder only
            // swaps its adapter.
            mRvSiteGoods.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));

            RecyclerViewUtils.setItemSpacing(mRvSiteGoods, padding, padding, padding, padding);
        }
    }
}
