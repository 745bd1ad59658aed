/*
 * Operator that holds back the most recent count values of a stream: each value is buffered and
 * released downstream only once count newer values have arrived. With a count of 0, values pass
 * straight through.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

public class OperatorTakeLast<T> implements Observable.Operator<T,T> {
    public final int count;

    public OperatorTakeLast(int count) {
        if (count < 0) {
            throw new IndexOutOfBoundsException("count could not be negative");
        }
        this.count = count;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> t) {

        return new Subscriber<T>(t) {
            public final Deque<Object> deque = new ArrayDeque<Object>();
            @Override
            public void onCompleted() {
                t.onCompleted();
            }

            @Override
            public void onError(Throwable error) {
                t.onError(error);
            }

            @Override
            public void onNext(T value) {
                if (count == 0) {
                    t.onNext(value);

                    return;
                }

                // With count 2 and inputs a, b, c, d: a and b are buffered and each triggers
                // request(1) to replace the withheld item, c releases a, and d releases b.
                // Completion is then forwarded without emitting c or d.
                if (deque.size() == count) {
                    t.onNext(NotificationLite.<T>getValue(deque.removeFirst()));
                } else {
                    request(1);
                }

                // NotificationLite wraps each value so that null items can be stored in the
                // ArrayDeque, which rejects null.
                deque.offerLast(NotificationLite.next(value));
            }
        };
    }
}
