// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: the orientation of a RecyclerView's rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Drops reverseLayout, which in androidx reverses item order.
        this(orientation);
    }
}
