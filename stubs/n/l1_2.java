// Stand-in for an R8-merged Comparator (kind 1): faces with the larger box first.
package n;

import java.util.Comparator;

import detection.CameraFrame;

public final class l1_2 implements Comparator<CameraFrame> {
    public l1_2(int kind) {
    }

    @Override
    public int compare(CameraFrame a, CameraFrame b) {
        return Integer.compare(b.bounds.width() * b.bounds.height(), a.bounds.width() * a.bounds.height());
    }
}
