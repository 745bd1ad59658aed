/*
 * Lets a source deliver its single success or error unless another stream signals first, in which
 * case the downstream gets a CancellationException. call links a TakeUntilSubscriber to the
 * downstream, subscribes its inner subscriber to the other stream, then starts the source. An
 * AtomicBoolean lets the first terminal event win, and winning unsubscribes the parent together
 * with the other-stream subscriber added to it.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleTakeUntil<T, U> implements ii2.t<T> {

    public final ii2.t<T> source;

    public final ei2<? extends U> other;

    public SingleTakeUntil(ii2.t<T> source, ei2<? extends U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void call(ji2<? super T> t) {
        TakeUntilSubscriber<T, U> parent = new TakeUntilSubscriber<T, U>(t);
        // Added to the downstream first, so when the downstream unsubscribes the source and other
        // subscriptions are torn down as well.
        t.add(parent);

        // The other stream is subscribed before the source starts, so a signal it sends at once
        // cancels before the source can emit.
        other.subscribe(parent.other);

        source.call(parent);
    }

    public static final class TakeUntilSubscriber<T, U> extends ji2<T> {

        public final ji2<? super T> actual;

        public final ki2<U> other;

        public final AtomicBoolean once;

        public TakeUntilSubscriber(ji2<? super T> actual) {
            this.actual = actual;
            this.once = new AtomicBoolean();
            this.other = new OtherSubscriber();
            add(other);
        }

        @Override
        public void onError(Throwable e) {
            if (once.compareAndSet(false, true)) {
                unsubscribe();

                actual.onError(e);
            } else {
                // An error arriving after a terminal event is passed to wt2.onError instead of the
                // downstream.
                wt2.onError(e);
            }
        }

        @Override
        public void onSuccess(T t) {
            if (once.compareAndSet(false, true)) {
                unsubscribe();

                // A success arriving after the first terminal event is dropped.
                actual.onSuccess(t);
            }
        }

        public final class OtherSubscriber extends ki2<U> {

            @Override
            public void onNext(U t) {
                // Any item from the other stream counts as a cancel signal, the same as its
                // completion.
                onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                TakeUntilSubscriber.this.onError(e);
            }

            @Override
            public void onCompleted() {
                // Completion is turned into an error so the downstream sees CancellationException;
                // if the source already finished, once is set and the error is routed away from
                // the downstream.
                TakeUntilSubscriber.this.onError(new CancellationException("Single::takeUntil(Observable) - Stream was canceled before emitting a terminal event."));
            }
        }
    }
}
