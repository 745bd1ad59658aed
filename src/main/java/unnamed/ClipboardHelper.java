package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.welritor.club.R;

/**
 * Copies text to the clipboard, and switches the launcher icon between its aliases.
 */
public class ClipboardHelper {

    protected ClipboardHelper() {
    }

    /** Puts the text on the clipboard. */
    public static void copy(Context context, CharSequence text) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyText(Context context, CharSequence text) {
        copy(context, text);
    }

    /** Copies a shared link and tells the user so. */
    public static void copy(String link, Context context) {
        copy(context, link);
        ToastUtils.show(context, R.string.link_copied);
    }

    /**
     * Shows the launcher icon of the alias at index (one of the aliases' class names) and hides
     * the others.
     */
    public static void selectIcon(Activity activity, int index, String[] aliases) {
        PackageManager pm = activity.getPackageManager();
        for (int i = 0; i < aliases.length; i++) {
            int state = i == index ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            ComponentName name = new ComponentName(activity, aliases[i]);
            if (pm.getComponentEnabledSetting(name) != state) {
                pm.setComponentEnabledSetting(name, state, PackageManager.DONT_KILL_APP);
            }
        }
    }
}
