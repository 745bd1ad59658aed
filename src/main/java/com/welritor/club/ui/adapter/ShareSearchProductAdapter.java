/*
 * Shows product search results as rows, each with a product image, a name, a site image, a
 * formatted site line and a detail button. Each bound row tags both the item view and the button
 * with its SearchProductBean, and clicks on either go to the one optional OnItemClickListener. The
 * listener can tell the two apart by the view it receives. Every click is also reported to
 * SensorsDataAutoTrackHelper.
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
import com.welritor.club.bean.SearchProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;

public class ShareSearchProductAdapter extends RecyclerView.Adapter<ShareSearchProductAdapter.ShareSearchProductHolder> {

    public Activity activity;
    public OnItemClickListener listener;
    /**
     * The list is held by reference, so changes to it reach the screen only through the adapter's
     * RecyclerView notify methods.
     */
    public List<SearchProductBean> products;

    public ShareSearchProductAdapter(Activity activity, OnItemClickListener listener, List<SearchProductBean> products) {
        this.activity = activity;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ShareSearchProductHolder holder, int position) {
        SearchProductBean bean = products.get(position);
        // Null entries clear the views, tags and click handlers left from any earlier binding.
        if (bean == null) {
            holder.mIvProductIcon.setImageDrawable(null);
            holder.mIvSiteLogo.setImageDrawable(null);
            holder.mTvProductDesc.setText(null);
            holder.mTvSiteName.setText(null);
            holder.itemView.setTag(null);
            holder.itemView.setOnClickListener(null);
            holder.mIvGoProductDetail.setTag(null);
            holder.mIvGoProductDetail.setOnClickListener(null);
            return;
        }
        // Both images use the same palette entry, chosen by position modulo the palette length;
        // with five entries, position 7 would use index 2.
        ImageLoader3.load(bean.getProductImage(), holder.mIvProductIcon, ColorPalette.colors[position % ColorPalette.colors.length]);
        ImageLoader3.load(bean.getSiteNationalFlag(), holder.mIvSiteLogo, ColorPalette.colors[position % ColorPalette.colors.length]);
        holder.mTvProductDesc.setText(bean.getProductName());
        // The site country and the site name fill the two arguments of the search_result_site
        // string, in that order.
        holder.mTvSiteName.setText(activity.getString(R.string.search_result_site, bean.getSiteCountry(), bean.getSiteName()));

        // Tagging the row with its bean lets the listener read the product from the clicked view
        // without knowing the position.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(v -> {
            if (null != listener) {
                listener.onItemClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The button carries the same bean but has its own handler, so a tap on it reaches the
        // listener with this button as the view instead of the row.
        holder.mIvGoProductDetail.setTag(bean);
        holder.mIvGoProductDetail.setOnClickListener(v -> {
            if (null != listener) {
                listener.onItemClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public ShareSearchProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_share_search_product, parent, false);
        return new ShareSearchProductHolder(v);
    }

    @Override
    public int getItemCount() {
        // Null entries still count as rows; binding clears their views.
        return products.size();
    }

    public static class ShareSearchProductHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product_icon)
        public ImageView mIvProductIcon;

        @BindView(R.id.view_desc_area)
        public View mViewDescArea;

        @BindView(R.id.tv_product_desc)
        public TextView mTvProductDesc;

        @BindView(R.id.view_site_area)
        public View mViewSiteArea;

        @BindView(R.id.iv_site_logo)
        public ImageView mIvSiteLogo;

        @BindView(R.id.tv_site_name)
        public TextView mTvSiteName;

        @BindView(R.id.iv_go_product_detail)
        public ImageView mIvGoProductDetail;

        public ShareSearchProductHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            LayoutUtils.setSize(itemView, 0, 286);
            LayoutUtils.setSize(mIvProductIcon, 220, 220);
            LayoutUtils.setSize(mViewDescArea, 668, 0);
            LayoutUtils.setSize(mIvSiteLogo, 44, 30);
            LayoutUtils.setSize(mIvGoProductDetail, 67, 67);

            LayoutUtils.setMargins(mIvProductIcon, 32, 0, 0, 0);
            LayoutUtils.setMargins(mViewDescArea, 28, 0, 32, 0);
            LayoutUtils.setMargins(mViewSiteArea, 0, 41, 0, 0);
            LayoutUtils.setMargins(mTvSiteName, 16, 0, 0, 0);
        }
    }
}
