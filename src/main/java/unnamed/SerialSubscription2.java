package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one Subscription. EmptySubscription.INSTANCE marks a terminal unsubscribed state, and null
 * means nothing has been set yet.
 */
public final class SerialSubscription2 extends AtomicReference<Subscription> implements Subscription {
    public static final long serialVersionUID = 995205034283130269L;

    public SerialSubscription2() {
    }

    public SerialSubscription2(Subscription initial) {
        // lazySet is enough here because the object is not shared until the constructor returns.
        lazySet(initial);
    }

    /**
     * @return the current subscription, which could be
     * {@code Subscriptions.unsubscribed()} if this {@code SerialSubscription} has been unsubscribed.
     */
    public Subscription current() {
        Subscription r = super.get();
        // Maps the internal marker to Subscriptions.unsubscribed() so the marker never leaves this
        // class.
        if (r == EmptySubscription.INSTANCE) {
            return Subscriptions.unsubscribed();
        }
        return r;
    }

    /**
     * Check if this {@code SerialSubscription} is unsubscribed.
     *
     * @return {@code true} if this {@code SerialSubscription} is unsubscribed, {@code false} otherwise.
     */
    @Override
    public boolean isUnsubscribed() {
        return get() == EmptySubscription.INSTANCE;
    }

    /**
     * Sets the underlying subscription.
     * <p>
     * If this serial subscription is already unsubscribed, the specified subscription is unsubscribed.
     *
     * @param next the new subscription
     * @return true if successful, false if this {@code SerialSubscription} has been unsubscribed
     */
    public boolean replace(final Subscription next) {
        // Retries until the swap wins or unsubscription is seen. Unlike update, the replaced
        // subscription is not unsubscribed.
        for (; ; ) {
            Subscription current = get();
            if (current == EmptySubscription.INSTANCE) {
                if (next != null) {
                    next.unsubscribe();
                }
                return false;
            }
            if (compareAndSet(current, next)) {

                return true;
            }
        }
    }

    /**
     * Makes a single swap attempt. If the attempt loses a race, next is not stored; it is
     * unsubscribed only when this has been unsubscribed meanwhile.
     */
    public boolean replaceWeak(final Subscription next) {
        Subscription current = get();

        if (current == EmptySubscription.INSTANCE) {
            if (next != null) {
                next.unsubscribe();
            }
            return false;
        }

        if (compareAndSet(current, next)) {
            return true;
        }

        current = super.get();
        if (current == EmptySubscription.INSTANCE) {
            if (next != null) {
                next.unsubscribe();
            }
            return false;
        }
        return true;
    }

    /**
     * Unsubscribes this {@code SerialSubscription} and the underlying subscription atomically.
     * <p>
     * After unsubscription, any calls to {@link #update} or {@link #replace} are no-op.
     */
    @Override
    public void unsubscribe() {
        Subscription s = get();
        // The plain read skips the getAndSet when already unsubscribed. getAndSet ensures that
        // only one caller unsubscribes the old value.
        if (s != EmptySubscription.INSTANCE) {
            s = getAndSet(EmptySubscription.INSTANCE);
            if (s != null && s != EmptySubscription.INSTANCE) {
                s.unsubscribe();
            }
        }
    }

    /**
     * Sets the subscription to the specified new subscription.
     * <p>
     * If the {@code SerialSubscription} is already unsubscribed, the specified new subscription
     * is unsubscribed as well.
     *
     * @param next the subscription to set as the new subscription
     * @return {@code true} if the operation succeeded, {@code false} if the serial subscription has been unsubscribed
     */
    public boolean update(final Subscription next) {
        for (; ; ) {
            Subscription current = get();
            if (current == EmptySubscription.INSTANCE) {
                if (next != null) {
                    next.unsubscribe();
                }
                return false;
            }
            if (compareAndSet(current, next)) {
                // The old subscription is unsubscribed only after the swap succeeds, so it is
                // never unsubscribed while still stored.
                if (current != null) {
                    current.unsubscribe();
                }
                return true;
            }
        }
    }

    /**
     * Makes a single swap attempt. If the attempt loses a race, next is unsubscribed and not
     * stored.
     */
    public boolean updateWeak(final Subscription next) {
        Subscription current = get();

        if (current == EmptySubscription.INSTANCE) {
            if (next != null) {
                next.unsubscribe();
            }
            return false;
        }

        if (compareAndSet(current, next)) {
            return true;
        }

        current = super.get();
        if (next != null) {
            next.unsubscribe();
        }

        return current != EmptySubscription.INSTANCE;
    }
}
