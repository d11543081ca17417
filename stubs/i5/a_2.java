// Stand-in for firebase-encoders EncoderConfig: registers the encoder for a message type.
package i5;

public interface a_2 {
    void a(Class type, h5.d_2 encoder);
}
