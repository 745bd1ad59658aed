/*
 * Null-tolerant readers for org.json values. Each getter checks that the object exists and has the
 * key, and on a missing key or parse failure it returns a fallback instead of throwing. The
 * fallbacks differ by type: null for strings, arrays and objects, false for booleans, -100 for
 * integers and 0 for longs.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsonUtils3 {
    public static JSONObject parseJson(String json) {
        try {
            // Parsing goes through the NBS instrumentation wrapper; a JSONException prints its
            // stack trace and yields null.
            return NBSJSONObjectInstrumentation.init(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return null;
        }
        try {
            return json.getJSONArray(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Boolean getBoolean(JSONObject json, String key) {
        if (json != null && json.has(key)) {
            try {
                // The value is read as text, so anything other than text equal to "true", ignoring
                // case, gives false.
                return Boolean.parseBoolean(json.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return null;
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Integer getInteger(JSONObject json, String key) {
        // -100 marks a missing or unparsable value, so a stored -100 cannot be told apart from
        // failure: "12" gives 12, while "1.5" or "abc" give -100.
        Integer result = -100;
        if (json != null && json.has(key)) {
            try {
                result = Integer.parseInt(json.getString(key));
            } catch (NumberFormatException e) {
                result = -100;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Long getLong(JSONObject json, String key) {
        // 0 doubles as the failure value, so a missing key reads the same as a stored 0.
        Long result = 0L;
        if (json != null && json.has(key)) {
            try {
                result = Long.parseLong(json.getString(key));
            } catch (NumberFormatException e) {
                result = 0L;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return null;
        }
        try {
            return json.getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean hasKey(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return false;
        }
        return true;
    }
}
