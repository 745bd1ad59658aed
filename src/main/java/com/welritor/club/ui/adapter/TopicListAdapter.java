/*
 * Lists topics as image cards in a RecyclerView and opens the topic detail screen when a card is
 * tapped. Each bind loads the picture over a placeholder color, sets the title and an info line of
 * site name and recent time, and installs a click listener. The constructor's type picks the
 * source code passed to DetailTopicActivity and the tracking event that fires. The value set
 * through setPosition is forwarded with every click.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.DateUtils2;
import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.TrackUtils;
import unnamed.StringUtils;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.ViewHolder> {

    public Activity activity;
    public List<TopicBean> topics;
    public int type;
    public String referItag;
    public String itag;
    /**
     * Set only through setPosition and sent with every click in place of the tapped row's index;
     * it stays 0 until setPosition is called.
     */
    public int position;

    public TopicListAdapter(Activity activity, List<TopicBean> topics, int type, String referItag, String itag) {
        this.activity = activity;
        this.topics = topics;
        this.type = type;
        this.referItag = referItag;
        this.itag = itag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_card_view)
        public CardView mCardView;
        @BindView(R.id.id_iv_bg)
        public ImageView mIvBg;
        @BindView(R.id.id_tv_title)
        public TextView mTvTitle;
        @BindView(R.id.id_tv_info)
        public TextView mTvInfo;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mIvBg, 0, 533);
            LayoutUtils.setMargins(mCardView, 32, 0, 32, 48);
            LayoutUtils.setMargins(mTvTitle, 0, 40, 0, 26);
            LayoutUtils.setMargins(mTvInfo, 0, 0, 0, 44);
            mCardView.setRadius(LayoutUtils.scale(30));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int p) {
        // getItem returns null only when topics is null, and in that case the row is left unbound.
        final TopicBean bean = getItem(p);
        if (bean == null) {
            return;
        }
        // The placeholder color cycles through the palette by row: with five colors, row 7 would
        // use index 2.
        ImageLoader3.loadImage(bean.getPicture(), holder.mIvBg, ColorPalette.COLORS[p % ColorPalette.COLORS.length]);
        holder.mTvTitle.setText(bean.getTitle());
        // Without a site name only the time is shown; otherwise both values go into the
        // detail_topic_title format.
        if (StringUtils.isEmpty(bean.getSiteName())){
            holder.mTvInfo.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
        }else{
            holder.mTvInfo.setText(activity.getString(R.string.detail_topic_title, bean.getSiteName(),
                    DateUtils2.formatRecentTime(bean.getCreatedAt())));
        }


        // The listener is replaced on each bind, so a recycled row opens the topic it now holds,
        // captured in bean.
        holder.itemView.setOnClickListener(v -> {
            // Types 1 to 4 map to source codes 15, 16, 17 and 21, each with a tracking event
            // labelled by referItag; any other type passes 0 and tracks nothing.
            if (1 == type) {
                TrackUtils.trackEvent("1.56.10646.3981.56504", referItag);
                DetailTopicActivity.startActivity(activity, bean.getTopicId(), 15, itag, position);
            } else if (2 == type) {
                DetailTopicActivity.startActivity(activity, bean.getTopicId(), 16, itag, position);
                TrackUtils.trackEvent("1.56.10675.4068.56342", referItag);
            } else if (3 == type) {
                DetailTopicActivity.startActivity(activity, bean.getTopicId(), 17, itag,  position);
                TrackUtils.trackEvent("1.56.10669.4045.56380", referItag);
            } else if (4 == type) {
                DetailTopicActivity.startActivity(activity, bean.getTopicId(), 21, itag,  position);
                TrackUtils.trackEvent("1.56.10670.7289.77794", referItag);
            }else{
                DetailTopicActivity.startActivity(activity, bean.getTopicId(), 0, itag,  position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    /**
     * topics.get throws for an index outside the list; only a null list yields null.
     */
    public final TopicBean getItem(int position) {
        return topics != null ? topics.get(position) : null;
    }

    public void setPosition(int position){
        this.position = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(activity)
                .inflate(R.layout.item_topic_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
