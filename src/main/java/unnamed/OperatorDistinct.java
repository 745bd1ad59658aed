/*
 * Passes an item downstream only if its key from keySelector has not been seen on that
 * subscription; the shared instance keys by the item itself.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Returns a sequence that contains no duplicate values using the default equality comparer.
 */
public final class OperatorDistinct<T, U> implements Observable.Operator<T, T> {
    public final Mapper<? super T, ? extends U> keySelector;

    @SuppressWarnings("unchecked")
    public static <T> OperatorDistinct<T, T> instance() {
        return (OperatorDistinct<T, T>) Holder.INSTANCE;
    }

    public OperatorDistinct(Mapper<? super T, ? extends U> keySelector) {
        this.keySelector = keySelector;
    }

    public static final class Holder {
        /**
         * Built on first use of Holder; the identity mapper lets one instance be cast for any T.
         */
        public static final OperatorDistinct<?, ?> INSTANCE =
                new OperatorDistinct<>(MapperUtils.identity());
    }

    @Override
    public ResultSubscriber<? super T> call(ResultSubscriber<? super T> child) {
        return new ResultSubscriber<T>(child) {
            public Set<U> keyMemory = new HashSet<>();

            @Override
            public void onCompleted() {
                // Drops the key set once the stream ends.
                keyMemory = null;
                child.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                keyMemory = null;
                child.onError(e);
            }

            @Override
            public void onNext(T item) {
                U key = keySelector.call(item);
                // A duplicate uses up one unit of demand without delivering anything, so
                // request(1) asks for a replacement; keys a, b, a forward two items and request
                // once.
                if (keyMemory.add(key)) {
                    child.onNext(item);
                } else {
                    request(1);
                }
            }
        };
    }
}
