/*
 * Wraps each item in a TimeInterval holding the time elapsed on the given scheduler since the
 * previous item. Completion and errors pass straight through.
 */
package unnamed;

public final class TimeIntervalOperator<T> implements Observable.Operator<TimeInterval<T>, T> {
    public final Scheduler scheduler;

    public TimeIntervalOperator(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super TimeInterval<T>> downstream) {
        return new Subscriber<T>(downstream) {
            // Set when the subscriber is created, so the first interval counts from subscription.
            // For example, creation at 1000 followed by items at 1250 and 1400 gives 250, then
            // 150.
            public long lastTimestamp = scheduler.now();

            @Override
            public void onCompleted() {
                downstream.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onNext(T v) {
                long now = scheduler.now();
                downstream.onNext(new TimeInterval<T>(now - lastTimestamp, v));
                lastTimestamp = now;
            }
        };
    }
}
