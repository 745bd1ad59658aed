package unnamed;

/**
 * A screen that handles the app's events on the main thread.
 */
public interface EventBusListener {
    void onEventMainThread(EventMessage event);
}
