// Stand-in for material's SideSheetBehavior: a side sheet's state, settled step by step on the main thread.
package com.google.android.material.sidesheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.DispatchRunnable;

public class SideSheetBehavior {

    /** State of the sheet; 2 while it is settling. */
    public int h;
    /** Drag helper moving the sheet; null until a sheet is attached. */
    public androidx.customview.widget.ViewDragHelper i;

    /** Sets the sheet's state. */
    public void s(int state) {
        h = state;
    }

    /** Settles the sheet towards a target state, one step per main-thread post. */
    public static class c {
        public final SideSheetBehavior this$0;
        /** Target state. */
        public int a;
        /** True while a step is posted. */
        public boolean b;

        public c(SideSheetBehavior behavior) {
            this.this$0 = behavior;
        }

        public void a(int targetState) {
            a = targetState;
            if (!b) {
                b = true;
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(26, this));
            }
        }
    }
}
