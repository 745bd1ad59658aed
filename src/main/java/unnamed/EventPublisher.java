package unnamed;

/**
 * The app's event bus under another name; see {@link EventBus}.
 */
public class EventPublisher extends EventBus {

    protected EventPublisher() {
    }
}
