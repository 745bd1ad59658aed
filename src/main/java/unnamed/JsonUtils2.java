/*
 * Small helpers that build an error JSON string, test strings for emptiness or validity, and pull
 * the message field out of a JSON response, falling back to the raw text.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class JsonUtils2 {

    /**
     * Put failures are only printed, so the JSON text is still returned even if it lacks some
     * keys.
     */
    public static String buildErrorJson(final int code, final String errorDesc, final String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("innerCode", code);
            json.put("innerDesc", errorDesc);
            json.put("message", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return NBSJSONObjectInstrumentation.toString(json);
    }

    public static boolean isEmpty(final String s) {
        // Whitespace-only strings count as empty.
        return s == null || "".equals(s) || s.trim().length() == 0;
    }

    public static boolean isValid(final String s) {
        // Unlike isEmpty, the literal text "null" is rejected, but a whitespace-only string
        // passes.
        return s != null && !"null".equals(s) && !"".equals(s);
    }

    public static String getJsonMessage(final String str) {
        String result = str;
        try {
            // Two fixed plain-text strings are returned as they are, with no parse attempt.
            if (!"\u4e00\u952e\u767b\u5f55\u6210\u529f".equals(str) && !"\u672c\u673a\u53f7\u6821\u9a8c\u6210\u529f".equals(str)) {
                // Non-JSON input throws here and lands in the catch, so the original string is
                // returned; a blank message also keeps it.
                String message = NBSJSONObjectInstrumentation.init(str).optString("message");
                if (!JsonUtils2.isEmpty(message)) {
                    result = message;
                }
            }
        } catch (Exception e) {
            Logger3.warn("ExceptionShanYanTask", "getJsonMessage--Exception_e=" + e.toString());
        }

        return result;
    }
}
