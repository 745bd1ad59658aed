/*
 * Builds a take-until for Single. One subscriber object sits between the downstream subscriber and
 * both sources, listening to the Completable and the Single, and an atomic flag lets only the
 * first terminal signal reach downstream.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Relays the result of the source Single unless the other Completable terminates first; in that
 * case the subscriber receives the other's error or a CancellationException.
 *
 * @param <T> the value type of the source Single
 */
public final class SingleTakeUntilOperator<T> implements Single.OnSubscribe<T> {
    public final Single.OnSubscribe<T> source;

    public final Completable other;

    public SingleTakeUntilOperator(Single.OnSubscribe<T> source, Completable other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void call(SingleSubscriber<? super T> subscriber) {
        // Registering the parent with the downstream subscriber means that unsubscribing
        // downstream also unsubscribes the parent and whatever it has added.
        TakeUntilSubscriber<T> parent = new TakeUntilSubscriber<T>(subscriber);
        subscriber.add(parent);

        // The Completable is subscribed before the source, so if it terminates during
        // subscription, the source's later signals find the flag already set.
        other.subscribe(parent);
        source.call(parent);
    }

    public static final class TakeUntilSubscriber<T> extends SingleSubscriber<T> implements CompletableSubscriber {

        public final SingleSubscriber<? super T> actual;

        /**
         * Set by whichever terminal signal arrives first; later errors go to RxJavaHooks and later
         * successes are dropped.
         */
        public final AtomicBoolean once;

        public TakeUntilSubscriber(SingleSubscriber<? super T> actual) {
            this.actual = actual;
            this.once = new AtomicBoolean();
        }

        @Override
        public void onCompleted() {
            onError(new CancellationException("Single::takeUntil(Completable) - Stream was canceled before emitting a terminal event."));
        }

        @Override
        public void onError(Throwable e) {
            if (once.compareAndSet(false, true)) {
                unsubscribe();
                actual.onError(e);
            } else {
                RxJavaHooks.onError(e);
            }
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            add(subscription);
        }

        @Override
        public void onSuccess(T value) {
            if (once.compareAndSet(false, true)) {
                unsubscribe();
                actual.onSuccess(value);
            }
        }
    }
}
