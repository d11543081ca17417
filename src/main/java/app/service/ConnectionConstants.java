/*
 * Adds one constant, UNSET, equal to zero, to a ServiceInterface.Base subclass.
 */
package app.service;

public final class ConnectionConstants extends ServiceInterface.Base {
    public static final int UNSET = 0;
}
