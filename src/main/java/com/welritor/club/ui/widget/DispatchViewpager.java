/*
 * A ViewPager that takes a gesture away from its children once a move is more horizontal than
 * vertical, so vertically scrolling children keep vertical drags.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DispatchViewpager extends ViewPager {

    /**
     * Position of the previous DOWN or MOVE; each step is compared with these values, not with the
     * gesture's start.
     */
    public float lastX, lastY;

    public DispatchViewpager(Context context) {
        super(context);
    }

    public DispatchViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 解决父子View滑动冲突问题
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Example: a step of dx 12, dy 5 is claimed, while dx 5, dy 12 goes to super. A
                // DOWN copy fed to onTouchEvent makes the pager start its drag from this point.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    MotionEvent down = MotionEvent.obtain(event);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    onTouchEvent(down);
                    lastX = x;
                    lastY = y;
                    return true;
                }
                lastX = x;
                lastY = y;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
