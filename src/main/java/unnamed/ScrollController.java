/*
 * Turns touch drags, flings and programmatic scrolls into integer deltas for a ScrollListener.
 * Drags report deltas straight from ACTION_MOVE. Flings and startScroll run a Scroller that a
 * Handler steps by reposting a message until the scroll ends. A message of what 0 ends by calling
 * onFinish and then starts a what 1 pass, and the end of a what 1 pass calls notifyStop. The
 * isRunning flag makes sure onStart and onStop fire once per run.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollController {

    public float           lastTouchY;
    public GestureDetector gestureDetector;
    public ScrollListener  listener;
    public Scroller        scroller;
    public boolean         isRunning;
    public int             lastY;
    public Context         context;
    public Handler         handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Deltas are the opposite sign of the Scroller's motion: startScroll(100) moves currY
            // from 0 to 100 and reports a total of -100.
            int delta = lastY - currY;
            lastY = currY;
            if (delta != 0) {
                listener.onScroll2(delta);
            }
            // Within one pixel of the target the scroll is ended at once rather than waiting out
            // the tail of the animation.
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                // The same message is reposted with no delay, so one step runs per pass of the
                // looper until the scroll ends.
                handler.sendEmptyMessage(msg.what);
            } else {
                // If onFinish starts a new scroll, the following moveBy(1) replaces that scroll's
                // what 0 message, so it is stepped as what 1 and ends in notifyStop rather than a
                // second onFinish.
                if (msg.what == 0) {
                    onFlingFinished();
                } else {
                    notifyStop();
                }
            }
        }
    };

    public ScrollController(Context context, ScrollListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastY = 0;
                // The fling starts from 0 with an unbounded Y range and negated velocity: a
                // downward swipe (positive velocityY) makes currY fall and yields positive deltas,
                // the same sign as a downward drag.
                scroller.fling(0, lastY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                moveBy(0);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    public final void moveBy(int what) {
        // Clearing both message kinds first keeps only one stepping loop alive at a time.
        cancelMessages();
        handler.sendEmptyMessage(what);
    }

    public final void cancelMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    public final void notifyStart() {
        if (!isRunning) {
            isRunning = true;
            listener.onStart();
        }
    }

    public void notifyStop() {
        if (isRunning) {
            listener.onStop();
            isRunning = false;
        }
    }

    public final void onFlingFinished() {
        listener.onFinish();
        moveBy(1);
    }

    public void startScroll(int dy, int duration) {
        scroller.forceFinished(true);
        lastY = 0;
        // A duration of 0 is replaced by 400 ms.
        scroller.startScroll(0, 0, 0, dy, duration != 0 ? duration : 400);
        moveBy(0);
        notifyStart();
    }

    public void stopScroll() {
        scroller.forceFinished(true);
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any scroll and its stepping loop without calling notifyStop,
                // so isRunning stays set while the finger drags.
                lastTouchY = event.getY();
                scroller.forceFinished(true);
                cancelMessages();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // The delta is truncated, and lastTouchY moves only by the whole delta, so
                // fractions carry over: lastTouchY 10.0 and y 12.7 give dy 2 and lastTouchY 12.0.
                int dy = (int) (currentY - lastTouchY);
                if (dy != 0) {
                    notifyStart();
                    listener.onScroll2(dy);
                    lastTouchY += dy;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // When the detector leaves UP unhandled, as when no fling is recognized, the release goes
        // straight to the finish path.
        if (!gestureDetector.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onFlingFinished();
            }
        }
        return true;
    }

    public interface ScrollListener {
        public void onScroll2(int delta);

        public void onStart();

        public void onStop();

        public void onFinish();
    }
}
