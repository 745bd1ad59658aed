/*
 * Keyed publish-subscribe bus. on and once add callbacks to a per-key concurrent queue, off
 * removes one match, and emit calls every registered callback synchronously on the calling thread
 * in registration order. Once-callbacks are wrapped in OnceListener, which unregisters itself
 * before delivering. off matches either the callback itself or the callback a wrapper holds.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

/**
 * 简单事件总线，执行于同一线程，注意不要存在耗时操作
 */
public class EventBus2 {

    public static interface EventCallback {
        void onEvent(Object ... objects);
    }

    public class OnceListener implements EventCallback {
        public final String eventKey;
        public final EventCallback listener;

        public OnceListener(String eventKey, EventCallback listener) {
            this.eventKey = eventKey;
            this.listener = listener;
        }

        @Override
        public void onEvent(Object ... objects) {
            // Removing before delivering means an emit of the same key from inside the callback
            // does not reach it again.
            off(eventKey, this);
            listener.onEvent(objects);
        }
    }

    public ConcurrentMap<String, ConcurrentLinkedQueue<EventCallback>> listenersByKey =
            new ConcurrentHashMap<>();

    public EventBus2 on(String eventKey, EventCallback callback) {
        ConcurrentLinkedQueue<EventCallback> queue = listenersByKey.get(eventKey);

        if (queue == null) {
            queue = new ConcurrentLinkedQueue<>();
            // putIfAbsent settles a race between two first registrations for a key: the loser
            // adopts the queue already stored, so no callback lands in a discarded queue.
            ConcurrentLinkedQueue<EventCallback> oldQueue = listenersByKey.putIfAbsent(eventKey, queue);
            if (oldQueue != null) {
                queue = oldQueue;
            }
        }

        queue.add(callback);
        return this;
    }

    public EventBus2 once(String eventKey, EventCallback callback) {
        on(eventKey, new OnceListener(eventKey, callback));
        return this;
    }

    public EventBus2 off(String eventKey, EventCallback callback) {
        ConcurrentLinkedQueue<EventCallback> queue = listenersByKey.get(eventKey);

        if (queue != null) {
            Iterator<EventCallback> iterator = queue.iterator();

            while (iterator.hasNext()) {
                EventCallback next = iterator.next();
                if (isSameCallback(callback, next)) {
                    iterator.remove();
                    // Only the first match is removed, so a callback registered twice must be
                    // removed twice; passing the callback originally given to once also removes
                    // its wrapper.
                    break;
                }
            }
        }
        return this;
    }

    public EventBus2 clear() {
        listenersByKey.clear();
        return this;
    }

    public EventBus2 removeAll(String key) {
        listenersByKey.remove(key);
        return this;
    }

    public static boolean isSameCallback(EventCallback callback, EventCallback wrapper) {
        // callback must not be null, since equals is called on it.
        if (callback.equals(wrapper)) {
            return true;
        } else if (wrapper instanceof EventBus2.OnceListener) {
            return callback.equals(((OnceListener)wrapper).listener);
        }
        return false;
    }

    public EventBus2 emit(String eventKey, Object... eventArguments) {
        ConcurrentLinkedQueue<EventCallback> queue = listenersByKey.get(eventKey);

        if (queue != null) {
            Iterator<EventCallback> iterator = queue.iterator();

            // The queue's iterator is weakly consistent, so callbacks added or removed during the
            // loop may or may not be visited, and no ConcurrentModificationException is thrown.
            while (iterator.hasNext()) {
                final EventCallback callback = iterator.next();
                callback.onEvent(eventArguments);
            }
        }

        return this;
    }
}
