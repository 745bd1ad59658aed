/*
 * Lays out its visible children in rows from left to right, starting a new row when the next child
 * would pass the right padding. horizontalPadding sets the gap between children in a row, and
 * verticalPadding sets the gap between rows. onMeasure and onLayout walk the children with the
 * same row-breaking rule, so the sizes that onMeasure computes must still be current when onLayout
 * places the children. Only onMeasure applies maxLines: it stops adding height once the row count
 * passes that limit.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welritor.club.R;

public class FlowLayout extends ViewGroup {

    public int horizontalPadding;
    public int verticalPadding;
    public int maxLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The gaps and the row limit are read here once. Later changes go through the setters.
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        horizontalPadding = a.getDimensionPixelSize(3, 0);
        verticalPadding = a.getDimensionPixelSize(4, 0);
        // The Integer.MAX_VALUE default means the row count has no limit unless the attribute is
        // set.
        maxLines = a.getInteger(2, Integer.MAX_VALUE);

        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = getPaddingLeft();
        int height = getPaddingTop();

        // resolveSize gives the exact width under EXACTLY, at most 100 under AT_MOST, and 100
        // under UNSPECIFIED, so a wrap_content width caps the layout at 100 pixels.
        final int w = resolveSize(100, widthMeasureSpec);

        int rowHeight = 0;
        int lineNum = 1;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));

            final int childw = child.getMeasuredWidth();
            final int childh = child.getMeasuredHeight();

            // The width > paddingLeft test always keeps at least one child on each row, even one
            // wider than w. For example, with no padding, w = 300, children 120 wide and a 10 gap,
            // the cursor goes 0 → 130 → 260, and the third child gives 260 + 120 = 380 > 300, so
            // it wraps.
            if (width > getPaddingLeft() && width + childw + getPaddingRight() > w) {
                // On break, the rest of the children add no height, and the last counted row's
                // height is added below.
                if (++lineNum > maxLines) {
                    break;
                }
                width = getPaddingLeft();
                height += verticalPadding + rowHeight;
                rowHeight = childh;
            }

            rowHeight = Math.max(childh, rowHeight);
            width += childw + horizontalPadding;
        }

        // This adds the last row, which the loop never closes. With no visible children, rowHeight
        // is 0 and the height is just the top and bottom padding.
        height += rowHeight + getPaddingBottom();

        setMeasuredDimension(w, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Positions are relative to this view, so the row width comes from the bounds given to
        // layout rather than from a measure spec.
        final int w = r - l;
        int width = getPaddingLeft();
        int height = getPaddingTop();

        int rowHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            final int childw = child.getMeasuredWidth();
            final int childh = child.getMeasuredHeight();

            if (width > getPaddingLeft() && width + childw + getPaddingRight() > w) {
                width = getPaddingLeft();
                height += verticalPadding + rowHeight;
                rowHeight = childh;
            }

            rowHeight = Math.max(childh, rowHeight);
            child.layout(width, height, width + childw, height + childh);

            width += childw + horizontalPadding;
        }

    }

    /**
     * The setters only store the value. It takes effect the next time measure and layout run.
     */
    public int getmHorizontalPadding() {
        return horizontalPadding;
    }

    public void setmHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }

    public int getmVerticalPadding() {
        return verticalPadding;
    }

    public void setmVerticalPadding(int mVerticalPadding) {
        this.verticalPadding = mVerticalPadding;
    }

    public int getmMaxLines() {
        return maxLines;
    }

    public void setmMaxLines(int mMaxLines) {
        this.maxLines = mMaxLines;
    }

}
