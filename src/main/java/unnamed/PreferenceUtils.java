package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welritor.club.app.HtcApplication;

/**
 * The app's settings in SharedPreferences files ("KEY_GLOBAL_FILE", "KEY_USER_CONFIG_FILE", ...),
 * and whole objects kept as JSON under their class name. Reads convert the stored value to the
 * asked type, so a count stored as an int reads back as a string too; a number that was never
 * stored reads as -1, a flag as false and a string as "".
 */
public class PreferenceUtils {

    /** The file that holds objects saved by name. */
    public static final String OBJECT_FILE = "KEY_OBJECT_FILE";

    private static final Gson GSON = new Gson();

    protected PreferenceUtils() {
    }

    public static SharedPreferences prefs(String file) {
        return HtcApplication.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Stores a boolean, int, long, float or string (anything else as its string). */
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void putValue(String file, String key, Object value) {
        put(file, key, value);
    }

    public static void putString(String file, String key, String value) {
        put(file, key, value);
    }

    public static void remove(String file, String key) {
        prefs(file).edit().remove(key).apply();
    }

    public static Object getValue(String file, String key) {
        return prefs(file).getAll().get(key);
    }

    public static String getString(String file, String key) {
        Object v = getValue(file, key);
        return v == null ? "" : String.valueOf(v);
    }

    public static String get(String file, String key) {
        return getString(file, key);
    }

    public static boolean getBoolean(String file, String key) {
        Object v = getValue(file, key);
        return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
    }

    /** The stored number, or -1 when there is none. */
    public static long getLong(String file, String key) {
        Object v = getValue(file, key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? -1 : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int getInt(String file, String key) {
        return (int) getLong(file, key);
    }

    /** Saves an object as JSON under a name (its class name by custom). */
    public static void put(String name, Object object) {
        put(OBJECT_FILE, name, object == null ? null : GSON.toJson(object));
    }

    public static void save(String name, Object object) {
        put(name, object);
    }

    public static void saveObject(String name, Object object) {
        put(name, object);
    }

    /** The object saved under the name, or null. */
    public static <T> T get(String name, Class<T> type) {
        String json = prefs(OBJECT_FILE).getString(name, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    /** The JSON saved under the name, or null. */
    public static String getJson(String name) {
        return prefs(OBJECT_FILE).getString(name, null);
    }

    public static void remove(String name) {
        remove(OBJECT_FILE, name);
    }
}
