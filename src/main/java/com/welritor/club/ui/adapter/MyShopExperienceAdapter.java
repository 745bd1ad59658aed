/*
 * Drives a RecyclerView of experience cards. Each row shows a cover image of varying height,
 * title, content, author avatar and name, and either a review status label or a like count with a
 * like button. Twenty random cover heights are drawn once at construction and reused by position,
 * so a row keeps its height when it is rebound. Row clicks and like-button clicks both go to the
 * single ItemClickListener with the clicked view, whose tag holds the row's bean. View lookups and
 * fixed sizes are done once per ViewHolder; per-row state is reset on every bind.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MyShopExperienceBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.PlaceholderRes;
import unnamed.ShapeBuilder;

public class MyShopExperienceAdapter extends RecyclerView.Adapter<MyShopExperienceAdapter.ViewHolder> {

    private List<MyShopExperienceBean> beans;
    private Activity activity;
    /**
     * Exactly 20 precomputed cover heights, indexed by position modulo their count.
     */
    private List<Integer> heights;
    private ItemClickListener itemClickListener;

    public MyShopExperienceAdapter(Activity activity, ItemClickListener itemClickListener, List<MyShopExperienceBean> beans) {
        this.activity = activity;
        this.beans = beans;
        heights = new ArrayList<>();
        this.itemClickListener = itemClickListener;
        final int childHeight = 20;
        for (int i = 0; i < childHeight; i++) {
            heights.add(randomHeight());
        }
    }

    private int randomHeight() {
        Random r = new Random();
        final int min = 374;
        final int max = 227;
        // nextInt(600) gives 0 to 599; modulo 227 narrows that to 0 to 226, and adding 374 gives a
        // height from 374 to 600. For example, 500 % 227 = 46, so the height is 420. Values are
        // not uniform: remainders 0 to 145 arise from three draws each, 146 to 226 from only two.
        return r.nextInt(600) % max + min;
    }


    @Override
    public int getItemCount() {
        return null != beans ? beans.size() : 0;
    }

    private MyShopExperienceBean getItem(int position) {
        // Returns null when there is no list; onBindViewHolder then leaves the row untouched.
        return null != beans ? beans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or removed.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_experience, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyShopExperienceBean bean = getItem(position);
        if (null != bean) {
            // Row 23 uses heights[3], the same value every time it is bound; the heights list is
            // never empty because the constructor fills it.
            DensityUtil.setSize(holder.mIvOrder, 510, heights.get(position % heights.size()));
            ImageLoader.load(bean.getCoverPicture(), holder.mIvOrder, PlaceholderRes.placeholders[position % PlaceholderRes.placeholders.length]);
            // Holders are recycled, so the like views and listener are first put back to the
            // status-label state. Otherwise a row with pending status could keep a like button
            // from an earlier approved row.
            holder.mIvExperienceLike.setVisibility(View.GONE);
            holder.mTvLikeNum.setVisibility(View.GONE);
            holder.mIvExperienceLike.setOnClickListener(null);
            holder.mTvFeatured.setVisibility(View.VISIBLE);
            // 状态 0 提交待审核 1 审核通过发布 2 审核拒绝
            if (0 == bean.getStatus()) {
                holder.mTvFeatured.setText(R.string.check_pending);
            } else if (2 == bean.getStatus()) {
                holder.mTvFeatured.setText(R.string.be_rejected);
            } else {
                // The bean is the tag, so the listener can tell which experience was liked from
                // the view alone.
                holder.mIvExperienceLike.setTag(bean);
                holder.mIvExperienceLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (null != itemClickListener) {
                            itemClickListener.onItemClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.mTvFeatured.setVisibility(View.GONE);
                holder.mIvExperienceLike.setVisibility(View.VISIBLE);
                holder.mTvLikeNum.setVisibility(View.VISIBLE);
            }
            holder.mTvTitle.setText(bean.getTitle());
            holder.mTvContent.setText(bean.getContent());
            holder.mTvUsername.setText(bean.getUserName());
            holder.mTvLikeNum.setText(String.valueOf(bean.getFavCount()));
            ImageLoader.loadCircle(bean.getUserAvatar(), holder.mIvHeader, R.mipmap.ic_default_head_circle);
            // The icon is set for every row, including rows where it is hidden, so a recycled row
            // never shows another row's liked state.
            if (1 == bean.getIsFav()) {
                holder.mIvExperienceLike.setImageResource(R.mipmap.ic_experience_liked);
            } else {
                holder.mIvExperienceLike.setImageResource(R.mipmap.ic_experience_like);
            }
            // Like the like button, the row passes itself to the same listener with the bean as
            // its tag.
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    /**
     * Field names must match the generated binding class, which assigns and clears them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_root)
        View mViewRoot;
        @BindView(R.id.iv_order)
        ImageView mIvOrder;
        @BindView(R.id.tv_featured)
        TextView mTvFeatured;
        @BindView(R.id.ll_content)
        View mLlContent;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_header)
        ImageView mIvHeader;
        @BindView(R.id.tv_username)
        TextView mTvUsername;
        @BindView(R.id.tv_like_num)
        TextView mTvLikeNum;
        @BindView(R.id.iv_experience_like)
        ImageView mIvExperienceLike;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            final int ivOrderH = 504;
            // Sizes, paddings and the rounded background are set once per holder rather than per
            // bind; onBindViewHolder later sets mIvOrder again using the row's stored height.
            DensityUtil.setSize(mIvOrder, ivOrderH, 0);
            DensityUtil.setSize(mLlContent, ivOrderH, 0);
            final int ivHeaderH = 58;
            DensityUtil.setSize(mIvHeader, ivHeaderH, ivHeaderH);
            final int ivExperienceLikeW = 48;
            final int ivExperienceLikeH = 64;
            DensityUtil.setSize(mIvExperienceLike, ivExperienceLikeW, ivExperienceLikeH);
            final int topPadding = 12;
            final int rightPadding = 24;
            final int leftPadding = 12;
            final int bottomPadding = 10;
            DensityUtil.setPadding(mViewRoot, topPadding, rightPadding, leftPadding, bottomPadding);
            final int padding = 20;
            DensityUtil.setPadding(mTvTitle, padding, padding, padding, padding);
            final int topGap = 0;
            final int tvContentBottom = 10;
            DensityUtil.setPadding(mTvContent, padding, topGap, padding, tvContentBottom);
            DensityUtil.setPadding(mIvHeader, padding, padding, padding, padding);
            int rl = 10;
            int bl = 0;
            DensityUtil.setPadding(mIvExperienceLike, rl, bl, rl, bl);
            final int featuredLeftPadding = 15;
            final int featuredRightPadding = 15;
            final int featuredTopPadding = 5;
            final int bottomtPadding = 5;
            DensityUtil.setMargin(mTvFeatured, featuredLeftPadding, featuredTopPadding, featuredRightPadding, bottomtPadding);
            // Card background: 1 dp light grey border, white fill, 3 dp corner radius.
            mViewRoot.setBackground(ShapeBuilder.create()
                    .strokeWidth(DensityUtil.dp(1))
                    .strokeColor(0xFFCCCCCC)
                    .solidColor(0xFFFFFFFF)
                    .cornerRadius(DensityUtil.dpFloat(3.0F))
                    .build());
        }
    }

}
