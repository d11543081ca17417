// Stand-in for Play services' location features: a is callback-based update registration.
package u3;

public final class e_2 {
    public static final String a = "location_updates_with_callback";
}
