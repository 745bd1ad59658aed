package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The design-width layout scaler (see {@link LayoutUtils}), with the size setters that a
 * stretching header uses.
 */
public class DensityUtil extends LayoutUtils {

    protected DensityUtil() {
    }

    public static float dpFloat(float designPx) {
        return scaleFloat(designPx);
    }

    /** Sets the view's height in screen pixels. */
    public static void setViewTop(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** Sets the view's width in screen pixels. */
    public static void setViewLeft(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        lp.width = width;
        view.setLayoutParams(lp);
    }
}
