/*
 * Deprecated holder for two listener interfaces that only narrow the Play services connection
 * types, for use by ApiClient's legacy builder path.
 */
package googleapi;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import java.util.Collections;
import java.util.WeakHashMap;

/** This holds g services interfaces.
 *
 */
@Deprecated
public abstract class ApiHelper {
    /** Holds interface connectionlistener.
     *
     */
    @Deprecated
    public interface ConnectionListener extends OnConnectionFailedListener {
    }
    @Deprecated
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
