// Stand-in for CameraX's Preview: a use case that takes a surface provider; nothing is drawn into it.
package androidx.camera.core;

import androidx.camera.core.impl.MutableOptionsBundle;

public final class Preview extends UseCase {

    /** Where preview frames would be drawn. */
    public interface SurfaceProvider {
    }

    /** Builder: mMutableConfig holds its options, build builds. */
    public static final class Builder {
        public final MutableOptionsBundle mMutableConfig = new MutableOptionsBundle();

        public Preview build() {
            return new Preview(MutableOptionsBundle.from(mMutableConfig));
        }
    }

    public SurfaceProvider surfaceProvider;

    Preview(MutableOptionsBundle config) {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }
}
