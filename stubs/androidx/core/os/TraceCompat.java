// Stand-in for androidx.core TraceCompat: nested trace sections.
package androidx.core.os;

import android.os.Build;
import android.os.Trace;

public final class TraceCompat {
    // The API level the sections are traced on.
    public static final int a = Build.VERSION.SDK_INT;

    public static final class Api18Impl {
        public static void beginSection(String section) {
            Trace.beginSection(section);
        }

        public static void endSection() {
            Trace.endSection();
        }
    }
}
