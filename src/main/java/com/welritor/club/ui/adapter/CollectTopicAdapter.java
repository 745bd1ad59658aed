/*
 * Feeds a RecyclerView with rows for collected topics, each wrapped in a SlidingView that can be
 * swiped open to show a cancel action. onCreateViewHolder inflates and sizes a row, and
 * onBindViewHolder fills it with the image, title, site, optional flag, relative date and read
 * count, then attaches click handlers. The adapter registers itself as each row's SlidingListener
 * and records the opened row in slidingView. Sliding a different row closes the recorded one, and
 * a row tap or a cancel tap closes it as well. Row taps and cancel taps are passed on to the
 * listeners given at construction.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.CollectSubjectBean;
import com.welritor.club.ui.widget.SlidingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.DateUtils2;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnCancelListener;
import unnamed.StringUtils;

/**
 * 
 * 收藏专题适配器
 */

public class CollectTopicAdapter extends RecyclerView.Adapter<CollectTopicAdapter.ViewHolder> implements SlidingView.SlidingListener{

    public Activity activity;
    public List<CollectSubjectBean> items;
    /**
     * The opened sliding row, or null when none is recorded. onOpened sets it and
     * dismissSlidingView clears it.
     */
    public SlidingView slidingView;
    public OnCancelListener cancelCallback;
    public View.OnClickListener itemClickListener;

    public CollectTopicAdapter(Activity activity, List<CollectSubjectBean> items, OnCancelListener cancelCallback,View.OnClickListener itemClickListener) {
        this.activity = activity;
        this.items = items;
        this.cancelCallback = cancelCallback;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // getItem gives null when items is null or the element itself is null. The early return
        // then leaves the recycled holder showing its earlier content.
        final CollectSubjectBean bean = getItem(position);
        if (bean == null) return;

        // The placeholder color cycles through ColorPalette.colors by position. For example, with
        // 5 colors, position 7 uses colors[2].
        ImageLoader3.loadImage(bean.getTopicPicture(), holder.mIvFavourable, ColorPalette.colors[position % ColorPalette.colors.length]);
        holder.mTvTitle.setText(bean.getTopicTitle());
        
        holder.mTvSiteName.setText(bean.getSiteName());
        
        // With no flag URL the flag view is hidden. Otherwise it is shown explicitly, because a
        // recycled holder may have hidden it for an earlier row.
        if (StringUtils.isEmpty(bean.getNationalFlag())) {
        	holder.mIvTopicFlag.setVisibility(View.GONE);
		}else {
			holder.mIvTopicFlag.setVisibility(View.VISIBLE);
			ImageLoader3.loadImage(bean.getNationalFlag(), holder.mIvTopicFlag, ColorPalette.colors[position % ColorPalette.colors.length]);
		}
        
        holder.mTvDate.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
        long viewCount = bean.getViewCount();
        // Counts of 100000 or more show a fixed string resource instead of the number. So 99999
        // shows "99999", while 100000 shows the resource text.
        if (viewCount>=100000) {
			holder.mTvReadNum.setText(R.string.collect_coupon_tv_read_num);
		}else {
			holder.mTvReadNum.setText(String.valueOf(viewCount));
		}
        
        // Every row reports its open and slide events to this adapter, which is how the recorded
        // open row is kept up to date.
        holder.mSlidingRemoveView.setSlidingListener(this);

        //item click
        holder.mRlItemRootView.setTag(bean);
        // While a row is recorded as open, a tap on any row only closes it and does not fire
        // itemClickListener. The tapped view carries the bean as its tag.
        holder.mRlItemRootView.setOnClickListener(view -> {
            if(isSlidingViewOpen()) {
                dismissSlidingView();
            } else {
            	itemClickListener.onClick(view);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        
        //cancel collect
        holder.mTvCancel.setOnClickListener(view -> {
            // The position is read at click time instead of using the bound position, since rows
            // may have moved after binding. RecyclerView can report NO_POSITION while a layout
            // change is pending.
            cancelCallback.onCancel(view,holder.getAdapterPosition());
            dismissSlidingView();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not stay with its item when the list changes.
        return position;
    }

    public CollectSubjectBean getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public final void dismissSlidingView() {
        if (slidingView == null) return;
        slidingView.close();
        slidingView = null;
    }

    /**
     * "Open" here means recorded in slidingView, not the live state of any view.
     */
    public final Boolean isSlidingViewOpen() {
        return slidingView != null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_collect_topic, parent, false);
        return new ViewHolder(view);
    }

    /*--------------------------- slide view --------------------------*/

    @Override
    public void onOpened(View slidingView) {
        // Records the row that finished opening. The View parameter is cast, so it must be a
        // SlidingView.
        this.slidingView = (SlidingView) slidingView;
    }

    @Override
    public void onSliding(SlidingView slidingView) {
        // A drag on a different row first closes the recorded open row. Dragging the open row
        // itself leaves it recorded.
        if (isSlidingViewOpen() && this.slidingView != slidingView) {
            dismissSlidingView();
        }
    }

    /*---------------------- holder --------------------------*/

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sliding_remove_view)
        public SlidingView mSlidingRemoveView;
        @BindView(R.id.tv_cancel)
        public TextView mTvCancel;
        @BindView(R.id.iv_favourable)
        public ImageView mIvFavourable;
        @BindView(R.id.view_item_right)
        public View mViewItemRight;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.ll_topic)
        public View mLlTopic;
        @BindView(R.id.iv_topic_flag)
        public ImageView mIvTopicFlag;
        @BindView(R.id.tv_site_name)
        public TextView mTvSiteName;
        @BindView(R.id.tv_date)
        public TextView mTvDate;
        @BindView(R.id.tv_read_num)
        public TextView mTvReadNum;
        @BindView(R.id.rl_item_root_view)
        public RelativeLayout mRlItemRootView;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.iv_read)
        public ImageView mIvRead;
        
        public ViewHolder(View view) {
            super(view);
            // Binding must come before the LayoutUtils calls below, which use the bound fields.
            ButterKnife.bind(this, view);
            
            //size
            LayoutUtils.setSize(mTvCancel, 216, 376);
            LayoutUtils.setSize(mIvFavourable, 516, 318);
            LayoutUtils.setSize(mRlItemRootView, 1080, 376);
            LayoutUtils.setSize(mIvRead, 35, 23);
            
            //margins
            LayoutUtils.setMargins(mIvFavourable, 16, 0, 0, 0);
            LayoutUtils.setMargins(mViewItemRight, 28, 0, 28, 0);
            LayoutUtils.setMargins(mLlTopic, 0, 84, 0, 20);
            LayoutUtils.setSize(mIvTopicFlag, 43, 29);
            LayoutUtils.setMargins(mIvTopicFlag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mViewDivider, 16, 0, 0, 0);
            LayoutUtils.setMargins(mIvRead, 0, 0, 12, 0);
        }
    }
}
