// Stand-in for CameraX camera2's capture session (guess): the listeners e told when it closes.
package n;

import java.util.ArrayList;
import java.util.List;

public class q1_2 {
    public final List<v.f0_2> e = new ArrayList<>();
}
