// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a plain frame, children laid over each other.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Lays its children out as a FrameLayout does; layouts give it no constraint attributes. */
public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
