package app.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;
import app.employee.AppUtils;
import app.employee.EmbeddingLoader;
import app.employee.Employee;
import app.employee.Shift;
import app.jaldador.AppState;

import com.bridelor.facerecognition.LiveActivity;

import java.util.Date;

/**
 * Shows the check-in banner, labels, photo and shift message on the live screen.
 */
public final class LiveCheckInDialog { // check in status shown on the live screen

    /**
     * Filled by computeShiftFlags; every flag starts false, and the caller sets isStart before the
     * flags are computed.
     */
    public static final class ShiftCheckState { // states for shift validation
        public boolean missing = false; // default to false
        public boolean isStart = false; // default to false
        public boolean onTime = false; // default to false
        public boolean clockedEarly = false; // default to false
        public boolean offDay = false; // default to false
        public boolean wrongTime = false; // default to false
    } // class end

    public final LiveActivity activity; // copy of outer instance reference
    public Date shownDate = new Date(); // holds date of last screen refresh
    public Employee employee = null; // holds the last employee record
    public int code = 0; // kind of the status last shown, 0 for a marked attendance

    public final static int WHITE = Color.rgb(255, 255, 255);     // white
    public final static int GREEN = Color.rgb(139, 195, 74);      // light green
    public final static int YELLOW = Color.rgb(255, 215, 0);      // gold yellow
    public LiveCheckInDialog(LiveActivity activity) {
        this.activity = activity; // keep copy of outer instance reference
        // The layout stays hidden until show makes it visible.
        activity.binding.statusLayout.setVisibility(View.INVISIBLE); // hide status layout
    } // _constructor end

    /**
     * Only bold captions go through HTML parsing, so markup in a caption is interpreted only in
     * that path. Hidden labels use GONE, so they also give up their layout space.
     */
    public static void setLabel(boolean visible, TextView control, String caption, boolean bold, int fontColor) { // helper method to reduce heavy code below
        if (visible) { // see if we need to make label visible
            control.setVisibility(View.VISIBLE); // toggle visibility
            if (bold) { // bold font?
                Spanned htmlText = Html.fromHtml("<b>" + caption + "</b>", Html.FROM_HTML_MODE_LEGACY); // convert html encoded string to specialized object
                control.setText(htmlText); // update label text
            } else {
                control.setText(caption); // update label text
            } // if
            control.setTextColor(fontColor); // set font color
        } else { // we will make label hidden
            control.setVisibility(View.GONE); // toggle visibility
        } // if
    } // _setLabel end

    public void setTitle(String caption, boolean bold) {
        setLabel(true, activity.binding.topLabel, caption, bold, Color.BLACK); // top label
    } // _setTitle end

    public void setMessage(String caption, int fontColor) {
        setLabel(true, activity.binding.middleLabel, caption, false, fontColor); // middle label
    } // _setMessage end

    public void setDetail(boolean visible, String caption) {
        setLabel(visible, activity.binding.bottomLabel, caption, false, Color.BLACK); // bottom label
    } // _setDetail end
    public void applyLayout() {
        setLabel(false, activity.binding.infoLabel, "", false, Color.BLACK);
    } // _applyLayout end

    /**
     * backColor reaches setLabel as the label's text color.
     */
    public void showMessage(boolean visible, String text, int backColor, float sizeFactor) { // show message label
        setLabel(visible, activity.binding.messageLabel, text, false, backColor); // show message label
        if (visible) { // see if we need to show label
            DisplayMetrics d = AppState.appContext.getResources().getDisplayMetrics(); // display metrics api
            // Example: density 2.0 and sizeFactor 2 give 2 × 40 × 2 = 160 pixels, which is 80dp.
            int h = (int) (d.density * 40F * sizeFactor);  // convert 40dp into pixels
            activity.binding.messageLabel.setHeight(h); // increase label size
        } // if
    } // _showMessage end

    public void show() {
        // In compact mode the status layout is not shown here and shownDate keeps its old value.
        if (!AppConfig.compactMode) { // if not in compact mode
            activity.binding.statusLayout.setVisibility(View.VISIBLE); // show status layout
            shownDate = new Date(); // start refresh timer
        } // if
    } // _show end

    /**
     * With importantScore false the photo view is hidden and cleared. Otherwise it is shown, and
     * stays empty when no stored photo exists.
     */
    public void setEmployeeId(String employeeId, boolean importantScore) { // lookup and show stored photo of this person
        if (importantScore) { // see if we are showing image
            try { // prevent exceptions from image library
                byte[] photo = EmbeddingLoader.findFirstPhoto(employeeId); // retrieve photo for this employee
                if (photo == null) { // personal photo was not found
                    activity.binding.personImage.setImageBitmap(null); // clear image preview
                } else { // photo was found
                    // decodeByteArray returns null for bytes it cannot decode; getWidth then
                    // throws, the catch logs it and the view's visibility stays as it was.
                    Bitmap maxPhoto = BitmapFactory.decodeByteArray(photo, 0, photo.length); // decode stored photo
                    // Example: a 200×300 photo with both scale factors at 0.5 becomes 100×150.
                    Bitmap resPhoto = Bitmap.createScaledBitmap(maxPhoto, // scaled version of photo
                            (int) (maxPhoto.getWidth() * AppConfig.photoScaleX),
                            (int) (maxPhoto.getHeight() * AppConfig.photoScaleY), true);
                    activity.binding.personImage.setImageBitmap(resPhoto); // show scaled photo
                } // if
                activity.binding.personImage.setVisibility(View.VISIBLE); // turn visibility on
            } catch (Exception ex) {
                AppState.logError("LiveCheckInDialog.image1", ex); // record exception details
            } // try
        } else {
            activity.binding.personImage.setVisibility(View.GONE); // turn visibility off
            activity.binding.personImage.setImageBitmap(null); // clear image preview
        } // if
    } // _setEmployeeId end

    /**
     * Fills state from the shift code and the signed distance in seconds to the chosen shift
     * boundary; state.isStart must already be set.
     */
    public static ShiftCheckState computeShiftFlags(ShiftCheckState state, int elapsedSeconds, Shift shift) {
        // 86400 seconds is 24 hours in either direction. Beyond that only missing is set, and
        // onTime stays false.
        if (Math.abs(elapsedSeconds) > 3600 * 24) { // shift is more than 24 hours away
            state.missing = true; // file the shift as missing
            return state; // done with shift
        } // if
        String transCode = shift.name.toLowerCase().trim(); // get shift abbreviation
        // The "off" prefix is tested here first, so "off" codes never reach the wrong-time list
        // below, where "of" would also match them.
        state.offDay = transCode.startsWith("off") || transCode.startsWith("ph"); // see if shift is marked as an abbreviated off day
        if (!state.offDay) { // we have a shift marked as a working day
            // "hl" codes are only checked for clocking before shift start; the wrong-time check is
            // skipped for them.
            state.clockedEarly = transCode.startsWith("hl"); // see if clocking before shift start matters
            if (!state.clockedEarly) { // no such flag
                state.wrongTime = transCode.startsWith("op") || transCode.startsWith("rp")
                        || transCode.startsWith("rf") || transCode.startsWith("rs") || transCode.startsWith("ic")
                        || transCode.startsWith("rc") || transCode.startsWith("of"); // see if clocking time has to match the shift
            } // if
        } // if
        // On time by default, including off days and codes with no timing rule.
        state.onTime = true; // assume clock in is normal
        if (state.wrongTime) { // clocking time has to match the shift
            if (state.isStart) {
                // Example: 5400 seconds is 1.5 hours, so that start is not on time; exactly 3600
                // still is.
                state.onTime = Math.abs(elapsedSeconds / 3600F) <= 1F; // on time if within one hour of shift start
            } else {
                // Example: -3600 gives -1.0 and is on time; -3601 is not.
                state.onTime = elapsedSeconds / 3600F >= -1F; // on time if no more than one hour before shift end
            } // if
        } // if
        if (state.clockedEarly && state.isStart) { // see if we are dealing with a shift flagged as clocking early
            // Any negative distance, even one second, marks an "hl" start as not on time.
            state.onTime = elapsedSeconds / 3600F >= 0F; // on time only if clocking after shift start
        } // if
        return state; // done with shift
    } // _computeShiftFlags end

    /**
     * Returns true when the layout is already hidden. Otherwise it hides the layout and returns
     * true, unless the same person shows with new code 1 while code is 0.
     */
    public boolean resetIfChanged(int newCode, Employee rec) {
        boolean reset = true; // reset unless the checks below say otherwise
        if (activity.binding.statusLayout.getVisibility() == View.VISIBLE) { // see if status layout is showing
            // A new code of -1 or a missing record always counts as a change.
            boolean changed = newCode == -1 || rec == null;  // no pass no or no employee
            if (!changed) { // see if we passed the filters above
                boolean samePerson = false;
                Employee current = employee; // last employee record
                // A null last record with a present new record leaves samePerson false, so it
                // counts as a change.
                if (current != null || rec != null) {
                    if (current != null && rec != null) { // see if we have valid employee records
                        if (!AppUtils.isBlank(current.id) || !AppUtils.isBlank(rec.id)) { // at least one face is recognized
                            // equalsIgnoreCase is called on whichever id is not blank.
                            samePerson = AppUtils.isBlank(current.id)
                                    ? rec.id.equalsIgnoreCase(current.id)
                                    : current.id.equalsIgnoreCase(rec.id); // compare employee ids
                        } else { // two unrecognized faces
                            // Two unrecognized faces count as the same person.
                            samePerson = true;
                        } // if
                    } // if
                } else {
                    samePerson = true;
                } // if
                changed = !samePerson; // invert logic to match filter above
            } // if
            // Keeps the status only for the first recognition of a cycle: same person, code 0 and
            // new code exactly 1.
            if (!changed && newCode != code && code == 0 && newCode == 1) { // begin new cycle
                reset = false;
            } // if
            if (reset) {
                activity.binding.statusLayout.setVisibility(View.INVISIBLE); // hide status layout
            } // if
        } // if
        return reset; // get reset status
    } // _resetIfChanged end

    /**
     * Does nothing when shift checking is off. Any exception, including one from a null record,
     * leaves the banner and message unchanged.
     */
    public void handleShiftInfo(Employee rec) { // check the employee's shift and show the result
        if (!AppConfig.shiftCheckEnabled) return; // exit now if shift check is disabled
        ShiftCheckState shiftCheckState = new ShiftCheckState(); // put information together for shift check
        try { // prevent exceptions from shift processing function
            Date zoneAwareTimestamp = new Date(); // get current date/time
            Shift shift = AppState.databaseHelper.getPreviousShift(rec.id, zoneAwareTimestamp); // shift the employee is in or had last
            Shift overnightShift = AppState.databaseHelper.getNextShift(rec.id, zoneAwareTimestamp); // upcoming shift of the employee
            if (shift != null || overnightShift != null) { // at least one shift was found
                // Inside the current shift window, the nearer boundary decides whether this is a
                // start check or an end check.
                if (shift != null && shift.getStartDate().getTime() <= zoneAwareTimestamp.getTime() && shift.getEndDate().getTime() >= zoneAwareTimestamp.getTime()) {
                    // we are inside the shift, compare with the nearer of start and end
                    Date curDate = AppUtils.toSystemZoneDate(zoneAwareTimestamp); // correct timestamp
                    int elapsedSeconds;
                    if (Math.abs(AppUtils.secondsBetween(curDate, shift.getStartDate())) < Math.abs(AppUtils.secondsBetween(curDate, shift.getEndDate()))) {
                        shiftCheckState.isStart = true; // closer to shift start
                        elapsedSeconds = AppUtils.secondsBetween(zoneAwareTimestamp, shift.getStartDate());
                    } else {
                        shiftCheckState.isStart = false; // closer to shift end
                        elapsedSeconds = AppUtils.secondsBetween(zoneAwareTimestamp, shift.getEndDate());
                    } // if
                    shiftCheckState = computeShiftFlags(shiftCheckState, elapsedSeconds, shift); // pass data into a clean routine
                } else {
                    // Outside any current shift, these two branches have only one candidate shift,
                    // and its boundary is used directly.
                    if (shift == null) { // only the upcoming shift was found
                        shiftCheckState.isStart = true; // shift should start soon
                        int elapsedSeconds = AppUtils.secondsBetween(zoneAwareTimestamp, overnightShift.getStartDate()); // calculate seconds between now and designated shift start time
                        shiftCheckState = computeShiftFlags(shiftCheckState, elapsedSeconds, overnightShift); // process upcoming shift
                    } else if (overnightShift == null) {
                        shiftCheckState.isStart = false; // shift should end soon
                        int elapsedSeconds = AppUtils.secondsBetween(zoneAwareTimestamp, shift.getEndDate()); // calculate seconds between now and designated shift end time
                        shiftCheckState = computeShiftFlags(shiftCheckState, elapsedSeconds, shift); // pass data into a clean routine
                    } else {
                        // When both shifts are found, the nearer of the last shift's end and the
                        // next shift's start is checked; a tie goes to the end of the last shift.
                        Date curDate = AppUtils.toSystemZoneDate(zoneAwareTimestamp); // initialize date object we will use to calculate time differences
                        int nearest1 = Math.abs(AppUtils.secondsBetween(curDate, shift.getEndDate())); // distance to end of last shift
                        int nearest2 = Math.abs(AppUtils.secondsBetween(curDate, overnightShift.getStartDate())); // distance to start of upcoming shift
                        if (nearest2 < nearest1) {
                            shiftCheckState.isStart = true; // shift should start soon
                            shift = overnightShift; // process this shift
                            nearest1 = AppUtils.secondsBetween(zoneAwareTimestamp, shift.getStartDate()); // calculate seconds between now and starting time
                        } else {
                            shiftCheckState.isStart = false; // shift should end soon
                            nearest1 = AppUtils.secondsBetween(zoneAwareTimestamp, shift.getEndDate()); // calculate seconds between now and ending time
                        } // if
                        shiftCheckState = computeShiftFlags(shiftCheckState, nearest1, shift); // pass data into a clean routine
                    } // if
                } // if
            } else { // no shifts found
                shiftCheckState.missing = true; // unknown shift
            } // if
        } catch (Exception ex) {
            AppState.logError("LiveCheckInDialog.getShiftInfo", ex); // record exception details
            // Null skips every banner and message update below.
            shiftCheckState = null; // no valid status
        } // try

        if (shiftCheckState != null) { // see if we have a valid status about the person
            // The order of these checks sets message priority: off day, early clocking, wrong
            // time, missing shift, then on time.
            if (shiftCheckState.offDay && !shiftCheckState.missing) { // employee clocks on an off day
                setYellowStatus(); // visual status
                showMessage(true, "you are not suppose to work in an off day", WHITE, 2F); // message
            } else if (shiftCheckState.clockedEarly && !shiftCheckState.missing && !shiftCheckState.onTime) { // make sure we did not clock too early
                setYellowStatus(); // visual status
                showMessage(true, "You have clocked before shift start time, please clock again after shift starts", WHITE, 2F); // message
            } else if (shiftCheckState.wrongTime && !shiftCheckState.missing && !shiftCheckState.onTime) {// make sure we did not clock at the wrong time, with exceptions covered by logic above
                setYellowStatus(); // visual status
                if (shiftCheckState.isStart) {
                    showMessage(true, "You are not clocking as per planned shift start time", WHITE, 2F); // message
                } else {
                    showMessage(true, "You are clocking out ahead of your planned shift", WHITE, 2F); // message
                }
            } else if (shiftCheckState.missing) { // shift was not found
                // A missing shift is the only red case; the yellow cases above already exclude it.
                setErrorStyle(); // visual status
                showMessage(true, "Shift not found", WHITE, 1F); // message
            } else if (shiftCheckState.onTime) { // make sure we clocked as per shift
                activity.binding.statusBanner.setBackgroundColor(GREEN);          // update banner color
                activity.binding.statusIcon.setImageBitmap(AppState.iconCheckWhite); // show green check
                if (shiftCheckState.isStart) {
                    showMessage(true, "On time shift start", WHITE, 1F); // message
                } else {
                    showMessage(true, "On time shift end", WHITE, 1F); // message
                }
            } // if
        } // if
    } // _handleShiftInfo end


    public void setErrorStyle() { // image turns red, message in banner
        activity.binding.statusBanner.setBackgroundColor(Color.RED);
        activity.binding.statusIcon.setImageBitmap(AppState.iconErrorWhite); // show white cross over red banner
    } // _setErrorStyle

    /**
     * Yellow marks a found shift with a timing or off-day problem; it uses the same cross icon as
     * red.
     */
    public void setYellowStatus() { // image turns yellow, message in banner
        activity.binding.statusBanner.setBackgroundColor(YELLOW);
        activity.binding.statusIcon.setImageBitmap(AppState.iconErrorWhite); // show white cross
    } // _setYellowStatus
} // class end
