/*
 * Holds key-value entries in an in-memory list and looks a value up by key, falling back to a
 * caller-supplied default.
 */
package app.employee;

import android.content.Context;

import java.util.ArrayList;

public final class KeyValueStore {
    public final String name;
    public final Context context;
    public final ArrayList entries;

    public final class Entry {
        public String key;
        public int type;
        public Object value;
    }

    /**
     * Linear scan that returns the first entry whose key matches, so with duplicate keys the
     * earliest entry wins. Every element must be an Entry with a non-null key.
     */
    public final Object findValue(Object defaultValue, String key) {
        int resultIndex = -1;

        for (int i = 0; i < this.entries.size(); i++) {
            Entry element = (Entry) entries.get(i);
            if (element.key.equals(key)) {
                resultIndex = i;
                break;
            }
        }
        if (resultIndex < 0) {
            return defaultValue;
        }
        return ((Entry) entries.get(resultIndex)).value;
    }

    public KeyValueStore(Context context, String name) {

        this.name = name;
        this.context = context;
        this.entries = new ArrayList();
    }

}
