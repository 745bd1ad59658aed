/*
 * Adds timed automatic paging to ViewPager through a Handler message loop. startAutoScroll or
 * startAutoScrollDelayed sets autoScrolling and posts message 0. Each delivery calls scrollToNext
 * and then reposts itself after interval, until stopAutoScroll clears the flag and removes the
 * pending message. When stopScrollWhenTouch is set, onTouchEvent pauses the loop on a touch and
 * resumes it on release; under slideBorderMode 1 or 2 it also decides at the first or last page
 * whether the parent may intercept. The constructors swap the pager's internal scroller for a
 * FixedScroller by reflection, so setScrollDurationFactor can change paging speed.
 */
package com.welritor.club.ui.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import unnamed.FixedScroller;

/**
 * 可自动轮播的 ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Milliseconds between automatic page changes. It is read again at each reschedule, so a new
     * value applies from the next step.
     */
    public long interval = 3000;
    /**
     * scrollToNext treats 0 as moving toward lower indexes and any other value as moving toward
     * higher indexes.
     */
    public int direction = 1; // 默认向右滑动
    /**
     * When false, scrollToNext stays put at either end instead of jumping to the other end.
     */
    public boolean cycle = true; // 是否循环
    public boolean stopScrollWhenTouch = true; // 自动滚动时，如果手碰了一下,是否暂停滚动
    public int slideBorderMode = 0; // 触摸到数据集边界时的处理方式,
    // 1表示切换到另一端的页面并且不让父控件拦截事件。2表示将事件交由父控件处理。缺省为0。
    public boolean borderAnimation = true; // 在边界处是否显示动画
    /**
     * Created in init; it carries the single message of type 0 that drives the loop.
     */
    public Handler scrollHandler;
    /**
     * Set only when a touch stopped a running loop, so ACTION_UP restarts scrolling only if it was
     * active before the touch.
     */
    public boolean pausedByTouch;
    /**
     * While true, both start methods return early, so a repeated start does not reset the
     * countdown.
     */
    public boolean autoScrolling;
    /**
     * Stays null if the reflective swap fails, and setScrollDurationFactor then does nothing.
     */
    public FixedScroller scroller;
    /**
     * X of the last ACTION_DOWN, compared with the current X to tell which way the finger moved at
     * a border page.
     */
    public float downX;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so the handler exists before any start or stop call uses it.
     */
    public final void init() {
        scrollHandler = new ScrollHandler();
        injectScroller();
    }

    public int getDirection() {
        // Normalizes to 0 or 1; for example, a stored -1 or 5 reads back as 1, matching how
        // scrollToNext treats it.
        return (direction == 0) ? 0 : 1;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.setDurationFactor(scrollFactor);
        }
    }

    /**
     * 自动滚动时，如果手碰了一下，是否暂停自动滚动。{@link #startAutoScroll()}
     *
     * @param b boolean
     */
    public void setStopScrollWhenTouch(boolean b) {
        stopScrollWhenTouch = b;
    }

    /**
     * 触摸到数据集边界时的处理方式。
     * 1表示切换到另一端的页面并且不让父控件拦截事件。2表示将事件交由父控件处理。缺省为0。
     *
     * @return int
     */
    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    /**
     * 触摸到数据集边界时的处理方式。
     * 1表示切换到另一端的页面并且不让父控件拦截事件。2表示将事件交由父控件处理。缺省为0。
     *
     * @param slideBorderMode int
     */
    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    /**
     * 在边界处是否显示动画，缺省为true。
     *
     * @param borderAnimation boolean
     */
    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    /**
     * 在指定毫秒数后开始自动轮播
     *
     * @param delayTimeInMills int
     */
    public void startAutoScrollDelayed(int delayTimeInMills) {
        if (autoScrolling) {
            return;
        }

        autoScrolling = true;
        scheduleNext(delayTimeInMills);
    }

    /**
     * 开始自动轮播
     */
    public void startAutoScroll() {
        if (autoScrolling) {
            return;
        }

        autoScrolling = true;
        // The first step comes one full interval after starting.
        scheduleNext(interval);
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoScroll() {
        autoScrolling = false;
        scrollHandler.removeMessages(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (stopScrollWhenTouch) {
            // Any down or move during auto scrolling pauses it and records that the touch, not a
            // caller, stopped it.
            if ((ev.getAction() == MotionEvent.ACTION_DOWN || ev
                    .getAction() == MotionEvent.ACTION_MOVE)
                    && autoScrolling) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }

        // 处理触摸到边界时的父控件行为
        if (slideBorderMode == 2 || slideBorderMode == 1) {
            // downX is only set on ACTION_DOWN, so later moves are compared against the press
            // point.
            float nowX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = nowX;
            }

            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();

            // Matches the first page dragged rightward or the last page dragged leftward; for
            // example, with 5 pages at index 4, downX 300 and nowX 200 match.
            if ((currentItem == 0 && downX <= nowX) || (currentItem == pageCount - 1 && downX >= nowX)) {
                if (slideBorderMode == 2) {
                    // Mode 2 hands a drag that cannot go further inside the pager over to the
                    // parent.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else { // 位于两端，切换到另一端
                    // 切换位置
                    if (pageCount > 1 && downX != nowX) {
                        // Mirrors the index; with 5 pages, index 0 goes to 4 and index 4 goes to
                        // 0.
                        setCurrentItem(pageCount - currentItem - 1, borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onTouchEvent(ev);
            }
        }
        // Outside the border cases, the pager keeps the gesture from its parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();

        // With no adapter or at most one page there is no target, but the handler still
        // reschedules the next step.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }

        int totalCount = adapter.getCount();

        // For example, direction 1 at index 2 of 3 pages gives 3, which equals totalCount and
        // wraps to 0 when cycle is on.
        int nextItem = (direction == 0) ? --currentItem : ++currentItem;
        if (nextItem < 0) {
            if (cycle) {
                setCurrentItem(totalCount - 1, borderAnimation);// 参数borderAnimation决定跳到最后一页时是否显示动画
            }
        } else if (nextItem == totalCount) {
            if (cycle) {
                // 参数borderAnimation决定跳到第一页时是否显示动画
                setCurrentItem(0, borderAnimation);
            }
        } else {
            // Inner steps always animate; only the wrap jumps follow borderAnimation.
            setCurrentItem(nextItem, true);
        }
    }

    /**
     * Looks up ViewPager's fields "mScroller" and "sInterpolator" by reflection. A FixedScroller
     * built with the value of "sInterpolator" is stored into "mScroller" on this instance.
     */
    public final void injectScroller() {
        // Any lookup or access failure is caught and printed, leaving the stock scroller in place
        // and scroller null.
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("mScroller");
            interpolatorField.setAccessible(true);

            Field sInterpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolatorField.setAccessible(true);

            // sInterpolator is static, so it is read with a null receiver; reusing it keeps
            // ViewPager's own easing curve.
            scroller = new FixedScroller(getContext(),
                    (Interpolator) sInterpolatorField.get(null));
            interpolatorField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scheduleNext(long delayTimeInMills) {
        // Clearing first keeps at most one message 0 queued, so repeated calls restart the
        // countdown instead of stacking steps.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, delayTimeInMills);
    }

    /**
     * The inner class can call the pager's methods. The no-argument Handler constructor binds it
     * to the Looper of the thread that builds the view.
     */
    public class ScrollHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                scrollToNext();
                // Reposting after each step keeps the loop going; only removing the message in
                // stopAutoScroll ends it.
                scheduleNext(interval);
            }
        }
    }
}
