/*
 * Fills the view with one closed path: a straight top, straight sides down to height minus
 * arcHeight, and a quadratic curve across the bottom. The path is painted with a horizontal linear
 * gradient from startColor to endColor, and that gradient is built again on every draw.
 */
package com.dravirel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Header background whose bottom edge bows down in an arc: filled with a left-to-right gradient
 * between two colours; the arc reaches arcHeight below the straight part's bottom.
 */
public class ArcHeaderView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Both colours start as opaque white, so the view is plain white until setColors or one of its
     * aliases is called.
     */
    public int startColor = 0xFFFFFFFF;
    public int endColor = 0xFFFFFFFF;
    public int arcHeight;

    public ArcHeaderView(Context context) {
        this(context, null);
    }

    public ArcHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArcHeight(int arcHeight) {
        this.arcHeight = arcHeight;
        invalidate();
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    /**
     * setArcColors and setGradientColors both just forward to setColors.
     */
    public void setArcColors(int startColor, int endColor) {
        setColors(startColor, endColor);
    }

    public void setGradientColors(int startColor, int endColor) {
        setColors(startColor, endColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The control point sits at h + arcHeight, so the curve's midpoint lands at (bottom + h +
        // arcHeight) / 2, which is h while arcHeight ≤ h. With h 200 and arcHeight 40, the sides
        // end at 160 and the centre reaches 200. An arcHeight of 0 gives a flat bottom, and one
        // above h clamps bottom to 0.
        int bottom = Math.max(0, h - arcHeight);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, bottom);
        path.quadTo(w / 2f, h + arcHeight, 0, bottom);
        path.close();
        paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }
}
