// Stand-in for CameraX's MutableOptionsBundle: config options by key.
package v;

import java.util.HashMap;
import java.util.Map;

public final class d1_2 {

    /** A config option key. */
    public static final class Option {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }

    private final Map<Option, Object> values = new HashMap<>();

    /** insertOption. */
    public void G(Option option, Object value) {
        values.put(option, value);
    }

    /** retrieveOption. */
    public Object b(Option option) {
        if (!values.containsKey(option)) throw new IllegalArgumentException("Option does not exist: " + option.id);
        return values.get(option);
    }

    /** OptionsBundle.from: a copy. */
    public static d1_2 D(d1_2 source) {
        d1_2 copy = new d1_2();
        copy.values.putAll(source.values);
        return copy;
    }
}
