/*
 * Subscribes to the source at once but forwards items only after a delay, through a
 * GatedSubscriber whose gate the scheduled action opens. Errors and completion pass through
 * immediately and end the gated subscription.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelaySubscription<T> implements Observable.OnSubscribe<T> {
    public final Observable<T> source;
    public final Scheduler scheduler;
    public final long time;
    public final TimeUnit unit;

    public static final class GatedSubscriber<T> extends ResultSubscriber<T> implements Action0 {
        public final ResultSubscriber<? super T> child;
        // Opens once the scheduled delay has elapsed; items arriving before that are dropped.
        public volatile boolean gate;

        public GatedSubscriber(ResultSubscriber<? super T> child) {
            this.child = child;
        }

        public void onNext(T t) {
            if (this.gate) {
                this.child.onNext(t);
            }
        }

        public void onError(Throwable e) {
            // The finally unsubscribes even if the child throws, which also releases the worker
            // added in call.
            try {
                this.child.onError(e);
            } finally {
                unsubscribe();
            }
        }

        public void onCompleted() {
            try {
                this.child.onCompleted();
            } finally {
                unsubscribe();
            }
        }

        /**
         * Run by the worker when the delay elapses; the volatile gate makes this write visible to
         * the thread delivering items.
         */
        public void call() {
            this.gate = true;
        }
    }

    public DelaySubscription(Observable<T> source, long time, TimeUnit unit, Scheduler scheduler) {
        this.source = source;
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    public void call(ResultSubscriber<? super T> child) {
        Scheduler.Worker w = this.scheduler.createWorker();
        GatedSubscriber<? super T> gatedChild = new GatedSubscriber<>(child);
        // The worker joins the gated subscriber and the gated subscriber joins the child, so
        // unsubscribing the child also cancels the timer.
        gatedChild.add(w);
        child.add(gatedChild);
        w.schedule(gatedChild, this.time, this.unit);
        this.source.unsafeSubscribe(gatedChild);
    }
}
