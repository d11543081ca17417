// Stand-in for R8's unboxed-enum helper: c gives the ordinal of an enum stored as ordinal + 1.
package n;

public final class u_2 {
    public static int c(int value) {
        return value - 1;
    }
}
