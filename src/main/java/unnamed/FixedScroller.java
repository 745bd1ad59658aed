package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager's scroller with its scroll durations multiplied by a factor, e.g. to slow the
 * automatic page turns.
 */
public class FixedScroller extends Scroller {

    public double durationFactor = 1;

    public FixedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double factor) {
        this.durationFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
