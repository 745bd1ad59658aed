package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The headers that name the app to the customer-service chat server.
 */
public class AppHeaders {

    public static Map<String, String> getHeaders(String appId) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("appid", appId == null ? "" : appId);
        headers.put("platform", "android");
        return headers;
    }
}
