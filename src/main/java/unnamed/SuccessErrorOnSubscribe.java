/*
 * Wraps a source so that each downstream subscriber gets a SuccessErrorSubscriber placed between
 * it and the source. That subscriber runs one callback on success or one on error before passing
 * the signal on.
 */
package unnamed;

public final class SuccessErrorOnSubscribe<T> implements Observable2.OnSubscribe<T> {

    public final Observable2<T> source;

    public final ActionCallback<? super T> onSuccess;

    public final ActionCallback<Throwable> onError;

    public SuccessErrorOnSubscribe(Observable2<T> source, ActionCallback<? super T> onSuccess,
            ActionCallback<Throwable> onError) {
        this.source = source;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void call(Subscriber<? super T> t) {
        SuccessErrorSubscriber<T> parent = new SuccessErrorSubscriber<T>(t, onSuccess, onError);
        // The wrapper is added to the downstream subscriber before the source is subscribed.
        t.add(parent);
        source.subscribe(parent);
    }

    public static final class SuccessErrorSubscriber<T> extends Subscriber<T> {

        public final Subscriber<? super T> actual;

        public final ActionCallback<? super T> onSuccess;

        public final ActionCallback<Throwable> onError;

        public SuccessErrorSubscriber(Subscriber<? super T> actual, ActionCallback<? super T> onSuccess,
                ActionCallback<Throwable> onError) {
            super();
            this.actual = actual;
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        @Override
        public void onError(Throwable e) {
            // If the error callback throws a non-fatal throwable, the original error and the new
            // one go downstream together as a CompositeException. Otherwise the original error is
            // forwarded as is.
            Throwable ex = e;
            try {
                onError.call(e);
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                actual.onError(new CompositeException(e, throwable));
                return;
            }

            actual.onError(ex);
        }

        @Override
        public void onSuccess(T value) {
            try {
                onSuccess.call(value);
            } catch (Throwable throwable) {
                // If the success callback throws, the value is not forwarded: the throwable goes
                // to throwOrReport with this subscriber and the value, and the method returns.
                Exceptions.throwOrReport(throwable, this, value);
                return;
            }

            actual.onSuccess(value);
        }
    }

}
