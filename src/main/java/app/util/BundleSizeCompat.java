/*
 * Writes an integer Size or a float SizeF into a Bundle under a key.
 */
package app.util;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import kotlin.jvm.internal.Intrinsics;

public final class BundleSizeCompat {
    public static final void putSize(Bundle bundle, String key, Size size) {
        // Both methods reject a null bundle or key before writing; the size value itself is not
        // checked.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        bundle.putSize(key, size);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF size) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        bundle.putSizeF(key, size);
    }
}
