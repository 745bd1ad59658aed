/*
 * Sizes the pager to the height of the page view registered for the current position, and can
 * block swiping. Callers fill views with page views keyed by position and set position. onMeasure
 * measures that view with unlimited height and forces the pager to exactly that height. When
 * scrollable is false, onTouchEvent consumes events without passing them to ViewPager.
 */
package com.welritor.club.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 高度取当前位置对应 View 测量高度的 ViewPager，可禁止左右划动。
 */
public class CustomViewPager extends ViewPager {
    /**
     * Last height taken from a page view. It starts at 0 and is kept when no view is measured.
     */
    public int measuredHeight = 0;
    public HashMap<Integer, View> views = new LinkedHashMap<>();
    public int position;
    public boolean scrollable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the map's size, not its keys, with position; for example, with keys 0 to 2 and
        // position 1, it measures the view under key 1.
        if (views.size() > position) {
            View currentView = views.get(position);
            currentView.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = currentView.getMeasuredHeight();
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) { // 不允许左右划动
            // Returning true consumes the event, so ViewPager's own touch handling never sees the
            // drag.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
