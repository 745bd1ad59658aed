/*
 * Builds a horizontally scrolling row that reveals a delete view (R.id.tv_delete) when swiped. The
 * first measure finds that view, each changed layout resets scrolling and stores the view's width
 * as scrollRange, and each scroll change shifts the view by its translation. Down and move touches
 * report to the listener, and on release settle snaps the row fully open or closed, notifying the
 * listener when it opens.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.welritor.club.R;

public class SlidingView extends HorizontalScrollView {

    /**
     * 添加删除按钮文本状态监听器
     */
    public interface SlidingListener {
        /**
         * 滑动触发
         * @param slide 当前滑动的滑动视图
         */
        void onSliding(SlidingView slide);

        /**
         * 展开时触发
         * @param slide 已展开的滑动视图
         */
        void onOpened(View slide);
    }

    public SlidingListener slidingListener;

    /**
     * Ensures the delete view is looked up only on the first measure pass.
     */
    public boolean compatResolved;
    public TextView contentView;
    /**
     * Width of the delete view, and therefore the scroll offset of the fully open state.
     */
    public int scrollRange;

    // 是否已展开
    public boolean opened;

    public SlidingView(Context context) {
        this(context, null);
    }

    public SlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
    }

    public void setSlidingListener(SlidingListener l) {
        this.slidingListener = l;
    }

    /**
     * 回弹到收起或展开中较近的位置
     */
    public void settle() {
        int x = getScrollX();
        // Half the range is the threshold, with integer division: a range of 200 opens at x 100
        // and closes at 99, and a range of 201 also opens at 100.
        if (x >= scrollRange / 2) {
            smoothScrollTo(scrollRange, 0);
            opened = true;
            slidingListener.onOpened(this);
        } else {
            smoothScrollTo(0, 0);
            opened = false;
        }
    }

    /**
     * 收起已展开的视图
     */
    public void close() {
        if (opened) {
            smoothScrollTo(0, 0);
            opened = false;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            scrollTo(0, 0);
            // Set here because the delete view's width is only known after layout.
            scrollRange = contentView.getWidth();
            Log.i("asd", "mScrollWidth:" + scrollRange);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!compatResolved) {
            contentView = findViewById(R.id.tv_delete);
            compatResolved = true;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Offset is the scroll position minus the range: with a range of 200, scroll 0 gives -200,
        // scroll 50 gives -150, and fully open gives 0.
        contentView.setTranslationX(l - scrollRange);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move fall through to the superclass so normal scrolling still happens.
                slidingListener.onSliding(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel are consumed without the superclass, so settle alone decides
                // where the row comes to rest.
                settle();
                return true;
            case MotionEvent.ACTION_UP:
                settle();
                return true;
        }

        return super.onTouchEvent(e);
    }
}
