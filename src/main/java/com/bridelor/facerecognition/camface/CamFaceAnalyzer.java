package com.bridelor.facerecognition.camface;

import camera.frame.ChannelHistogram;
import camera.frame.FaceOverlay;
import camera.frame.FaceUtils;
import camera.frame.FrameState;
import camera.frame.ImageConverter;
import camera.frame.OverlayCallbacks;
import camera.frame.ViewTransform;

import app.employee.LivenessDetector;
import app.employee.LivenessResult;
import app.employee.OverlayPainter;
import app.employee.Timings;

import app.jaldador.AppState;

import app.command.UnboxedEnum;
import app.config.AppConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.bridelor.facerecognition.R;

import n.CameraXInitResolver;
import n.FaceSizeComparator;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageProxy;

import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.gms.tasks.MainThreadExecutor;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnSuccessCompletionListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnFailureListener;

public final class CamFaceAnalyzer implements ImageAnalysis.Analyzer, OverlayImageView.OverlayCallback {

    public ChannelHistogram histogram;
    public ListenableFuture            bindFuture;
    /**
     * detectBuffer is filled by the analysis thread. drawBuffer holds a copy for the overlay. Each
     * buffer's ready flag, guarded by its own lock, tells whether it can take new data.
     */
    public final FrameState detectBuffer  = new FrameState();
    public final FrameState drawBuffer    = new FrameState();
    public boolean          closed        = false;
    public String           tag           = "NULL";
    public OverlayImageView overlay       = null;
    public PreviewView      previewView   = null;
    public Preview              preview       = null;
    public boolean          previewBound  = false;
    public Activity         activity      = null;
    public int              textSize      = 12;
    public OverlayCallbacks listener      = null;
    public ProcessCameraProvider                cameraProvider = null;
    public float            faceArea      = 0f;
    public boolean          frontCamera   = true;
    public ExecutorService  analysisExecutor = null;

    public final void updateTextScale() {
        float dw = activity.getWindow().getDecorView().getWidth();
        float dh = activity.getWindow().getDecorView().getHeight();
        float s  = OverlayPainter.scale;

        // Example: a 640x480 frame gives ratios 1 and 1, so sensorScale = (2 * 2.1) / 2 = 2.1. On
        // a 1080x1920 portrait window this becomes 2.1 * (1920 / 1080) * 1.3333 ≈ 4.98.
        float widthRatio     = AppConfig.captureWidth / 640.0f;
        float heightRatio    = AppConfig.captureHeight / 480.0f;
        float sensorScale    = ((widthRatio + heightRatio) * 2.1f) / 2f;
        float correctedScale = Math.max(1.0f, sensorScale);

        if (dh > dw) {
            correctedScale *= ((dh / dw) * 1.3333334f);
        } else if (AppConfig.captureHeight < AppConfig.captureWidth) {
            // This branch never changes the value, because correctedScale is already at least 1.
            correctedScale = Math.max(1.0f, correctedScale);
        } else {
            correctedScale *= (dw / dh);
        }

        Paint paint = new Paint();
        // Paints are touched only when the scale changes. The base size comes from a new Paint, so
        // repeated calls do not compound the scaling.
        if (Math.abs(OverlayPainter.scale - correctedScale) > 0.001f) {
            OverlayPainter.scale = correctedScale;
            for (Paint paint1 : OverlayPainter.paints) {
                paint1.setTextSize(paint.getTextSize() * (correctedScale));
            }
        }
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public final void analyze(ImageProxy image) {
        try {
            if (this.closed) { image.close(); return; }

            // Claim detectBuffer for this frame, or drop the frame if an earlier one is still in
            // progress. Every later path (no listener, detector success, detector failure,
            // exception) ends with detectBuffer.reset().
            synchronized (this.detectBuffer.lock) {
                if (!this.detectBuffer.ready) { image.close(); return; }
                this.detectBuffer.ready = false;
            }

            try {
                Timings.startFrame(analysisTag());
                this.detectBuffer.converter.convert(image);
            } catch (Exception e) {
                // Close the image before rethrowing so it is not held after a failed conversion.
                // The outer catch then resets the buffer.
                try { image.close(); } catch (Exception ignored) {}
                throw e;
            }

            FrameState fs = this.detectBuffer;
            fs.bitmap = fs.converter.bitmap;
            this.detectBuffer.converter.bitmap.getWidth();
            this.detectBuffer.converter.bitmap.getHeight();

            updateTextScale();

            boolean proceed = false;
            if (this.listener != null) {
                proceed = this.listener.shouldDetectFaces();
            }

            // Detection runs only when a listener exists, reports shouldDetectFaces true, and the
            // analyzer is not closed. Otherwise the buffer is released right away.
            if (proceed && !this.closed) {
                runFaceDetector();
            } else {
                this.detectBuffer.reset();
            }
        } catch (Exception e) {
            this.detectBuffer.reset();
            AppState.logError("Live2CamHelper", e);
        }
    }

    public final void drawOverlay(OverlayImageView view, Canvas canvas) {
        try {
            view.getWidth();
            view.getHeight();
            if (!this.closed && AppConfig.showDebugImages) {
                // Thumbnails are stacked from y = 60 downward; each draw returns the height to
                // move down by.
                int y = 60;
                if (this.drawBuffer.bitmap != null)
                    y += OverlayPainter.drawThumbnail(canvas, this
                                    .drawBuffer.bitmap, 0, y, "Analysis", 1f, this.textSize);
                if (this.drawBuffer.copyBitmap != null)
                    y += OverlayPainter.drawThumbnail(canvas, this
                                    .drawBuffer.copyBitmap, 0, y, "Face", 2f, this.textSize);
                if (this.drawBuffer.bitmaps[0] != null)
                    y += OverlayPainter.drawThumbnail(canvas, this
                                    .drawBuffer.bitmaps[0], 0, y, "Liveness 1", 3f, this.textSize);
                if (this.drawBuffer.bitmaps[1] != null)
                    OverlayPainter.drawThumbnail(canvas, this
                            .drawBuffer.bitmaps[1], 0, y, "Liveness 2", 3f, this.textSize);
            }

            if (!this.closed && this.listener != null)
                this.listener.drawFace(canvas, this.drawBuffer.frameData, this.drawBuffer.faceResult);

            if (!this.closed && AppConfig.drawStatistics) {
                Paint paint = OverlayPainter.paints[9];
                paint.setTextSize(this.textSize);
                int textH = (int) paint.getTextSize() + 1;
                // The counts line sits 20 px above the bottom, with the averages line above it.
                // Example: textSize 12 gives textH 13, so averages go at baseY - 23.
                int baseY = canvas.getHeight() - 20;
                OverlayPainter.drawLightLabel(canvas, countSummary(), 5, baseY, paint);
                OverlayPainter.drawLightLabel(canvas, averageSummary(), 5,
                        baseY - (textH + 10), paint);
            }
        } catch (Exception e) {
            AppState.logError("DrawFinal_Error", e);
        } finally {
            // The reset runs in finally, even when drawing throws. It pairs with the ready check
            // in the detector's success handler, which hands over a new frame only when this
            // buffer is ready.
            synchronized (this.drawBuffer.lock) {
                this.drawBuffer.reset();
            }
        }
    }

    /**
     * Timings keys are built from tag plus a suffix. The same keys are read by countSummary and
     * averageSummary.
     */
    public final String analysisTag()   { return androidx.activity.ActivityUtils.appendTwoStrings(new StringBuilder(), this.tag, "_ANALYSIS");   }
    public final String facesTag()      { return androidx.activity.ActivityUtils.appendTwoStrings(new StringBuilder(), this.tag, "_FACES");      }
    public final String embeddingsTag() { return androidx.activity.ActivityUtils.appendTwoStrings(new StringBuilder(), this.tag, "_EMBEDDINGS"); }

    public final void release() {
        // The provider is cleared even when the call throws, so a second release does nothing.
        if (this.cameraProvider != null) {
            try { this.cameraProvider.unbindAll(); }
            catch (Exception e) { AppState.logError("Cam2HelperPhoto", e); }
            this.cameraProvider = null;
        }
        if (this.analysisExecutor != null) this.analysisExecutor.shutdown();
    }

    public final String averageSummary() {
        try {
            StringBuilder sb = new StringBuilder("Imgs: ");
            sb.append(Timings.getAverageText(analysisTag()));
            sb.append("  Fcs: ");
            sb.append(Timings.getAverageText(facesTag()));
            sb.append("  EMBD: ");
            sb.append(Timings.getAverageText(embeddingsTag()));
            return sb.toString();
        } catch (Exception e) {
            AppState.logError("StatisticsAverageSummary", e);
            return "Error";
        }
    }

    public final String countSummary() {
        try {
            StringBuilder sb = new StringBuilder("Imgs: ");
            sb.append(Timings.getRecord(analysisTag()).stats.count);
            sb.append("  Fcs: ");
            sb.append(Timings.getRecord(facesTag()).stats.count);
            sb.append("  EMBD: ");
            sb.append(Timings.getRecord(embeddingsTag()).stats.count);
            return sb.toString();
        } catch (Exception e) {
            AppState.logError("StatisticsCountSummary", e);
            return "Error";
        }
    }

    public final void start(
            Activity activity,
            OverlayCallbacks listener,
            String tag,
            boolean frontCamera ) {

        this.frontCamera = frontCamera;
        if (AppConfig.histogramEnabled)
            this.histogram = new ChannelHistogram();

        this.tag          = tag;
        this.activity     = activity;
        this.listener     = listener;
        this.overlay      = listener.getOverlayView();
        this.previewView  = listener.getPreviewView();
        // The overlay must point back here before any draw, because drawOverlay is reached through
        // this callback.
        this.overlay.overlayCallback = this;
        updateTextScale();

        // obtain (or lazily create) the shared camera provider future
        Activity context = this.activity;
        ProcessCameraProvider provider = ProcessCameraProvider.sAppInstance;
        CallbackToFutureAdapter.SafeFuture providerFuture;
        // The null check and the assignment sit in one synchronized block, so concurrent starts
        // store and share a single future.
        synchronized (provider.mLock) {
            providerFuture = provider.mCameraXInitializeFuture;
            if (providerFuture == null) {
                CameraX cameraInstance = new CameraX(context);
                providerFuture = CallbackToFutureAdapter.getFuture(new CameraXInitResolver(provider, 3, cameraInstance));
                provider.mCameraXInitializeFuture = providerFuture;
            }
        }

        this.bindFuture = Futures.transform(
                providerFuture,
                new n.CameraLambda(12, context),
                AppConfig.executor()
        );

        this.bindFuture.addListener(new androidx.activity.CameraAndScreenSaverRunnable(15, this)
        , ContextCompat.getMainExecutor(this.activity));

        // Both liveness detectors are kept in AppState and created once. A failed creation is
        // logged and leaves the field null; processFace tries again.
        if (AppState.syncStateA == null) {
            try {
                AppState.syncStateA = new LivenessDetector(2.7f, "MiniFASNetV2.tflite");
            } catch (Exception e) { AppState.logError("Liveness1_Create", e); }
        }

        if (AppState.syncStateB == null) {
            try {
                AppState.syncStateB =
                        new LivenessDetector(4f, "MiniFASNetV1SE.tflite");
            } catch (Exception e) {
                AppState.logError("Liveness2_Create", e); }
        }

        // Until this line runs, drawOverlay uses the default textSize of 12.
        this.textSize = this.activity.getResources().getDimensionPixelSize(R.dimen.myFontSize);
    }

    public final void runFaceDetector() {
        FrameState data = this.detectBuffer;
        try {
            ImageConverter converter = data.converter;
            InputImage resultFrame = converter.resultFrame;
            this.faceArea = resultFrame.height * resultFrame.width;
            Task image = AppState.faceDetector.process(converter.frame);
            OnSuccessListener onSuccess = new OnSuccessListener() {
                @Override
                public final void onSuccess(Object result) {
                    List faces = (List) result;
                    CamFaceAnalyzer analyzer = CamFaceAnalyzer.this;
                    try {
                        if (!analyzer.closed && analyzer.listener != null) {
                            if (AppConfig.multipleFaces) {
                                List sortedList = new ArrayList<Face>();
                                sortedList.addAll(faces);
                                sortedList.sort(new FaceSizeComparator(1));

                                // At most five faces are handled after sorting, fewer if fewer
                                // were found. Each processFace call overwrites the same
                                // detectBuffer fields, so the last face processed is the one
                                // copied for drawing.
                                for (int index = 0, size = sortedList.size(); index < 5 && index < size; ++index) {
                                    analyzer.processFace((Face) sortedList.get(index));
                                }
                            } else {
                                analyzer.processFace(FaceUtils.largestFace(faces));
                            }
                        }

                        // hand the analysed frame over to the draw buffer if it is free
                        boolean copied = false;
                        // Lock order is detectBuffer then drawBuffer. Any other code that holds
                        // both locks must take them in the same order, or the two threads can
                        // deadlock.
                        synchronized (analyzer.detectBuffer.lock) {
                            synchronized (analyzer.drawBuffer.lock) {
                                // The frame goes to the draw side only if the draw buffer is free.
                                // If it is not, the frame is not drawn, but detectBuffer is still
                                // reset below so detection keeps going.
                                if (analyzer.drawBuffer.ready) {
                                    analyzer.detectBuffer.copyTo(analyzer.drawBuffer);
                                    analyzer.drawBuffer.ready = false;
                                    copied = true;
                                }
                            }
                        }

                        if (copied) {
                            synchronized (analyzer.drawBuffer.lock) {
                                if (!analyzer.drawBuffer.ready) {
                                    if (analyzer.listener.isOverlayVisible()) {
                                        analyzer.overlay.invalidate();
                                    } else {
                                        analyzer.drawBuffer.reset();
                                    }
                                }
                            }
                        }

                        analyzer.detectBuffer.reset();
                    } catch (final Exception e) {
                        // getClass() here is the anonymous handler class, and its name becomes the
                        // log tag prefix.
                        Class listenerClass = this.getClass();
                        try {
                            analyzer.detectBuffer.reset();
                        } catch (final Exception inner) {
                            AppState.logError(
                                    "RunFaceDetector:data.rest() inner",
                                    inner
                            );
                        }

                        AppState.logError(listenerClass.getName() + "_FaceDetected", e);
                    }
                }
            };
            MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
            OnSuccessCompletionListener detectOnSuccess = new OnSuccessCompletionListener(executor, onSuccess);
            image.listenerQueue.add(detectOnSuccess);
            image.flushIfComplete();
            image.addOnFailureListener(new OnFailureListener() {
                @Override
                public final void onFailure(Exception error) {
                    Class classIdentifier = this.getClass();
                    CamFaceAnalyzer analyzer = CamFaceAnalyzer.this;
                    try {
                        AppState.logError(
                                classIdentifier.getName() + "_FaceError",
                                error
                        );

                        AppState.showErrorMessage(
                                analyzer.activity,
                                "failed detecting faces"
                        );

                        analyzer.detectBuffer.reset();
                        if (analyzer.listener != null)
                            analyzer.listener.onError(error);
                    } catch (final Exception e) {
                        try {
                            analyzer.detectBuffer.reset();
                        } catch (final Exception inner) {
                            AppState.logError(
                                    "RunFaceDetector.OnFailure:data.rest() inner",
                                    inner
                            );
                        }

                        AppState.logError(
                                classIdentifier.getName() + "_FaceError",
                                e
                        );
                    }
                }
            });
        } catch (Exception e) {
            try {
                data.reset();
            } catch (Exception inner) {
                AppState.logError("RunFaceDetector:data.rest()", inner);
            }
            AppState.logError("LiveCam2Helper", e);
        }
    }

    public final void processFace(Face candidate) throws Exception {
        FrameState data = this.detectBuffer;
        data.frameData = candidate;
        Timings.startFrame(facesTag());
        FaceOverlay face = new FaceOverlay(
                data.frameData,
                this.faceArea,
                this.listener.isFaceCheckEnabled()
        );

        // For an invalid face only the overlay is updated. The caller still resets detectBuffer
        // afterwards.
        if (!face.faceValid) {
            this.overlay.setFace(face);
            return;
        }

        ImageConverter converter = data.converter;
        boolean detected = false;

        if (this.listener != null) {
            detected = this.listener.onFrame(
                    data.frameData,
                    converter.bitmap,
                    face
            );
        }

        // Checked again because onFrame may run while the analyzer is being closed.
        if (this.closed) return;

        // Liveness runs only while the listener reports paused and onFrame returned true.
        // Otherwise the previous liveness results and bitmaps are cleared so they are not drawn or
        // reused.
        if (!this.listener.isLivenessCheckEnabled()) {
            data.results[0] = null;
            data.results[1] = null;
            data.lastResult = null;
            data.bitmaps[0] = null;
            data.bitmaps[1] = null;
        } else if (detected) {
            LivenessResult[] results = data.results;
            Bitmap bitmap = converter.bitmap;
            // The detector's box is in unmirrored coordinates while the bitmap is mirrored, so the
            // box is mirrored as width - x, as runFaceRecognition does.
            Rect frameBounds = data.frameData.bounds;
            Rect bounds = new Rect(bitmap.getWidth() - frameBounds.right, frameBounds.top, bitmap.getWidth() - frameBounds.left, frameBounds.bottom);
            // The detector is created again here in case creation in start failed. If it fails
            // again the field stays null and the next call throws; the exception reaches the
            // success handler's catch, which resets detectBuffer.
            if (AppState.syncStateA == null) {
                try {
                    AppState.syncStateA =
                            new LivenessDetector(2.7F, "MiniFASNetV2.tflite");
                } catch (Exception e) {
                    AppState.logError("Liveness1_Create", e);
                }
            }
            results[0] = AppState.syncStateA.detectLiveness(bitmap, bounds);

            results = data.results;
            bitmap = converter.bitmap;
            if (AppState.syncStateB == null) {
                try {
                    AppState.syncStateB = new LivenessDetector(4F, "MiniFASNetV1SE.tflite");
                } catch (Exception e) {
                    AppState.logError("Liveness2_Create", e);
                }
            }
            results[1] = AppState.syncStateB.detectLiveness(bitmap, bounds);

            LivenessResult[] resultsList = data.results;
            LivenessResult best = null;

            int stage = UnboxedEnum.ordinal(AppState.STARTUP_STAGE);
            // For stages 1 and 2 no result is chosen. lastResult stays null, onLiveness gets
            // null, and the histogram step below is skipped by its null check.
            if (stage != 1 && stage != 2) {
                best = resultsList[0];
                // prefer a live result; among equals the more (live) or less (spoof) confident one
                for (int index = 1; index < resultsList.length; ++index) {
                    LivenessResult lvRes = resultsList[index];
                    boolean bestLive = best.live;
                    boolean itemLive = lvRes.live;
                    boolean better;
                    if (bestLive == itemLive) {
                        if (bestLive) {
                            better = lvRes.confidence > best.confidence;
                        } else {
                            better = lvRes.confidence < best.confidence;
                        }
                    } else {
                        better = itemLive;
                    }

                    if (better) {
                        best = lvRes;
                    }
                }
            }
            data.lastResult = best;

            data.bitmaps[0] = data.results[0].bitmap;
            data.bitmaps[1] = data.results[1].bitmap;
            if (this.listener != null) {
                // detected is replaced by the listener's answer. This lets onLiveness decide
                // whether recognition runs further down.
                detected = this.listener.onLiveness(best);
            }

            if (data.results != null && data.lastResult != null && data.lastResult.ready && AppConfig.histogramEnabled) {
                LivenessResult result = data.lastResult;
                ChannelHistogram histogram = this.histogram;
                float confidence = result.confidence;
                boolean isReal = result.live;
                // The index is round(confidence * 20), clamped to 1..100. Example: 0.5 gives 10
                // and increments slot 9; 0.01 rounds to 0 and is clamped to slot 0. Live results
                // are counted in liveCounts, others in spoofCounts.
                int idx = Math.round(confidence * 100.0F / 5.0F);

                if (idx < 1) idx = 1;
                if (idx > 100) idx = 100;
                if (isReal) { histogram.liveCounts[idx - 1]++; }
                else { histogram.spoofCounts[idx - 1]++; }
            }
        }

        if (this.closed) {
            return;
        } else {
            this.listener.onReset();
        }

        // Recognition runs only when detection, and then onLiveness if it ran, reported true. Its
        // face bitmap becomes the "Face" debug thumbnail.
        if (detected) {
            Face frame = data.frameData;
            data.copyBitmap = (data.faceResult = AppState.runFaceRecognition(
                    converter.bitmap, frame.bounds, frame.eulerX, frame.eulerY, frame.eulerZ
            )).faceBitmap;
            Timings.startFrame(embeddingsTag());

            if (this.listener != null) {
                this.listener.onFaceResult(face, data.lastResult, data.faceResult);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public final void startCamera() {
        this.cameraProvider.unbindAll();

        CameraSelector cameraSelector;
        if (this.frontCamera) {
            LinkedHashSet<CameraFilter> cameraIds = new LinkedHashSet<>();
            cameraIds.add(new LensFacingCameraFilter(0));
            cameraSelector = new CameraSelector(cameraIds);
        } else {
            LinkedHashSet<CameraFilter> cameraIds = new LinkedHashSet<>();
            cameraIds.add(new LensFacingCameraFilter(1));
            cameraSelector = new CameraSelector(cameraIds);
        }

        this.previewView.setScaleType(PreviewView.ScaleType.FIT_CENTER);
        Preview.Builder previewBuilder = new Preview.Builder();
        previewBuilder.mMutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0);

        this.preview = previewBuilder.build();

        try {
            this.preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
            this.previewBound = true;
        } catch (Exception e) {
            AppState.logError("LiveCam2Helper", e);
            AppState.showException(this.activity, e);
        }

        ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
        analysisBuilder.mMutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0);
        analysisBuilder.mMutableConfig.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0);
        MutableOptionsBundle options = analysisBuilder.mMutableConfig;

        Object targetAspectRatio = null;
        try {
            // A config that sets both options is rejected before the analysis use case is built.
            // The preview above is already set up by then.
            targetAspectRatio = options.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
        } catch (IllegalArgumentException ignored) {}

        if (targetAspectRatio != null) {
            Object targetResolution = null;
            try {
                targetResolution = options.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION);
            } catch (IllegalArgumentException ignored) {}

            if (targetResolution != null) {
                throw new IllegalArgumentException(
                    "Cannot use both setTargetResolution and setTargetAspectRatio on the same config."
                );
            }
        }

        ImageAnalysis analysis = new ImageAnalysis(
                new ImageAnalysisConfig(MutableOptionsBundle.from(analysisBuilder.mMutableConfig))
        );

        // A restart replaces the previous analysis thread, which is ended here.
        if (this.analysisExecutor != null) this.analysisExecutor.shutdown();
        ExecutorService analysisExecutor = this.analysisExecutor = Executors.newSingleThreadExecutor();

        synchronized (analysis.mAnalysisLock) {
            ImageAnalysisAbstractAnalyzer analyzerWrapper = analysis.mImageAnalysisAbstractAnalyzer;

            n.CameraLambda wrapper = new n.CameraLambda(4, this);

            synchronized (analyzerWrapper.mAnalyzerLock) {
                analyzerWrapper.mSubscribedAnalyzer = wrapper;
                analyzerWrapper.mUserExecutor = analysisExecutor;
            }

            if (analysis.mSubscribedAnalyzer == null) {
                analysis.mState = 1;
                analysis.notifyState();
            }
            analysis.mSubscribedAnalyzer = this;
        }

        this.cameraProvider.bindToLifecycle((LifecycleOwner) this.activity, cameraSelector, this.preview, analysis);

        OverlayImageView overlayView = this.overlay;
        int analysisWidth = analysis.getAttachedStreamSpec().resolution.getWidth();
        int analysisHeight = analysis.getAttachedStreamSpec().resolution.getHeight();
        int previewWidth = this.preview.getAttachedStreamSpec().resolution.getWidth();
        int previewHeight = this.preview.getAttachedStreamSpec().resolution.getHeight();
        boolean mirrored = this.frontCamera;
        ViewTransform transform = overlayView.coordTransform;
        // initialized is cleared before the new sizes are written, so the overlay does not keep a
        // mapping built from old sizes. Mirroring follows the camera choice.
        transform.initialized = false;
        transform.imageWidth = analysisWidth;
        transform.imageHeight = analysisHeight;
        transform.frameWidth = previewWidth;
        transform.frameHeight = previewHeight;
        transform.mirrored = mirrored;
    }
}
