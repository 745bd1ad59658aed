/*
 * Shows a list of MineItemBean entries, each drawn as an icon, title, subtitle and optional red
 * dot. Rows are inflated from item_mine and sized once in the holder, and onBindViewHolder copies
 * each bean into them. updateItem edits a stored bean and asks RecyclerView to redraw that row, so
 * row state changes go through the beans rather than the views. A shared click listener receives
 * the row position as the root view's tag.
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
import com.welritor.club.bean.MineItemBean;

import java.util.List;

import unnamed.LayoutUtils;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {

    public Activity activity;
    public List<MineItemBean> items;
    public View.OnClickListener clickListener;

    public MineAdapter(Activity activity, List<MineItemBean> items, View.OnClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.items = items;
    }


    /**
     * position must lie within items. A null subTitle keeps the current text, but the red dot is
     * always overwritten: false stores 0 and true stores 1. notifyItemChanged then makes
     * RecyclerView call onBindViewHolder again for that row.
     */
    public void updateItem(int position, String subTitle, boolean isRedPoint) {
        MineItemBean itemBean = items.get(position);
        if (subTitle != null) {
            itemBean.setSubTitle(subTitle);
        }
        itemBean.setRedPoint(isRedPoint ? 1 : 0);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException when items is null.
        return items.size();
    }

    @Override
    public MineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
            LayoutInflater.from(activity).inflate(R.layout.item_mine, parent, false);
        MineAdapter.ViewHolder viewHolder = new MineAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MineAdapter.ViewHolder holder, int position) {
        MineItemBean itemBean = items.get(position);
        holder.mIvItem.setBackgroundResource(itemBean.getResourceId());
        holder.mTvTitle.setText(itemBean.getTitle());
        holder.mTvSubTitle.setText(itemBean.getSubTitle());

        // Only 1 shows the dot. Setting GONE in every other case keeps a recycled row from showing
        // a stale dot.
        if (1 == itemBean.getRedPoint()) {
            holder.mIvRedPoint.setVisibility(View.VISIBLE);
        } else {
            holder.mIvRedPoint.setVisibility(View.GONE);
        }

        // The tag is the Integer position at bind time. It is reset on every bind, so a reused
        // holder reports its current row.
        holder.mViewRoot.setTag(position);
        holder.mViewRoot.setOnClickListener(clickListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_root)
        public View mViewRoot;
        @BindView(R.id.iv_mine_item)
        public ImageView mIvItem;
        @BindView(R.id.tv_mine_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_mine_sub_title)
        public TextView mTvSubTitle;
        @BindView(R.id.iv_red_point_mine)
        public View mIvRedPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvItem, 130, 130);
            LayoutUtils.setSize(mIvRedPoint, 22, 22);
            LayoutUtils.setMargins(mIvItem, 0, 10, 0, 0);
            LayoutUtils.setMargins(mIvRedPoint, 0, 60, 10, 0);
            LayoutUtils.setMargins(mTvTitle, 0, 28, 0, 0);
            LayoutUtils.setMargins(mTvSubTitle, 10, 10, 10, 0);
        }
    }
}
