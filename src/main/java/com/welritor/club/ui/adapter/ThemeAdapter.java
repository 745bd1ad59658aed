/*
 * Lists themes as cards, each with an image, a formatted title and a description, and forwards
 * taps to an item listener. onCreateViewHolder inflates item_theme through inflateHolder, and the
 * holder binds and sizes its views in its constructor. onBindViewHolder passes each row to
 * bindHolder, which fills it from the bean at that position. The bean is stored as the row's tag
 * so the listener, which only gets the view, can tell which theme was tapped. mThemes and
 * mActivity must be set before the list is laid out.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpThemeBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.PlaceholderRes;

public class ThemeAdapter extends RecyclerView.Adapter {

    /**
     * Theme data, indexed by adapter position through getTheme.
     */
    private List<BuyExpThemeBean> mThemes;
    private Activity mActivity;
    //item的监听事件
    private ItemClickListener mOnItemClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return mThemes.size();
    }

    /**
     * Returns null only when the list itself is null; an out-of-range position still throws from
     * get.
     */
    private BuyExpThemeBean getTheme(int position) {
        return mThemes != null ? mThemes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the theme in it.
        return position;
    }

    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_theme, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindHolder(final ViewHolder holder, int position) {
        // theme is used without a null check, so every entry in mThemes must be non-null.
        BuyExpThemeBean theme = getTheme(position);
        // 加载主题图片和相应的文字
        ImageLoader.load(theme.getPicture(), holder.mIvTheme, PlaceholderRes.PLACEHOLDERS[position % PlaceholderRes.PLACEHOLDERS.length]);
        // The title is formatted through the theme_title string resource, with the bean's title as
        // its argument.
        holder.mTvTitle.setText(mActivity.getString(R.string.theme_title, theme.getTitle()));
        holder.mTvDesc.setText(theme.getDesc());

        holder.itemView.setTag(theme);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no listener set, a tap does nothing here beyond the enter, exit and track
                // calls.
                if (null != mOnItemClickListener)
                    mOnItemClickListener.onItemClick(v);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_theme_root)
        CardView mThemeRoot;
        @BindView(R.id.iv_theme)
        ImageView mIvTheme;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.ll_desc_content)
        LinearLayout mLlContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 主题宽是720，高是441
            DensityUtil.setSize(mIvTheme, 720, 441);
            // 文字区域宽是720，高是204
            DensityUtil.setSize(mLlContent, 720, 204);
            // The card gets a left margin of 34 and no other margins.
            DensityUtil.setMargins(mThemeRoot, 34, 0, 0, 0);
            // Title and description widths are capped through DensityUtil.scale, so long text
            // cannot widen either view past those limits.
            mTvTitle.setMaxWidth(DensityUtil.scale(426));
            mTvDesc.setMaxWidth(DensityUtil.scale(446));
        }

    }
}
