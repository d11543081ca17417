// Stand-in for Play services' BaseGmsClient.SignOutCallbacks: told when sign-out is done.
package connection;

public interface ClientCallback {
}
