// Stand-in for Play services' internal Handler (zzi): a Handler on a looper with a callback.
package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class ServiceHandler extends Handler {
    public ServiceHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
