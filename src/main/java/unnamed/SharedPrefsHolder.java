/*
 * Lazily creates a single holder, opening the named preferences in private mode and one shared
 * editor, with double-checked locking on the class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHolder {

    public static volatile SharedPrefsHolder instance;

    public static SharedPreferences.Editor editor;
    public static SharedPreferences preferences;

    public static SharedPrefsHolder getInstance(Context context) {
        // Only the first call uses the context; later calls ignore it.
        if (null == instance) {
            synchronized (SharedPrefsHolder.class) {
                if (null == instance) {
                    instance = new SharedPrefsHolder();
                    String SP_NAME = "shanyan_share_data";
                    preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                    editor = preferences.edit();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Every caller gets the same Editor, so edits made by different callers are applied together
     * on the next commit or apply.
     */
    public SharedPreferences.Editor getEditor() {
        return editor;
    }
}
