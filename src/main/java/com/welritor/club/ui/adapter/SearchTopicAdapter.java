/*
 * Fills RecyclerView rows with search-result topics from a final list the caller owns.
 * onCreateViewHolder inflates the topic layout, TopicHolder binds and sizes its views once, and
 * onBindViewHolder fills them from the bean at each position. The compact flag switches the row
 * between two looks. Compact rows show the tip view, a one-line title and the description, while
 * other rows hide the tip and description and give the title two lines.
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
import com.welritor.club.bean.SearchDetailBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.DateUtils;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.StringUtils;

public class SearchTopicAdapter extends RecyclerView.Adapter<SearchTopicAdapter.TopicHolder> {

    public final List<SearchDetailBean.TopicsBean.ListBeanX> topics;
    public Activity activity;
    public boolean compact;
    public View.OnClickListener itemClickListener;

    public SearchTopicAdapter(Activity activity, List<SearchDetailBean.TopicsBean.ListBeanX> topics, boolean compact, View.OnClickListener itemClickListener) {
        this.topics = topics;
        this.activity = activity;
        this.compact = compact;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.item_search_topic, parent, false);
        return new TopicHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        holder.mTvTip.setVisibility(compact ? View.VISIBLE : View.GONE);

        final SearchDetailBean.TopicsBean.ListBeanX bean = topics.get(position);
        String picture = bean.getPicture();
        // The third argument cycles through ColorPalette.colors by position; for example, with
        // five entries, position 7 uses index 2.
        ImageLoader3.load(picture, holder.mIvFavourable, ColorPalette.colors[position % ColorPalette.colors.length]);
        holder.mTvSiteName.setText(bean.getSiteName());
        if (StringUtils.isEmpty(bean.getNationalFlag())) {
            holder.mIvTopicFlag.setVisibility(View.GONE);
        } else {
            holder.mIvTopicFlag.setVisibility(View.VISIBLE);

            final String nationalFlag = bean.getNationalFlag();
            // The flag image uses the same palette index as the picture in this row.
            ImageLoader3.load(nationalFlag, holder.mIvTopicFlag, ColorPalette.colors[position % ColorPalette.colors.length]);
        }
        SpannableString highlightKeyword = StringUtils.highlightKeyword(activity, R.color.color_red_ff2121, bean.getTitle(), bean.getKeyword());
        // setLines makes the title exactly one or two lines tall on every bind, whatever the text
        // length.
        holder.mTvTitle.setLines(compact ? 1 : 2);
        holder.mTvTitle.setText(highlightKeyword);
        holder.mTvDate.setText(DateUtils.formatRelativeTime(bean.getCreatedAt()));
        // The description is built from the topic_up_and_one string, the content and the keyword,
        // then highlighted. It is computed for non-compact rows too, even though the view is
        // hidden there.
        String formatWithKeyword = StringUtils.formatWithKeyword(activity.getString(R.string.topic_up_and_one), bean.getContent(), bean.getKeyword());
        SpannableString keywordContent = StringUtils.highlightKeyword(activity, R.color.color_red_ff2121, formatWithKeyword, bean.getKeyword());
        holder.mTvDesc.setText(keywordContent);
        holder.mTvDesc.setVisibility(compact ? View.VISIBLE : View.GONE);
        long viewCount = bean.getViewCount();
        // From 100000 views on, the more_100000 string replaces the count; 99999 still shows as
        // the number.
        if (viewCount >= 100000) {
            holder.mTvReadNum.setText(R.string.more_100000);
        } else {
            holder.mTvReadNum.setText(String.valueOf(viewCount));
        }

        // The bean set as the tag goes with the row view to the shared itemClickListener.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public static class TopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_favourable)
        public ImageView mIvFavourable;
        @BindView(R.id.tv_tip)
        public TextView mTvTip;
        @BindView(R.id.view_item_right)
        public View mViewItemRight;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.ll_topic)
        public View mLlTopic;
        @BindView(R.id.iv_topic_flag)
        public ImageView mIvTopicFlag;
        @BindView(R.id.tv_siteName)
        public TextView mTvSiteName;
        @BindView(R.id.iv_read)
        public ImageView mIvRead;
        @BindView(R.id.tv_read_num)
        public TextView mTvReadNum;
        @BindView(R.id.tv_date)
        public TextView mTvDate;

        public TopicHolder(View itemView) {
            super(itemView);
            // Binding must come before the LayoutUtils calls, which read the fields it fills.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvFavourable, 516, 318);
            LayoutUtils.setSize(mIvRead, 35, 23);
            LayoutUtils.setSize(mIvTopicFlag, 43, 29);
            LayoutUtils.setSize(mTvTip, 83, 54);

            LayoutUtils.setMargin(mIvFavourable, 32, 46, 32, 46);
            LayoutUtils.setMargin(mViewItemRight, 0, 56, 32, 56);
            LayoutUtils.setMargin(mLlTopic, 0, 65, 0, 20);
            LayoutUtils.setMargin(mIvTopicFlag, 0, 0, 10, 0);
            LayoutUtils.setMargin(mIvRead, 0, 0, 12, 0);
        }
    }
}
