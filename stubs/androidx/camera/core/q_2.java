// Stand-in for a CameraX core holder of a pending future e (guess: a capture request), cancelled on close.
package androidx.camera.core;

import java.util.concurrent.Future;

public final class q_2 {
    public final Future<?> e;

    public q_2(Future<?> e) {
        this.e = e;
    }
}
