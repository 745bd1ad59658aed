/*
 * Shows toasts of short or given length. Every overload ends in Toast.makeText with the
 * application context and does nothing when the context or message is null.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts from a string or a string resource.
 */
public class ToastUtils {

    protected ToastUtils() {
    }

    public static void show(Context context, CharSequence message) {
        if (context == null || message == null) return;
        // The application context is used so the toast does not hold on to an activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Shows a toast for the given duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void show(Context context, CharSequence message, int duration) {
        if (context == null || message == null) return;
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) return;
        // Resolves the resource, then goes through the null check of the string overload.
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }
}
