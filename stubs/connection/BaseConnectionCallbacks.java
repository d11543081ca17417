// Stand-in for Play services' ConnectionCallbacks: told when a client connects or is suspended.
package connection;

public interface BaseConnectionCallbacks {
}
