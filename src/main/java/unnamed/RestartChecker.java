package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.welritor.club.app.HtcApplication;

import java.util.List;

/**
 * Whether the process may be restarted to apply a patch now: only while the user does not see
 * the app.
 */
public class RestartChecker {

    public static boolean shouldRestart() {
        Context context = HtcApplication.getAppContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
