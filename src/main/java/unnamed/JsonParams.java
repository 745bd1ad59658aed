/*
 * Holds values by string key in a map and reads them back as JSON objects.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class JsonParams implements ParamContainer {

    public HashMap<String/*key*/, Object/*value*/> map = new HashMap<>();

    /**
     * Returns null for a missing key or for a value that is not a JSONObject.
     */
    public final JSONObject getJsonObject(String key) {
        Object o = map.get(key);
        if (o != null && o instanceof JSONObject) {
            return (JSONObject) o;
        }
        return null;
    }

    public final void putValue(String key, Object value) {
        map.put(key, value);
    }
}
