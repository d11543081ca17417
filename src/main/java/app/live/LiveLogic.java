/*
 * Turns each camera frame's face, liveness and embedding results into an attendance decision and
 * its on-screen feedback. decide appends the frame to decisionCache, drops records older than
 * matchMaxKeepTimeInSeconds, and sorts the current best-matching user's recent records into one of
 * eight outcomes. Only a match (7) can record attendance. It then either completes a pending face
 * login, or checks the location and device group, inserts a Transaction, shows the check-in dialog
 * and syncs the record. decisionCache and userLastSeen carry state from one frame to the next, so
 * decide expects repeated calls on the same instance.
 */
package app.live;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Pair;
import android.view.View;

import app.command.AddAttendanceRequest;
import app.command.UnboxedEnum;
import app.config.AppConfig;
import app.device.protocol.AttLogUploadRequest;
import app.employee.AppUtils;
import app.employee.DatabaseHelper;
import app.employee.Employee;
import app.employee.LivenessResult;
import app.employee.WorkLocation;
import app.employee.OverlayPainter;
import app.employee.Transaction;
import app.jaldador.AppState;
import camera.frame.FaceOverlay;
import camera.frame.FaceResult;
import com.bridelor.facerecognition.LiveActivity;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import location.LocationSync;

public final class LiveLogic {
    public final LiveActivity activity;
    /**
     * Sliding window of per-frame records. entries drive the decision, and bestMatch holds the
     * last computed distance pair, which the debug text for decisions 7 and 8 reads.
     */
    public final FaceLogList decisionCache = new FaceLogList();
    /**
     * Users marked within about the last 10 seconds, used to avoid inserting duplicate
     * transactions. Its date holds the current user's previous mark time, or null.
     */
    public final DateGroup userLastSeen = new DateGroup();
    public int sequence = 0;
    public int failedLivenessCount = 0;

    /**
     * Receives the decision text and paint when showDecisionDebug is on.
     */
    public LogTextBuilder debugger;

    //region Constructor
    public LiveLogic(LiveActivity activity){
        this.activity = activity;
        // A failure while building the debug text holder is only logged, so the live logic can
        // still be created.
        try {
            this.debugger = new LogTextBuilder();
        } catch (Exception e) {
            AppState.logError("LogicEmbedDebug", e);
        }
    }
    //endregion

    //region Public
    public void decide(FaceOverlay faceOverlay, LivenessResult liveness, FaceResult embeddingResult) throws Exception {
        // Clears the previous frame's debug text first, so any early return leaves it empty.
        if (AppConfig.showDecisionDebug) {
            debugger.text = "";
            debugger.paint = OverlayPainter.paints[5];
        }

        //region We need a face
        if (!faceOverlay.hasFace()) {
            // A frame without a face or without an embedding records nothing, so the window grows
            // only on frames that can be matched.
            return;
        }

        if (embeddingResult == null){
            return;
        }
        //endregion

        //region Introduction dialog
        Employee user;
        {
            // With no employees a frame can never match, so the 'no users' dialog (code 3) takes
            // the place of the whole decision.
            int numUsers = AppState.employeeStore.size();
            if (numUsers == 0) {
                // resetIfChanged gates each dialog code; when it refuses, the frame still ends here
                // without any other effect.
                if (activity.checkInDialog.resetIfChanged(3, null)) {
                    LiveCheckInDialog dialog = activity.checkInDialog;
                    dialog.code = 3;
                    dialog.employee = null;
                    dialog.setErrorStyle();
                    dialog.showMessage(false, "", Color.BLACK, 1.0F);
                    dialog.setTitle("No users are registered", false);
                    dialog.setMessage("Please contact your supervisor or BU HR", Color.BLACK);
                    dialog.setDetail(false, "");
                    dialog.applyLayout();
                    dialog.setEmployeeId("", false);
                    dialog.show();
                    activity.warningCleanup.restart();
                }
                return;
            }

            // An invalid embedding also ends the frame before anything is recorded.
            if (!embeddingResult.valid)
                return;

            // The best match becomes the candidate user for the whole decision; the later checks
            // look only at entries that carry this user's id.
            user = embeddingResult.bestMatch;
            if (user == null) {
                AppState.logErrorMessage("LiveLogic2",
                        "First user is null in the computed EmbeddingResult.", null);
                return;
            }
        }
        //endregion

        boolean isRealFace = liveness.live && liveness.confidence > AppConfig.matchMinLiveScore;

        //region Accumulated decision
        String userId = user.id;
        // With matchIgnoreLive, every entry is stored as real.
        boolean isReal = AppConfig.matchIgnoreLive || isRealFace;
        // isRealFace is strict: with matchMinLiveScore 0.8, a live confidence of exactly 0.8 is
        // stored as a replay unless matchIgnoreLive is set. The frame and the entry share this one
        // timestamp.
        Date recordDate = new Date();
        // frames only records frame times; the decision below reads entries alone.
        ArrayList<FaceLogList.FrameTime> frames = decisionCache.frames;
        frames.add(new FaceLogList.FrameTime(recordDate));
        int frameWindowSeconds = AppConfig.matchMaxKeepTimeInSeconds;
        // Walks backwards so that removing an element never skips the next one. Anything older
        // than matchMaxKeepTimeInSeconds relative to recordDate is dropped.
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (AppUtils.secondsBetween(recordDate, frames.get(i).date) > frameWindowSeconds)
                frames.remove(i);
        }
        // Entries from every recognized user share one list in arrival order, so the newest entry
        // is last.
        ArrayList<FaceLogList.Entry> entries = decisionCache.entries;
        entries.add(new FaceLogList.Entry(userId, embeddingResult.bestDistance, embeddingResult.secondDistance,
                embeddingResult.embedding, recordDate, isReal));
        // Entries use the same window as frames. Example: with 10 seconds, an entry 11 seconds
        // older than recordDate is removed and one 10 seconds older is kept.
        int entryWindowSeconds = AppConfig.matchMaxKeepTimeInSeconds;
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (AppUtils.secondsBetween(recordDate, entries.get(i).date) > entryWindowSeconds)
                entries.remove(i);
        }

        // decisionDate is taken after pruning and serves as the reference for the 3-second recency
        // checks below.
        Date decisionDate = new Date();
        ArrayList<FaceLogList.Entry> userEntries = new ArrayList<>();
        // Labels are compared to the candidate id ignoring case. userEntries keeps the order of
        // entries, so its last element is the newest, and it includes the entry just added.
        for (FaceLogList.Entry entry : entries) {
            if (entry.label.compareToIgnoreCase(userId) == 0)
                userEntries.add(entry);
        }

        // 1: not enough records, 2: all replay, 3: some replay, 4: possible new user,
        // 5: multiple users, 6: some large distances, 7: match, 8: far match
        int decision;
        // A labeled block lets each check break out with its code. The checks run in a fixed
        // priority, so, for example, a replay outcome wins over a possible new user.
        computeDecision:
        {
            // Example: matchMinContinousRecognition 3 with only 2 entries for this user gives
            // decision 1, which shows no dialog.
            if (userEntries.size() < AppConfig.matchMinContinousRecognition) {
                decision = 1;
                break computeDecision;
            }

            // Count the records of the last 3 seconds and how many of them failed the liveness check
            int replayCount = 0;
            int recentCount = 0;
            for (FaceLogList.Entry entry : userEntries) {
                // Entries more than 3 seconds older than decisionDate are skipped. The user still
                // has enough entries overall here, but recentCount can be low or even zero.
                if (AppUtils.secondsBetween(decisionDate, entry.date) > 3)
                    continue;
                recentCount++;
                if (!entry.isReal)
                    replayCount++;
            }
            Pair<Integer, Integer> replayCounts = new Pair<>(replayCount, recentCount);
            Object first = replayCounts.first;
            // Every recent entry failed liveness, e.g. 4 replays out of 4 recent entries. With no
            // recent entries, both counts are 0 and this also yields decision 2.
            if (first == replayCounts.second) {
                decision = 2;
                break computeDecision;
            }
            // Any replay short of all of them gives 3, e.g. 1 replay out of 4.
            if (((Integer) first) > 0) {
                decision = 3;
                break computeDecision;
            }

            // Possible new user: no close record among the newest ones, spanning at least 3 seconds
            int maxAge = 0;
            boolean allFar = true;
            // Walks from the newest entry backwards. It stops at the first close entry (distance
            // below matchMaxDistanceToMatch), which clears allFar, or at the first entry 3 or more
            // seconds old. Example: ages 0, 1 and 3, all far, give maxAge 3 and decision 4.
            for (int i = userEntries.size() - 1; i >= 0; i--) {
                FaceLogList.Entry entry = userEntries.get(i);
                int age = AppUtils.secondsBetween(decisionDate, entry.date);
                if (maxAge < age)
                    maxAge = age;
                if (entry.distance < AppConfig.matchMaxDistanceToMatch) {
                    allFar = false;
                    break;
                }
                if (age >= 3)
                    break;
            }
            if (allFar && maxAge >= 3) {
                // Removing this user's entries means the following frames rebuild the count from
                // scratch and return 1 until enough new entries accumulate.
                entries.removeAll(userEntries);
                decision = 4;
                break computeDecision;
            }

            // Compares the newest matchMinContinousRecognition entries of all users. Because
            // userEntries is a subset of entries and already holds that many, the first throw
            // cannot fire here.
            if (!AppConfig.multipleRecognitionsPerImage) {
                int minRecords = AppConfig.matchMinContinousRecognition;
                if (entries.size() < minRecords)
                    throw new Exception("LogicAccEmbedRes.notAllSameUser: number of records is smaller than minNumberOfRecords!");
                // Reachable only when matchMinContinousRecognition is 1 or less and a single entry
                // exists; the exception leaves decide to its caller.
                if (entries.size() < 2)
                    throw new Exception("LogicAccEmbedRes.notAllSameUser: number of records is smaller than 2!");
                // Compares the newest entry's label with the minRecords-1 entries before it.
                // Example: minRecords 3 checks the last three entries, and any label that differs
                // gives decision 5.
                String lastLabel = entries.get(entries.size() - 1).label;
                boolean differentUser = false;
                for (int i = entries.size() - 2; i >= entries.size() - minRecords; i--) {
                    FaceLogList.Entry entry = entries.get(i);
                    if (entry.label.compareToIgnoreCase(lastLabel) != 0) {
                        differentUser = true;
                        break;
                    }
                }
                if (differentUser) {
                    decision = 5;
                    break computeDecision;
                }
            }

            int minRecords = AppConfig.matchMinContinousRecognition;
            // Cannot fire for the same reason as above: userEntries already passed the size check
            // for decision 1.
            if (userEntries.size() < minRecords)
                throw new Exception("LogicAccEmbedRes.someVeryLargeDists: number of records is smaller than mincNumberOfRecords!");
            // Only this user's newest minRecords entries are scanned.
            boolean someLarge = false;
            for (int i = userEntries.size() - 1; i >= userEntries.size() - minRecords; i--) {
                // A single very distant recent record blocks the match. Example:
                // matchMaxDistanceToMatch 0.6 and margin 0.2 give a threshold of 0.8.
                if (userEntries.get(i).distance > AppConfig.matchMaxDistanceToMatch + AppConfig.largeDistanceMargin) {
                    someLarge = true;
                    break;
                }
            }
            if (someLarge) {
                decision = 6;
                break computeDecision;
            }

            int minMatchRecords = AppConfig.matchMinContinousRecognition;
            if (userEntries.size() < minMatchRecords)
                throw new Exception("LogicAccEmbedRes.notAllSameUser: number of records is smaller than mincNumberOfRecords!");
            // Fires only when matchMinContinousRecognition is 1 or less and this user has exactly
            // one entry in the window.
            if (userEntries.size() < 2)
                throw new Exception("LogicAccEmbedRes.notAllSameUser: number of records is smaller than 2!");
            FaceLogList.BestMatch bestMatch = new FaceLogList.BestMatch();
            // The large starting value lets the first scanned entry replace it. The secondDistance
            // kept always comes from the same entry as the smallest distance. On a tie the newer
            // entry wins, because the loop runs from newest to oldest and replaces only on a
            // strictly smaller distance.
            bestMatch.distance = 1E08F;
            for (int i = userEntries.size() - 1; i >= userEntries.size() - minMatchRecords; i--) {
                FaceLogList.Entry entry = userEntries.get(i);
                if (bestMatch.distance > entry.distance) {
                    bestMatch.distance = entry.distance;
                    bestMatch.secondDistance = entry.secondDistance;
                }
            }
            // Stored so that the debug text for decisions 7 and 8 can read it after the block.
            decisionCache.bestMatch = bestMatch;
            // A match needs to be close enough and also clearly closer than the runner-up.
            // Example: distance 0.4 and second 0.7 give a guard of 0.3, which must reach
            // matchMinDistanceToSecondMatch.
            if (bestMatch.distance <= AppConfig.matchMaxDistanceToMatch
                    && bestMatch.secondDistance - bestMatch.distance >= AppConfig.matchMinDistanceToSecondMatch)
                decision = 7;
            else
                decision = 8;
        }
        //endregion

        //region Match
        if (decision == 7)
        {
            if (AppConfig.showDecisionDebug) {
                // The label shown is entries.get(0), the oldest entry still in the window.
                String label = entries.get(0).label;
                String distanceText = AppUtils.formatFloat(decisionCache.bestMatch.distance);
                FaceLogList.BestMatch bestMatch = decisionCache.bestMatch;
                String details = " dist: " + distanceText + " guard: "
                        + AppUtils.formatFloat(bestMatch.secondDistance - bestMatch.distance);
                debugger.text = "Match: " + label + details;
            }

            // This face crop becomes the transaction photo, and matchPercent becomes its
            // confidence.
            Bitmap face = embeddingResult.faceBitmap;
            int matchPercent = embeddingResult.matchPercent;

            // A pending face login consumes this match instead of recording attendance. The
            // request fields are cleared whether or not the user has the privilege, so the next
            // match records attendance normally.
            if (activity.faceLoginRequested) { // Handle admin login
                if (AdminLoginDialog.hasPrivilege(activity.faceLoginMode, user)) {
                    AppState.cacheEmployee(user);
                    if (activity.faceLoginCallback != null)
                        activity.faceLoginCallback.onSuccess();
                } else {
                    AppUtils.showMessageDialog(activity, "Error:", "Not enough privileges");
                }
                activity.faceLoginRequested = false;
                activity.faceLoginMode = -1;
                activity.faceLoginCallback = null;
            }
            else {
                LocationSync locationSync = AppState.locationAndDeviceInfo;
                WorkLocation bestLocation = locationSync.getNearestLocation();
                // Attendance needs a nearest work location; without one, the 'Location is unknown'
                // dialog (code 4) is shown and the log gets the location status.
                if (bestLocation != null) {

                    // Group checks are skipped in debug mode or when skipGroupCheck is set.
                    if (!AppConfig.debugMode && !AppConfig.skipGroupCheck) {
                        ReentrantReadWriteLock lock = locationSync.lock;
                        // Device group is known.
                        boolean deviceGroupKnown;
                        // deviceGroup is read under locationSync's read lock, which is released in
                        // finally even if the check throws.
                        try {
                            lock.readLock().lock();
                            deviceGroupKnown = !AppUtils.isNullOrEmpty(locationSync.deviceGroup);
                        } finally {
                            lock.readLock().unlock();
                        }
                        if (!deviceGroupKnown) {
                            String message2 = "Device group is unknown";
                            AppState.logWarning("LiveLogic2.goodFusionRegisterTrans", message2, null);

                            if (activity.checkInDialog.resetIfChanged(6, null)) {
                                LiveCheckInDialog dialog = activity.checkInDialog;
                                dialog.code = 6;
                                dialog.employee = null;
                                dialog.setErrorStyle();
                                dialog.showMessage(false, "", Color.BLACK, 1.0F);
                                dialog.setTitle("Device has no assigned group", true);
                                dialog.setMessage("Please contact your supervisor or BU HR", Color.BLACK);
                                dialog.setDetail(false, "");
                                dialog.applyLayout();
                                dialog.setEmployeeId("", false);
                                dialog.show();
                                activity.warningCleanup.restart();
                            }
                            return;
                        }
                        // User belongs to the device group.
                        String userGroup = user.groups;
                        boolean userInDeviceGroup;
                        // A user with no groups never passes. Otherwise groupsMatch decides
                        // against the device group, again under the read lock. A failure shows
                        // code 5 with the user's name and a red message.
                        try {
                            lock.readLock().lock();
                            userInDeviceGroup = !AppUtils.isNullOrEmpty(userGroup)
                                    ? AppUtils.groupsMatch(userGroup, locationSync.deviceGroup) : false;
                        } finally {
                            lock.readLock().unlock();
                        }
                        if (!userInDeviceGroup) {
                            String message2 = "Device group is unknown";
                            AppState.logWarning("LiveLogic2.goodFusionRegisterTrans", message2, null);

                            if (activity.checkInDialog.resetIfChanged(5, null)) {
                                LiveCheckInDialog dialog = activity.checkInDialog;
                                dialog.code = 5;
                                dialog.employee = null;
                                dialog.setErrorStyle();
                                dialog.showMessage(false, "", Color.BLACK, 1.0F);
                                dialog.setTitle(user.getDisplayName(), true);
                                dialog.setMessage("You cannot mark attendance at this location ", Color.RED);
                                dialog.setDetail(false, "");
                                dialog.applyLayout();
                                dialog.setEmployeeId("", false);
                                dialog.show();
                                activity.warningCleanup.restart();
                            }
                            return;
                        }
                    }

                    // The location text is either the formatted location or the nearest location's
                    // name, depending on formatLocationText.
                    String locationText = "";
                    if (AppConfig.formatLocationText)
                        locationText = AppUtils.formatLocation(true);
                    else locationText = bestLocation.name;

                    // currentDate stamps the transaction and the time shown in the dialog.
                    Date currentDate = new Date();
                    DateGroup lastSeenUser = this.userLastSeen;
                    Date markDate = new Date();
                    ArrayList<Pair<Employee, Date>> recentUsers = lastSeenUser.entries;
                    // Forget users marked more than 10 seconds ago
                    for (int i = recentUsers.size() - 1; i >= 0; i--) {
                        if (AppUtils.secondsBetween(markDate, recentUsers.get(i).second) > 10)
                            recentUsers.remove(i);
                    }
                    // Example: a user marked 6 seconds ago is found here and gets actionType 1.
                    // After 11 seconds that pair has been pruned above, so a new transaction is
                    // inserted.
                    Date previousMarkDate = null;
                    for (Pair<Employee, Date> recentUser : recentUsers) {
                        if (recentUser.first.id.equals(user.id)) {
                            previousMarkDate = recentUser.second;
                            break;
                        }
                    }
                    // Set to null for a first mark; the actionType 1 branch reads it to compute
                    // the seconds it shows.
                    lastSeenUser.date = previousMarkDate;
                    // 2: insert a new transaction, 1: user was marked recently
                    int actionType;
                    if (previousMarkDate == null) {
                        // Only a new mark records the user. A repeat within the window does not
                        // refresh the time, so the 10 seconds count from the first mark.
                        recentUsers.add(new Pair<>(user, markDate));
                        actionType = 2;
                    } else {
                        actionType = 1;
                    }

                    // Add
                    if (actionType == 2) {
                        // Inserted with id -1 and trials 0; the id returned by insertTransaction
                        // then replaces it, narrowed to int.
                        Transaction trans = new Transaction(-1L, user.id, locationText, (int) bestLocation.id, 0,
                                DatabaseHelper.timeFormat.format(currentDate), matchPercent, false,
                                AppUtils.bitmapToJpegBytes(face));

                        trans.id = (int) AppState.databaseHelper.insertTransaction(trans);

                        // Extra back-dated copies of this transaction are added only when
                        // numDevTransactions is positive.
                        if (AppConfig.numDevTransactions > 0)
                            addDevelopmentTransactions(trans);

                        // Show results
                        activity.binding.overlayImage.setFaceLabel(faceOverlay, user, matchPercent);
                        if (activity.checkInDialog.resetIfChanged(0, user)) {
                            LiveCheckInDialog dialog = activity.checkInDialog;
                            String timeText = AppUtils.displayTimeFormat.format(currentDate);
                            dialog.code = 0;
                            dialog.employee = user;
                            LiveActivity dialogActivity = dialog.activity;
                            dialogActivity.binding.statusBanner.setBackgroundColor(LiveCheckInDialog.GREEN);
                            dialogActivity.binding.statusIcon.setImageBitmap(AppState.iconCheckWhite);
                            dialog.showMessage(false, "", Color.BLACK, 1.0F);
                            dialog.setTitle(user.getDisplayName(), true);
                            dialog.setMessage("Your attendance is marked:", Color.BLACK);
                            dialog.setDetail(true, timeText);
                            dialog.applyLayout();
                            dialog.setEmployeeId(user.id, true);
                            // A failure in handleShiftInfo is logged on its own, so the success
                            // dialog is still shown.
                            try {
                                dialog.handleShiftInfo(user);
                            } catch (Exception e) {
                                AppState.logError("LiveCheckInDialog.showNewTrans.handleShiftInfo", e);
                            }
                            dialog.show();
                            activity.warningCleanup.restart();
                        }

                        // Sync
                        int syncProtocol = UnboxedEnum.ordinal(AppConfig.syncProtocol);
                        if (syncProtocol == 1) {
                            try {
                                // The new record is sent right away only if this query returns
                                // nothing, or its first transaction has trials of 3 or fewer.
                                ArrayList unsynced = AppState.databaseHelper.getTransactions(null, null, null,
                                        false, true, false, 1, -1, false, true, false, false, false, false);
                                if (unsynced.size() <= 0 || ((Transaction) unsynced.get(0)).trials <= 3) {
                                    ArrayList<Transaction> records = new ArrayList<>();
                                    records.add(trans);
                                    AddAttendanceRequest.syncRecords(records);
                                }
                            } catch (Exception e) {
                                // Sync errors are only logged; the inserted transaction stays in
                                // the database.
                                AppState.logError("HttpAddAttendance", e);
                            }
                        } else if (syncProtocol != 2)
                            throw new Exception("Unknown protocol");
                        else {
                            try {
                                ArrayList unsynced = AppState.databaseHelper.getTransactions(null, null, null,
                                        false, true, false, 1, -1, false, true, false, false, false, false);
                                if (unsynced.size() <= 0 || ((Transaction) unsynced.get(0)).trials <= 3) {
                                    ArrayList<Transaction> records = new ArrayList<>();
                                    records.add(trans);
                                    AttLogUploadRequest.syncAttLogs(records);
                                }

                            } catch (Exception e) {
                                AppState.logError("HttpAttLog.syncOneTrans", e);
                            }
                        }
                    }
                    // Not Add
                    else if (actionType == 1) {
                        activity.binding.overlayImage.setFaceLabel(faceOverlay, user, matchPercent);
                        // Example: a mark 6 seconds earlier shows 'You are marked before 6
                        // seconds'.
                        int diffSeconds = AppUtils.secondsBetween(currentDate, lastSeenUser.date);
                        if (activity.checkInDialog.resetIfChanged(1, user)) {
                            LiveCheckInDialog dialog = activity.checkInDialog;
                            AppUtils.displayTimeFormat.format(currentDate);
                            dialog.code = 1;
                            dialog.employee = user;
                            dialog.setYellowStatus();
                            dialog.showMessage(false, "", Color.BLACK, 1.0F);
                            dialog.setTitle(user.getDisplayName(), true);
                            dialog.setMessage("You are marked before " + diffSeconds + " seconds", Color.BLACK);
                            dialog.setDetail(false, "");
                            dialog.applyLayout();
                            dialog.setEmployeeId(user.id, true);
                            dialog.show();
                            activity.warningCleanup.restart();
                        }
                    }
                }
                else {
                    // The log gets the activity's location status and locationSync's description
                    // for diagnosis.
                    String message2 = "Location is unknown";
                    AppState.logWarning("LiveLogic2.goodFusionRegisterTrans", message2,
                            activity.getLocationStatus() + " \t" +
                            locationSync.describe());

                    if (activity.checkInDialog.resetIfChanged(4, null)) {
                        LiveCheckInDialog dialog = activity.checkInDialog;
                        dialog.code = 4;
                        dialog.employee = null;
                        dialog.setErrorStyle();
                        dialog.showMessage(false, "", Color.BLACK, 1.0F);
                        dialog.setTitle("Location is unknown", false);
                        dialog.setMessage(dialog.activity.getLocationStatus(), Color.BLACK);
                        dialog.setDetail(true, locationSync.describe());
                        dialog.applyLayout();
                        dialog.setEmployeeId("", false);
                        dialog.show();
                        activity.warningCleanup.restart();
                    }
                }
            }
            // Decision 7 always ends here, so the branches below handle only non-match outcomes.
            return;
        }
        //endregion

        // Not enough records
        if (decision == 1) {
            if (AppConfig.showDecisionDebug) {
                debugger.text = "Not enough records";
            }
            return;
        }
        // All replay
        if (decision == 2) {
            if (AppConfig.showDecisionDebug) {
                debugger.text = "All Replay";
            }
            // All replay records the cleanup time and shows the indicator directly, without a
            // check-in dialog.
            activity.warningCleanup.lastCleanup = new Date();
            activity.warningCleanup.activity.binding.indicator.setVisibility(View.VISIBLE);
            return;
        }
        // Some_replay
        if (decision == 3) {
            if (AppConfig.showDecisionDebug) {
                debugger.text = "Some Replay";
            }
            return;
        }
        // Possible new user
        if (decision == 4) {
            // With multipleRecognitionsPerImage set, a possible new user ends decide with an
            // exception before any dialog appears.
            if (AppConfig.multipleRecognitionsPerImage)
                throw new Exception("AccDecision.PossibleNewUser not allowed in MultipleRecognitionsPerImage");

            if (AppConfig.showDecisionDebug) {
                StringBuilder builder = new StringBuilder("Possible New: ");
                String distances = "";
                // Lists the distances of every entry in the window, in arrival order.
                for (FaceLogList.Entry entry : entries) {
                    distances = distances + AppUtils.formatFloat(entry.distance) + ", ";
                }
                debugger.text = builder.append(distances).toString();
            }
            if (activity.checkInDialog.resetIfChanged(2, null)) {
                LiveCheckInDialog dialog = activity.checkInDialog;
                dialog.code = 2;
                dialog.employee = null;
                dialog.setErrorStyle();
                dialog.showMessage(false, "", Color.BLACK, 1.0F);
                dialog.setTitle("You are not registered.", false);
                dialog.setMessage("Please contact your supervisor or BU HR", Color.BLACK);
                dialog.setDetail(false, "");
                dialog.applyLayout();
                dialog.setEmployeeId("", false);
                dialog.show();
                activity.warningCleanup.restart();
            }
            return;
        }
        // SomeLarge
        if (decision == 6) {
            if (AppConfig.showDecisionDebug) {
                // Some large distances show only debug text; no dialog appears.
                debugger.text = "Some Large: " + LogTextBuilder.joinRecentLabels(decisionCache);
            }
            return;
        }
        // MultipleUsersInAcc
        if (decision == 5) {
            // Decision 5 is produced only when multipleRecognitionsPerImage is off, so this check
            // cannot fire.
            if (AppConfig.multipleRecognitionsPerImage)
                throw new Exception("AccDecision.MultipleUsersInAcc not allowed in MultipleRecognitionsPerImage");

            if (AppConfig.showDecisionDebug) {
                debugger.text = "Multiple users: " + LogTextBuilder.joinRecentLabels(decisionCache);
            }
            return;
        }
        // AccDecision.FarMatch
        if (decision == 8) {
            // The guard is shown as a whole percent. Example: distances 0.5 and 0.75 give
            // (int)(0.25*100) = 25.
            if (AppConfig.showDecisionDebug) {
                String label = decisionCache.entries.get(0).label;
                String distanceText = AppUtils.formatFloat(decisionCache.bestMatch.distance);
                FaceLogList.BestMatch bestMatch = decisionCache.bestMatch;
                String message = label + " Dist " + distanceText + ", guard%"
                        + (int) ((bestMatch.secondDistance - bestMatch.distance) * 100.0F);
                debugger.text = "Far Match: " + message;
            }
        }
    }

    /**
     * Inserts numDevTransactions copies of trans, each dated further back and with its photo
     * stamped with the copy index. Example: i 0 lies 0+1+1380+50 = 1431 minutes before now, and
     * each later copy is one more minute back.
     */
    private void addDevelopmentTransactions(Transaction trans) {
        Date baseDate = new Date();
        int lastHourInMinutes = 23 * 60;
        int numTransactionPerDays = 50;
        for (int i = 0; i < AppConfig.numDevTransactions; i++) {
            // Each copy catches its own exception, so one failure does not stop the rest.
            try {
                int minutesBack = i + 1 + lastHourInMinutes + numTransactionPerDays;
                String dateText = DatabaseHelper.timeFormat.format(AppUtils.minusMinutes(baseDate, minutesBack));

                Bitmap faceBitmap = AppUtils.decodeBitmap(trans.photo);

                Paint paint2 = OverlayPainter.outlinePaint;
                // setTextSize changes the static outlinePaint object itself, not a copy.
                paint2.setTextSize(30.f);

                // The copy is a mutable ARGB_8888 bitmap, which Canvas needs in order to draw the
                // index label.
                faceBitmap = faceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(faceBitmap);
                String text = i + "";
                OverlayPainter.drawLightLabel(canvas, text, 10, faceBitmap.getHeight() / 2, paint2);

                byte[] buff = AppUtils.bitmapToJpegBytes(faceBitmap);
                Transaction nextTransaction = new Transaction(-1L, trans.userId, trans.location,
                        trans.locationId, trans.trials, dateText, trans.confidence, false, buff);
                long insertedTransactionId = AppState.databaseHelper.insertTransaction(nextTransaction);
                // The returned row id replaces -1, narrowed to int.
                nextTransaction.id = (int) (insertedTransactionId);
            } catch (Exception e) {
                AppState.logError("addDevelopementTransactions", e);
            }
        }
    }
    //endregion
}
