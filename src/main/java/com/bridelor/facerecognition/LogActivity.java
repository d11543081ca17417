/*
 * Displays the in-memory log held in AppState.logger.records as a scrolling list, and lets the
 * user clear it or open the crash report list. onCreate inflates the layout, keeps the
 * RecyclerView in a field and wires both buttons. onResume then builds a fresh LogAdapter over the
 * same shared list each time the screen becomes visible, so entries added elsewhere appear on
 * return. LogAdapter wraps that list without copying it, and each LogViewHolder turns one record
 * into a header line, a message, a kind icon and an optional extra line. Each callback catches
 * exceptions and reports them through AppState instead of letting them escape.
 */
package com.bridelor.facerecognition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelor.facerecognition.crashreport.CrashReportListActivity;

import app.employee.AppUtils;
import app.employee.RecentRecords;
import app.jaldador.AppState;
import app.solver.ActivityLogBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LogActivity extends AppCompatActivity {

    /**
     * Shared by every row; formats a record's timestamp as year-month-day followed by 24-hour time
     * with seconds.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Assigned in onCreate and read again in onResume and in the clear handler, so both rely on
     * onCreate having reached the binding step.
     */
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            ActivityLogBinding binding = ActivityLogBinding.inflate(getLayoutInflater());
            setContentView((View) binding.rootView);
            getSupportActionBar().hide();
            recyclerView = (RecyclerView) binding.logList;
            final Button clearErrorsLogsButton = (Button) binding.clearErrorsLogsButton;

            clearErrorsLogsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogActivity context = LogActivity.this;
                    try {
                        // Empties the shared list itself, so the records are gone for every other
                        // reader of AppState.logger, not only for this screen.
                        AppState.logger.records.clear();
                        // A new adapter and layout manager are attached rather than a data-change
                        // notice, which makes the list redraw from the now empty records.
                        LogAdapter logAdapter = new LogAdapter(AppState.logger.records);
                        recyclerView.setAdapter(logAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    } catch (Exception e) {
                        AppState.showException(context, e);
                    }
                }
            });

            final Button openCrashLogsButton = (Button) binding.openCrashLogsButton;
            openCrashLogsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = LogActivity.this;
                    try {
                        Intent intent = new Intent(context, com.bridelor.facerecognition.crashreport.CrashReportListActivity.class);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        AppState.showException(context, e);
                    }
                }
            });
        } catch (Exception e) {
            AppState.logError(LogActivity.class.getSimpleName(), e);
            AppState.showException(this, e);
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // Rebuilt on every resume, including the first one right after onCreate, so the list
            // reflects records logged while another screen was in front.
            LogAdapter logAdapter = new LogAdapter(AppState.logger.records);
            recyclerView.setAdapter(logAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
            AppState.logError(LogActivity.class.getSimpleName(), e);
            AppState.showException(this, e);
        }
    }

    public final class LogAdapter extends RecyclerView.Adapter {

        /**
         * Holds the caller's list by reference, and positions index straight into it, so changes
         * to AppState.logger.records show up on the next rebind.
         */
        public final List<RecentRecords.Record> entries;

        public LogAdapter(ArrayList<RecentRecords.Record> entries) {
            this.entries = entries;

        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty rather than failing.
            if (entries == null) {
                return 0;
            } else {
                return entries.size();
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
            // Stays null when inflating the row layout throws; that error is only logged here, not
            // shown to the user.
            LogViewHolder viewHolder = null;
            try {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View listItem = inflater.inflate(R.layout.log_list_item, parent, false);
                viewHolder = new LogViewHolder(listItem);
            } catch (Exception e) {
                AppState.logError(LogActivity.class.getName(), e);
            }
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast assumes every holder came from onCreateViewHolder above; a failure to read
            // or bind the record is both logged and shown.
            LogViewHolder viewHolder = (LogViewHolder) holder;
            try {
                RecentRecords.Record record = entries.get(position);
                viewHolder.bind(record);
            } catch (Exception e) {
                AppState.logError(LogActivity.class.getSimpleName(), e);
                AppState.showException(LogActivity.this, e);
            }
        }

        public final class LogViewHolder extends RecyclerView.ViewHolder {

            public final ImageView iconView;
            public final TextView sourceView;
            public final TextView messageView;
            public final TextView extraView;


            public LogViewHolder(View view) {
                super(view);
                iconView = view.findViewById(R.id.typeImageView);
                sourceView = view.findViewById(R.id.sourceTextView);
                messageView = view.findViewById(R.id.messageTextView);
                extraView = view.findViewById(R.id.extraTextView);
            }

            public final void bind(RecentRecords.Record record) {
                // Line one is the formatted timestamp, two spaces, then primary and count in bold;
                // for example, primary "Camera" with count 3 gives a bold "Camera (3)" after the
                // time.
                String dateString = dateFormat.format(record.timestamp);
                // Primary and count are placed between the bold tags as they are.
                Spanned line1 = Html.fromHtml(dateString + "  <b>"+ record.primary + " (" + record.count + ")</b>", Html.FROM_HTML_MODE_LEGACY);
                sourceView.setText(line1);
                messageView.setText(record.secondary);

                ImageView icon = iconView;
                // Kinds 0 to 3 pick the info, debug, warning and error bitmaps; any other kind
                // sets no bitmap, so the view keeps the image it already holds.
                switch (record.kind) {
                    case 0:
                        icon.setImageBitmap(AppState.iconInfo);
                        break;
                    case 1:
                        icon.setImageBitmap(AppState.iconDebug);
                        break;
                    case 2:
                        icon.setImageBitmap(AppState.iconWarning);
                        break;
                    case 3:
                        icon.setImageBitmap(AppState.iconError);
                        break;
                }

                String line3 = record.tertiary;
                // Visibility is set in both branches because row views are reused; a blank
                // tertiary hides the line so it takes no space, otherwise the line is shown with
                // its text.
                if (AppUtils.isBlank(line3)) {
                    extraView.setVisibility(View.GONE);
                } else {
                    extraView.setVisibility(View.VISIBLE);
                    extraView.setText(line3);
                }
            }
        }
    }
}
