package unnamed;

import android.view.animation.Animation;

/**
 * An animation listener that is told only of the animation's end.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
