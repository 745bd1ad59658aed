package unnamed;

/**
 * The string helpers under another name; see {@link StringUtils}.
 */
public class StringUtil extends StringUtils {

    protected StringUtil() {
    }
}
