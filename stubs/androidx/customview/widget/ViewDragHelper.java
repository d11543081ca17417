// Stand-in for androidx.customview ViewDragHelper: settles a captured view towards its target, one step per call.
package androidx.customview.widget;

import android.view.View;
import android.widget.OverScroller;

public class ViewDragHelper {
    private final OverScroller scroller;
    private View captured;

    public ViewDragHelper(OverScroller scroller) {
        this.scroller = scroller;
    }

    public void capture(View view) {
        captured = view;
    }

    // Moves the view one step; true while it is still settling.
    public boolean continueSettling() {
        if (captured == null || !scroller.computeScrollOffset()) {
            return false;
        }
        captured.offsetLeftAndRight(scroller.getCurrX() - captured.getLeft());
        captured.offsetTopAndBottom(scroller.getCurrY() - captured.getTop());
        return !scroller.isFinished();
    }
}
