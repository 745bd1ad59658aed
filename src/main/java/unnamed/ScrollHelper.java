package unnamed;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * The pull-to-refresh layout's scroller: it eases the header and footer back into place.
 */
public class ScrollHelper extends Scroller {

    public ScrollHelper(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public static ScrollHelper create(Context context) {
        return new ScrollHelper(context);
    }
}
