/*
 * Adapts a producer callback to a subscriber so that it gives at most one terminal signal, a value
 * or an error. call() wraps the subscriber in an Emitter, adds it to the subscriber so
 * unsubscribing reaches it, then runs the producer, which signals through the emitter. The
 * emitter's AtomicBoolean is set by whichever of onSuccess, onError or unsubscribe comes first.
 * That first call releases the resource attached with setSubscription or setCancellation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleCreate<T> implements Observable2.OnSubscribe<T> {
    public final ActionCallback<SingleCreate.Emitter<T>> producer;

    public SingleCreate(ActionCallback<SingleCreate.Emitter<T>> producer) {
        this.producer = producer;
    }

    @Override
    public void call(Subscriber<? super T> t) {
        SingleCreate.Emitter<T> parent = new SingleCreate.Emitter(t);
        t.add(parent);

        try {
            this.producer.call(parent);
        } catch (Throwable e) {
            // Anything throwIfFatal does not rethrow goes out as an error through the emitter, so
            // a producer that throws still ends the subscription.
            ExceptionUtils.throwIfFatal(e);
            parent.onError(e);
        }

    }

    public static final class Emitter<T> extends AtomicBoolean implements Subscription2 {
        public static final long serialVersionUID = 8082834163465882809L;
        public final Subscriber<? super T> actual;
        public final SerialSubscription2 resource;

        public Emitter(Subscriber<? super T> actual) {
            this.actual = actual;
            this.resource = new SerialSubscription2();
        }

        public void onSuccess(T value) {
            // Only the first of onSuccess, onError or unsubscribe passes this check; a later
            // onSuccess is ignored.
            if (this.compareAndSet(false, true)) {
                try {
                    this.actual.onSuccess(value);
                } finally {
                    this.resource.unsubscribe();
                }
            }

        }

        public void onError(Throwable error) {
            if (null == error) {
                error = new NullPointerException();
            }

            if (this.compareAndSet(false, true)) {
                try {
                    this.actual.onError(error);
                } finally {
                    this.resource.unsubscribe();
                }
            } else {
                // A second error is handed to RxPlugins.onError instead of the subscriber, which
                // may receive only one terminal signal.
                RxPlugins.onError(error);
            }

        }

        @Override
        public boolean isUnsubscribed() {
            return this.get();
        }

        @Override
        public void unsubscribe() {
            if (this.compareAndSet(false, true)) {
                this.resource.unsubscribe();
            }

        }

        public void setSubscription(Subscription2 subscription) {
            this.resource.update(subscription);
        }

        public void setCancellation(Cancellable2 cancellation) {
            this.setSubscription(new CancellableSubscription2(cancellation));
        }
    }
}
