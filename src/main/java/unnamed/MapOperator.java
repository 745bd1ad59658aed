package unnamed;

/**
 * Transform the items emitted by an Observable by applying a function to each item.
 *
 * @param <T>
 *            the type of items emitted by the the source Observable
 * @param <R>
 *            the type of items emitted by the resulting Observable
 */
public final class MapOperator<T, R> implements Observable2.OnSubscribe<R> {

    public final Observable2<T> source;
    public final Mapper<? super T, ? extends R> transformer;

    public MapOperator(Observable2<T> source, Mapper<? super T, ? extends R> transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public void call(Subscriber<? super R> t) {
        // One MapSubscriber per subscriber, so its done flag belongs to that subscription alone.
        final MapSubscriber<T, R> parent = new MapSubscriber<T, R>(t, transformer);

        // Added to t before subscribing to the source, so t holds the parent before any events
        // flow.
        t.add(parent);

        source.subscribe(parent);
    }

    public static final class MapSubscriber<T, R> extends Subscriber<T> {

        public final Subscriber<? super R> actual;
        public final Mapper<? super T, ? extends R> mapper;

        /**
         * Set by the first onError. Later errors go to RxPlugins, so actual receives at most one
         * onError.
         */
        public boolean done;

        public MapSubscriber(Subscriber<? super R> actual, Mapper<? super T, ? extends R> mapper) {
            this.actual = actual;
            this.mapper = mapper;
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxPlugins.onError(e);
            } else {
                done = true;
                actual.onError(e);
            }
        }

        @Override
        public void onSuccess(T t) {
            R v;

            try {
                v = mapper.call(t);
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Any other error ends the upstream and is reported
                // downstream with the failing value attached as the last cause.
                ExceptionUtils.throwIfFatal(ex);
                unsubscribe();
                onError(ErrorCauses.addValueAsLastCause(ex, t));
                // Return here so actual never gets onSuccess after the error.
                return;
            }

            actual.onSuccess(v);
        }
    }



}
