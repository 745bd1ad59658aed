package unnamed;

import android.content.res.ColorStateList;

/**
 * Text colours that follow a view's state.
 */
public class ColorStateListUtils {

    protected ColorStateListUtils() {
    }

    /** The normal colour, and another while disabled. */
    public static ColorStateList create(int normal, int disabled) {
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{disabled, normal});
    }

    /** The normal colour, another while pressed and another while disabled. */
    public static ColorStateList create(int normal, int pressed, int disabled) {
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{disabled, pressed, normal});
    }
}
