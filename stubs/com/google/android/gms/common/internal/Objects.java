// Stand-in for Play services' Objects: null-safe equality and the toString helper.
package com.google.android.gms.common.internal;

import java.util.ArrayList;

public final class Objects {
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // Gives SimpleName{name=value, name=value}.
    public static final class ToStringHelper {
        private final Object instance;
        private final ArrayList<String> fields = new ArrayList<>();

        public ToStringHelper(Object instance) {
            this.instance = instance;
        }

        /**
         * Takes the value before the name, the reverse of Play services' ToStringHelper.add(name,
         * value).
         */
        public ToStringHelper add(Object value, String name) {
            fields.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return instance.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
        }
    }
}
