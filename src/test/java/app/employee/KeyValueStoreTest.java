package app.employee;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    private KeyValueStore.Entry entry(KeyValueStore store, String key, Object value) {
        KeyValueStore.Entry e = store.new Entry();
        e.key = key;
        e.value = value;
        store.entries.add(e);
        return e;
    }

    @Test
    public void firstMatchingKeyWinsAndMissingKeyGivesDefault() {
        KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication(), "prefs");
        entry(store, "a", 1);
        entry(store, "b", 2);
        entry(store, "a", 3);
        assertEquals(1, store.findValue(0, "a"));
        assertEquals(2, store.findValue(0, "b"));
        assertEquals("none", store.findValue("none", "c"));
    }
}
