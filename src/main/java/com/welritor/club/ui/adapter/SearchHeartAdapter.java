/*
 * Feeds a RecyclerView with experience search results, one row each: a picture, a title and
 * clipped content with the entry keyword in red, and a relative creation time. Holders are sized
 * once in the ShoppingHolder constructor and filled in onBindViewHolder from the list entry at the
 * position. Clicks go to one shared listener, which gets the experience id from the row's tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SearchExperienceBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.DateUtils;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.StringUtils;

public class SearchHeartAdapter extends RecyclerView.Adapter<SearchHeartAdapter.ShoppingHolder> {

    public final Activity activity;
    public final List<SearchExperienceBean.ListBean> experiences;
    public View.OnClickListener clickListener;

    public SearchHeartAdapter(Activity activity, List<SearchExperienceBean.ListBean> experiences, View.OnClickListener clickListener) {
        this.activity = activity;
        this.experiences = experiences;
        this.clickListener = clickListener;
    }

    @Override
    public ShoppingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_search_experience, parent, false);
        return new ShoppingHolder(view);
    }

    @Override
    public void onBindViewHolder(ShoppingHolder holder, int position) {
        SearchExperienceBean.ListBean experience = experiences.get(position);
        // The entry's keyword drives both the red highlighting and the clipping of the content.
        String cityName = experience.getKeyword();
        String picUrl = experience.getPicture();
        // The placeholder colour cycles through PLACEHOLDER_COLORS by position, as in the goods
        // adapter.
        ImageLoader3.loadImage(picUrl, holder.mIvExperience, ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
        SpannableString text = StringUtils.highlightKeywords(activity, R.color.red, experience.getTitle(), cityName);
        holder.mTvTitle.setText(text);
        // Content is first clipped around the keyword by clipAroundKeyword, with R.string.more as
        // the marker, then highlighted. Highlights are therefore found in the clipped text only.
        SpannableString text2 = StringUtils.highlightKeywords(activity, R.color.red, StringUtils.clipAroundKeyword(activity.getString(R.string.more)
                , experience.getContent(), cityName), cityName);
        holder.mTvDesc.setText(text2);
        holder.mTvDate.setText(DateUtils.formatRelativeTime(experience.getCreatedAt()));
        // The tag holds only the id, not the whole entry as in SearchGoodsAdapter, so the listener
        // must look up anything else itself.
        holder.itemView.setTag(experience.getExperienceId());
        holder.itemView.setOnClickListener(clickListener);
    }


    @Override
    public int getItemCount() {
        return experiences.size();
    }

    public static class ShoppingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_experience)
        public ImageView mIvExperience;
        @BindView(R.id.tv_goods_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.tv_date)
        public TextView mTvDate;

        /**
         * Sizes and margins are set once here and hold for every later bind of this holder.
         */
        public ShoppingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvExperience, 350, 350);
            LayoutUtils.setMargins(mIvExperience, 32, 40, 0, 40);
            LayoutUtils.setMargins(mTvTitle,32, 16, 32, 0);
            LayoutUtils.setMargins(mTvDesc, 0, 36, 0, 0);
            LayoutUtils.setMargins(mTvDate, 0, 0, 0, 16);
        }
    }
}
