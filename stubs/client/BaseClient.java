// Stand-in for Play services' BaseGmsClient: its ConnectionProgressReportCallbacks, told when a connect attempt ends.
package client;

public final class BaseClient {
    public interface ConnectCallback {
    }
}
