package unnamed;

import unnamed.Stream.Operator;

/**
 * Ignores every item and passes on only completion or an error. It keeps no state, so one shared
 * instance serves every type.
 */
public class PassThroughOperator<T> implements Operator<T, T> {

    public static final class Holder {
        public static final PassThroughOperator<?> INSTANCE
                = new PassThroughOperator<Object>();
    }

    /**
     * Returns the shared operator instance; it drops every item and forwards only completion and errors.
     */
    @SuppressWarnings("unchecked")
    public static <T> PassThroughOperator<T> instance() {
        // The unchecked cast holds because no T value is ever read.
        return (PassThroughOperator<T>) Holder.INSTANCE;
    }

    @Override
    public ResultSubscriber<? super T> call(final ResultSubscriber<? super T> child) {
        ResultSubscriber<T> parent = new ResultSubscriber<T>() {

            @Override
            public void onCompleted() {
                child.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            // Items are dropped here, so only terminal events reach child.
            @Override
            public void onNext(T t) {
            }

        };

        // if child unsubscribes it should unsubscribe the parent
        child.add(parent);

        return parent;
    }

}
