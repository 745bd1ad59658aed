package unnamed;

/**
 * Where the app's server is. The base URL comes from the system property "welritor.baseUrl"
 * (the start and the tests set it); without it the server on this machine at port 8765 is used.
 */
public class AppContext {

    public static final String BASE_URL_KEY = "welritor.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static String get() {
        return getBaseUrl();
    }

    public static String getAppContext() {
        return getBaseUrl();
    }

    public static String getContext() {
        return getBaseUrl();
    }

    public static String getCurrent() {
        return getBaseUrl();
    }

    public static String getInstance() {
        return getBaseUrl();
    }

    public static String getChannel() {
        return getBaseUrl();
    }
}
