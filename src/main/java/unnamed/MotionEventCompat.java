/*
 * Static helpers that read MotionEvent data. Every method except isFromSource forwards straight to
 * the MotionEvent method of the same name and is marked deprecated.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventCompat {
    @Deprecated
    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }
    @Deprecated
    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }
    /**
     * True only when every bit of source is also set in the event's source: with event source 6,
     * source 2 gives 6&2=2, true, while source 3 gives 6&3=2, false.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }
    @Deprecated
    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return event.findPointerIndex(pointerId);
    }
    @Deprecated
    public static int getActionIndex(MotionEvent event) {
        return event.getActionIndex();
    }
    @Deprecated
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
    @Deprecated
    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }
    @Deprecated
    public static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }
}
