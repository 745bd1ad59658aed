/*
 * Builds one ARGB bitmap big enough for both inputs, fills it white, then draws the first at the
 * origin and the second right after it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Joins two bitmaps into one: the second below the first (vertical) or to its right.
 */
public class BitmapMerger {

    public static Bitmap merge(Bitmap first, Bitmap second, boolean vertical) {
        // A 100x50 first and 80x70 second give 100x120 stacked or 180x70 side by side; any corner
        // neither bitmap covers stays white.
        int width = vertical ? Math.max(first.getWidth(), second.getWidth()) : first.getWidth() + second.getWidth();
        int height = vertical ? first.getHeight() + second.getHeight() : Math.max(first.getHeight(), second.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, vertical ? 0 : first.getWidth(), vertical ? first.getHeight() : 0, null);
        return result;
    }
}
