// Stand-in for datatransport's MetadataBackendRegistry: a context and the factory its backends are made with.
package p2;

import android.content.Context;

public final class k_2 {
    public final Context context;
    public final i_2 factory;

    public k_2(Context context, i_2 factory) {
        this.context = context;
        this.factory = factory;
    }
}
