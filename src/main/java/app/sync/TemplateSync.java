package app.sync;

import android.app.Activity;

import app.command.UnboxedEnum;
import app.command.MatchTemplateRequest;
import app.command.ServerResponse;
import app.command.SetUserPhotoRequest;
import app.config.AppConfig;
import app.core.CameraUtils;
import app.device.protocol.BioDataRequest;
import app.device.protocol.BioPhotoRequest;
import app.device.protocol.UserInfoRequest;
import app.employee.AppUtils;
import app.employee.EmbeddingLoader;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.jaldador.AppState;
import app.network.ServerRequest;

import camera.frame.FaceResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks a new face template against the known users, then saves it with its photo and sends it
 * to the server. The callbacks run on the UI thread once their step has passed; a failure is
 * logged under the caller's tag and shown in a dialog instead.
 */
public final class TemplateSync {

    /**
     * Protocol A asks the server, which holds every user, for the two closest templates. Otherwise
     * the local users are used: recognition left the closest two in the face result (users
     * without a template do not count).
     */
    public static void matchUserTemplate(Activity activity, FaceResult face, Employee employee, String tag, Runnable onMatched) {
        if (UnboxedEnum.ordinal(AppConfig.syncProtocol) == 1) {
            new MatchTemplateRequest(new RequestListenerAdapter(activity, employee, tag, onMatched), EmbeddingLoader.floatsToBytes(face.embedding)).send();
        } else {
            // A user without templates keeps recognition's sentinel distance: it is no match.
            String closestId = face.bestMatch == null || face.bestDistance >= 10000f ? null : face.bestMatch.id;
            String secondId = face.secondMatch == null || face.secondDistance >= 10000f ? null : face.secondMatch.id;
            activity.runOnUiThread(() -> checkMatch(activity, employee, tag, closestId, secondId, face.bestDistance, face.secondDistance, onMatched));
        }
    }

    /**
     * Stores the photo and template (a new row when the entry has id -1), has the live screen
     * reload its users, and sends the user, template and photo in the chosen protocol.
     */
    public static void matchUser(Activity activity, Employee employee, FaceEntry entry, String tag, Runnable onSaved) {
        try {
            if (entry.id == -1L) {
                AppState.databaseHelper.insertPhoto(entry);
            } else {
                AppState.databaseHelper.updatePhoto(entry);
            }
            AppState.isScanning = true;
            RequestListenerAdapter listener = new RequestListenerAdapter(activity, employee, tag, null);
            int protocol = UnboxedEnum.ordinal(AppConfig.syncProtocol);
            if (protocol == 1) {
                new SetUserPhotoRequest(listener, employee, entry).send();
            } else if (protocol == 2) {
                new UserInfoRequest(listener, employee).send();
                new BioDataRequest(listener, employee, entry).send();
                new BioPhotoRequest(listener, employee, entry).send();
            }
            activity.runOnUiThread(onSaved);
        } catch (Exception e) {
            showError(activity, tag, e);
        }
    }

    static void checkMatch(Activity activity, Employee employee, String tag, String closestId, String secondId, float closestDistance, float secondDistance, Runnable onMatched) {
        try {
            CameraUtils.checkTemplateMatch(employee, closestId, secondId, closestDistance, secondDistance, activity);
            onMatched.run();
        } catch (Exception e) {
            showError(activity, tag, e);
        }
    }

    static void showError(Activity activity, String tag, Exception e) {
        AppState.logError(tag, e);
        activity.runOnUiThread(() -> AppUtils.showMessageDialog(activity, "Error:", e.getMessage()));
    }

    /**
     * Listener for the template requests. With onMatched it reads a MatchTemplate reply; without,
     * it only logs an upload's outcome.
     */
    public static final class RequestListenerAdapter implements SyncRequest.SyncListener {
        public final Activity activity;
        public final Employee employee;
        public final String tag;
        public final Runnable onMatched;

        public RequestListenerAdapter(Activity activity, Employee employee, String tag, Runnable onMatched) {
            this.activity = activity;
            this.employee = employee;
            this.tag = tag;
            this.onMatched = onMatched;
        }

        /**
         * The MatchTemplate message lists the closest users, closest first:
         * [{"Sapid":"7","Distance":"0.42"},...]; an empty list means none is close.
         */
        @Override
        public void onOk(SyncRequest request) {
            if (this.onMatched == null) {
                AppState.logDebug(this.tag, "Template sync ok: " + ServerRequest.describe(request));
                return;
            }
            try {
                String[] ids = new String[2];
                float[] distances = {10000f, 10000f};
                JSONArray matches = new JSONArray(request.response.getText());
                for (int i = 0; i < matches.length() && i < 2; i++) {
                    JSONObject match = matches.getJSONObject(i);
                    ids[i] = ServerResponse.requireString(match, "Sapid", "MatchTemplate");
                    distances[i] = ServerResponse.parseFloatField(match, "Distance");
                }
                this.activity.runOnUiThread(() -> checkMatch(this.activity, this.employee, this.tag, ids[0], ids[1], distances[0], distances[1], this.onMatched));
            } catch (Exception e) {
                showError(this.activity, this.tag, e);
            }
        }

        @Override
        public void onError(SyncRequest request) {
            String message = "Template sync error: " + ServerRequest.describe(request);
            if (this.onMatched == null) {
                AppState.logWarning(this.tag, message, null);
            } else {
                showError(this.activity, this.tag, new Exception(message));
            }
        }
    }
}
