package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

/**
 * Helper for accessing new features in {@link CompoundButton}
 * even on API's that don't have that method.
 */
public final class CompoundButtonCompat {

    /**
     * Sets the tint color for the button drawable.
     * <p>
     * Below API 21 this only works when the button implements {@link TintableCompoundButton}.
     *
     * @param button the {@link CompoundButton} to update
     * @param tint the tint to apply, may be {@code null} to clear tint
     */
    public static void setButtonTintList(CompoundButton button,
                                         ColorStateList tint) {
        // On API 21 and above the platform tints natively. Below that, buttons without
        // TintableCompoundButton ignore the call silently.
        if (Build.VERSION.SDK_INT >= 21) {
            button.setButtonTintList(tint);
        } else if (button instanceof TintableCompoundButton) {
            ((TintableCompoundButton) button).setSupportButtonTintList(tint);
        }
    }

    /**
     * Gets the tint color for the button drawable.
     * <p>
     * Below API 21 this only works when the button implements {@link TintableCompoundButton};
     * otherwise {@code null} is returned.
     *
     * @param button the {@link CompoundButton} to get the tint value from
     *
     * @return the {@link ColorStateList} containing the tint that has been applied to the button
     * drawable, or {@code null}
     */
    public static ColorStateList getButtonTintList(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= 21) {
            return button.getButtonTintList();
        } else if (button instanceof TintableCompoundButton) {
            return ((TintableCompoundButton) button).getSupportButtonTintList();
        }
        return null;
    }

    /**
     * Sets the blending mode used to apply the tint to the button drawable
     *
     * @param button the {@link CompoundButton} to update
     * @param tintMode the {@link PorterDuff.Mode} to use to tint the button drawable,
     * may be {@code null} to clear tint
     */
    public static void setButtonTintMode(CompoundButton button,
                                         PorterDuff.Mode tintMode) {
        // Like the tint list, this is a silent no-op below API 21 for buttons without
        // TintableCompoundButton.
        if (Build.VERSION.SDK_INT >= 21) {
            button.setButtonTintMode(tintMode);
        } else if (button instanceof TintableCompoundButton) {
            ((TintableCompoundButton) button).setSupportButtonTintMode(tintMode);
        }
    }

    /**
     * Cached reflective handle shared by all calls. mFieldFetched records that the lookup was
     * tried, whether or not it found the field.
     */
    public static Field mButtonDrawableField;
    public static boolean mFieldFetched;

    /**
     * Returns the drawable used as the button graphic
     *
     * @param button The {@link CompoundButton} from which to get the drawable
     *
     * @return the drawable used as the button graphic, or {@code null} if it could not be read
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        // API 23 exposes the drawable directly, so no reflection is needed there.
        if (Build.VERSION.SDK_INT >= 23) {
            return button.getButtonDrawable();
        } else {
            // Below API 23 the field is read via reflection
            if (!mFieldFetched) {
                try {
                    mButtonDrawableField = CompoundButton.class
                            .getDeclaredField("mButtonDrawable");
                    mButtonDrawableField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field",
                            e);
                }
                // Set even after a failed lookup so the lookup and its log line happen at most
                // once.
                mFieldFetched = true;
            }

            if (mButtonDrawableField != null) {
                try {
                    return (Drawable) mButtonDrawableField.get(button);
                } catch (IllegalAccessException e) {
                    Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection",
                            e);
                    // Cleared so that later calls return null at once instead of retrying access
                    // that failed.
                    mButtonDrawableField = null;
                }
            }
            return null;
        }
    }
}
