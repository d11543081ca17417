// Stand-in for Play services' Preconditions.
package c3;

public final class o_2 {
    /** checkNotNull. */
    public static Object f(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    /** checkArgument. */
    public static void a(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    /** checkNotEmpty. */
    public static String d(String message, String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
        return value;
    }
}
