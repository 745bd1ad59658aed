/*
 * Attaches a subscription built from the given action to the downstream subscriber, then returns a
 * wrapper around that subscriber for upstream to emit into.
 */
package unnamed;

/**
 * 取消订阅动作
 */
public class UnsubscribeOperator<T> implements Observable.Operator<T, T> {
    public final Action0 unsubscribe;

    public UnsubscribeOperator(Action0 unsubscribe) {
        this.unsubscribe = unsubscribe;
    }

    @Override
    public ResultSubscriber<? super T> call(final ResultSubscriber<? super T> subscriber) {
        subscriber.add(Subscriptions.create(unsubscribe));
        return SubscriberUtils.wrap(subscriber);
    }
}
