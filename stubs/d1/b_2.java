// Stand-in for androidx.core ObjectsCompat: null-safe equality.
package d1;

import java.util.Objects;

public final class b_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
