// Stand-in for an ActivityRecreator task: unregisters the relaunch watcher once the relaunch is done.
package u0;

import android.app.Application;

public final class c implements Runnable {

    private final Application application;
    private final e_2.a_2 callbacks;

    public c(Application application, e_2.a_2 callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
