// Stand-in for androidx.tracing TraceCompat: nested trace sections.
package a1;

import android.os.Build;
import android.os.Trace;

public final class m_2 {
    // The API level the sections are traced on.
    public static final int a = Build.VERSION.SDK_INT;

    public static final class a_2 {
        public static void a(String section) {
            Trace.beginSection(section);
        }

        public static void b() {
            Trace.endSection();
        }
    }
}
