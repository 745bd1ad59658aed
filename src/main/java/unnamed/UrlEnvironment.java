/*
 * Holds a labelled set of URLs in insertion order, with an index marking the selected entry. The
 * constructor stores the given URL under URL_KEY_DEFAULT as entry 0 and selects it. currentKey and
 * currentValue read the selected position through keyAt and valueAt, which walk the keys in order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class UrlEnvironment {
    public LinkedHashMap urls;
    public String label;
    public HashMap extras;
    public boolean custom;
    public int selectedIndex;

    public UrlEnvironment(String url, String label) {
        this.urls = new LinkedHashMap();
        this.label = "";
        this.extras = new HashMap();
        this.custom = false;
        this.urls.put("URL_KEY_DEFAULT", url);
        this.label = label;
        this.selectedIndex = 0;
    }

    public Object currentKey() {
        return this.keyAt(this.selectedIndex);
    }

    public Object currentValue() {
        return this.valueAt(this.selectedIndex);
    }

    // key at the given insertion position, or null if there is none
    public String keyAt(int index) {
        int i = 0;
        Iterator iterator = this.urls.keySet().iterator();

        Object key;
        // Example: with keys A and B, index 1 stops at B. Index 2 or any negative index runs out
        // of keys and gives null.
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            key = iterator.next();
        } while (i++ != index);

        return key.toString();
    }

    // value at the given insertion position, or null if there is none
    public Object valueAt(int index) {
        int i = 0;
        Iterator iterator = this.urls.keySet().iterator();

        Object key;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            key = iterator.next();
        } while (i++ != index);

        return this.urls.get(key);
    }

    /**
     * A null value is never reported as present, even if null was stored.
     */
    public boolean hasValue(Object value) {
        if (value != null) {
            return this.urls.containsValue(value);
        } else {
            return false;
        }
    }
}
