/*
 * Calls the factory anew for each subscriber and subscribes that subscriber to the returned
 * observable.
 */
package unnamed;

public final class ObservableDefer<T> implements
        Observable.OnSubscribe<T> {

    public ObservableDefer(Producer<? extends Observable<? extends T>> observableFactory) {
        this.observableFactory = observableFactory;
    }

    public final Producer<? extends Observable<? extends T>> observableFactory;

    @Override
    public void call(ResultSubscriber<? super T> subscriber) {
        Observable<? extends T> o;

        try {
            o = observableFactory.call();
        } catch (Throwable t) {
            // A factory failure goes to ExceptionUtils with the subscriber, and nothing is
            // subscribed.
            ExceptionUtils.throwOrReport(t, subscriber);
            return;
        }

        o.unsafeSubscribe(SubscriberUtils.wrap(subscriber));
    }
}
