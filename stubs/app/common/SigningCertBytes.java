// Stand-in for Play services' GoogleCertificates certificate bytes holder.
package app.common;

public final class SigningCertBytes extends SigningCert {
    private final byte[] bytes;

    public SigningCertBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
