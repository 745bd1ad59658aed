/*
 * Turns ViewPager into a vertically paging view by swapping each touch event's x and y, scaled to
 * the view's size, before the horizontal logic sees them. It also installs a DepthPageTransformer
 * with reverse drawing order.
 */
package com.welritor.club.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.DepthPageTransformer;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setPageTransformer(true, new DepthPageTransformer());
    }


    /**
     * 将坐标点转化为竖直方向上坐标
     */
    public final MotionEvent swapLocation(MotionEvent ev){
        float width = getWidth();
        float height = getHeight();
        // Maps each axis proportionally; on a 1000 by 2000 view, a touch at (100, 500) becomes
        // (250, 200).
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ev = swapLocation(ev);
        boolean intercepted = super.onInterceptTouchEvent(ev);
        // Applying the mapping again restores the original point (250, 200 back to 100, 500), so
        // the event leaves with its own coordinates.
        swapLocation(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev = swapLocation(ev);
        return super.onTouchEvent(ev);
    }
}
