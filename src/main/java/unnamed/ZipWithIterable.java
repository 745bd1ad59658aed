/*
 * A zip operator that pairs each source item with the next element of an Iterable through
 * zipFunction. Output ends when either the iterable runs out or the source completes, whichever
 * comes first. call takes one iterator per subscription and wraps the downstream subscriber in one
 * guarded by a done flag.
 */
package unnamed;

import java.util.Iterator;

/**
 * Combines the elements of the source and a Iterable sequence, pairwise, into a Result values using
 * a function.
 * 
 * @param <T1> the input and output value type
 * @param <T2> the other iterable sequence's value type
 */
public final class ZipWithIterable<T1, T2, R> implements Observable.Operator<R, T1> {
    public final Iterable<? extends T2> iterable;

    public final ZipFunction<? super T1, ? super T2, ? extends R> zipFunction;

    public ZipWithIterable(
            Iterable<? extends T2> iterable,
            ZipFunction<? super T1, ? super T2, ? extends R> zipFunction) {
        this.iterable = iterable;
        this.zipFunction = zipFunction;
    }

    @Override
    public ResultSubscriber<? super T1> call(final ResultSubscriber<? super R> subscriber) {
        Iterator<? extends T2> it = iterable.iterator();

        try {
            // An empty iterable completes downstream at once and returns Subscribers.empty(), so
            // the source's items go nowhere.
            if (!it.hasNext()) {
                subscriber.onCompleted();
                return Subscribers.empty();
            }
        } catch (Throwable e) {
            ExceptionUtils.throwOrReport(e, subscriber);
            return Subscribers.empty();
        }

        return new ResultSubscriber<T1>(subscriber) {
            // Set by the first terminal signal. Later onNext and onCompleted calls are dropped,
            // and later errors only pass through throwIfFatal.
            public boolean done;

            @Override
            public void onCompleted() {
                if (done) {
                    return;
                }
                done = true;
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (done) {
                    ExceptionUtils.throwIfFatal(e);
                    return;
                }
                done = true;
                subscriber.onError(e);
            }

            @Override
            public void onNext(T1 t) {
                if (done) {
                    return;
                }
                try {
                    subscriber.onNext(zipFunction.call(t, it.next()));
                    // Example: source 1, 2, 3 with iterable [a, b] emits f(1,a) and f(2,b), then
                    // completes here, so 3 is ignored.
                    if (!it.hasNext()) {
                        onCompleted();
                    }
                } catch (Throwable e) {
                    ExceptionUtils.throwOrReport(e, this);
                }
            }
        };
    }
}
