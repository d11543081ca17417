// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer: the analyzer and executor frames are sent to.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class f_2 {
    /** Guards a and g. */
    public final Object r = new Object();
    public e_2.a_2 a;
    public Executor g;
}
