// Stand-in for CameraX's Preview: a use case that takes a surface provider; nothing is drawn into it.
package androidx.camera.core;

import v.d1_2;

public final class l_2 extends UseCase {

    /** Where preview frames would be drawn. */
    public interface SurfaceProvider {
    }

    /** Builder: a holds its options, c builds. */
    public static final class b_2 {
        public final d1_2 a = new d1_2();

        public l_2 c() {
            return new l_2(d1_2.D(a));
        }
    }

    public SurfaceProvider surfaceProvider;

    l_2(d1_2 config) {
    }

    /** setSurfaceProvider. */
    public void A(SurfaceProvider provider) {
        surfaceProvider = provider;
    }
}
