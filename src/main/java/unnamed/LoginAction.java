package unnamed;

/**
 * An event that waits for a login: the login pages carry it and post it once the user is in.
 */
public class LoginAction extends EventMessage<Object> {

    public LoginAction(String key, Object data) {
        super(key, data);
    }
}
