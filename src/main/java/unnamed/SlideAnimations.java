package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The animations of the task centre's sign-in popup: its content sliding in and out, and the
 * swinging decorations beside it.
 */
public class SlideAnimations {

    public static final long SLIDE_MS = 300;
    public static final long SWING_MS = 800;

    protected SlideAnimations() {
    }

    /** A vertical slide from one offset to another (pixels), told to the listener at its end. */
    public static Animation createSlide(Context context, float fromY, float toY,
            Animation.AnimationListener listener) {
        TranslateAnimation slide = new TranslateAnimation(0, 0, fromY, toY);
        slide.setDuration(SLIDE_MS);
        slide.setFillAfter(true);
        slide.setAnimationListener(listener);
        return slide;
    }

    /** A decoration swinging a few degrees about its top, back and forth without end. */
    public static Animation createDecorAnimation(Context context) {
        RotateAnimation swing = new RotateAnimation(-8, 8, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        swing.setDuration(SWING_MS);
        swing.setRepeatCount(Animation.INFINITE);
        swing.setRepeatMode(Animation.REVERSE);
        return swing;
    }
}
