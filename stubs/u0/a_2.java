// Stand-in for an androidx.core.app static read before an activity is recreated (its role is not known).
package u0;

public final class a_2 {

    /** Read by the recreate task and not used further. */
    public static int b;
}
