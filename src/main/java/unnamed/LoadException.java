package unnamed;

/**
 * Why an image load failed; wraps Glide's exception, whose causes it keeps.
 */
public class LoadException extends Exception {

    public LoadException(Exception cause) {
        super(cause == null ? "image load failed" : cause.getMessage(), cause);
    }
}
