/*
 * Opens the locations screen from a LiveSelectDialog after resetting the dialog's view. Failures
 * are logged and shown through the application context instead of being thrown.
 */
package app.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.jaldador.AppState;

import com.bridelor.facerecognition.LocationsActivity;

public final class LocationsClickListener implements View.OnClickListener {
    public final LiveSelectDialog host;

    public LocationsClickListener(LiveSelectDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        final LiveSelectDialog  host   = this.host;
        try {
            // resetView runs first, so if it throws, the activity is not started.
            host.resetView();
            Context activity = host.activity;
            Intent intent        = new Intent(activity, LocationsActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppState.logError("LiveSelectDialog", e);
            AppState.showException(AppState.appContext, e);
        }
    }
}
