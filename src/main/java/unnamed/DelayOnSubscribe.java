/*
 * Delays subscription to a source: each subscriber gets its own worker, and the source is
 * subscribed to it only after the given time.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayOnSubscribe<T> implements Observable.OnSubscribe<T> {
    public final Observable<? extends T> source;
    public final Scheduler scheduler;
    public final long time;
    public final TimeUnit unit;

    public DelayOnSubscribe(Observable<? extends T> source, long delay, TimeUnit unit, Scheduler scheduler) {
        this.source = source;
        this.time = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    public void call(final ResultSubscriber<? super T> subscriber) {
        Scheduler.Worker worker = this.scheduler.createWorker();
        // Tying the worker to the subscriber lets unsubscribing cancel the pending scheduled task.
        subscriber.add(worker);
        worker.schedule(new Action0() {
            public void call() {
                // Skips subscribing if the subscriber left during the delay.
                if (!subscriber.isUnsubscribed()) {
                    DelayOnSubscribe.this.source.unsafeSubscribe(SubscriberUtils.wrap(subscriber));
                }
            }
        }, this.time, this.unit);
    }
}
