// Stand-in for androidx.core's ContextCompat: b is getMainExecutor.
package v0;

import android.content.Context;

import java.util.concurrent.Executor;

public final class a_2 {
    public static Executor b(Context context) {
        return context.getMainExecutor();
    }
}
