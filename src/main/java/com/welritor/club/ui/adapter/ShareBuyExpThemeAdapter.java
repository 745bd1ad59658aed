/*
 * Lists selectable themes, each row showing a picture, a title and a count text beside a checkbox
 * that reflects whether the theme's id is in a shared list of selected ids. Binding reads that
 * list to set the checkbox. A row click toggles the id in the same list, updates the checkbox,
 * notifies the optional OnItemClickListener and reports the click to SensorsDataAutoTrackHelper.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;

public class ShareBuyExpThemeAdapter extends RecyclerView.Adapter<ShareBuyExpThemeAdapter.ShareBuyExpThemeHolder> {


    public boolean keepDefault;
    public Activity activity;

    public OnItemClickListener listener;

    public List<ShareBuyExpThemeBean> themes;
    /**
     * This list is held by reference and changed by row clicks, so the caller's list always holds
     * the current selection.
     */
    public List<Integer> selectedThemeIds;

    public ShareBuyExpThemeAdapter(Activity activity, OnItemClickListener listener, List<ShareBuyExpThemeBean> themes, List<Integer> selectedThemeIds, boolean keepDefault) {
        this.activity = activity;
        this.listener = listener;
        this.themes = themes;
        this.selectedThemeIds = selectedThemeIds;
        this.keepDefault = keepDefault;
    }


    @Override
    public void onBindViewHolder(ShareBuyExpThemeHolder holder, int position) {
        // A null entry returns before any view is touched.
        final ShareBuyExpThemeBean bean = themes.get(position);
        if (bean == null) {
            return;
        }
        ImageLoader3.load(bean.getThemePicture(), holder.mIvThemePic, ColorPalette.colors[position % ColorPalette.colors.length]);
        holder.mTvThemeTitle.setText(bean.getThemeTitle());
        // The experience count is passed as text into the people_join_share_buy_exp format string.
        holder.mTvThemeUseCount.setText(activity.getString(R.string.people_join_share_buy_exp, String.valueOf(bean.getExperienceCount())));
        // Both branches set the checkbox because holders are reused across rows.
        if (selectedThemeIds.contains(bean.getThemeId())) {
            holder.mCbThemeCheck.setChecked(true);
        } else {
            holder.mCbThemeCheck.setChecked(false);
        }
        // The tag hands the bound bean to the listener through the clicked view.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(v -> {
            // A selected default theme (id 1) cannot be deselected when keepDefault is set
            if (keepDefault && bean.getThemeId() == 1 && selectedThemeIds.contains(bean.getThemeId())) {
                // This path still reports the click for tracking, but it skips both the toggle and
                // the listener.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (selectedThemeIds.contains(bean.getThemeId())) {
                // Integer.valueOf selects List.remove(Object), so id 3 removes the value 3 rather
                // than the element at index 3.
                selectedThemeIds.remove(Integer.valueOf(bean.getThemeId()));
                holder.mCbThemeCheck.setChecked(false);
            } else {
                selectedThemeIds.add(Integer.valueOf(bean.getThemeId()));
                holder.mCbThemeCheck.setChecked(true);
            }
            // The listener is optional, and it runs only after the selection list and the checkbox
            // have been updated.
            if (null != listener) {
                listener.onItemClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public ShareBuyExpThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_share_buy_exp_theme, parent, false);
        return new ShareBuyExpThemeHolder(v);
    }


    public static class ShareBuyExpThemeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.theme_root)
        public View mThemeRoot;

        @BindView(R.id.cb_theme_check)
        public CheckBox mCbThemeCheck;

        @BindView(R.id.iv_theme_pic)
        public ImageView mIvThemePic;

        @BindView(R.id.ll_theme_content)
        public View mLlThemeContent;

        @BindView(R.id.tv_theme_title)
        public TextView mTvThemeTitle;

        @BindView(R.id.tv_theme_use_count)
        public TextView mTvThemeUseCount;

        public ShareBuyExpThemeHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            LayoutUtils.setSize(mCbThemeCheck, 58, 58);
            LayoutUtils.setSize(mIvThemePic, 260, 160);

            LayoutUtils.setMargins(mCbThemeCheck, 48, 0, 48, 0);
            LayoutUtils.setMargins(mIvThemePic, 0, 44, 0, 44);
            LayoutUtils.setMargins(mLlThemeContent, 28, 0, 28, 0);
            LayoutUtils.setMargins(mTvThemeUseCount, 0, 30, 0, 0);

        }
    }

}
