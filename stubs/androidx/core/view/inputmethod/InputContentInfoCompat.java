// Stand-in for androidx.core InputContentInfoCompat: wraps the platform InputContentInfo an input method commits.
package androidx.core.view.inputmethod;

import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InputContentInfoCompatApi25Impl mImpl;

    public InputContentInfoCompat(InputContentInfoCompatApi25Impl impl) {
        this.mImpl = impl;
    }

    public static final class InputContentInfoCompatApi25Impl {
        public final InputContentInfo mObject;

        public InputContentInfoCompatApi25Impl(InputContentInfo info) {
            this.mObject = info;
        }

        public void requestPermission() {
            mObject.requestPermission();
        }

        public Object getInputContentInfo() {
            return mObject;
        }
    }
}
