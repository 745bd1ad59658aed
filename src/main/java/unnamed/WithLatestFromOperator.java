package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Operator to combine values from two sources via a selector function where the first source combines the latest
 * from the second source as well.
 *
 * @param <T> the first source's value type
 * @param <U> the second source and latest's value type
 * @param <R> the result type
 */
public final class WithLatestFromOperator<T, U, R>
implements Observable.Operator<R, T> {

    /** The other source. */
    public final Observable<? extends U> other;
    /** The combiner. */
    public final Function2<? super T, ? super U, ? extends R> resultSelector;

    public WithLatestFromOperator(Observable<? extends U> other, Function2<? super T, ? super U, ? extends R> resultSelector) {
        this.other = other;
        this.resultSelector = resultSelector;
    }

    @Override
    public ResultSubscriber<? super T> call(final ResultSubscriber<? super R> child) {
        // Both the main source and other call into s, so their signals reach the child one at a
        // time. Adding s to child means unsubscribing the child tears both subscriptions down.
        final SerializedSubscriber<R> s = new SerializedSubscriber<R>(child, false);
        child.add(s);

        // EMPTY marks "other has not emitted yet", so a null emitted by other still counts as a
        // value.
        final AtomicReference<Object> current = new AtomicReference<Object>(EMPTY);

        ResultSubscriber<T> u = new ResultSubscriber<T>(s, true) {
            @Override
            public void onNext(T t) {
                Object cur = current.get();
                // Main values that arrive before other's first value are dropped, not buffered.
                if (cur != EMPTY) {
                    try {
                        @SuppressWarnings("unchecked")
                        U u = (U)cur;
                        R r = resultSelector.call(t, u);
                        s.onNext(r);
                    } catch (Throwable e) {
                        ExceptionUtils.throwOrReport(e, this);
                    }
                }
            }

            @Override
            public void onCompleted() {
                s.onCompleted();
                s.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                s.onError(e);
                s.unsubscribe();
            }

        };

        ResultSubscriber<U> result = new ResultSubscriber<U>() {

            @Override
            public void onNext(U t) {
                current.set(t);
            }

            @Override
            public void onError(Throwable e) {
                s.onError(e);
                s.unsubscribe();
            }

            @Override
            public void onCompleted() {
                // If other completes after emitting, its latest value is kept and the main source
                // keeps combining with it. Only an other that never emitted ends the stream.
                if (current.get() == EMPTY) {
                    s.onCompleted();
                    s.unsubscribe();
                }
            }

        };
        s.add(u);
        s.add(result);

        // other is subscribed before u is returned, so its value can arrive before the main source
        // starts.
        other.unsafeSubscribe(result);

        return u;
    }

    public static final Object EMPTY = new Object();
}
