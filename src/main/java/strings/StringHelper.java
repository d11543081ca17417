package strings;

public final class StringHelper {
    private StringHelper() {
    }

    /** prefix + text + suffix; a null text becomes "null". */
    public static String wrap(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }
}
