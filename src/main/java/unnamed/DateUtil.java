package unnamed;

/**
 * The date formats of {@link DateUtils}, plus today's date in a pattern.
 */
public class DateUtil extends DateUtils {

    /** Today in the pattern. */
    public static String format(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    public static String formatNow(String pattern) {
        return format(pattern);
    }
}
