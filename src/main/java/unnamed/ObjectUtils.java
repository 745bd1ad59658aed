/*
 * Static helpers: several aliases that all delegate to checkNotNull, an unchecked cast, and a
 * null-tolerant equality test.
 */
package unnamed;

/**
 * Null checks and unchecked casts.
 */
public class ObjectUtils {

    protected ObjectUtils() {
    }

    /** Throws NullPointerException for null, else hands the value back. */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    public static <T> T check(T obj) {
        return checkNotNull(obj);
    }

    public static <T> T checkNull(T obj) {
        return checkNotNull(obj);
    }

    public static <T> T requireNonNull(T obj) {
        return checkNotNull(obj);
    }

    public static <T> T requireNotNull(T obj) {
        return checkNotNull(obj);
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        // The cast is unchecked, so a wrong target type fails only later, where the caller uses
        // the value as T.
        return (T) obj;
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal; a null first argument with a non-null second gives false
        // without calling equals.
        return a == b || (a != null && a.equals(b));
    }
}
