package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The permission to draw over other apps, which the floating site shortcut needs.
 */
public class FloatUtils {

    protected FloatUtils() {
    }

    public static boolean checkWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasFloatPermission(Context context) {
        return checkWindowPermission(context);
    }

    /** Opens the system page where the user grants it to this app. */
    public static void requestWindowPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
