/*
 * Touch listener that turns a drag starting on a source view into a popup interaction.
 * handleTouchEvent watches the event stream, and once the pointer leaves the view by more than
 * touch slop, onTouch shows the popup through onForwardingStarted. From then on, forwardEvent
 * converts each event into the popup list's coordinates and passes it to that list. Forwarding
 * ends when the list stops handling events or an up or cancel arrives, and onForwardingStopped
 * then dismisses the popup. The forwarding flag, active pointer id and two posted runnables are
 * shared across calls, and detaching from the window resets them.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.appcompat.widget.DropDownListView;

public abstract class ForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Pointer id captured on down. Move events are judged only by this pointer, and -1 marks it as
     * cleared.
     */
    public int activePointerId;

    public boolean forwarding;

    public Runnable longPressRunnable;

    public Runnable disallowInterceptRunnable;

    public final int longPressTimeout;

    public final int tapTimeout;

    public final float touchSlop;

    /**
     * Scratch buffer shared by both coordinate conversions, so the two must not run concurrently.
     */
    public final int[] tmpLocation = new int[2];

    public final View view;

    /**
     * Posted on down with the tap-timeout delay. Once a press lasts that long, the parent stops
     * intercepting, so a scrolling container does not take the gesture.
     */
    public class DisallowInterceptRunnable implements Runnable {
        public DisallowInterceptRunnable() {
        }

        @Override
        public void run() {
            ViewParent parent = ForwardingListener.this.view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Posted on down with the long-press delay. It triggers the long-press path unless up, cancel
     * or a drag out removes it first.
     */
    public class LongPressRunnable implements Runnable {
        public LongPressRunnable() {
        }

        @Override
        public void run() {
            ForwardingListener.this.forwardLongPress();
        }
    }

    public abstract ShowableMenu getPopup();

    /**
     * Shows the popup when one exists and is hidden. It returns true in every case, so callers
     * always go on to forward.
     */
    public boolean onForwardingStarted() {
        ShowableMenu popup = getPopup();
        if (!(popup == null || popup.isShowing())) {
            popup.show();
        }
        return true;
    }

    /**
     * Dismisses the popup if it is showing, and returns true in every case.
     */
    public boolean onForwardingStopped() {
        ShowableMenu popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return true;
        }
        popup.dismiss();
        return true;
    }

    public ForwardingListener(View src) {
        this.view = src;
        src.setLongClickable(true);
        src.addOnAttachStateChangeListener(this);
        // The long-press delay is the midpoint of the tap timeout and the system long-press
        // timeout. If those were 100 and 500 ms, the delay would be 300 ms.
        this.touchSlop = (float) ViewConfiguration.get(src.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clears forwarding and the pointer and removes the pending intercept runnable. The
        // long-press runnable is not removed here.
        this.forwarding = false;
        this.activePointerId = -1;
        if (this.disallowInterceptRunnable != null) {
            this.view.removeCallbacks(this.disallowInterceptRunnable);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean touching;
        boolean wasForwarding = this.forwarding;
        if (wasForwarding) {
            // Because onForwardingStopped always returns true, touching ends up equal to
            // forwardEvent's result. When it is false, the popup has been dismissed.
            if (forwardEvent(event) || !onForwardingStopped()) {
                touching = true;
            } else {
                touching = false;
            }
        } else {
            // Forwarding starts only when the drag test passes and the popup has been started.
            touching = handleTouchEvent(event) && onForwardingStarted();
            if (touching) {
                long now = SystemClock.uptimeMillis();
                // Action 3 is ACTION_CANCEL. Sending it to the source view clears its own press
                // and click state, since the gesture now belongs to the popup.
                MotionEvent e = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                this.view.onTouchEvent(e);
                e.recycle();
            }
        }
        this.forwarding = touching;
        // Also returns true on the event that ends forwarding, so that event is consumed rather
        // than reaching the source view.
        if (touching || wasForwarding) {
            return true;
        }
        return false;
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        View src = this.view;
        if (!src.isEnabled()) {
            return false;
        }
        // Masked actions 0, 1, 2 and 3 are down, up, move and cancel. Only a move that leaves the
        // view beyond slop returns true.
        switch (event.getActionMasked()) {
            case 0:
                this.activePointerId = event.getPointerId(0);
                if (this.disallowInterceptRunnable == null) {
                    this.disallowInterceptRunnable = new DisallowInterceptRunnable();
                }
                src.postDelayed(this.disallowInterceptRunnable, (long) this.tapTimeout);
                if (this.longPressRunnable == null) {
                    this.longPressRunnable = new LongPressRunnable();
                }
                src.postDelayed(this.longPressRunnable, (long) this.longPressTimeout);
                // Down alone never starts forwarding; it only arms the two delayed runnables.
                return false;
            case 1:
            case 3:
                cancelActions();
                return false;
            case 2:
                int activePointerIndex = event.findPointerIndex(this.activePointerId);
                // A missing pointer index, or a point still inside the slop-widened bounds, keeps
                // the gesture with the source view.
                if (activePointerIndex < 0 || isPointInView(src, event.getX(activePointerIndex), event.getY(activePointerIndex), this.touchSlop)) {
                    return false;
                }
                cancelActions();
                // Parent interception is blocked at once, so the drag reaches the popup instead of
                // a scrolling parent.
                src.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                return false;
        }
    }

    public final void cancelActions() {
        if (this.longPressRunnable != null) {
            this.view.removeCallbacks(this.longPressRunnable);
        }
        if (this.disallowInterceptRunnable != null) {
            this.view.removeCallbacks(this.disallowInterceptRunnable);
        }
    }

    public final boolean forwardEvent(MotionEvent event) {
        View src = this.view;
        ShowableMenu popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return false;
        }
        DropDownListView dst = (DropDownListView) popup.getListView();
        if (dst == null || !dst.isShown()) {
            return false;
        }
        // A copy without history is converted and forwarded, so the caller's event is left
        // unchanged. The copy is recycled afterwards.
        MotionEvent dstEvent = MotionEvent.obtainNoHistory(event);
        toParentCoordinates(src, dstEvent);
        toViewCoordinates(dst, dstEvent);
        boolean handled = dst.onForwardedEvent(dstEvent, this.activePointerId);
        dstEvent.recycle();
        int action = event.getActionMasked();
        boolean keepForwarding;
        // Up and cancel still reach the list, but they end forwarding even when the list handled
        // them.
        if (action == 1 || action == 3) {
            keepForwarding = false;
        } else {
            keepForwarding = true;
        }
        if (!handled || !keepForwarding) {
            return false;
        }
        return true;
    }

    /**
     * Subtracting the view's screen position turns screen coordinates into that view's local ones.
     */
    public final boolean toViewCoordinates(View view, MotionEvent event) {
        int[] loc = this.tmpLocation;
        view.getLocationOnScreen(loc);
        event.offsetLocation((float) (-loc[0]), (float) (-loc[1]));
        return true;
    }

    /**
     * Adding the source's screen position turns its local coordinates into screen ones, and
     * forwardEvent then applies toViewCoordinates. With the source at (10, 200) and the list at
     * (0, 300), the local point (5, 20) becomes (15, 220) and then (15, -80).
     */
    public final boolean toParentCoordinates(View view, MotionEvent event) {
        int[] loc = this.tmpLocation;
        view.getLocationOnScreen(loc);
        event.offsetLocation((float) loc[0], (float) loc[1]);
        return true;
    }

    /**
     * A long press starts forwarding without a drag, but only when the view is enabled, not
     * long-clickable and the popup starts. The source's own touch is then cancelled with
     * ACTION_CANCEL, and forwarding is set.
     */
    public void forwardLongPress() {
        cancelActions();
        View src = this.view;
        if (src.isEnabled() && !src.isLongClickable() && onForwardingStarted()) {
            src.getParent().requestDisallowInterceptTouchEvent(true);
            long now = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
            src.onTouchEvent(e);
            e.recycle();
            this.forwarding = true;
        }
    }

    /**
     * Tests local coordinates against the view's size widened by slop on every side. A view 100
     * pixels wide with slop 8 accepts x from -8 up to, but not including, 108.
     */
    public static boolean isPointInView(View src, float localX, float localY, float slop) {
        return localX >= (-slop) && localY >= (-slop) && localX < ((float) (src.getRight() - src.getLeft())) + slop && localY < ((float) (src.getBottom() - src.getTop())) + slop;
    }
}
