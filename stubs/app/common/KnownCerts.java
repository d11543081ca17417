// Stand-in for Play services' known Google signing certificates: none are bundled here, so no package matches them.
package app.common;

public final class KnownCerts {
    public static final SigningCert[] certs = {};
}
