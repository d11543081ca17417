// Stand-in for androidx.customview ViewDragHelper: settles a captured view towards its target, one step per call.
package l1;

import android.view.View;
import android.widget.OverScroller;

public class c {
    private final OverScroller scroller;
    private View captured;

    public c(OverScroller scroller) {
        this.scroller = scroller;
    }

    public void capture(View view) {
        captured = view;
    }

    // continueSettling: moves the view one step; true while it is still settling.
    public boolean g() {
        if (captured == null || !scroller.computeScrollOffset()) {
            return false;
        }
        captured.offsetLeftAndRight(scroller.getCurrX() - captured.getLeft());
        captured.offsetTopAndBottom(scroller.getCurrY() - captured.getTop());
        return !scroller.isFinished();
    }
}
