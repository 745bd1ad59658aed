/*
 * Lists group-buy sites with a single choice tracked in selectedPosition, where -1 means nothing
 * is selected. Tapping a row's mClSelectSite toggles that position and tells the
 * OnSelectionChangedListener whether a site is now selected. It then redraws all rows so each
 * check icon matches selectedPosition. Callers can read or preset the selection with the accessor
 * pair at the end.
 */
package com.welritor.club.group_buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

/**
 * @desc 选择集采站点的适配器
 **/
public class SelectGroupBuySiteAdapter extends RecyclerView.Adapter<SelectGroupBuySiteAdapter.ViewHolder> {

    //可选站点集合
    public List<GroupBuySelectSiteBean> sites;
    /**
     * Attached to each whole row, while selection is handled by the separate listener set on
     * mClSelectSite in onBindViewHolder.
     */
    public View.OnClickListener clickListener;
    //当前没有默认被选择的item
    public int selectedPosition = -1;
    /**
     * May be null; the click handler checks before calling it.
     */
    public OnSelectionChangedListener listener;

    public SelectGroupBuySiteAdapter(List<GroupBuySelectSiteBean> sites, View.OnClickListener clickListener,SelectGroupBuySiteAdapter.OnSelectionChangedListener listener) {
        this.sites = sites;
        this.clickListener = clickListener;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group_buy_site, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectGroupBuySiteAdapter.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(clickListener);
        //item点击事件
        holder.mClSelectSite.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and exit instrumentation calls wrap the handler body, and the tracking
                // call comes last.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                boolean isSelected;
                // Tapping the selected row clears the selection, and tapping any other row takes
                // it over. With 2 selected, tapping 2 gives -1 and false, while tapping 4 gives 4
                // and true.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                    isSelected = false;
                } else {
                    selectedPosition = position;
                    isSelected = true;
                }
                if (listener != null) {
                    listener.onSelectionChanged(isSelected);
                }
                // Redraws every row, because both the old and the new selected row need their
                // icons changed.
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //图标显示
        if (selectedPosition == position) {
            // The icon is chosen from selectedPosition on every bind, so a recycled row shows the
            // current state rather than its previous one.
            holder.mIvCheckState.setImageResource(R.mipmap.select_group_buy_site_iv_check_state);
        } else {
            holder.mIvCheckState.setImageResource(R.mipmap.select_group_buy_site_iv_check_state_2);
        }

        //数据
        GroupBuySelectSiteBean groupBuySiteBean = sites.get(position);
        // sites is read without a null check here, but getItemCount returns 0 for a null list, so
        // no row is bound in that case.
        holder.mTvSiteName.setText(groupBuySiteBean.getSiteName());
        holder.mTvSiteDesc.setText(groupBuySiteBean.getShortTitle());
        ImageLoader3.load(groupBuySiteBean.getLogo(),holder.mIvSiteLogo);

    }


    @Override
    public int getItemCount() {
        return sites != null ? sites.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_select_site)
        public ConstraintLayout mClSelectSite;
        @BindView(R.id.iv_check_state)
        public ImageView mIvCheckState;
        @BindView(R.id.iv_site_logo)
        public ImageView mIvSiteLogo;
        @BindView(R.id.tv_site_name)
        public TextView mTvSiteName;
        @BindView(R.id.tv_site_desc)
        public TextView mTvSiteDesc;
        @BindView(R.id.view_line)
        public View mViewLine;

        /**
         * Sizes, margins and the logo's 1-unit stroke are applied once at creation, after
         * ButterKnife has bound the fields they use.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //适配
            LayoutUtils.setSize(mIvCheckState, 52, 52);
            LayoutUtils.setSize(mIvSiteLogo, 172, 172);
            LayoutUtils.setSize(mViewLine, 0, 1);
            LayoutUtils.setPadding(mIvSiteLogo, 1, 1, 1, 1);
            LayoutUtils.setMargins(mIvCheckState, 100, 0, 0, 0);
            LayoutUtils.setMargins(mIvSiteLogo, 80, 48, 0, 48);
            LayoutUtils.setMargins(mTvSiteName, 32, 12, 0, 0);
            LayoutUtils.setMargins(mTvSiteDesc, 0, 0, 0, 40);
            LayoutUtils.setMargins(mViewLine, 40, 0, 40, 0);
            ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
            builder.strokeWidth(LayoutUtils.scale(1));
            builder.strokeColor(ContextCompat.getColor(itemView.getContext(),R.color.select_group_buy_site_stroke));
            mIvSiteLogo.setBackground(builder.build());

        }
    }
    /**
     * Receives true when a tap selected a site and false when a tap cleared the selection.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean isSelected);
    }

    /**
     * Only stores the position: it neither calls the listener nor refreshes rows, so the caller
     * must call notifyDataSetChanged for the icons to update.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Returns -1 while no site is selected.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
