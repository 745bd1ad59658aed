package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.welritor.club.app.HtcApplication;

/**
 * The device id and install channel that the server and analytics are told, and the line of
 * build facts the about page shows.
 */
public class DebugInfoHelper {

    public static final String DEFAULT_CHANNEL = "official";

    protected DebugInfoHelper() {
    }

    /** The device's Android id, or this install's id when there is none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(HtcApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return StringUtils.isEmpty(id) ? AppInfo.getClientId() : id;
    }

    /** The channel named by the manifest's UMENG_CHANNEL meta-data, else "official". */
    public static String getChannel() {
        try {
            ApplicationInfo info = HtcApplication.getAppContext().getPackageManager()
                    .getApplicationInfo(AppInfo.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
            return StringUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    public static String getDebugInfo() {
        return "version " + AppInfo.getVersionName() + ", channel " + getChannel()
                + ", device " + getDeviceId();
    }
}
