/*
 * Delivers queued events to an EventDispatcher on this handler's looper, in batches limited by a
 * time slice. post enqueues from any thread and sends a message only when none is pending, which
 * the scheduled flag tracks under this object's lock. handleMessage drains the queue until it is
 * empty or the slice is used up, then either clears scheduled or sends a follow-up message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class DispatchHandler extends Handler implements EventPoster {

    public final EventDispatcher listener;
    public final PendingEventQueue queue;
    /**
     * Milliseconds that one handleMessage call may spend delivering before it yields the looper to
     * other messages.
     */
    public final int timeSliceMs;

    public boolean scheduled;

    public DispatchHandler(EventDispatcher listener, Looper looper, int timeSliceMs) {
        super(looper);
        this.listener = listener;
        this.timeSliceMs = timeSliceMs;
        queue = new PendingEventQueue();
    }

    @Override
    public void post(SubscriberEntry type, Object object) {
        PendingEvent nextEvent = PendingEvent.obtain(type, object);
        synchronized (this) {
            queue.enqueue(nextEvent);
            // Only the first post after the handler goes idle sends a message; later posts just
            // join the queue.
            if (!scheduled) {
                scheduled = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventDispatchException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();

            while (true) {
                PendingEvent event = queue.poll();
                if (event == null) {
                    // The second poll, under the lock, closes the race with post. An event
                    // enqueued before this block is found here; one enqueued after it sees
                    // scheduled false and sends its own message.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        event = queue.poll();
                        if (event == null) {
                            scheduled = false;
                            return;
                        }
                    }
                }
                listener.deliver(event);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // Example: with a 10 ms slice and events taking 4 ms each, the check passes after
                // the third event (12 ms), and a new message continues with the rest.
                if (timeInMethod >= timeSliceMs) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventDispatchException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // scheduled stays true only when a follow-up message was sent; if deliver throws, it
            // becomes false, so the next post starts a new message.
            scheduled = rescheduled;
        }
    }
}
