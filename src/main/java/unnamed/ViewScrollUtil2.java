package unnamed;

import android.view.View;

public final class ViewScrollUtil2 {

    /**
     * Set the scrollY position of {@code view} to the exact pixel value {@code value}.
     */
    public static void setScrollY(View view, int value) {
        // On pre-Honeycomb builds the value goes through the ViewTransformAnimation wrapper.
        // Otherwise the view's own scroll is set directly.
        if (ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.getInstance(view).setScrollY(value);
        } else {
            DirectScroller.applyScrollY(view, value);
        }
    }


    public static final class DirectScroller {

        public static void applyScrollY(View view, int value) {
            view.setScrollY(value);
        }
    }
}
