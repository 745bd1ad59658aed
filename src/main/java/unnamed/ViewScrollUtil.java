package unnamed;

import android.view.View;

/**
 * Whether a list can still scroll, for the pull-to-refresh layout.
 */
public class ViewScrollUtil {

    protected ViewScrollUtil() {
    }

    /** direction below 0 asks about scrolling up, above 0 about scrolling down. */
    public static boolean canScrollVertically(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }
}
