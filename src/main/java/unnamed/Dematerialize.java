/*
 * Turns a stream of StreamNotification items back into plain next, error and completion signals
 * for a child subscriber. call wraps the child in a ResultSubscriber that unpacks each
 * notification by its kind. A terminated flag lets only the first error or completion through and
 * drops later values. instance hands out one shared, raw-typed object.
 */
package unnamed;

public final class Dematerialize<T> implements EventStream.Operator<T, StreamNotification<T>> {
    /**
     * The nested holder class is initialised on first access, so the shared instance is created
     * the first time instance() is called.
     */
    public static final class InstanceHolder {
        public static final Dematerialize<Object> INSTANCE = new Dematerialize<Object>();
    }

    @SuppressWarnings("unchecked")
    public static Dematerialize instance() {
        return InstanceHolder.INSTANCE;
    }


    @Override
    public ResultSubscriber<? super StreamNotification<T>> call(final ResultSubscriber<? super T> child) {
        return new ResultSubscriber<StreamNotification<T>>(child) {
            // Set by the first error or completion, whether it arrives directly or inside a
            // notification.
            public boolean terminated;

            @Override
            public void onCompleted() {
                if (!terminated) {
                    terminated = true;;
                    child.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!terminated) {
                    terminated = true;
                    child.onError(e);
                }
            }

            @Override
            public void onNext(StreamNotification<T> di) {
                switch (di.getKind()) {
                    case OnNext:
                        // Values that arrive after a terminal signal are dropped instead of being
                        // passed on.
                        if (!terminated) {
                            child.onNext(di.getValue());
                        }
                        break;
                    case OnError:
                        // Routed through this wrapper's own onError so the terminated check also
                        // applies to wrapped errors.
                        onError(di.getThrowable());
                        break;

                    case OnCompleted:
                        onCompleted();
                        break;

                    default:
                        // A kind outside the three handled ones becomes an error, which also
                        // terminates the stream.
                        onError(new IllegalArgumentException("Unsupported notification type: " + di));
                        break;
                }
            }
        };
    }
}
