package unnamed;

/**
 * The date labels under another name; see {@link DateUtils2}.
 */
public class DateHelper extends DateUtils2 {
}
