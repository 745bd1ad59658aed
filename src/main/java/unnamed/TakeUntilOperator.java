/*
 * Holds off subscribing to the main Single until the other Observable first emits or completes,
 * then relays the Single's result downstream. An error from other before that point becomes the
 * downstream error. A SerialSubscription added to the downstream holds whichever subscriber is
 * active, so unsubscribing cancels either the wait or the main Single.
 */
package unnamed;

public final class TakeUntilOperator<T> implements Single.OnSubscribe<T> {

    public final Single<? extends T> main;
    public final Observable<?> other;

    public TakeUntilOperator(Single<? extends T> source, Observable<?> other) {
        this.main = source;
        this.other = other;
    }

    @Override
    public void call(final SingleSubscriber<? super T> downstream) {
        final SingleSubscriber<T> child = new SingleSubscriber<T>() {

            @Override
            public void onError(Throwable error) {
                downstream.onError(error);
            }

            @Override
            public void onSuccess(T t) {
                downstream.onSuccess(t);
            }
        };

        // Setting child later replaces and unsubscribes so, which stops further events from other.
        final SerialSubscription serial = new SerialSubscription();
        downstream.add(serial);

        Subscriber<Object> so = new Subscriber<Object>() {

            // Only the first onNext, onCompleted or onError from other acts; later signals are
            // ignored.
            public boolean done;

            @Override
            public void onNext(Object t) {
                onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (done) {
                    // A late error can no longer reach the single downstream result, so it goes to
                    // the global RxJavaHooks handler.
                    RxJavaHooks.onError(e);
                } else {
                    done = true;
                    child.onError(e);
                }
            }

            @Override
            public void onCompleted() {
                if (done) {
                    return;
                }
                done = true;
                serial.set(child);

                main.subscribe(child);
            }
        };

        serial.set(so);

        other.subscribe(so);
    }
}
