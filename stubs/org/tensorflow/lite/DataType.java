// Stand-in for TensorFlow Lite's DataType: byteSize() is the size of one value in bytes.
package org.tensorflow.lite;

public enum DataType {
    FLOAT32(4);

    private final int size;

    DataType(int size) {
        this.size = size;
    }

    public int byteSize() {
        return size;
    }
}
