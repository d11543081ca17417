// Stand-in for an R8-merged CameraX lambda: kind 12 maps the started CameraX to the provider, kind 4 forwards frames to an analyzer.
package n;

import androidx.camera.core.e_2;
import androidx.camera.core.j_2;

import java.util.function.Function;

public final class v_2 implements Function<Object, Object>, e_2.a_2 {
    private final Object target;

    public v_2(int kind, Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object cameraX) {
        return androidx.camera.lifecycle.c.f;
    }

    @Override
    public void c(j_2 image) {
        ((e_2.a_2) target).c(image);
    }
}
