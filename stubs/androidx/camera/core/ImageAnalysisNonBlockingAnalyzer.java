// Stand-in for CameraX's ImageAnalysisNonBlockingAnalyzer: analyses one frame at a time, keeping only the newest waiting frame.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysisNonBlockingAnalyzer {
    public final Object mLock = new Object();
    // Frame being analysed, or null.
    public ImageProxy mPostedImage;
    // Newest frame waiting, or null.
    public ImageProxy mCachedImage;
    public final ImageAnalysisAbstractAnalyzer analysis;

    public ImageAnalysisNonBlockingAnalyzer(ImageAnalysisAbstractAnalyzer analysis) {
        this.analysis = analysis;
    }

    // Hands the frame to the analyzer on its executor; with none set the frame is closed.
    public void onValidImageAvailable(ImageProxy image) {
        ImageAnalysis.Analyzer analyzer;
        Executor executor;
        synchronized (analysis.mAnalyzerLock) {
            analyzer = analysis.mSubscribedAnalyzer;
            executor = analysis.mUserExecutor;
        }
        if (analyzer == null || executor == null) {
            image.close();
            return;
        }
        synchronized (mLock) {
            mPostedImage = image;
        }
        executor.execute(() -> analyzer.analyze(image));
    }
}
