// Stand-in for Play services' Scope: an OAuth scope, only made and passed around here (its URI is not read).
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri, int versionCode) {
    }
}
