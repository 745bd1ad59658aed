package unnamed;

import rx.functions.Action1;

/**
 * A callback for one value (or error) of a subscription.
 */
public interface ActionCallback<T> extends Action1<T> {
}
