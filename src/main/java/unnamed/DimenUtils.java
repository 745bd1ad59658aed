package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes in real density-independent pixels, for the third-party login page's own layout.
 */
public class DimenUtils {

    protected DimenUtils() {
    }

    /**
     * The screen's width in dp; with shortSide, the shorter of width and height (the width in
     * portrait whatever the current orientation).
     */
    public static int getScreenWidthDp(Context context, boolean shortSide) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int px = shortSide ? Math.min(dm.widthPixels, dm.heightPixels) : dm.widthPixels;
        return Math.round(px / dm.density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
