// Stand-in for CameraX's SessionConfig.ValidatingBuilder: the owner of CameraUseCaseComparator, sorting its outputs with it.
package camera.sort;

import java.util.List;

import session.SessionSetup;

public final class OutputSorter {
    public void sort(List<SessionSetup.OutputEntry> outputs) {
        outputs.sort(new CameraUseCaseComparator(this));
    }
}
