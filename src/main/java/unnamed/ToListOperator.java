/*
 * Collects every item a source emits into one list and delivers that list once when the source
 * completes. call wraps the downstream subscriber: the inner subscriber requests unbounded items,
 * buffers them in a LinkedList, and on completion copies them into an ArrayList that it hands to a
 * SingleProducer set on the downstream subscriber. A single shared instance serves every element
 * type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ToListOperator<T> implements Observable.Operator<List<T>, T> {

    /**
     * Singleton instance.
     *
     * @param <T>
     *          Source value type.
     * @return Returns the singleton instance.
     */
    @SuppressWarnings("unchecked")
    public static <T> ToListOperator<T> instance() {
        // The unchecked cast is sound because generics are erased and the operator keeps no
        // per-type state.
        return (ToListOperator<T>) InstanceHolder.INSTANCE;
    }

    /**
     * Singleton instance holder.
     */
    public static final class InstanceHolder {
        public static final ToListOperator<Object> INSTANCE = new ToListOperator<Object>();
    }

    @Override
    public ResultSubscriber<? super T> call(final ResultSubscriber<? super List<T>> subscriber) {
        final SingleProducer<List<T>> producer = new SingleProducer<List<T>>(subscriber);

        final ResultSubscriber<T> subscriberResult = new ResultSubscriber<T>() {

            public boolean completed;
            public List<T> list = new LinkedList<T>();

            @Override
            public void onStart() {
                // Requests everything at once so backpressure never holds items back while they
                // are being collected.
                request(Long.MAX_VALUE);
            }

            @Override
            public void onCompleted() {

                if (completed) {
                    return;
                }
                // The flag makes a repeated completion return early instead of emitting a second
                // list.
                completed = true;
                List<T> ts;
                try {
                    // If the copy throws, the error goes to ExceptionUtils and no list is emitted.
                    ts = new ArrayList<T>(list);
                } catch (Throwable t) {
                    ExceptionUtils.throwOrReport(t, this);
                    return;
                }
                // Dropping the buffer lets it be freed once its copy has been handed on.
                list = null;
                producer.setValue(ts);
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                // Items that arrive after completion are ignored.
                if (completed) {
                    return;
                }
                list.add(t);
            }
        };

        // Ties the inner subscriber to the downstream one before the producer is set, so
        // unsubscribing downstream also reaches the inner one.
        subscriber.add(subscriberResult);
        subscriber.setProducer(producer);
        return subscriberResult;
    }

}
