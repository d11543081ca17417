// Stand-in for the Play services base class ConnectionConstants extends (unidentified); it adds nothing.
package app.service;

public final class ServiceInterface {
    public static class Base {
    }
}
