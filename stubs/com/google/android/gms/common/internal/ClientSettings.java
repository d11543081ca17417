// Stand-in for Play services' ClientSettings: the account and scopes a client is built with (none read here).
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
