package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.welritor.club.app.HtcApplication;
import com.welritor.club.ui.activity.ScreenShotActivity;

import java.util.List;
import java.util.UUID;

/**
 * Facts about the installed app and its process: version, package, process names, the client
 * description the server is sent, and the per-install ids.
 */
public class AppInfo {

    protected AppInfo() {
    }

    private static Context context() {
        return HtcApplication.getAppContext();
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String versionName() {
        return getVersionName();
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    /** The main process is named after the package. */
    public static String getMainProcessName() {
        return getPackageName();
    }

    /** The name of the process with the id, or null when it is not running. */
    public static String getProcessName(int pid) {
        ActivityManager am =
                (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) return process.processName;
            }
        }
        return pid == android.os.Process.myPid() ? getMainProcessName() : null;
    }

    /** The client description sent with logins: app version, OS and device. */
    public static String getClientInfo() {
        return "Android/" + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + " " + Build.MODEL
                + ";app/" + getVersionName();
    }

    /** This install's id, made once and kept. */
    public static String getClientId() {
        String id = PreferenceUtils.getString("KEY_GLOBAL_FILE", "KEY_CLIENT_ID");
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_CLIENT_ID", id);
        }
        return id;
    }

    /**
     * A fresh value for a WeChat login request, which WeChat hands back so the answer can be
     * matched to it.
     */
    public static String getState() {
        return getPackageName() + "_" + System.currentTimeMillis();
    }

    /** Screenshots taken on the screenshot page itself are not offered again. */
    public static boolean isIgnored(Activity activity) {
        return activity instanceof ScreenShotActivity;
    }
}
