// Stand-in for firebase-encoders EncoderConfig: registers the encoder for a message type.
package com.google.firebase.encoders.config;

import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderConfig {
    void registerEncoder(Class type, ObjectEncoder encoder);
}
