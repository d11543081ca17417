// Stand-in for CameraX's UseCase: what a bound use case shares, its stream spec (the bound resolution).
package androidx.camera.core;

import android.util.Size;

public abstract class UseCase {

    /** The stream spec: the bound resolution. */
    public static final class StreamSpec {
        public final Size resolution;

        StreamSpec(Size resolution) {
            this.resolution = resolution;
        }
    }

    private volatile StreamSpec spec;

    /** The stream spec given at binding; null while unbound. */
    public StreamSpec getAttachedStreamSpec() {
        return spec;
    }

    /** Called by the provider when it binds the use case at the given resolution. */
    public void attach(Size size) {
        spec = size == null ? null : new StreamSpec(size);
    }
}
