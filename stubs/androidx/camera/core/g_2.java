// Stand-in for CameraX's ImageAnalysisNonBlockingAnalyzer: analyses one frame at a time, keeping only the newest waiting frame.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class g_2 {
    public final Object u = new Object();
    // Frame being analysed, or null.
    public j_2 w;
    // Newest frame waiting, or null.
    public j_2 v;
    public final f_2 analysis;

    public g_2(f_2 analysis) {
        this.analysis = analysis;
    }

    // Hands the frame to the analyzer on its executor; with none set the frame is closed.
    public void f(j_2 image) {
        e_2.a_2 analyzer;
        Executor executor;
        synchronized (analysis.r) {
            analyzer = analysis.a;
            executor = analysis.g;
        }
        if (analyzer == null || executor == null) {
            image.close();
            return;
        }
        synchronized (u) {
            w = image;
        }
        executor.execute(() -> analyzer.c(image));
    }
}
