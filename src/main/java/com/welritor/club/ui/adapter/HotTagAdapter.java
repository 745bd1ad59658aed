/*
 * Shows hot tags as an image with a name, and tapping the image opens that tag's screen. Binding
 * fills the name and image and installs a listener on the image. The listener first records a
 * tracking click and a JSON event describing the tapped tag, then starts the tag screen with the
 * tag's name, its id and the itag field. Only the image is clickable; the rest of the row has no
 * listener.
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

import com.welritor.club.bean.HotTagBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.TagActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.TrackUtils;

public class HotTagAdapter extends RecyclerView.Adapter<HotTagAdapter.ViewHolder> {

    public Activity context;
    public List<HotTagBean> tags;
    /**
     * Passed as an argument whenever the tag screen is opened from a row.
     */
    public String itag = "1.56.10646.3975.56512";

    public HotTagAdapter(Activity context, List<HotTagBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
	public void onBindViewHolder(ViewHolder holder, int position) {
        HotTagBean hotTag = getItem(position);
        if (null == hotTag) {
            return;
        }
        holder.mTvName.setText(hotTag.getTagName());
        ImageLoader3.load(hotTag.getTagPicture(), holder.mIvHotTag, ColorPalette.PLACEHOLDERS[position % ColorPalette.PLACEHOLDERS.length]);
        // hotTag is captured at bind time, so the listener reports the bean this holder was last
        // bound to.
        holder.mIvHotTag.setOnClickListener(v -> {
            TrackUtils.trackClick("1.56.10646.3980.56505", null);
            try {
                JSONObject object = new JSONObject();
                object.put(context.getString(R.string.sensor_banner_type), 3);
                // The position is read at click time and made 1-based, so a tap on the third row
                // records 3.
                object.put(context.getString(R.string.sensor_click_position_id), holder.getAdapterPosition() + 1);
                object.put(context.getString(R.string.sensor_banner_title), hotTag.getTagName());
                object.put(context.getString(R.string.jump_type), 16);
                object.put(context.getString(R.string.jump_id), hotTag.getTagId());
                object.put(context.getString(R.string.jump_url), "");
                object.put("refer_itag", null);
                object.put("itag", "1.56.10646.3980.56505");
                TrackUtils.trackEvent(R.string.sensor_click_banner, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TagActivity.start(context, hotTag.getTagName(), String.valueOf(hotTag.getTagId()),itag, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        if (null != tags) {
            return tags.size();
        }
        return 0;
    }

    /**
     * Returns null when the list is null, which onBindViewHolder treats as nothing to bind.
     */
    public final HotTagBean getItem(int postion) {
        if (null != tags) {
            return tags.get(postion);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_tag, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_hot_tag)
        public ImageView mIvHotTag;
        @BindView(R.id.tv_name)
        public TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the image gets a fixed size here; the name view keeps its layout values.
            LayoutUtils.setSize(mIvHotTag, 288, 288);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
 }
