package unnamed;

/**
 * Call an action when there is a new subscription.
 * 
 * @param <T> the value type
 */
public final class OnSubscribeDoOnSubscribe<T> implements Observable2.OnSubscribe<T> {
    public final Observable2.OnSubscribe<T> source;
    public final Action0 onSubscribe;

    public OnSubscribeDoOnSubscribe(Observable2.OnSubscribe<T> parent, Action0 onSubscribe) {
        this.source = parent;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void call(Subscriber<? super T> t) {
        try {
            onSubscribe.call();
        } catch (Throwable ex) {
            // Fatal errors are rethrown. Any other failure goes to onError, and the source is then
            // never subscribed.
            ExceptionUtils.throwIfFatal(ex);
            t.onError(ex);
            return;
        }
        // This is reached only when the action completed without throwing.
        source.call(t);
    }

}
