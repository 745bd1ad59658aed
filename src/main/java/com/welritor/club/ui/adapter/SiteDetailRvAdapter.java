/*
 * Lists a site's hot goods, one row per DetailSiteBean.HotGoodsBean, showing its picture, title
 * and description. The whole row and its buy button both carry the goods bean as their tag and
 * share clickListener, so the listener must use the clicked view to decide what to do. The holder
 * fixes all view sizes and margins once, when it is created.
 */
package com.welritor.club.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.DetailSiteBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class SiteDetailRvAdapter extends RecyclerView.Adapter<SiteDetailRvAdapter.SiteSingleHolder> {
    public Context context;
    public List<DetailSiteBean.HotGoodsBean> goodsList;
    public View.OnClickListener clickListener;

    public SiteDetailRvAdapter(Context context, List<DetailSiteBean.HotGoodsBean> goodsList, View.OnClickListener clickListener) {
        this.context = context;
        this.goodsList = goodsList;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(SiteSingleHolder holder, int position) {
        // getItemCount reports 0 for a null list, so binding is never reached in that case and
        // needs no null check of its own.
        DetailSiteBean.HotGoodsBean goodsBean = goodsList.get(position);
        // The placeholder colour cycles by position modulo the number of placeholders, so
        // neighbouring rows get different colours.
        ImageLoader3.loadImage(goodsBean.getPicture(), holder.mIvGoods, ColorPalette.placeholders[position %
                ColorPalette.placeholders.length]);
        holder.mTvTitle.setText(goodsBean.getTitle());
        holder.mTvDesc.setText(goodsBean.getDesc());

        // Both tags are reset on every bind, so clicks on a recycled row report the bean currently
        // shown.
        holder.itemView.setTag(goodsBean);
        holder.itemView.setOnClickListener(clickListener);
        holder.mTvGoBuy.setTag(goodsBean);
        holder.mTvGoBuy.setOnClickListener(clickListener);
    }


    @Override
    public int getItemCount() {
        // A null goodsList counts as an empty list.
        return goodsList == null ? 0 : goodsList.size();
    }


    @Override
    public SiteSingleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_site_detail_rv_site_single, parent, false);
        return new SiteSingleHolder(view);
    }

    public static class SiteSingleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_single_rv_goods)
        public ImageView mIvGoods;
        @BindView(R.id.tv_single_rv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_single_rv_desc)
        public TextView mTvDesc;
        @BindView(R.id.tv_single_rv_buy)
        public TextView mTvGoBuy;
        @BindView(R.id.tv_single_rv_line)
        public TextView mTvLine;

        public SiteSingleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LayoutUtils.setSize(mIvGoods, 318, 318);
            LayoutUtils.setSize(mTvGoBuy, 220, 88);
            // mTvLine is sized 1040 by 1, and it is the only holder view that gets no margins
            // here.
            LayoutUtils.setSize(mTvLine, 1040, 1);

            LayoutUtils.setMargins(mIvGoods, 40, 40, 0, 40);
            LayoutUtils.setMargins(mTvTitle, 40, 0, 60, 0);
            LayoutUtils.setMargins(mTvDesc, 40, 20, 60, 0);
            LayoutUtils.setMargins(mTvGoBuy, 0, 0, 60, 0);
        }
    }
}
