/*
 * Operator that passes setProducer, onNext, onError and onCompleted straight through to the
 * downstream subscriber. The extra work happens when the downstream subscriber unsubscribes: that
 * triggers a task on a fresh worker of the given scheduler.
 */
package unnamed;

public class UnsubscribeOnOperator<T> implements Observable.Operator<T, T> {

	public final Scheduler scheduler;

	public UnsubscribeOnOperator(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	// Forwards all events; when the downstream unsubscribes, the returned subscriber
	// is unsubscribed on a worker of the scheduler.
	@Override
	public ResultSubscriber<? super T> call(final ResultSubscriber<? super T> actual) {
		ResultSubscriber<T> parent = new ResultSubscriber<T>() {
			@Override public void setProducer(Producer p) {
				actual.setProducer(p);
			}
			@Override public void onNext(T t) {
				actual.onNext(t);
			}
			@Override public void onError(Throwable e) {
				actual.onError(e);
			}
			@Override public void onCompleted() {
				actual.onCompleted();
			}
		};
		// The action is added to actual's subscriptions, so it runs when actual unsubscribes, not
		// while events are flowing.
		actual.add(Subscriptions.create(new Action0() {
			@Override public void call() {
				final Scheduler.Worker inner = scheduler.createWorker();
				inner.schedule(new Action0() {
					@Override public void call() {
						parent.unsubscribe();
						// The worker is released inside its own task, so each downstream
						// unsubscribe creates one worker and frees it once parent is unsubscribed.
						inner.unsubscribe();
					}
				});
			}
		}));
		return parent;
	}
}
