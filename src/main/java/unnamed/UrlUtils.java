package unnamed;

/**
 * Adds query parameters to urls; see {@link ShareHelper#appendQueryParam}.
 */
public class UrlUtils {

    protected UrlUtils() {
    }

    public static String appendParams(String url, String key, String value) {
        return ShareHelper.appendQueryParam(url, key, value);
    }
}
