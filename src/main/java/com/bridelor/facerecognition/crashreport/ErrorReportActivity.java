/*
 * Shows a crash screen. The error message and stack trace come from the intent extras
 * "error_message" and "stack_trace". The action bar turns red and its title shows a restart
 * countdown. A Timer runs a CountdownTask every second, and clicking the stack trace text is
 * handled by a RetryClickListener. restartApp schedules LiveActivity to start in a new, cleared
 * task through an AlarmManager alarm 10 ms ahead. It uses the application instance's context, so
 * the pending start does not depend on this activity.
 */
package com.bridelor.facerecognition.crashreport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridelor.facerecognition.LiveActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import app.crashlog.CountdownTask;
import app.crashlog.RetryClickListener;

import app.jaldador.AppState;

import java.util.Timer;

public class ErrorReportActivity extends AppCompatActivity {

    public static final int RESTART_REQUEST_CODE = 0;
    /**
     * The countdown starts from AppState.MAX_ITEMS; showErrorDetails puts this starting value in
     * the title once.
     */
    public int secondsLeft = AppState.MAX_ITEMS;
    public Timer countdownTimer;
    public String errorMessage = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);
            showErrorDetails();

            // Start a timer that ticks every second
            countdownTimer = new Timer();
            // With delay 0 and period 1000 ms, the first task runs at once and then every second,
            // on the Timer's own background thread rather than the UI thread.
            countdownTimer.schedule(new CountdownTask(this), 0, 1000);

        } catch (Exception ex) {
            // If setup fails, only a short toast with the message is attempted, and any failure in
            // showing it is swallowed.
            try {
                String error = ex.getMessage();
                String text = "Error: " + error;
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        }
    }

    public final void showErrorDetails() {

        errorMessage = getIntent().getStringExtra("error_message");
        // A missing message becomes ""; otherwise ". " is appended. For example, "Out of memory"
        // becomes "Out of memory. ".
        if (errorMessage == null) {
            errorMessage = "";
        } else {
            errorMessage += ". ";
        }

        String stackTrace = getIntent().getStringExtra("stack_trace");
        // Built once from the starting value; for example, secondsLeft 10 gives "Unexpected error.
        // Restart in 10".
        String title = "Unexpected error. Restart in " + this.secondsLeft;

        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle(title);
        ((WindowDecorActionBar) getSupportActionBar()).mContainer.setPrimaryBackground(new ColorDrawable(Color.rgb(255, 0, 0)));

        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // Create the scroll view for multiline text.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(true); // Enable the scrollbar
        TextView textView = new TextView(this);
        textView.setText(stackTrace);
        textView.setTextSize(14); // Set the text size to 14sp
        textView.setTextColor(Color.BLACK); // Set the text color to black
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollView.addView(textView);
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // addContentView adds this layout to the window's existing content instead of replacing
        // it.
        addContentView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new RetryClickListener(this));
    }

    public static void restartApp(ErrorReportActivity activity) {
        Intent mStartActivity = new Intent(ApplicationClass.instance.getBaseContext(), LiveActivity.class);
        // NEW_TASK is needed because the start comes from a pending intent outside any activity.
        // With CLEAR_TASK, it removes the existing task's activities, including this one.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int mPendingIntentId = RESTART_REQUEST_CODE;
        // FLAG_ONE_SHOT lets this pending intent be sent only once; RESTART_REQUEST_CODE
        // identifies it among the app's pending intents.
        PendingIntent mPendingIntent = PendingIntent.getActivity(
                ApplicationClass.instance.getBaseContext(),
                mPendingIntentId,
                mStartActivity,
                PendingIntent.FLAG_ONE_SHOT);

        AlarmManager mgr = (AlarmManager) ApplicationClass.instance.getBaseContext()
                .getSystemService(Context.ALARM_SERVICE);

        // RTC uses wall-clock time and does not wake the device. The target is 10 ms from now,
        // though the system may deliver the alarm later.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10, mPendingIntent);
    }
}
