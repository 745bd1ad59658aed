/*
 * Keeps one shared static Timer, created lazily. scheduleTimeout queues a task that reports
 * timeout code 1023 after delayTime ms. cancelTimer cancels every pending task and drops the
 * Timer, so the next schedule builds a new one; a cancelled Timer cannot be reused.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {
    public static Timer timer;

    /**
     * 取消计时器
     */
    public static synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static synchronized void scheduleTimeout(final String requestId, long delayTime, int operatorType, long timeScrap, long unitTime, long operatorPType) {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The elapsed time is uptimeMillis minus timeScrap, so timeScrap must come from
                // SystemClock.uptimeMillis. For example, a timeScrap of 1000 and a firing at 5000
                // report 4000.
                ErrorReporter.getInstance().reportResult(1023,
                        requestId,
                        JsonUtils2.buildErrorJson(1023, "超时", "超时"),
                        operatorType,
                        "1023",
                        "定时器超时",
                        SystemClock.uptimeMillis() - timeScrap,
                        unitTime,
                        operatorPType, false);
            }
        }, delayTime);
    }
}
