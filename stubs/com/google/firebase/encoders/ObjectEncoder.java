// Stand-in for firebase-encoders ObjectEncoder: writes one message type into an encoder context.
package com.google.firebase.encoders;

public interface ObjectEncoder {
    void encode(Object value, Object encoderContext);
}
