// Stand-in for TensorFlow Lite's DataType: f() is the byte size of one value.
package org.tensorflow.lite;

public enum DataType {
    FLOAT32(4);

    private final int size;

    DataType(int size) {
        this.size = size;
    }

    public int f() {
        return size;
    }
}
