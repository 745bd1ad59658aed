package unnamed;

/**
 * An observer of dispatches.
 */
public interface ResultObserver<T> extends rx.Observer<T> {
    /**
     * A value was dispatched.
     */
    void onNext(T value);

    /**
     * An Error was dispatched.
     */
    void onError(Throwable error);

    /**
     * The subscription is complete.
     */
    void onCompleted();
}
