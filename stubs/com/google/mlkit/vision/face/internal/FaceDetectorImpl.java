// Stand-in for ML Kit's face detector: finds the region of a frame that differs from its border colour.
package com.google.mlkit.vision.face.internal;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.common.InputImage;
import com.google.android.gms.tasks.Task;

/**
 * A face is the bounding box of the pixels whose colour differs from the frame's mean border
 * colour. Its tracking id stays while the box overlaps the previous frame's box; a new face gets a
 * new id. The head angles come from its "nose", the near-black pixels (luma under 32) inside the
 * box when they cover at least 5% of it: 60 degrees for each half box their centre lies off the
 * box centre, toward the image's right for eulerY and up for eulerX; without a nose they are 0.
 */
public final class FaceDetectorImpl {
    // Summed per-channel difference above which a pixel counts as not background.
    private static final int THRESHOLD = 60;

    private final FaceDetectorOptions settings;
    private Rect lastBox;
    private int lastId = -1;
    private int nextId = 1;

    public FaceDetectorImpl(FaceDetectorOptions settings) {
        this.settings = settings;
    }

    /** Detects on the calling thread; the task's listeners then run on their executors. */
    public Task process(InputImage frame) {
        Task<List<Face>> task = new Task<>();
        try {
            task.setResult(detect(frame));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    private synchronized List<Face> detect(InputImage frame) {
        int w = frame.width, h = frame.height;
        int[] c = frame.colours();
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x += (y == 0 || y == h - 1) ? 1 : Math.max(1, w - 1)) {
                int p = c[y * w + x];
                r += p >> 16 & 0xff; g += p >> 8 & 0xff; b += p & 0xff; n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        Rect box = null;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = c[y * w + x];
                int diff = Math.abs((p >> 16 & 0xff) - br) + Math.abs((p >> 8 & 0xff) - bg) + Math.abs((p & 0xff) - bb);
                if (diff <= THRESHOLD) continue;
                if (box == null) box = new Rect(x, y, x + 1, y + 1);
                else box.union(x, y, x + 1, y + 1);
            }
        }
        List<Face> faces = new ArrayList<>();
        if (box == null || box.width() < settings.minFaceSize * w) {
            lastBox = null;
            return faces;
        }
        if (lastBox == null || !Rect.intersects(lastBox, box)) lastId = nextId++;
        lastBox = box;
        long nx = 0, ny = 0, dark = 0;
        for (int y = box.top; y < box.bottom; y++) {
            for (int x = box.left; x < box.right; x++) {
                int p = c[y * w + x];
                int luma = frame.bitmap == null ? p >> 16 & 0xff
                        : (299 * (p >> 16 & 0xff) + 587 * (p >> 8 & 0xff) + 114 * (p & 0xff)) / 1000;
                if (luma < 32) {
                    nx += x; ny += y; dark++;
                }
            }
        }
        float eulerX = 0f, eulerY = 0f;
        if (dark * 100 >= 5L * box.width() * box.height()) {
            eulerY = 60f * ((float) nx / dark + 0.5f - box.exactCenterX()) / (box.width() / 2f);
            eulerX = 60f * (box.exactCenterY() - (float) ny / dark - 0.5f) / (box.height() / 2f);
        }
        faces.add(new Face(box, lastId, eulerX, eulerY));
        return faces;
    }
}
