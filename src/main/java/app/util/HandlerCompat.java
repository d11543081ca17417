/*
 * Reposts a TokenRunnable after 500 ms, tagged with a fixed token that can later be used to remove
 * it.
 */
package app.util;

import android.os.Handler;

import capture.TokenRunnable;

public final class HandlerCompat {
    public static final boolean postDelayed(Handler handler, TokenRunnable runnable) {
        return handler.postDelayed(runnable, "retry_token", 500L);
    }
}
