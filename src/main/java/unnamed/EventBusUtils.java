package unnamed;

/**
 * The app's event bus under another name; see {@link EventBus}.
 */
public class EventBusUtils extends EventBus {

    protected EventBusUtils() {
    }
}
