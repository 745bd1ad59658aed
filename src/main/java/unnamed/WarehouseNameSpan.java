/*
 * Replaces a run of text with a badge. getSize reserves the badge's width, and draw paints the
 * rounded box and the name. Both shrink the shared paint's text size to 80% and then restore it,
 * so the text after the span keeps its own size and colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

/**
 * Draws a warehouse name in front of a product name as a small rounded badge: white text on the
 * given colour, a little smaller than the text around it.
 */
public class WarehouseNameSpan extends ReplacementSpan {

    private static final float TEXT_SCALE = 0.8f;

    private final int color;
    private final String name;
    private final int padding;
    private final int gap;

    public WarehouseNameSpan(Context context, int colorRes, String name) {
        this.color = ContextCompat.getColor(context, colorRes);
        this.name = name == null ? "" : name;
        this.padding = LayoutUtils.scale(10);
        this.gap = LayoutUtils.scale(10);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        float size = paint.getTextSize();
        paint.setTextSize(size * TEXT_SCALE);
        // The width is the shrunken name plus padding on both sides plus a trailing gap. If
        // padding and gap both scale to 10, a 50-pixel name reserves 50 + 20 + 10 = 80.
        int width = Math.round(paint.measureText(name)) + 2 * padding + gap;
        paint.setTextSize(size);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, Paint paint) {
        float size = paint.getTextSize();
        int oldColor = paint.getColor();
        paint.setTextSize(size * TEXT_SCALE);
        float width = paint.measureText(name) + 2 * padding;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The box runs from the small text's ascent to its descent around the baseline y, grown by
        // half the padding above and below.
        float badgeTop = y + fm.ascent - padding / 2f;
        float badgeBottom = y + fm.descent + padding / 2f;
        paint.setColor(color);
        // The corner radius is a quarter of the box height, so the corners stay in proportion at
        // any text size.
        float radius = (badgeBottom - badgeTop) / 4;
        canvas.drawRoundRect(new RectF(x, badgeTop, x + width, badgeBottom), radius, radius,
                paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(name, x + padding, y, paint);
        paint.setTextSize(size);
        paint.setColor(oldColor);
    }
}
