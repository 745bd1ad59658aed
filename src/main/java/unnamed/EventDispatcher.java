package unnamed;

/**
 * The app's event bus under another name; see {@link EventBus}.
 */
public class EventDispatcher extends EventBus {

    protected EventDispatcher() {
    }
}
