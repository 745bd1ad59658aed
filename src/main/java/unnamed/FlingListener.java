package unnamed;

import android.view.MotionEvent;

/**
 * 快速滑动事件监听
 */
public interface FlingListener {
    /**
     * {@link android.view.GestureDetector.OnGestureListener#onFling(MotionEvent, MotionEvent, float, float)}
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
