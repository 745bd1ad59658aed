/*
 * Shows tags as checkable rows and keeps a list of selected tag ids in step with user taps.
 * onCreateViewHolder inflates a row through inflateHolder, and onBindViewHolder hands each row to
 * bindHolder. bindHolder sets the name, checks the box when the tag's id is in mSelectedTagIds,
 * and installs a click handler. A click toggles the id in that shared list, updates the checkbox,
 * then passes the row view, whose tag holds the bean, to mOnItemClickListener. mTags,
 * mSelectedTagIds and mActivity must be non-null before the list is laid out.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ItemClickListener;

public class ShareBuyExpTagAdapter extends RecyclerView.Adapter {

    /**
     * Row data; its size is the item count.
     */
    private List<ShareBuyExpTagBean> mTags;
    /**
     * Ids of checked tags, read during binding and changed in place on each click, so any holder
     * of this same list sees every toggle.
     */
    private List<Integer> mSelectedTagIds;
    private Activity mActivity;
    // item的监听事件
    private ItemClickListener mOnItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ShareBuyExpTagHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ShareBuyExpTagHolder inflateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_share_buy_tag_topics, parent, false);
        return new ShareBuyExpTagHolder(itemView);
    }

    public void bindHolder(final ShareBuyExpTagHolder holder, int position) {
        // A null bean skips all binding, so a recycled row keeps the text, check state and click
        // handler it had before.
        final ShareBuyExpTagBean tag = mTags.get(position);
        if (tag != null) {
            holder.mTvTagName.setText(tag.getTagName());
            // The int id is boxed and compared with equals, so id 7 matches a stored Integer 7.
            if (mSelectedTagIds.contains(tag.getTagId())) {
                holder.mCbTagCheck.setChecked(true);
            } else {
                holder.mCbTagCheck.setChecked(false);
            }

            // Stores the bean on the row so the item listener, which only receives the view, can
            // read the tapped tag.
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mSelectedTagIds.contains(tag.getTagId())) {//移除
                        // Integer.valueOf selects remove(Object); passing the int directly would
                        // call remove(int index) and drop whatever sits at that position.
                        mSelectedTagIds.remove(Integer.valueOf(tag.getTagId()));
                        holder.mCbTagCheck.setChecked(false);
                    } else {//添加
                        // Ids are only added when absent, so clicks never put the same id in
                        // twice.
                        mSelectedTagIds.add(tag.getTagId());
                        holder.mCbTagCheck.setChecked(true);
                    }
                    // The listener runs after the selection list and checkbox are updated, so it
                    // sees the new state.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }

    static class ShareBuyExpTagHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_share_buy_exp_tag)
        View mViewTagRoot;
        @BindView(R.id.cb_tag_check)
        CheckBox mCbTagCheck;
        @BindView(R.id.tv_topic_name)
        TextView mTvTagName;

        ShareBuyExpTagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Sizes and margins are applied here rather than earlier because the fields are null
            // until ButterKnife.bind has run.
            DensityUtil.setSize(itemView, 0, 144);
            DensityUtil.setSize(mCbTagCheck, 58, 58);
            DensityUtil.setMargins(mCbTagCheck, 48, 0, 48, 0);
            DensityUtil.setMargins(mTvTagName, 0, 0, 48, 0);
        }

    }
}
