package unnamed;

/**
 * A page that knows the tracking tag of the page it was opened from.
 */
public interface ReferTagHolder {
    String getReferTag();
}
