// Stand-in for androidx.core InputContentInfoCompat: wraps the platform InputContentInfo an input method commits.
package input;

import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoHolder {
    public final FrameworkImpl impl;

    public InputContentInfoHolder(FrameworkImpl impl) {
        this.impl = impl;
    }

    public static final class FrameworkImpl {
        public final InputContentInfo info;

        public FrameworkImpl(InputContentInfo info) {
            this.info = info;
        }

        public void requestPermission() {
            info.requestPermission();
        }

        public Object getInfo() {
            return info;
        }
    }
}
