/*
 * Wraps a java.util.concurrent Future as an ei2.a whose call blocks the calling thread on get,
 * with or without a timeout. It then passes the single value to the subscriber by setting an iq2
 * producer. Unsubscribing cancels the future with interruption.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureObservables {
    public FutureObservables() {
        throw new IllegalStateException("No instances!");
    }

    public static <T> ei2.a<T> toObservableFuture(Future<? extends T> future) {
        return new FutureOnSubscribe<T>(future);
    }


    public static <T> ei2.a<T> toObservableFuture(Future<? extends T> future, long timeout, TimeUnit unit) {
        return new FutureOnSubscribe<T>(future, timeout, unit);
    }


    public static class FutureOnSubscribe<T> implements ei2.a<T> {

        public final Future<? extends T> that;
        public final long time;
        public final TimeUnit unit;


        public FutureOnSubscribe(Future<? extends T> that) {
            this.that = that;
            this.time = 0;
            // A null unit marks the untimed form, and call uses it to choose get() over get(time,
            // unit).
            this.unit = null;
        }


        public FutureOnSubscribe(Future<? extends T> that, long time, TimeUnit unit) {
            this.that = that;
            this.time = time;
            this.unit = unit;
        }

        @Override
        public void call(ki2<? super T> s) {
            // Added before any blocking, so an unsubscribe during the wait cancels the future and
            // interrupts a running task.
            s.add(tu2.create(new zi2() {

                @Override
                public void call() {
                    that.cancel(true);
                }

            }));
            try {
                // Skips the blocking get entirely when the subscriber has already gone.
                if (s.isUnsubscribed()) {
                    return;
                }
                T value;
                if (unit == null) {
                    value = that.get();
                } else {
                    value = that.get(time, unit);
                }
                s.setProducer(new iq2<T>(s, value));
            } catch (Throwable e) {
                // Errors that arrive after unsubscribing are dropped instead of being passed to
                // the subscriber.
                if (s.isUnsubscribed()) {
                    return;
                }
                si2.throwOrReport(e, s);
            }
        }
    }
}
