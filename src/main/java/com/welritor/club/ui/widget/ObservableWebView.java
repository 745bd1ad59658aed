/*
 * A WebView that reports scrolling to one ScrollListener: every scroll change gives the delta,
 * preceded by a bottom-reached or top-reached call when an edge is hit. onMeasure first lets
 * WebView measure, then replaces the result by mode, using the measured size plus padding as the
 * content size.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    public ScrollListener scrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measured width plus horizontal padding. onMeasure reads it after super.onMeasure has set the
     * measured width.
     */
    @Override
    public int getContentWidth() {
        return getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
    }

    private int getContentHeights() {
        return getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run first, because both content-size helpers read the measured size it sets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                // The width can grow past the exact size. For example, a measured width of 500
                // with 10 padding on each side gives max(520, 500) = 520.
                width = Math.max(getContentWidth(), widthSize);
                break;
            case MeasureSpec.AT_MOST:
                width = getContentWidth();
                break;
            case MeasureSpec.UNSPECIFIED:
                width = widthSize;
                break;
            default:
                width = 0;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = Math.max(getContentHeights(), heightSize);
                break;
            case MeasureSpec.AT_MOST:
                height = getContentHeights();
                break;
            case MeasureSpec.UNSPECIFIED:
                if (heightSize == 0) {
                    // An unspecified height of zero falls back to at least half the offered width.
                    // For example, a width size of 800 with a content height of 300 gives 400.
                    height = Math.max(getContentHeights(), widthSize / 2);
                } else {
                    height = heightSize;
                }
                break;
            default:
                height = 0;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            // Content height is scaled to pixels before comparing it with the visible bottom, and
            // 1 pixel of slack allows for rounding. For example, 1000 × 2.0 = 2000 against an 800
            // height plus a scrollY of 1200 counts as the bottom. Bottom is tested first, so a
            // page no taller than the view reports bottom, not top.
            if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) <= 1) {
                // 一个px的差距有时也会出现
                scrollListener.onReachBottom(l, t, oldl, oldt);
            } else if (getScrollY() == 0) {
                scrollListener.onReachTop(l, t, oldl, oldt);
            }
            // The delta is new minus old, so a positive Y means the content scrolled down. It is
            // sent on every change, after any edge callback.
            scrollListener.onScrollOffset(l - oldl, t - oldt);
        }
    }

    /**
     * Only one listener is kept. A later call replaces it, and null turns reporting off.
     */
    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScrollOffset(int offsetX, int offsetY);

        void onReachTop(int l, int t, int oldl, int oldt);

        void onReachBottom(int l, int t, int oldl, int oldt);
    }
}
