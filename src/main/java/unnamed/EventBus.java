package unnamed;

/**
 * The app's event bus: posts go through greenrobot's default bus, whose subscribers are the
 * screens' @Subscribe onEventMainThread methods.
 */
public class EventBus {

    protected EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static void post(Object event) {
        getDefault().post(event);
    }

    /** Registers a subscriber once; a second call for the same one does nothing. */
    public static void register(Object subscriber) {
        if (!getDefault().isRegistered(subscriber)) {
            getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (getDefault().isRegistered(subscriber)) {
            getDefault().unregister(subscriber);
        }
    }
}
