package unnamed;

/**
 * The date formats under another name; see {@link DateUtils}.
 */
public class TimeUtil extends DateUtils {
}
