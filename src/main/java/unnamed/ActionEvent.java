package unnamed;

/**
 * An app event for a user action (message counts, login steps), posted like an EventMessage.
 */
public class ActionEvent extends EventMessage<Object> {

    public ActionEvent(String key, Object data) {
        super(key, data);
    }
}
