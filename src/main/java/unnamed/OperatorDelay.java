/*
 * Rx operator that shifts each onNext and onCompleted from upstream by a fixed delay, using one
 * worker from the given scheduler. The worker is added to the child, so its lifetime is tied to
 * the child's. A done flag set by the first terminal task stops every later delivery.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class OperatorDelay<T> implements Observable.Operator<T, T> {
    public final long delay;
    public final Scheduler scheduler;
    public final TimeUnit unit;

    public OperatorDelay(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public ResultSubscriber<? super T> call(final ResultSubscriber<? super T> child) {
        // One worker serves every event. Because onNext and onCompleted use the same delay, a
        // value scheduled before completion is due no later than that completion.
        final Scheduler.Worker worker = this.scheduler.createWorker();
        child.add(worker);
        return new ResultSubscriber<T>(child) {
            // Set by whichever terminal task runs first; every later task then skips delivery.
            public boolean done;

            @Override
            public void onCompleted() {
                worker.schedule(new Action0() {
                    @Override
                    public void call() {
                        if (!done) {
                            done = true;
                            child.onCompleted();
                        }
                    }
                }, OperatorDelay.this.delay, OperatorDelay.this.unit);
            }

            // Errors are delivered without the delay.
            @Override
            public void onError(final Throwable e) {
                // Scheduled with no delay, so an error can reach the child before values that are
                // still waiting out their delay. Once done is set, those values are dropped.
                worker.schedule(new Action0() {
                    @Override
                    public void call() {
                        if (!done) {
                            done = true;
                            child.onError(e);
                            worker.unsubscribe();
                        }
                    }
                });
            }

            @Override
            public void onNext(final T t) {
                worker.schedule(new Action0() {
                    @Override
                    public void call() {
                        if (!done) {
                            // Values never set done, so each queued value is delivered unless a
                            // terminal task has already run.
                            child.onNext(t);
                        }
                    }
                }, OperatorDelay.this.delay, OperatorDelay.this.unit);
            }
        };
    }
}
