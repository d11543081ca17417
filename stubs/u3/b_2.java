// Stand-in for a Play services location constant: the caller reads a and does not use it.
package u3;

public final class b_2 {
    public static final int a = 0;
}
