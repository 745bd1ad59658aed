package unnamed;

/**
 * A screen that handles the app's events on the main thread and has the share panel, whose
 * chosen target it is told.
 */
public interface EventBusListener extends ShareListener {
    void onEventMainThread(EventMessage event);
}
