// Stand-in for Play services' GoogleApiAvailabilityLight: the shared instance.
package app.common;

public final class Defaults implements ValueSource {
    public static final Defaults INSTANCE = new Defaults();
}
