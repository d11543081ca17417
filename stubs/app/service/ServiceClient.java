// Stand-in for Play services' BaseGmsClient: its BaseConnectionCallbacks and BaseOnConnectionFailedListener, which the holders adapt to.
package app.service;

public final class ServiceClient {
    public interface ConnectionCallbacks {
    }

    public interface ResultCallbacks {
    }
}
