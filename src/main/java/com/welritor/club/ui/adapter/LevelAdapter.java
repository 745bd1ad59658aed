/*
 * Shows privilege entries as rows, each with an icon and a name. The icon is loaded with a
 * placeholder colour that cycles through a palette by position. Tapping a row opens
 * LevelPopActivity with the whole privilege list and the tapped index, so that screen can show the
 * chosen entry among all of them. The ViewHolder constructor binds and sizes the views once;
 * onBindViewHolder fills them on each bind.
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
import com.welritor.club.bean.MyLevelBean;
import com.welritor.club.ui.activity.LevelPopActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    public Activity activity;
    public List<MyLevelBean.PrivilegesBean> privileges;
    public LevelAdapter(Activity activity, List<MyLevelBean.PrivilegesBean> privileges, int width) {
        this.activity = activity;
        this.privileges = privileges;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is looked up by the holder's current adapter position, while the palette
        // colour below uses the position argument.
        MyLevelBean.PrivilegesBean bean = privileges.get(holder.getAdapterPosition());
        // The colour index wraps around the palette length. For example, with 5 colours, position
        // 7 gets colour 2.
        ImageLoader3.loadImage(bean.getIcon(), holder.mIvItem, ColorPalette.COLORS[position % ColorPalette.COLORS.length]);
        holder.mTvItem.setText(bean.getName());

        // The item background is cleared on each bind.
        holder.itemView.setBackground(null);
        holder.itemView.setOnClickListener(v -> {
            // 跳转并显示
            LevelPopActivity.start(activity, privileges, holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return privileges == null ? 0 : privileges.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_level, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item)
        public ImageView mIvItem;
        @BindView(R.id.tv_item)
        public TextView mTvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvItem, 142, 142);

            LayoutUtils.setMargins(mTvItem, 10, 20, 10, 0);
        }
    }
}
