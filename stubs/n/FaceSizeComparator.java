// Stand-in for an R8-merged Comparator (kind 1): faces with the larger box first.
package n;

import java.util.Comparator;

import com.google.mlkit.vision.face.Face;

public final class FaceSizeComparator implements Comparator<Face> {
    public FaceSizeComparator(int kind) {
    }

    @Override
    public int compare(Face a, Face b) {
        return Integer.compare(b.bounds.width() * b.bounds.height(), a.bounds.width() * a.bounds.height());
    }
}
