package unnamed;

/**
 * The string helpers under another name; see {@link StringUtils}.
 */
public class TextUtil extends StringUtils {

    protected TextUtil() {
    }
}
