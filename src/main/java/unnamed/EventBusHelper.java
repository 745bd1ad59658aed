package unnamed;

/**
 * The app's event bus under another name; see {@link EventBus}.
 */
public class EventBusHelper extends EventBus {

    protected EventBusHelper() {
    }
}
