package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.JSONException;

public final class JsonUtils {
    /**
     * Converters are tried in insertion order. The first one that supports the raw type and
     * returns non-null wins.
     */
    public static List<JsonConverter> converters = new ArrayList<>();

    static {
        converters.add(new ObjectConverter());
        converters.add(new ArrayConverter());
        converters.add(new MapConverter());
        converters.add(new StringConverter());
        converters.add(new NumberConverter());
        converters.add(new BooleanConverter());
        converters.add(new DateConverter());
        converters.add(new CollectionConverter());
    }

    /**
     * Converts a JSON Object to a given type.
     *
     * @param value JSON
     * @param type  type which JSON object will be converted to
     * @param <T>   result type
     * @return object of the given type, or null if no converter produced one
     */
    @SuppressWarnings("unchecked")
    public static final <T> T fromJson(Object value, Type type)
            throws IllegalAccessException, InstantiationException, JSONException {
        for (JsonConverter converter : converters) {
            Class rawType = TypeUtils.getRawType(type);
            if (converter.supports(rawType)) {
                Object result = converter.convert(value, type);
                // A supporting converter that returns null does not end the search. Later
                // converters still get a chance, and null comes back only if all decline.
                if (result != null) {
                    return (T) result;
                }
            }
        }
        return null;
    }

    /**
     * Converts a JSON string to an given Type.
     *
     * @param json JSON string
     * @param type the type which JSON string will be converted to
     * @return object of the given type, or null for a null or empty string
     */
    public static final Object fromJsonString(String json, Type type)
            throws IllegalAccessException, InstantiationException, JSONException {
        if (json == null || json.length() == 0) {
            return null;
        }
        // Trimmed so that surrounding whitespace does not hide the brackets. Whitespace-only input
        // goes on as an empty string.
        json = json.trim();
        Object result;
        // Only text framed by [] or {} is wrapped. Anything else, numbers and literals included,
        // reaches the converters as the trimmed string.
        if (json.startsWith("[") && json.endsWith("]")) {
            result = new org.json.alipay.a(json);
        } else if (json.startsWith("{") && json.endsWith("}")) {
            result = new org.json.alipay.b(json);
        } else {
            result = json;
        }

        return fromJson(result, type);
    }
}
