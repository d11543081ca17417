/*
 * Requests and cancels fused location updates for a live screen, with fixes going to a
 * LiveLocationCallback built around this helper. The constructor records the permission state and
 * creates the location client and callback only when AppConfig.locationEnabled is set, and both
 * update methods do nothing while that flag is off. startLocationUpdates assembles a listener
 * registration by hand and posts it to the client's API manager handler, so it returns before
 * registration completes. stopLocationUpdates removes the listener by a key made from the same
 * callback and the LocationCallback type name that start gave its holder.
 */
package app.live;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.RegisterListenerCall;

import app.config.AppConfig;
import app.jaldador.AppState;
import com.bridelor.facerecognition.LiveActivity;
import com.google.android.gms.location.LocationRequest;

import java.text.SimpleDateFormat;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.ContinueWithCompletionListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.LocationListenerEntry;
import com.google.android.gms.common.api.internal.RegistrationMethodsBuilder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.RegisterListenerMessage;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.RemoveUpdatesContinuation;

public final class LiveLocationHelper {
    public FusedLocationProviderClient locationClient;
    public LiveLocationCallback locationCallback;
    /**
     * Assigned before the flag check, so it is kept even when location is disabled and the client
     * and callback stay null.
     */
    public LiveActivity activity = null;
    public int intervalMs = 1000;
    public String lastStatus = "";
    public final Object lock = new Object();
    /**
     * Stays false when location is disabled or when setup throws before the permission check
     * finishes.
     */
    public boolean permissionGranted = false;

    /**
     * Setup failures are caught and logged rather than thrown, so a helper can exist with a null
     * client and callback; because the client is created first, a failure there also leaves the
     * callback null.
     */
    public LiveLocationHelper(LiveActivity liveActivity) {
        // The formatter is created but not kept.
        new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            this.activity = liveActivity;
            if (AppConfig.locationEnabled) {
                // Both fine and coarse permissions must be granted.
                this.permissionGranted = liveActivity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && liveActivity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
                this.locationClient = new FusedLocationProviderClient(liveActivity);
                this.locationCallback = new LiveLocationCallback(this);
            }
        } catch (Exception e) {
            AppState.logError("LiveLocationHelper.Constructor", e);
        }
    }

    public final void startLocationUpdates() {
        if (AppConfig.locationEnabled) {
            // The builder argument is the update interval in milliseconds, so updates are
            // requested every 30000 ms, that is every 30 seconds.
            LocationRequest.Builder builder = new LocationRequest.Builder(30000);
            builder.setPriority(100);
            LocationRequest request = builder.build();
            FusedLocationProviderClient client = this.locationClient;
            LiveLocationCallback callback = this.locationCallback;
            // Callbacks go to the main looper; only if none is returned does it fall back to the
            // calling thread's looper, and a thread without one fails the null check.
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == null) {
                mainLooper = Looper.myLooper();
                Preconditions.checkNotNull(mainLooper, "invalid null looper");
            }
            String simpleName = LocationCallback.class.getSimpleName();
            // The callback is null when the constructor skipped or failed its setup, and then the
            // call stops here before anything is registered.
            if (callback == null) {
                throw new NullPointerException("Listener must not be null");
            }
            // Wraps the callback and builds its register/unregister calls.
            ListenerHolder holder = new ListenerHolder<>(mainLooper, callback, simpleName);
            // The register factory wraps this unregister entry, which carries the client and
            // holder, together with the request, so both directions refer to the same holder.
            LocationListenerEntry unregisterFunction = new LocationListenerEntry(client, holder);
            app.command.LocationProviderFactory registerFunction = new app.command.LocationProviderFactory(unregisterFunction, request);
            RegistrationMethodsBuilder registration = new RegistrationMethodsBuilder<>();
            registration.register = registerFunction;
            registration.unregister = unregisterFunction;
            registration.holder = holder;
            registration.methodKey = 2436;
            // These checks reject a half-built registration before it is queued: an unregister
            // function and a holder with a non-null key are required.
            Preconditions.checkArgument("Must set unregister function", registration.unregister != null);
            Preconditions.checkArgument("Must set holder", registration.holder != null);
            ListenerHolder.ListenerKey key = registration.holder.listenerKey;
            Preconditions.checkNotNull(key, "Key must not be null");
            ListenerHolder registeredHolder = registration.holder;
            int methodKey = registration.methodKey;
            RegisterListenerMethod registerCall = new RegisterListenerMethod(registration, registeredHolder, null, registration.autoResolveMissingFeatures, methodKey);
            UnregisterListenerMethod unregisterCall = new UnregisterListenerMethod(registration, key);
            Preconditions.checkNotNull(registeredHolder.listenerKey, "Listener has already been released.");
            // Hands the registration to the API manager's handler.
            GoogleApiManager apiManager = client.apiManager;
            // trackMethodCall links the task source to this call, and the register call completes
            // that same source; the source is not returned, so callers cannot observe whether
            // registration succeeded.
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            apiManager.trackMethodCall(taskSource, methodKey, client);
            RegisterListenerCall registerTask = new RegisterListenerCall(new RegistrationMethods(registerCall, unregisterCall), taskSource);
            Handler handler = apiManager.handler;
            // The message carries the manager's current call counter and is handled on the
            // manager's handler, so this method returns before registration happens.
            handler.sendMessage(handler.obtainMessage(8, new RegisterListenerMessage(registerTask, apiManager.callCounter.get(), client)));
        }
    }

    public final void stopLocationUpdates() {
        if (AppConfig.locationEnabled) {
            LiveLocationCallback callback = this.locationCallback;
            GoogleApi client = this.locationClient;
            String simpleName = LocationCallback.class.getSimpleName();
            if (callback == null) {
                throw new NullPointerException("Listener must not be null");
            }
            Preconditions.checkNotEmpty("Listener type must not be empty", simpleName);
            // The key pairs the callback with the LocationCallback simple name, matching the
            // holder that start built.
            Task unregisterTask = client.doUnregisterEventListener(new ListenerHolder.ListenerKey<>(callback, simpleName), 2418);
            // Runs the continuation inline on whichever thread completes the unregister task.
            Executor executor = Runnable::run;
            RemoveUpdatesContinuation continuation = RemoveUpdatesContinuation.INSTANCE;
            Task resultTask = new Task<>();
            // The continuation's output goes to resultTask, which is not returned; flushIfComplete
            // runs the queued listener at once if the unregister task has already finished,
            // otherwise it runs when that task completes.
            ContinueWithCompletionListener completionListener = new ContinueWithCompletionListener(executor, continuation, resultTask, 0);
            unregisterTask.listenerQueue.add(completionListener);
            unregisterTask.flushIfComplete();
        }
    }
}
