/*
 * Scheduler whose workers run each action synchronously on the calling thread. The shared INSTANCE
 * holds no state, and each createWorker call returns a new worker.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ImmediateScheduler extends Scheduler {

    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    @Override
    public Worker createWorker() {
        return new ImmediateWorker();
    }

    public final class ImmediateWorker extends Worker implements Subscription {

        public final FlagSubscription innerSubscription = new FlagSubscription();

        @Override
        public Subscription schedule(Action0 action0, long delayTime, TimeUnit unit) {
            // Converts the relative delay into an absolute time in milliseconds. For example, with
            // now() at 1000, a 2-second delay gives 3000. The wrapped DelayedAction then goes
            // through the immediate schedule path.
            long execTime = ImmediateScheduler.this.now() + unit.toMillis(delayTime);
            return schedule(new DelayedAction(action0, this, execTime));
        }

        @Override
        public Subscription schedule(final Action0 action0) {

            action0.call();
            // The action has already finished at this point, so an already-unsubscribed handle is
            // returned.
            return Subscriptions.unsubscribed();
        }

        @Override
        public void unsubscribe() {
            innerSubscription.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            return innerSubscription.isUnsubscribed();
        }
    }
}
