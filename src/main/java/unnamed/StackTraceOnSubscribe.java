/*
 * Captures a stack trace string when a completable source is wrapped. On each subscription, the
 * downstream subscriber is wrapped so that any error gets that trace attached before it is passed
 * on. Completion and subscription signals pass through unchanged.
 */
package unnamed;

/**
 * Wraps a completable source and attaches the stacktrace captured at creation to the errors it
 * emits.
 */
public final class StackTraceOnSubscribe<T> implements Completable.OnSubscribe {

	public static volatile boolean fullStackTrace = false;

	public final Completable.OnSubscribe source;
	public final String stacktrace;

	public StackTraceOnSubscribe(Completable.OnSubscribe source) {
		this.source = source;
		this.stacktrace = StackTraces.createStacktrace();
	}

	@Override
	public void call(CompletableSubscriber t) {
		StackTraceSubscriber subscriber =
				new StackTraceSubscriber(t, stacktrace);
		source.call(subscriber);
	}

	public static final class StackTraceSubscriber implements CompletableSubscriber {

		public final CompletableSubscriber actual;
		public final String stacktrace;

		public StackTraceSubscriber(CompletableSubscriber actual, String stacktrace) {
			this.actual = actual;
			this.stacktrace = stacktrace;
		}

		@Override
		public void onCompleted() {
			actual.onCompleted();
		}

		@Override
		public void onError(Throwable e) {
			// The trace is attached before forwarding, so the downstream subscriber receives the
			// error with the creation-site trace already on it.
			new StackTraceAttacher(stacktrace).attachTo(e);
			actual.onError(e);
		}

		@Override
		public void onSubscribe(Subscription subscription) {
			actual.onSubscribe(subscription);
		}
	}

}
