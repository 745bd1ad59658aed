package unnamed;

import com.welritor.club.util.rx.SubscriberAdapter;

/**
 * The chat api's subscriber: every event it is not given an override for is ignored.
 */
public abstract class BaseSubscriber<T> extends SubscriberAdapter<T> {
}
