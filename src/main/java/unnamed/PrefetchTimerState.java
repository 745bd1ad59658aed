/*
 * Holds process-wide timing values and state flags as static fields with no methods, so other code
 * reads and writes them directly. At class initialization, the field initializers and the static
 * block run in textual order. Along the way they record wall-clock time from
 * System.currentTimeMillis and uptime from SystemClock.uptimeMillis in matching pairs of
 * checkpoints.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PrefetchTimerState {

    public static boolean initialized;
    public static long gapMillis;
    public static ResultCallback3 timerCallback;
    public static ResultCallback timerListener;

    public static long startWallMillis = System.currentTimeMillis();

    public static boolean isActive = true;

    /**
     * Integer division, so sampleLevel starts at 4.
     */
    public static int sampleLevel = 1000 / 250;

    public static long lastWallMillis = System.currentTimeMillis();
    /**
     * volatile makes writes to this start time visible to other threads without locking; the plain
     * long fields have no such guarantee.
     */
    public static volatile long uptimeStartMillis = SystemClock.uptimeMillis();
    public static long elapsedUptime;
    public static long wallCheckpoint;
    public static long uptimeCheckpoint;
    public static long uptimeMark;
    public static int retryCount;
    public static long wallMarkMillis;
    public static long uptimeMarkMillis;
    public static boolean paused;

    public static AtomicBoolean enabled;
    public static AtomicBoolean started;
    public static AtomicBoolean finished;
    public static AtomicBoolean reported;
    public static AtomicBoolean backgrounded;
    public static AtomicBoolean cancelled;
    public static AtomicInteger eventCount;

    static {
        System.currentTimeMillis();
        elapsedUptime = SystemClock.uptimeMillis();
        wallCheckpoint = System.currentTimeMillis();
        uptimeCheckpoint = SystemClock.uptimeMillis();
        uptimeMark = SystemClock.uptimeMillis();
        retryCount = 0;
        wallMarkMillis = System.currentTimeMillis();
        uptimeMarkMillis = SystemClock.uptimeMillis();
        paused = false;
        // The flags start with only enabled true and the rest false, and eventCount starts at 0.
        // As atomics, they can be changed with compareAndSet or incrementAndGet from several
        // threads.
        enabled = new AtomicBoolean(true);
        started = new AtomicBoolean(false);
        finished = new AtomicBoolean(false);
        reported = new AtomicBoolean(false);
        backgrounded = new AtomicBoolean(false);
        cancelled = new AtomicBoolean(false);
        eventCount = new AtomicInteger(0);
    }
}
