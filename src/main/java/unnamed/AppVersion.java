package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welritor.club.app.HtcApplication;

/**
 * The installed app's version, read from its package info.
 */
public class AppVersion {

    /**
     * The manifest's versionCode, or 0 when the package info cannot be read.
     */
    public static int versionCode() {
        Context context = HtcApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
