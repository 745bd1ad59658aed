/*
 * Draws count dots of a fixed dp size in one row. setCount both remeasures and redraws because the
 * wanted width depends on the count, while setSelection only redraws to change which dot uses the
 * opaque paint.
 */
package com.dravirel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots, centred; the selected page's dot is filled, the others are faint.
 */
public class CircleFlowIndicator extends View {

    public final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int count;
    public int selection;
    public float radius;
    public float spacing;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3.5 dp and the gap 8 dp, scaled by screen density; at density 2 that is 7
        // px and 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        spacing = 8 * density;
        activePaint.setColor(0xFFFFFFFF);
        inactivePaint.setColor(0x66FFFFFF);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is count diameters plus count − 1 gaps plus padding: 3 dots at density
        // 2 give 3·14 + 2·16 = 74 px. A count of 0 gives only the padding.
        int w = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 2 + Math.max(0, count - 1) * spacing;
        // The row is centred in the full width, ignoring padding. x starts at the first dot's
        // centre and steps one diameter plus one gap per dot. A selection outside 0..count−1
        // leaves every dot faint.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selection ? activePaint : inactivePaint);
            x += radius * 2 + spacing;
        }
    }
}
