// Stand-in for Play services' Api: Client is its connected client.
package com.google.android.gms.common.api;

public final class Api {
    /** A connected API client. */
    public interface Client {
    }
}
