// Stand-in for R8's unboxed-enum helper: ordinal gives the ordinal of an enum stored as ordinal + 1.
package n;

public final class UnboxedEnum {
    public static int ordinal(int value) {
        return value - 1;
    }
}
