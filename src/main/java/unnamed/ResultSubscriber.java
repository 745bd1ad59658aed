/*
 * An RxJava Subscriber that also implements ResultObserver. Its constructors only forward to
 * Subscriber's, which can chain to another subscriber and share its subscriptions.
 */
package unnamed;

import rx.Subscriber;

/**
 * The subscriber that the API wrappers take.
 */
public abstract class ResultSubscriber<T> extends Subscriber<T> implements ResultObserver<T> {

    public ResultSubscriber() {
    }

    public ResultSubscriber(Subscriber<?> subscriber) {
        super(subscriber);
    }

    public ResultSubscriber(Subscriber<?> subscriber, boolean shareSubscriptions) {
        super(subscriber, shareSubscriptions);
    }
}
