/*
 * Horizontal row of page-indicator dots. setDots rebuilds one plain View per page, and
 * setSelectPosition repaints them so that one dot carries the highlight background.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welritor.club.R;

import unnamed.LayoutUtils;

public class DotLinearLayout extends LinearLayout {

    public DotLinearLayout(Context context) {
        super(context);
        initOrientation();
    }

    public DotLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public DotLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    public final void initOrientation() {
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置对应位置的小圆点按钮的背景
     */
    public void setSelectPosition(int context) {
        // The position wraps by the child count, so position 5 on 3 dots highlights dot 2. With no
        // children the loop never runs, so there is no division by zero. A negative position gives
        // a negative remainder, and no dot is highlighted.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt == null) {
                return;
            }
            if (i == context % getChildCount()) {
                childAt.setBackgroundResource(R.drawable.bg_dot_point_highlight);
            } else {
                childAt.setBackgroundResource(R.drawable.bg_dot_point_norm);
            }
        }
    }

    /**
     * 动态改变小圆点的个数
     */
    public void setDots(int pointSize, int pointMargin, int pageSize) {
        removeAllViews();
        for (int i = 0; i < pageSize; i++) {
            View view = new View(getContext());
            // Size and gap pass through LayoutUtils.scale. Only dots after the first get a left
            // margin, so gaps fall between dots and not before the row.
            LayoutParams params = new LayoutParams(LayoutUtils.scale(pointSize), LayoutUtils.scale(pointSize));
            if (i > 0) {
                params.leftMargin = LayoutUtils.scale(pointMargin);
            }
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.bg_dot_point_norm);// 默认圆点设置为未选中的背景
            addView(view);
        }
        // A rebuilt row starts with the first dot highlighted; with pageSize 0 the row stays
        // empty.
        setSelectPosition(0);
    }
}
