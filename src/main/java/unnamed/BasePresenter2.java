package unnamed;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Root of the app's presenters. It holds the requests a presenter starts, so that they end with
 * the screen: destroy() runs onDestroy(), which detaches the view and unsubscribes them all.
 */
public class BasePresenter2 {

    public CompositeSubscription subscriptions;

    public void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public void addSubscriber(Subscription subscription) {
        addSubscription(subscription);
    }

    public void detachView() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public void onDestroy() {
        detachView();
    }

    public void destroy() {
        onDestroy();
    }
}
