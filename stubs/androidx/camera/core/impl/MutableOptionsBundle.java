// Stand-in for CameraX's MutableOptionsBundle: config options by key.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys options by Option object identity, unlike CameraX, which compares them by id, so two
 * Options sharing an id are separate keys.
 */
public final class MutableOptionsBundle {

    /** A config option key. */
    public static final class Option {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }

    private final Map<Option, Object> values = new HashMap<>();

    public void insertOption(Option option, Object value) {
        values.put(option, value);
    }

    public Object retrieveOption(Option option) {
        if (!values.containsKey(option)) throw new IllegalArgumentException("Option does not exist: " + option.id);
        return values.get(option);
    }

    /** A mutable copy. */
    public static MutableOptionsBundle from(MutableOptionsBundle source) {
        MutableOptionsBundle copy = new MutableOptionsBundle();
        copy.values.putAll(source.values);
        return copy;
    }
}
