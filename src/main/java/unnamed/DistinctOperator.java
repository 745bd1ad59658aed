/*
 * Drops any item whose key equals the key of the item just before it, so keys A, A, B, A emit the
 * first A, B and the last A. Keys come from keySelector and are compared by comparator, which
 * defaults to this class's own null-safe equality.
 */
package unnamed;

public final class DistinctOperator<T, U> implements Observable.Operator<T, T>, BiMapper<U, U, Boolean> {
    public final BiMapper<? super U, ? super U, Boolean> comparator;
    public final Mapper<? super T, ? extends U> keySelector;

    public static final class InstanceHolder {
        public static final DistinctOperator<?, ?> INSTANCE = new DistinctOperator(Functions.identity());
    }

    public static <T> DistinctOperator<T, T> instance() {
        // Shared instance using identity keys and default equality, cast to the caller's type.
        return (DistinctOperator<T, T>) InstanceHolder.INSTANCE;
    }

    public DistinctOperator(Mapper<? super T, ? extends U> keySelector) {
        this.keySelector = keySelector;
        this.comparator = this;
    }

    public Boolean call(U t1, U t2) {
        // Equal when both are the same reference, including both null; a null first key against a
        // non-null key is unequal.
        return Boolean.valueOf(t1 == t2 || (t1 != null && t1.equals(t2)));
    }

    public DistinctOperator(BiMapper<? super U, ? super U, Boolean> comparator) {
        this.keySelector = Functions.identity();
        this.comparator = comparator;
    }

    public ResultSubscriber<? super T> call(final ResultSubscriber<? super T> child) {
        return new ResultSubscriber<T>(child) {
            U previousKey;
            boolean hasPrevious;

            public void onNext(T t) {
                U k;
                try {
                    k = DistinctOperator.this.keySelector.call(t);
                } catch (Throwable e) {
                    // A key failure returns without emitting or changing the stored key.
                    ExceptionUtils.throwOrReport(e, child, t);
                    return;
                }
                U previous = this.previousKey;
                // The stored key is replaced even when the item is dropped, so each key is
                // compared only with its immediate predecessor.
                this.previousKey = k;
                if (this.hasPrevious) {
                    boolean distinct;
                    try {
                        distinct = !((Boolean) DistinctOperator.this.comparator.call(previous, k)).booleanValue();
                    } catch (Throwable e) {
                        ExceptionUtils.throwOrReport(e, child, k);
                        return;
                    }
                    if (distinct) {
                        child.onNext(t);
                    } else {
                        // A dropped item still used one unit of upstream demand, so one more is
                        // requested in its place.
                        request(1);
                    }
                } else {
                    this.hasPrevious = true;
                    child.onNext(t);
                }
            }

            public void onError(Throwable e) {
                child.onError(e);
            }

            public void onCompleted() {
                child.onCompleted();
            }
        };
    }
}
