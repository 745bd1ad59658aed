/*
 * An OnSubscribe that puts an Operator between an Observable2 source and a downstream subscriber.
 * At subscription it wraps the observer, lets the operator returned by RxPlugins.onSingleLift
 * build the upstream subscriber and wraps that in DelegatingSubscriber. It then calls onStart and
 * only after that calls the source. A success value is handed over through a SingleValueProducer
 * set on the actual subscriber rather than through onNext.
 */
package unnamed;

public final class SingleLifter<T, R> implements Observable2.OnSubscribe<R> {

    public final Observable2.OnSubscribe<T> source;
    public final Observable.Operator<? extends R, ? super T> lift;

    public SingleLifter(Observable2.OnSubscribe<T> source, Observable.Operator<? extends R, ? super T> lift) {
        this.source = source;
        this.lift = lift;
    }

    public static <T> Subscriber<T> wrap(final ResultSubscriber<T> actual) {
        Subscriber<T> p = new DelegatingSubscriber<T>(actual);
        actual.add(p);
        return p;
    }

    @Override
    public void call(Subscriber<? super R> observer) {
        SingleAdapter.SubscriberWrapper<R> spsro = new SingleAdapter.SubscriberWrapper<R>(observer);
        observer.add(spsro);
        try {
            ResultSubscriber<? super T> st = RxPlugins.onSingleLift(lift).call(spsro);
            Subscriber<? super T> pst = wrap(st);
            st.onStart();
            source.call(pst);
        } catch (Throwable ex) {
            // Any exception thrown during this setup goes to ExceptionUtils.throwOrReport together
            // with the downstream observer.
            ExceptionUtils.throwOrReport(ex, observer);
        }
    }

    public static final class DelegatingSubscriber<T> extends Subscriber<T> {
        public final ResultSubscriber<? super T> actual;

        public DelegatingSubscriber(ResultSubscriber<? super T> actual) {
            this.actual = actual;
        }

        @Override
        public void onError(Throwable e) {
            actual.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            actual.setProducer(new SingleValueProducer<T>(actual, value));
        }
    }
}
