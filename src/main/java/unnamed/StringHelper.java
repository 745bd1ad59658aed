package unnamed;

/**
 * The string helpers under another name; see {@link StringUtils}.
 */
public class StringHelper extends StringUtils {

    protected StringHelper() {
    }
}
