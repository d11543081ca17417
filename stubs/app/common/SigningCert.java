// Stand-in for Play services' GoogleCertificates.CertData: a signing certificate, equal to another with the same bytes.
package app.common;

import java.util.Arrays;

public abstract class SigningCert {
    public abstract byte[] getBytes();

    @Override
    public boolean equals(Object other) {
        return other instanceof SigningCert cert && Arrays.equals(getBytes(), cert.getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
