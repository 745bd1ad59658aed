/*
 * Turns an Iterable into an event-stream source that emits its elements to a ResultSubscriber
 * under backpressure. call gets the iterator and checks hasNext once: an empty iterable completes
 * at once, otherwise an IterableProducer is installed and emission waits for request calls. The
 * producer's own AtomicLong value holds the outstanding demand. An unbounded request sets it to
 * Long.MAX_VALUE and fastPath drains everything. Bounded requests add up through BackpressureMath,
 * and only the caller that lifts demand from zero runs slowPath. Any iterator exception goes to
 * ExceptionUtils.throwOrReport and stops emission.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Emits each item of an {@link Iterable} to the subscriber, following its requests.
 */
public final class OnSubscribeFromIterable<T> implements EventStream.OnSubscribe<T> {

	public final Iterable<? extends T> is;

	public OnSubscribeFromIterable(Iterable<? extends T> is) {
		if (is == null) {
			throw new NullPointerException("iterable must not be null");
		}
		this.is = is;
	}

	@Override
	public void call(final ResultSubscriber<? super T> o) {
		final Iterator<? extends T> it;
		boolean b;
		try {
			it = is.iterator();
			// Checking hasNext here lets an empty iterable complete without ever creating a
			// producer.
			b = it.hasNext();
		} catch (Throwable ex) {
			ExceptionUtils.throwOrReport(ex, o);
			return;
		}
		if (o.isUnsubscribed()) {
			return;
		}
		if (!b) {
			o.onCompleted();
		} else {
			o.setProducer(new IterableProducer<T>(o, it));
		}
	}

	public static final class IterableProducer<T> extends AtomicLong implements RequestProducer {
		public static final long serialVersionUID = -8730475647105475802L;
		public final ResultSubscriber<? super T> o;
		public final Iterator<? extends T> it;

		public IterableProducer(ResultSubscriber<? super T> o, Iterator<? extends T> it) {
			this.o = o;
			this.it = it;
		}

		@Override
		public void request(long n) {
			// Once demand is Long.MAX_VALUE the fast path owns emission, so later requests are
			// ignored.
			if (get() == Long.MAX_VALUE) {
				// already started with fast-path
				return;
			}
			// The compareAndSet from 0 lets an unbounded request take the fast path only when no
			// bounded drain is pending; otherwise it is added like any other amount.
			if (n == Long.MAX_VALUE && compareAndSet(0, Long.MAX_VALUE)) {
				fastPath();
			} else if (n > 0 && BackpressureMath.getAndAddRequest(this, n) == 0) {
				slowPath(n);
			}
		}

		public void slowPath(long n) {
			final ResultSubscriber<? super T> o = this.o;
			final Iterator<? extends T> it = this.it;
			// r counts the items emitted in this round, and the inner loop stops when r reaches
			// the demand n.
			long r = 0;
			for (;;) {
				while (r != n) {
					if (o.isUnsubscribed()) {
						return;
					}

					T value;

					try {
						value = it.next();
					} catch (Throwable ex) {
						ExceptionUtils.throwOrReport(ex, o);
						return;
					}

					o.onNext(value);

					if (o.isUnsubscribed()) {
						return;
					}

					boolean b;

					try {
						b = it.hasNext();
					} catch (Throwable ex) {
						ExceptionUtils.throwOrReport(ex, o);
						return;
					}

					if (!b) {
						if (!o.isUnsubscribed()) {
							o.onCompleted();
						}
						return;
					}

					r++;
				}

				// If no new requests arrived, produced subtracts r and returns what is left, and
				// zero ends this drain. If demand grew, the loop continues with the larger n and
				// keeps r.
				n = get();
				if (n == r) {
					n = BackpressureMath.produced(this, r);
					if (n == 0) {
						break;
					}
					r = 0;
				}
			}
		}

		public void fastPath() {
			final ResultSubscriber<? super T> o = this.o;
			final Iterator<? extends T> it = this.it;
			for (;;) {
				if (o.isUnsubscribed()) {
					return;
				}

				T value;

				try {
					value = it.next();
				} catch (Throwable ex) {
					ExceptionUtils.throwOrReport(ex, o);
					return;
				}

				o.onNext(value);

				if (o.isUnsubscribed()) {
					return;
				}

				boolean b;

				try {
					b = it.hasNext();
				} catch (Throwable ex) {
					ExceptionUtils.throwOrReport(ex, o);
					return;
				}
				if (!b) {
					break;
				}
			}
			if (!o.isUnsubscribed()) {
				o.onCompleted();
			}
		}
	}
}
