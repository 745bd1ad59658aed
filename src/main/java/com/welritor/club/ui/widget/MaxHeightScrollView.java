/*
 * A ScrollView with a capped height: each measure pass replaces the incoming height spec with
 * AT_MOST 600 dp, converted to pixels by LayoutUtils.dp2px.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.LayoutUtils;

/**
 * 有最大高度限制的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped, even an exact one. Content shorter than the cap
        // wraps, and taller content scrolls inside the cap.
        int heightSpec = MeasureSpec.makeMeasureSpec(LayoutUtils.dp2px(600), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
