// Stand-in for androidx.core ObjectsCompat: null-safe equality.
package androidx.core.util;

import java.util.Objects;

public final class ObjectsCompat {
    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
