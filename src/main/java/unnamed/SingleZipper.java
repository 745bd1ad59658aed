package unnamed;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SingleZipper {

    /** Utility class. */
    public SingleZipper() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Returns a Single that emits the items emitted by the two or more source Singles, in a specified combination, as different elements.
     * @param <T> the element type of the sources
     * @param <R> the zipped result type
     * @param singles
     *            an array of Singles containing the values of each source.
     * @param zipper
     *            a function that combines the source values and produces a result value.
     * @return a Single with the result of combining the source values.
     */
    public static <T, R> Observable2<R> zip(final Observable2<? extends T>[] singles, final Zipper<? extends R> zipper) {
        return Observable2.create(new Observable2.SubscribeAction<R>() {
            @SuppressWarnings("unchecked")
			@Override
            public void call(final ValueSubscriber<? super R> subscriber) {
                // With no sources the counter would start at zero and never reach it again, so
                // fail at once instead of never emitting.
                if (singles.length == 0) {
                    subscriber.onError(new NoSuchElementException("Can't zip 0 Singles."));
                    return;
                }

                // Counts the sources still pending. The zipper runs only when the last one
                // succeeds. For example, with 3 sources the third success brings it from 1 to 0.
                final AtomicInteger counter = new AtomicInteger(singles.length);
                // Ensures the downstream subscriber gets at most one error. Later errors go to
                // RxPlugins instead.
                final AtomicBoolean once = new AtomicBoolean();
                final Object[] array = new Object[singles.length];

                SubscriptionGroup set = new SubscriptionGroup();

                // Tying the group to the subscriber lets an unsubscribe from downstream reach
                // every inner subscription.
                subscriber.add(set);

                for (int i = 0; i < singles.length; i++) {
                    // A source subscribed earlier may already have failed synchronously. In that
                    // case the remaining sources are not subscribed.
                    if (set.isUnsubscribed() || once.get()) {
                        break;
                    }

                    final int j = i;

                    ValueSubscriber<T> s = new ValueSubscriber<T>() {

                        @Override
                        public void onSuccess(T value) {
                            array[j] = value;

                            if (counter.decrementAndGet() == 0) {
                            	R result;

                                try {
                                    // The zipper receives the shared array, with each value at its
                                    // source's index.
                                    result = zipper.call(array);
                                } catch (Throwable e) {
                                    // Fatal errors propagate. Any other failure goes through this
                                    // subscriber's onError, so the once-only rule still holds.
                                    ExceptionUtils.throwIfFatal(e);

                                    onError(e);
                                    return;
                                }

                                subscriber.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (once.compareAndSet(false, true)) {
                                subscriber.onError(error);
                            } else {
                                RxPlugins.onError(error);
                            }
                        }

                    };

                    // Added to the group before subscribing, so an unsubscribe can reach it even
                    // if the source emits synchronously.
                    set.add(s);

                    // Checked again because unsubscribing can happen between the first check and
                    // this point.
                    if (set.isUnsubscribed() || once.get()) {
                        break;
                    }

                    singles[i].subscribe(s);
                }
            }

        });
    }

}
