/*
 * Turns raw touch events into pinch-scale, drag and fling callbacks on a ScaleCallback.
 * onTouchEvent gives each event first to a ScaleGestureDetector, whose listener reports finite,
 * non-negative scale factors with the focus point. It then gives the event to handleTouch, which
 * follows one active pointer, starts a drag once movement reaches touch slop, and measures
 * velocity for a fling on release. The active pointer, last position, drag flag and velocity
 * tracker persist between events, so events must arrive in their usual DOWN-to-UP order.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TransformGestureDetector {
    public ScaleCallback listener;
    public final ScaleGestureDetector scaleDetector;

    /**
     * Obtained on ACTION_DOWN and recycled then set to null on UP or CANCEL, so it is null between
     * gestures.
     */
    public VelocityTracker velocityTracker;
    /**
     * Set once movement from the last recorded point reaches touchSlop, and cleared only by the
     * next ACTION_DOWN.
     */
    public boolean dragging;
    /**
     * Position of the active pointer last consumed; before a drag starts it stays at the DOWN
     * point, so slop is measured from there.
     */
    public float lastTouchX;
    public float lastTouchY;

    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Recomputed from each event at the end of handleTouch and used to read coordinates from the
     * next event.
     */
    public int activePointerIndex = 0;

    /**
     * Both come from ViewConfiguration scaled to screen density: pixels per second for a fling and
     * pixels for a drag.
     */
    public final float minFlingVelocity;
    public final float touchSlop;


    public TransformGestureDetector(Context context, ScaleCallback listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        this.listener = listener;

        final ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener
                = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Returning false tells ScaleGestureDetector the event was not handled, so it
                // keeps accumulating span change instead of reporting a bad factor.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;
                // Negative factors are dropped but still count as handled; 1.0 means no change and
                // 1.1 a 10% enlargement around the focus point.
                if (scaleFactor >= 0) {
                    TransformGestureDetector.this.listener.onScaleRange(scaleFactor,
                            detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to deliver onScale for this pinch.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        // Create our ScaleGestureDetector
        scaleDetector = new ScaleGestureDetector(context, mScaleGestureListener);
    }

    public final float getActiveX(MotionEvent ev) {
        try {
            // getX(index) throws IllegalArgumentException when the stored index does not fit this
            // event, such as -1 from findPointerIndex, so it falls back to the first pointer.
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {

        try {
            // The scale detector sees every event before handleTouch, so a pinch and a drag are
            // tracked together; an IllegalArgumentException from either still reports the event as
            // consumed.
            scaleDetector.onTouchEvent(event);

            return handleTouch(event);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    public final boolean handleTouch(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture follows the first finger with a fresh velocity tracker and drag
                // flag.
                activePointerId = ev.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker)
                    velocityTracker.addMovement(ev);

                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastTouchX,
                        dy = y - lastTouchY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy))
                            >= touchSlop;
                }

                if (dragging) {
                    // Reports the change since the last reported point and then moves that point,
                    // so successive deltas add up to the whole drag; the tracker only records
                    // moves made while dragging.
                    listener.onScale(dx, dy);

                    lastTouchX = x;
                    lastTouchY = y;

                    if (null != velocityTracker)
                        velocityTracker.addMovement(ev);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;

            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // A fling is only considered when the gesture became a drag, and the UP event is
                // added so the velocity includes the release.
                if (dragging && null != velocityTracker) {

                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);

                    // Compute velocity within the last 1000ms
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give velocity in pixels per second, the same unit as
                    // minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                            .getYVelocity();

                    // If the velocity is greater than minVelocity, perform a fling
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        // Either axis can trigger it: with vX=-800, vY=100 and a minimum of 150,
                        // |vX| passes; both velocities are negated before they go to onScaleRect
                        // with the release point.
                        listener.onScaleRect(lastTouchX, lastTouchY, -vX,
                                -vY);
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // pointerIndex is the finger that lifted, taken from the action value.
                final int pointerIndex = MotionUtils.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. 选择一个新的活动的point
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }

        // Runs for every action; after UP or CANCEL the id is invalid and pointer 0 is looked up,
        // and an absent id gives -1, which getActiveX and getActiveY absorb by their fallback.
        activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }

    public boolean isScaleInProgress() {
        // True while a pinch is under way, which tells a pinch apart from a one-finger drag.
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

}
