/*
 * Holds two static helpers. One replaces the first regex match and tolerates null arguments. The
 * other sends a domain in a request and caches the reply text with a timestamp in preferences.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

@NBSInstrumented
public class DnsUtils {

    /**
     * This is a safe string replace method.
     */
    public static String replaceFirstSafe(String sourceString, String regx, String replacement) {

        // If any argument is null, the source comes back unchanged, and may itself be null.
        // Otherwise regx is read as a regular expression and replacement follows
        // String.replaceFirst rules, including $ group references.
        if (sourceString != null && regx != null && replacement != null) {
            return sourceString.replaceFirst(regx, replacement);
        }
        return sourceString;
    }

    public static void updateDnsCache(String requestDomain) {
        ya2.a builder = new ya2.a();
        builder.g("http");
        builder.c("119.29.29.29");// http 不需要端口号
        builder.a("d");
        builder.b("dn", requestDomain);
        builder.b("ttl", "1");
        ya2 url = builder.a();

        cb2 client = NBSOkHttp3Instrumentation.init();
        fb2.a requestBuilder = new fb2.a();
        requestBuilder.a(url);
        requestBuilder.b();
        fb2 request = requestBuilder.a();
        try {
            hb2 response = client.a(request).n();
            if (response.D()) {
                String result = response.a().string();
                // An empty reply is not cached, which leaves any earlier entry for the domain in
                // place.
                if (!StringUtils.isEmpty(result)) {
                    // The entry is keyed by the domain, so a later call overwrites it. Its value
                    // is the reply, a comma and the Unix time in seconds: body X at 1700000000
                    // gives "X,1700000000".
                    PreferenceUtils.putString("KEY_GLOBAL_FILE", requestDomain, result + "," + System.currentTimeMillis() / 1000);
                }
            } else {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
