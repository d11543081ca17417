// Stand-in for Play services' GoogleApiAvailabilityLight as GoogleApiAvailabilityCache holds it (none of its checks are called here).
package app.common;

public interface ValueSource {
}
