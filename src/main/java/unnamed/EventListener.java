package unnamed;

/**
 * A callback listener for receiving events.
 */
public interface EventListener {

    /**
     * Handles the given event.
     *
     * @param event The corresponding information for the action.
     */
    void onEvent(Event event);

}
