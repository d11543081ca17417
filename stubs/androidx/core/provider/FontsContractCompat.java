// Stand-in for androidx.core FontsContractCompat.FontInfo: one font a font provider returned.
package androidx.core.provider;

import android.net.Uri;

public final class FontsContractCompat {
    public static final class FontInfo {
        public final Uri mUri;
        // Result code; 0 is OK.
        public final int mResultCode;

        public FontInfo(Uri uri, int resultCode) {
            this.mUri = uri;
            this.mResultCode = resultCode;
        }
    }
}
