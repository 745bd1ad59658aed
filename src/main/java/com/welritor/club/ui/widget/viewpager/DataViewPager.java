/*
 * Wraps ViewPager's touch dispatch and touch handling so an IllegalStateException thrown inside
 * them is printed instead of propagating, and the event is reported as not handled.
 */
package com.welritor.club.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DataViewPager extends ViewPager {

    public DataViewPager(Context context) {
        super(context);
    }

    public DataViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // False tells the caller that this view did not consume the event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

}
