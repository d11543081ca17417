// Stand-in for datatransport's MetadataBackendRegistry: made from a context and a backend factory, which nothing here reads.
package p2;

import android.content.Context;

public final class k_2 {
    public k_2(Context context, i_2 factory) {
    }
}
