package unnamed;

/**
 * Applies a timestamp to each item emitted by the source Observable and emits the result as a
 * {@link TimestampedValue}.
 *
 * @param <T>  the value type
 */
public final class TimestampOperator<T> implements Observable.Operator<TimestampedValue<T>, T> {
    public final Scheduler scheduler;

    public TimestampOperator(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public ResultSubscriber<? super T> call(final ResultSubscriber<? super TimestampedValue<T>> subscriber) {
        return new ResultSubscriber<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T item) {
                // Each item is stamped with scheduler.now() when onNext runs here. Completion and
                // errors pass through unchanged.
                subscriber.onNext(new TimestampedValue<T>(scheduler.now(), item));
            }
        };
    }

}
