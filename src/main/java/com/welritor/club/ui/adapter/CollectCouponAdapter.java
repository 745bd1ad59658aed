/*
 * Shows collected coupons as swipeable RecyclerView rows, each with a flag, a thumbnail, a title,
 * a view count, an optional deadline notice and clickable tags. The adapter acts as the
 * SlidingListener for every row, and the openedView field makes sure at most one row is open: a
 * row that starts sliding closes the open one, and a tap on a row while one is open only closes
 * it. A tag tap opens TagActivity with tagSource. A row tap goes to the View.OnClickListener with
 * the bean as the row's tag. A cancel tap goes to the OnCancelListener with the current adapter
 * position and then closes the open row.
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
import com.welritor.club.bean.CollectCouponBean;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.widget.FlowLayout;
import com.welritor.club.ui.widget.SlidingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnCancelListener;
import unnamed.StringUtils;
import unnamed.TagViewFactory;

/**
 * The one adapter instance listens to every row's SlidingView, which is how it can find and close
 * the open row across all rows.
 */
public class CollectCouponAdapter extends RecyclerView.Adapter<CollectCouponAdapter.ViewHolder> implements SlidingView
        .SlidingListener {

    public Activity activity;
    public List<CollectCouponBean> coupons;
    /**
     * Passed unchanged to TagActivity.start whenever a tag view is tapped.
     */
    public String tagSource;

    /**
     * Called from the cancel button on a slid-open row; it gets no null check.
     */
    public OnCancelListener callback;
    /**
     * Called on a row tap while no row is open; it gets no null check.
     */
    public View.OnClickListener itemClickListener;

    public CollectCouponAdapter(Activity activity, List<CollectCouponBean> coupons, OnCancelListener callback,
                                View.OnClickListener onClickListener, String tagSource) {
        this.activity = activity;
        this.coupons = coupons;
        this.tagSource = tagSource;
        this.callback = callback;
        this.itemClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself.
        return i;
    }

    public CollectCouponBean getItem(int position) {
        // A null list gives null, which onBindViewHolder does not check for; since the count is 0
        // in that case, bind is not called.
        return coupons != null ? coupons.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_collect_coupon, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final CollectCouponBean bean = getItem(i);

        // The flag image loads only when a flag URL is present; otherwise the view is hidden,
        // which keeps a recycled row from showing an old flag.
        if (StringUtils.isEmpty(bean.getNationalFlag())) {
            viewHolder.mIvFlag.setVisibility(View.GONE);
        } else {
            viewHolder.mIvFlag.setVisibility(View.VISIBLE);
            ImageLoader3.load(bean.getNationalFlag(), viewHolder.mIvFlag, ColorPalette.colors[0]);
        }
        ImageLoader3.load(bean.getPromotionPicture(), viewHolder.mIvThumb, ColorPalette.colors[0]);
        viewHolder.mTvFlag.setText(activity.getString(R.string.collect_coupon_tv_flag, bean.getCountry(), bean.getSiteName()));
        viewHolder.mTvTitle.setText(bean.getPromotionTitle());
        viewHolder.mTvDesc.setText(bean.getPromotionShortTitle());

        long viewCount = bean.getViewCount();
        // Counts of 100000 and above are replaced by a fixed string resource: 99999 shows as
        // "99999", while 100000 shows the resource text.
        if (viewCount >= 100000) {
            viewHolder.mTvReadNum.setText(R.string.collect_coupon_tv_read_num);
        } else {
            viewHolder.mTvReadNum.setText(String.valueOf(viewCount));
        }
        // A recommended coupon always shows the recommended notice, and its end time is not
        // checked at all.
        if (1 == bean.getIsRecommended()) {
            viewHolder.mTvDeadLine.setVisibility(View.VISIBLE);
            viewHolder.mTvDeadLine.setText(R.string.collect_coupon_tv_dead_line_2);
        } else {
            // Both values are in seconds: currentTimeMillis divided by 1000 is cast to int and
            // subtracted from getEndAt. The notice shows when 0 to 172800 seconds (2 × 24 × 3600)
            // remain. For example, an end one hour away gives 3600 and shows it, while an end
            // already past gives a negative value and hides it.
            int dueTime = bean.getEndAt() - (int) (System.currentTimeMillis() / 1000);
            if (dueTime >= 0 && dueTime <= 2 * 24 * 3600) {
                viewHolder.mTvDeadLine.setVisibility(View.VISIBLE);
                viewHolder.mTvDeadLine.setText(R.string.collect_coupon_tv_dead_line);
            } else {
                viewHolder.mTvDeadLine.setVisibility(View.GONE);
            }
        }
        /** 显示优惠利益点 */
        if (bean.getTags().isEmpty()) {
            // INVISIBLE rather than GONE, so the tag area keeps its space and the row height stays
            // the same.
            viewHolder.mFlProm.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mFlProm.setVisibility(View.VISIBLE);
            // Recycled holders still hold the previous row's tag views; without this the tags
            // would pile up on each rebind.
            viewHolder.mFlProm.removeAllViews();
            for (RecommendBean.TagsBean tagsBean : bean.getTags()) {
                // Tags with empty names are skipped and get no view.
                if (StringUtils.isEmpty(tagsBean.getTagName())) {
                    continue;
                }
                TextView promView = TagViewFactory.createTagView(activity, tagsBean.getTagName());
                promView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag id is passed as a string, together with tagSource and a fixed
                        // last argument of 0.
                        TagActivity.start(activity, tagsBean.getTagName(), String.valueOf
                                (tagsBean
                                        .getTagId
                                                ()), tagSource, 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                viewHolder.mFlProm.addView(promView);
            }
        }

        // Set again on every bind so that recycled rows also report their open and slide events to
        // this adapter.
        viewHolder.mSvbRootView.setSlidingListener(this);
        viewHolder.mRlItemRootView.setTag(bean);
        viewHolder.mRlItemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any row is open, a tap on a row only closes that row and does not reach
                // itemClickListener; the tap is still tracked.
                if (hasOpenedView()) {
                    closeOpenedView();
                } else {
                    itemClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is read from viewHolder.getAdapterPosition() at click time, not from the i
                // captured at bind. The open row is closed after the callback returns.
                callback.onCancel(v, viewHolder.getAdapterPosition());
                closeOpenedView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, and the layout calls after it
     * depend on that.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.svb_root_view)
        public SlidingView mSvbRootView;
        @BindView(R.id.tv_cancel)
        public TextView mTvCancel;
        @BindView(R.id.rl_item_root_view)
        public View mRlItemRootView;
        @BindView(R.id.ll_top)
        public View mLlTop;
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.iv_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_flag)
        public TextView mTvFlag;
        @BindView(R.id.ll_mid)
        public View mLlMid;
        @BindView(R.id.iv_pic)
        public ImageView mIvThumb;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.fl_prom)
        public FlowLayout mFlProm;
        @BindView(R.id.iv_read)
        public ImageView mIvRead;
        @BindView(R.id.tv_read_num)
        public TextView mTvReadNum;
        @BindView(R.id.tv_dead_line)
        public TextView mTvDeadLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The cancel button is set to 372 by 172 and the row width to 1080, once per holder.
            LayoutUtils.setSize(mTvCancel, 372, 172);
            LayoutUtils.setSize(mRlItemRootView, 1080, 0);
            LayoutUtils.setSize(mLlTop, 0, 110);
            LayoutUtils.setSize(mIvTag, 81, 81);
            LayoutUtils.setSize(mIvFlag, 44, 30);
            LayoutUtils.setSize(mIvThumb, 330, 330);
            LayoutUtils.setSize(mIvRead, 39, 27);

            LayoutUtils.setMargins(mTvDesc, 0, 10, 10, 0);
            LayoutUtils.setMargins(mIvTag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mIvFlag, 10, 0, 10, 0);
            LayoutUtils.setMargins(mIvThumb, 30, 0, 0, 0);
            LayoutUtils.setMargins(mFlProm, 0, 0, 32, 0);
            LayoutUtils.setMargins(mIvRead, 12, 0, 12, 0);

            LayoutUtils.setPadding(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setPadding(mLlMid, 32, 40, 32, 40);
            LayoutUtils.setPadding(mTvDeadLine, 14, 7, 14, 7);
        }
    }

    //    滑动Item代码
    /** 当前被打开的SlidingView */
    public SlidingView openedView;

    /**
     * Records the row that has just opened; the sliding view is passed in as a View and cast back.
     */
    @Override
    public void onOpened(View v) {
        openedView = (SlidingView) v;
    }

    @Override
    public void onSliding(SlidingView view) {
        // When a different row starts sliding, the one currently open is closed, so at most one
        // row is ever open.
        if (hasOpenedView() && openedView != view) {
            closeOpenedView();
        }
    }

    /**
     * Does nothing when no row is open; otherwise it closes that row and clears the reference, so
     * hasOpenedView turns false.
     */
    public final void closeOpenedView() {
        if (openedView == null) return;
        openedView.close();
        openedView = null;
    }

    public final boolean hasOpenedView() {
        return openedView != null;
    }
}
