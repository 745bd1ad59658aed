package unnamed;

/**
 * Unchecked reads of the objects that views and events carry; see {@link ObjectUtils}.
 */
public class ViewTagUtils extends ObjectUtils {

    protected ViewTagUtils() {
    }

    public static <T> T unwrap(Object tag) {
        return cast(tag);
    }

    public static <T> T getTag(Object tag) {
        return cast(tag);
    }
}
