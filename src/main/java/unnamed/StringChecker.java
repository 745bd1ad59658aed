package unnamed;

/**
 * The string helpers under another name; see {@link StringUtils}.
 */
public class StringChecker extends StringUtils {

    protected StringChecker() {
    }
}
