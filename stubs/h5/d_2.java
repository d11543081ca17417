// Stand-in for firebase-encoders ObjectEncoder: writes one message type into an encoder context.
package h5;

public interface d_2 {
    void a(Object value, Object encoderContext);
}
