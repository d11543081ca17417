// Stand-in for CameraX's ImageAnalysis: hands camera frames to its analyzer on the analyzer's executor.
package androidx.camera.core;

import v.d1_2;
import v.m0_2;

public final class e_2 extends UseCase {

    /** Analyzer: c is analyze; the analyzer must close each image. */
    public interface a_2 {
        void c(j_2 image);
    }

    /** Builder: a holds its options. */
    public static final class c {
        public final d1_2 a = new d1_2();
    }

    /** Lock for the analyzer settings. */
    public final Object m = new Object();
    /** Where frames go: analyzer and executor. */
    public final f_2 l = new f_2();
    /** The analyzer the caller subscribed. */
    public a_2 n;
    /** State: 1 active, 2 inactive. */
    public int c_3 = 2;
    public volatile boolean active;

    public e_2(m0_2 config) {
    }

    /** notifyState: only an active analysis is given frames once bound. */
    public void m() {
        active = c_3 == 1;
    }
}
