// Stand-in for material's SideSheetBehavior: a side sheet's state, settled step by step on the main thread.
package com.google.android.material.sidesheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.DispatchRunnable;

public class SideSheetBehavior {

    /** The sheet is settling towards a state. */
    public static final int STATE_SETTLING = 2;

    /** State of the sheet; STATE_SETTLING while it is settling. */
    public int state;
    /** Drag helper moving the sheet; null until a sheet is attached. */
    public androidx.customview.widget.ViewDragHelper viewDragHelper;

    /** Sets the sheet's state. */
    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Settles the sheet towards a target state, one step per main-thread post. */
    public static class StateSettlingTracker {
        public final SideSheetBehavior behavior;
        public int targetState;
        /** True while a step is posted. */
        public boolean isContinueSettlingRunnablePosted;

        public StateSettlingTracker(SideSheetBehavior behavior) {
            this.behavior = behavior;
        }

        public void continueSettlingToState(int targetState) {
            this.targetState = targetState;
            if (!isContinueSettlingRunnablePosted) {
                isContinueSettlingRunnablePosted = true;
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(26, this));
            }
        }
    }
}
