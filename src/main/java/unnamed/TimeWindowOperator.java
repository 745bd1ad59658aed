/*
 * Operator that holds each item back until it is older than a fixed time window, then emits items
 * in arrival order. Items are stamped with the scheduler's clock and only leave the buffer when a
 * later onNext or onCompleted checks their age; no timer is scheduled. Errors go straight
 * downstream.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * 时间窗口的操作者
 */
public class TimeWindowOperator<T> implements Observable.Operator<T, T> {

    public final long timeInMillis;
    public final Scheduler scheduler;

    public TimeWindowOperator(long time, TimeUnit unit, Scheduler scheduler) {
        // Converted once to milliseconds; 2 SECONDS becomes 2000.
        this.timeInMillis = unit.toMillis(time);
        this.scheduler = scheduler;
    }

    @Override
    public ResultSubscriber<? super T> call(final ResultSubscriber<? super T> downstream) {
        return new ResultSubscriber<T>(downstream) {
            public Deque<TimestampedValue<T>> buffer = new ArrayDeque<TimestampedValue<T>>();

            @Override
            public void onCompleted() {
                emitItemsOutOfWindow(scheduler.now());
                downstream.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onNext(T value) {
                long now = scheduler.now();
                emitItemsOutOfWindow(now);
                buffer.offerLast(new TimestampedValue<T>(now, value));
            }

            private void emitItemsOutOfWindow(long now) {
                // With a 1000 ms window and now = 1500 the cutoff is 500: an item stamped 400 is
                // emitted, while one stamped 500 or 600 stays buffered.
                long startTimestamp = now - timeInMillis;

                while (!buffer.isEmpty()) {
                    TimestampedValue<T> oldValue = buffer.getFirst();
                    if (oldValue.getTimestampMillis() < startTimestamp) {
                        buffer.removeFirst();
                        downstream.onNext(oldValue.getValue());
                    } else {
                        break;
                    }
                }
            }
        };
    }

}
