// Stand-in for androidx.core FontsContractCompat.FontInfo: one font a font provider returned.
package b1;

import android.net.Uri;

public final class l_2 {
    public final Uri a;
    // Result code; 0 is OK.
    public final int e;

    public l_2(Uri a, int e) {
        this.a = a;
        this.e = e;
    }
}
