// Stand-in for firebase-encoders ObjectEncoderContext: where an ObjectEncoder writes its fields.
package com.google.firebase.encoders;

public interface ObjectEncoderContext {
}
