/*
 * A ViewFlipper that shows one inflated row per NoticesBean title and cycles through them with
 * slide-up animations. setNoticesBeen stores the list and calls showNotices, which rebuilds every
 * child, applies intervalTime and the animations, and starts flipping only when there is more than
 * one notice. A tap on a row passes that row's bean to the ItemClickListener. intervalTime must be
 * set before showNotices runs, because it is read only there.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welritor.club.R;
import com.welritor.club.bean.NoticesBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告轮播控件
 */
public class NoticesView extends ViewFlipper {

    /**
     * This holds the reference passed to setNoticesBeen. init gives it an empty list, so
     * showNotices on a fresh view returns false.
     */
    public List<NoticesBean> notices;
    public Context context;
    public ItemClickListener itemClickListener;
    /**
     * 自动轮播间隔
     */
    public int intervalTime = 2000;

    public NoticesView(Context context) {
        this(context, null);
    }

    public NoticesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }
    }

    /**
     * Returns true when rows were added. Old rows are removed first, so an empty or null list
     * leaves the flipper blank.
     */
    public final boolean showNotices() {
        removeAllViews();
        setFlipInterval(intervalTime);
        initAnimations();
        if (notices == null || notices.isEmpty()) {
            // 没有公告
            return false;
        } else {
            for (NoticesBean noticesBean : notices) {
                View view = View.inflate(context, R.layout.layout_item_notice, null);
                View item = view.findViewById(R.id.layout_notice);
                TextView title = (TextView) view.findViewById(R.id.title);

                title.setText(noticesBean.getTitle());

                // 监听哦
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The enter and exit instrumentation calls bracket the callback, and the
                        // click is then reported for tracking.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(noticesBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // 添加当viewFlipper中
                addView(view);
            }

            // A single notice stays still instead of animating into itself.
            if (notices.size() > 1) {
                startFlipping();
            } else {
                stopFlipping();
            }

            return true;
        }
    }

    /**
     * Both animations are forced to 500 ms whatever the resource says. With the default 2000 ms
     * interval, a slide takes a quarter of each cycle.
     */
    public final void initAnimations() {
        clearAnimation();
        Animation mSlideInRight = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
        mSlideInRight.setDuration(500);
        setInAnimation(mSlideInRight);

        Animation mSlideOutRight = AnimationUtils.loadAnimation(context, R.anim.push_up_out);
        mSlideOutRight.setDuration(500);
        setOutAnimation(mSlideOutRight);
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    /**
     * The new interval applies only at the next showNotices call.
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setNoticesBeen(List<NoticesBean> notices) {
        this.notices = notices;
        showNotices();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 点击每个Item的回调
     */
    public interface ItemClickListener {
        void onItemClick(NoticesBean noticeBean);
    }
}
