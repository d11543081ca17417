// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig: its font provider helper and the loader that fetches the emoji font.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

public final class k_2 {
    public static class a_2 {
    }

    public static final class b_2 {
        public final Context a;
        public final FontRequest request;
        public final a_2 c;
        public final Object d = new Object();
        public f_2.h_2 h;

        public b_2(Context context, FontRequest request, a_2 helper) {
            this.a = context.getApplicationContext();
            this.request = request;
            this.c = helper;
        }

        // The first font the provider gives; a failed fetch throws.
        public b1.l_2 d() throws PackageManager.NameNotFoundException {
            FontsContract.FontFamilyResult result = FontsContract.fetchFonts(a, null, request);
            if (result.getStatusCode() != 0) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContract.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return new b1.l_2(fonts[0].getUri(), fonts[0].getResultCode());
        }

        // Done loading: the callback is dropped.
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
