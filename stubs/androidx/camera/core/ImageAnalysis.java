// Stand-in for CameraX's ImageAnalysis: hands camera frames to its analyzer on the analyzer's executor.
package androidx.camera.core;

import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.ImageAnalysisConfig;

public final class ImageAnalysis extends UseCase {

    /** Analyzer: the analyzer must close each image. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    /** Builder: mMutableConfig holds its options. */
    public static final class Builder {
        public final MutableOptionsBundle mMutableConfig = new MutableOptionsBundle();
    }

    /** Lock for the analyzer settings. */
    public final Object mAnalysisLock = new Object();
    /** Where frames go: analyzer and executor. */
    public final ImageAnalysisAbstractAnalyzer mImageAnalysisAbstractAnalyzer = new ImageAnalysisAbstractAnalyzer();
    /** The analyzer the caller subscribed. */
    public Analyzer mSubscribedAnalyzer;
    /** State: 1 active, 2 inactive. */
    public int mState = 2;
    public volatile boolean active;

    public ImageAnalysis(ImageAnalysisConfig config) {
    }

    /** Only an active analysis is given frames once bound. */
    public void notifyState() {
        active = mState == 1;
    }
}
