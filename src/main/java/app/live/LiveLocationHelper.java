package app.live;

import android.os.Handler;
import android.os.Looper;

import b3.q0_2;

import app.config.AppConfig;
import app.jaldador.AppState;
import com.bridelor.facerecognition.LiveActivity;
import com.google.android.gms.location.LocationRequest;

import java.text.SimpleDateFormat;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.ContinueWithCompletionListener;

/**
 * Location updates for LiveActivity. All work is gated on AppConfig.locationEnabled; when it is
 * false the client and callback stay null and both start and stop do nothing.
 */
public final class LiveLocationHelper {
    public p3.d_2 locationClient;
    public LiveLocationCallback locationCallback;
    public LiveActivity activity = null;
    public int intervalMs = 1000;
    public String lastStatus = "";
    public final Object lock = new Object();
    public boolean permissionGranted = false;

    /**
     * Any exception here is logged and swallowed, so the fields can stay null.
     * startLocationUpdates would then throw at its listener null check.
     */
    public LiveLocationHelper(LiveActivity liveActivity) {
        // The formatter is created but not kept.
        new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            this.activity = liveActivity;
            if (AppConfig.locationEnabled) {
                // Both fine and coarse permissions must be granted; 0 is
                // PackageManager.PERMISSION_GRANTED.
                this.permissionGranted = liveActivity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 && liveActivity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
                int i = u3.b_2.a;
                this.locationClient = new p3.d_2(liveActivity);
                this.locationCallback = new LiveLocationCallback(this);
            }
        } catch (Exception e) {
            AppState.logError("LiveLocationHelper.Constructor", e);
        }
    }

    public final void startLocationUpdates() {
        if (AppConfig.locationEnabled) {
            // Requests an update interval of 30000 ms (30 s).
            LocationRequest.Builder builder = new LocationRequest.Builder(30000);
            builder.setPriority(100);
            LocationRequest request = builder.build();
            p3.d_2 client = this.locationClient;
            LiveLocationCallback callback = this.locationCallback;
            // Updates are delivered on the main thread when a main looper exists. Otherwise the
            // calling thread's looper is used.
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == null) {
                mainLooper = Looper.myLooper();
                c3.o_2.f(mainLooper, "invalid null looper");
            }
            String simpleName = u3.a_2.class.getSimpleName();
            // A null callback fails here, before anything is built or sent.
            if (callback == null) {
                throw new NullPointerException("Listener must not be null");
            }
            // Wraps the callback and builds its register/unregister calls.
            b3.h_2 holder = new b3.h_2<>(mainLooper, callback, simpleName);
            p3.c unregisterFunction = new p3.c(client, holder);
            app.command.LocationProviderFactory registerFunction = new app.command.LocationProviderFactory(unregisterFunction, request);
            b3.l_2 registration = new b3.l_2<>();
            registration.a = registerFunction;
            registration.b = unregisterFunction;
            registration.c = holder;
            registration.e = 2436;
            c3.o_2.a("Must set unregister function", registration.b != null);
            c3.o_2.a("Must set holder", registration.c != null);
            b3.h_2.a_2 key = registration.c.c;
            c3.o_2.f(key, "Key must not be null");
            b3.h_2 registeredHolder = registration.c;
            int methodKey = registration.e;
            b3.k0_2 registerCall = new b3.k0_2(registration, registeredHolder, null, registration.d, methodKey);
            b3.l0_2 unregisterCall = new b3.l0_2(registration, key);
            c3.o_2.f(registeredHolder.c, "Listener has already been released.");
            // Hands the registration to the API manager's handler.
            b3.d_2 apiManager = client.h;
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            apiManager.f(taskSource, methodKey, client);
            q0_2 registerTask = new q0_2(new b3.i0_2(registerCall, unregisterCall), taskSource);
            Handler handler = apiManager.n;
            handler.sendMessage(handler.obtainMessage(8, new b3.h0_2(registerTask, apiManager.i.get(), client)));
        }
    }

    public final void stopLocationUpdates() {
        if (AppConfig.locationEnabled) {
            LiveLocationCallback callback = this.locationCallback;
            a3.c client = this.locationClient;
            // Uses the same callback and type name string as startLocationUpdates.
            String simpleName = u3.a_2.class.getSimpleName();
            if (callback == null) {
                throw new NullPointerException("Listener must not be null");
            }
            c3.o_2.d("Listener type must not be empty", simpleName);
            Task unregisterTask = client.b(new b3.h_2.a_2<>(callback, simpleName), 2418);
            // Runs the continuation inline on whichever thread completes the task.
            Executor executor = Runnable::run;
            p3.w_2 continuation = p3.w_2.a;
            Task resultTask = new Task<>();
            ContinueWithCompletionListener completionListener = new ContinueWithCompletionListener(executor, continuation, resultTask, 0);
            unregisterTask.listenerQueue.add(completionListener);
            unregisterTask.flushIfComplete();
        }
    }
}
