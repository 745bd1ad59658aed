/*
 * Wraps an OnSubscribe so that each subscription attaches the unsubscribe action to the child
 * before delegating to the source.
 */
package unnamed;

import unnamed.Source.OnSubscribe;

/**
 * Invokes an action when the child unsubscribes from its subscription.
 */
public final class OnSubscribeDoOnUnsubscribe<T> implements OnSubscribe<T> {

    public final OnSubscribe<T> source;
    public final Action0 onUnsubscribe;

    public OnSubscribeDoOnUnsubscribe(OnSubscribe<T> source, Action0 onUnsubscribe) {
        this.source = source;
        this.onUnsubscribe = onUnsubscribe;
    }

    @Override
    public void call(final Subscriber<? super T> subscriber) {
        // The action is attached before source.call, so it is registered before the source can
        // emit or unsubscribe.
        subscriber.add(Subscriptions.create(onUnsubscribe));
        source.call(subscriber);
    }

}
