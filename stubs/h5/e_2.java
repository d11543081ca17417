// Stand-in for firebase-encoders ObjectEncoderContext: where an ObjectEncoder writes its fields.
package h5;

public interface e_2 {
}
