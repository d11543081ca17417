/*
 * Lists crash log files in a RecyclerView and lets the user open, copy or delete each one, or
 * delete all of them. onResume calls loadCrashReports every time the activity comes to the front,
 * so the list reflects the files present then. Each row's view holder keeps the file name last
 * bound to it. Its three buttons pass that name to the static helpers confirmDeleteCrashFile,
 * copyContentToClipboard and displayContent. Deletion always goes through an AlertDialog whose
 * "Yes" button is a listener from the crashlog package. Errors are logged through AppState, and
 * most are also shown to the user.
 */
package com.bridelor.facerecognition.crashreport;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jaldador.AppState;

import app.crashlog.DeleteAllCrashFilesListener;
import app.crashlog.DeleteCrashFileListener;
import app.crashlog.DismissListener;
import app.crashlog.FileUtils;

import com.bridelor.facerecognition.MainActivity;
import com.bridelor.facerecognition.R;

import viewbinding.LocationsBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashReportListActivity extends AppCompatActivity {

    public static final int defaultIndex = 0;
    public LocationsBinding binding;
    /**
     * Raw list of file names from FileUtils.listLogFiles; it is replaced, not updated, on every
     * load.
     */
    public ArrayList reports = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Only the binding and the delete-all listener are set up here; the list itself is
            // filled later, in onResume.
            this.binding = LocationsBinding.inflate(getLayoutInflater());
            setContentView(this.binding.rootLayout);

            this.binding.deleteAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDeleteAllReports();
                }
            });

            getSupportActionBar().hide();

        } catch (Exception ex) {
            AppState.logError("CrashReportListActivity", ex);
        }
    }

    public final void loadCrashReports() {

        try {
            // A new list and a new adapter are built on each call, so the whole list is redrawn
            // instead of being changed in place.
            this.reports = FileUtils.listLogFiles();
            // Names are compared as strings, in reverse natural order. For example, "log_10" and
            // "log_2" sort as "log_2" then "log_10", because '2' is greater than '1'.
            Collections.sort(this.reports, Collections.reverseOrder());

            CrashReportListActivity.CrashFileAdapter adapter = new CrashFileAdapter(this.reports);
            this.binding.locationsRecycler.setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
            this.binding.locationsRecycler.setLayoutManager(layoutManager);

        } catch (Exception ex) {
            AppState.logError("CrashReportListActivity", ex);
            AppState.showException(this, ex);
        }
    }


    @Override
    public final void onResume() {

        try {

            // super.onResume is inside the try, so a failure there or in loading is logged and
            // shown instead of ending the activity.
            super.onResume();
            loadCrashReports();
        } catch (Exception ex) {

            AppState.logError("CrashReportListActivity", ex);
            AppState.showException(this, ex);
        }
    }

    public final class CrashFileAdapter extends RecyclerView.Adapter {

        public final List<String> items;

        public CrashFileAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            // A null list gives zero rows instead of a NullPointerException.
            return items == null ? 0 : items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {

            CrashFileViewHolder holder = null;

            try {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.str_dlg_item, parent, false);

                holder = new CrashFileViewHolder(view);

            } catch (Exception ex) {
                AppState.logError("CrashReportListActivity", ex);
            }
            // If inflation fails, the error is logged and null is returned to the RecyclerView.
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CrashFileViewHolder crashFileViewHolder = (CrashFileViewHolder) holder;
            try {

                String name = items.get(position);

                try {
                    // Recycled holders are rebound to other positions. The click listeners read
                    // this field at click time, so they act on the name currently shown in the
                    // row.
                    crashFileViewHolder.fileName = name;
                    crashFileViewHolder.nameText.setText(name);
                } catch (Exception ex) {
                    AppState.logError("CrashReportListActivity", ex);
                }
            } catch (Exception ex) {
                AppState.logError("CrashReportListActivity", ex);
            }
        }

        public final class CrashFileViewHolder extends RecyclerView.ViewHolder {

            public String fileName;
            public TextView nameText;

            public CrashFileViewHolder(View itemView) {
                super(itemView);

                try {

                    // Listeners are attached once per holder here, not in onBindViewHolder. They
                    // capture the holder rather than a name and read fileName only when clicked.
                    this.nameText = itemView.findViewById(R.id.nameFileText);
                    Button btnCopy = itemView.findViewById(R.id.copyContentButton);
                    Button btnOpen = itemView.findViewById(R.id.openContenButton);
                    Button btnDelete = itemView.findViewById(R.id.deletFileContentButton);
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                confirmDeleteCrashFile(CrashReportListActivity.this, fileName);
                            } catch (Exception ex) {
                                AppState.logError(MainActivity.class.getName(), ex);
                                AppState.showException(CrashReportListActivity.this, ex);
                            }
                        }
                    });

                    btnCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                copyContentToClipboard(CrashReportListActivity.this, fileName);
                            } catch (Exception ex) {
                                AppState.logError(MainActivity.class.getName(), ex);
                                AppState.showException(CrashReportListActivity.this, ex);
                            }
                        }
                    });

                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                displayContent(CrashReportListActivity.this, fileName);
                            } catch (Exception ex) {
                                AppState.logError(MainActivity.class.getName(), ex);
                                AppState.showException(CrashReportListActivity.this, ex);
                            }
                        }
                    });

                } catch (Exception ex) {
                    AppState.logError(CrashFileViewHolder.class.getName(), ex);
                }
            }
        }
    }


    /**
     * Static, so the view holder can call it with the activity passed in. "Yes" hands the activity
     * and the name to DeleteCrashFileListener, and "No" uses DismissListener.
     */
    public static void confirmDeleteCrashFile(CrashReportListActivity activity, String fileName) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete?");
            builder.setPositiveButton("Yes", new DeleteCrashFileListener(activity, fileName));
            builder.setNegativeButton("No", new DismissListener());
            builder.show();

        } catch (Exception ex) {

            AppState.logError("CrashReportListActivity.deleteCrashFile.onClick", ex);
            AppState.showException(activity, ex);
        }
    }

    /**
     * Same confirmation pattern as confirmDeleteCrashFile, but for every file.
     */
    private void confirmDeleteAllReports() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete all files?");
            builder.setPositiveButton("Yes", new DeleteAllCrashFilesListener(this));
            builder.setNegativeButton("No", new DismissListener());
            builder.show();

        } catch (Exception ex) {

            AppState.logError("CrashReportListActivity.clearAllReports", ex);
            AppState.showException(this, ex);
        }
    }

    public static void displayContent(Context context, String fileName) {

        try {
            // Start the new activity and pass the selected file name as an extra
            Intent intent = new Intent(context, TextFileViewActivity.class);
            // The "fileName" key must match the one TextFileViewActivity reads. Only the name is
            // passed, and the viewer reads the file itself.
            intent.putExtra("fileName", fileName);
            context.startActivity(intent);

        } catch (Exception ex) {
            AppState.logError("CrashReportListActivity", ex);
            AppState.showException(context, ex);
        }
    }

    public static void copyContentToClipboard(Context context, String fileName) {

        try {

            // The whole file is read into memory before copying; a failure in reading or in
            // clipboard access is logged and shown.
            String fileContent = FileUtils.readFile(fileName);

            // Copy to clipboard.
            ClipboardManager clipboard
                    = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            // "text of crash file" is the clip's label; the file text is its content.
            ClipData clip = ClipData.newPlainText("text of crash file", fileContent);
            clipboard.setPrimaryClip(clip);
            AppState.showToast(context, "Text copied to clipboard");

        } catch (Exception ex) {
            AppState.logError("CrashReportListActivity", ex);
            AppState.showException(context, ex);
        }
    }
}
