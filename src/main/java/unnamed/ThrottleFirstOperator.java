/*
 * Lets at most one item through per time window. An item is emitted only if the window has elapsed
 * on the scheduler's clock since the last emitted item; otherwise it is dropped. Completion and
 * errors pass through unchanged.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ThrottleFirstOperator<T> implements Observable.Operator<T, T> {

    public final long timeInMilliseconds;
    public final Scheduler scheduler;

    public ThrottleFirstOperator(long timeout, TimeUnit unit, Scheduler scheduler) {
        timeInMilliseconds = unit.toMillis(timeout);
        this.scheduler = scheduler;
    }

    @Override
    public ResultSubscriber<? super T> call(final ResultSubscriber<? super T> subscriber) {
        return new ResultSubscriber<T>(subscriber) {

            // -1 marks that nothing has been emitted yet, so the first item always passes.
            public long lastOnNext = -1;

            @Override
            public void onStart() {
                // request everything upfront; throttling happens in onNext
                request(Long.MAX_VALUE);
            }

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                long now = scheduler.now();
                // With a 100 ms window, items at 0, 50, 100 and 180 emit only at 0 and 100,
                // because 180 - 100 = 80 < 100. A clock reading earlier than the last emission
                // also lets the item through and restarts the window.
                if (lastOnNext == -1 || now < lastOnNext || now - lastOnNext >= timeInMilliseconds) {
                    lastOnNext = now;
                    subscriber.onNext(t);
                }
            }
        };
    }
}
