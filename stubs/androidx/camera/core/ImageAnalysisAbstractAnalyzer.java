// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer: the analyzer and executor frames are sent to.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysisAbstractAnalyzer {
    /** Guards mSubscribedAnalyzer and mUserExecutor. */
    public final Object mAnalyzerLock = new Object();
    public ImageAnalysis.Analyzer mSubscribedAnalyzer;
    public Executor mUserExecutor;
}
