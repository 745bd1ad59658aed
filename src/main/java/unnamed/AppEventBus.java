package unnamed;

/**
 * The app's event bus under another name; see {@link EventBus}.
 */
public class AppEventBus extends EventBus {

    protected AppEventBus() {
    }
}
