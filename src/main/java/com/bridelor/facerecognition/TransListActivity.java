/*
 * Shows stored transactions one page at a time in a GRecycler table, filtered by date range, sync
 * state and user id. On every resume, setupButtons sets the date range to today, wires the delete,
 * filter and refresh buttons and calls loadData. loadData runs a TransFetchTask with the current
 * filter. Its SelectionCallback stores the row count, resets the page start on a first page and
 * posts a DispatchRunnable to the UI thread. refreshList reads up to 10 rows with the filter, sort
 * flags and pageOffset, adds a "more" placeholder when rows remain, and installs a TableAdapter
 * with fixed columns. The public fields are the state shared by the dialog, the callback and
 * refreshList.
 */
package com.bridelor.facerecognition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridelor.gtable.GRecycler;

import app.employee.DatabaseHelper;
import app.employee.Transaction;

import viewbinding.TransListActivityBinding;

import app.live.TransListFilterDialog;

import java.util.Date;
import java.util.List;

import app.ui.TableAdapter;
import app.ui.ActionStyle;

import app.jaldador.AppState;
import app.jaldador.AttendanceColumnResolver;
import app.jaldador.AttendanceLocationHandler;

import app.config.AppConfig;

import app.tasks.TransFetchTask;

import androidx.activity.DispatchRunnable;

public class TransListActivity extends AppCompatActivity {

    /**
     * Day bounds that DatabaseHelper turns into start and end timestamps; setupButtons overwrites
     * both with the current date on every resume.
     */
    public Date fromDate = null;
    public Date toDate = null;
    /**
     * The list starts with not-synced selected and synced unselected. The filter dialog receives
     * both flags and returns both.
     */
    public boolean filterSynced = false;
    public boolean filterNotSynced = true;
    /**
     * Of the six sort flags passed to getTransactions, only orderDateDesc starts true.
     */
    public boolean orderTrialsAsc;
    public boolean orderTrialsDesc;
    public boolean orderDateAsc;
    public boolean orderIdAsc;
    public boolean orderIdDesc;
    public String filterUserId = null;
    public boolean orderDateDesc = true;
    /**
     * Row offset passed to the query, set back to 0 by SelectionCallback when a first page
     * arrives.
     */
    public int pageOffset = 0;
    /**
     * Size of the list returned by the last fetch, compared with pageOffset + 10 to decide whether
     * the "more" row is added.
     */
    public int totalCount = 0;
    public TransListActivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = TransListActivityBinding.inflate(getLayoutInflater());
            ConstraintLayout rootLayout = (ConstraintLayout) binding.rootLayout;
            setContentView(rootLayout);
        } catch (Exception e) {
            AppState.logError("TransListActivity",e);
            AppState.showException(this, e);
        }
    }

    @Override
    public final void onPause() {
        // The adapter and cached employee are cleared on every pause. On resume loadData puts an
        // adapter back once the rows are counted.
        try {
            super.onPause();
            ((GRecycler)binding.recycler).setAdapter(null);
            AppState.cacheEmployee(null);
        } catch (Exception e) {
            AppState.logError(TransListActivity.class.getName(), e);
            AppState.showException(this, e);
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // setupButtons runs on every resume, so the listeners are set again and the date
            // filter goes back to today each time.
            setupButtons();
        } catch (Exception e) {
            AppState.logError("TransListActivity",e);
            AppState.showException(this, e);
        }
    }

    public final void setupButtons() {
        try {
            if (AppConfig.showDeleteTrans)
                binding.deleteAllButton.setVisibility(View.VISIBLE);
            else
                binding.deleteAllButton.setVisibility(View.GONE);

            getSupportActionBar().hide();
            // Only the dates are reset here; the user id and sync flags picked in the dialog are
            // kept across a pause.
            fromDate = new Date();
            toDate = new Date();
            loadData();

            binding.deleteAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            Cursor cursor = db.rawQuery("DELETE FROM Trans",null);
                            // Stepping the cursor is what makes the DELETE given to rawQuery
                            // actually run.
                            cursor.moveToFirst();
                            cursor.close();
                            db.setTransactionSuccessful();
                            db.endTransaction();
                        } catch (Exception e1) {
                            // Ends without marking success, which rolls the delete back, then
                            // rethrows so loadData is skipped and the error is shown.
                            db.endTransaction();
                            throw e1;
                        }
                        // Runs only after a committed delete. A failure skips the reload and is
                        // shown instead. The rows are counted again, so no "more" row is left.
                        loadData();
                    } catch (Exception e) {
                        AppState.logError("TransListActivity",e);
                        AppState.showException(TransListActivity.this, e);
                    }
                }
            });
            binding.filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        TransListFilterDialog filterDialog = new TransListFilterDialog(TransListActivity.this, new TransListFilterDialog.FilterCallback() {
                            @Override
                            public void onOK(Date fromDate, Date toDate, boolean synced, boolean notSynced, String userId) {
                                // The dialog's values are copied into the fields before loadData,
                                // so the fetch and any later refreshList use the same filter.
                                TransListActivity.this.fromDate = fromDate;
                                TransListActivity.this.toDate = toDate;
                                TransListActivity.this.filterSynced = synced;
                                TransListActivity.this.filterNotSynced = notSynced;
                                TransListActivity.this.filterUserId = userId;
                                TransListActivity.this.loadData();
                            }

                            @Override
                            public void onCancel() {
                            }
                        },fromDate,toDate,filterSynced,filterNotSynced,filterUserId);
                        // The dialog was built with the current filter values, so it receives the
                        // active filter.
                        filterDialog.dialog.show();
                    } catch (Exception e) {
                        AppState.logError(TransListActivity.class.getName(),e);
                        AppState.showException(TransListActivity.this, e);
                    }
                }
            });
            binding.refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        // Reads the page again with the current fields without running the fetch
                        // task, so totalCount keeps the value from the last fetch.
                        refreshList(TransListActivity.this);
                    } catch (Exception e) {
                        AppState.logError(TransListActivity.class.getName(),e);
                        AppState.showException(TransListActivity.this, e);
                    }
                }
            });
        } catch (Exception e) {
            AppState.logError("TransListActivity",e);
            AppState.showException(this, e);
        }
    }

    public final void loadData() {
        try {
            TransFetchTask task = new TransFetchTask(new SelectionCallback(this));
            // The params mirror the current filter fields, and firstPage is always true here: a new
            // load starts at the first page.
            TransFetchTask.Params params = new TransFetchTask.Params();
            // The same conversions are used in refreshList, so the counted rows and the page shown
            // cover the same range.
            params.from = DatabaseHelper.toStartTimestamp(fromDate);
            params.to = DatabaseHelper.toEndTimestamp(toDate);
            params.synced = filterSynced;
            params.notSynced = filterNotSynced;
            params.firstPage = true;
            params.userId = filterUserId;
            // The result arrives later through SelectionCallback.onShow, not as a return value.
            task.execute(params);
        } catch (Exception e) {
            AppState.logError(TransListActivity.class.getName(),e);
            AppState.showException(this, e);
        }
    }

    public static void refreshList(TransListActivity activity) {

        // Built from the same fields as loadData, so the page matches the filter that was counted.
        String from = DatabaseHelper.toStartTimestamp(activity.fromDate);
        String to = DatabaseHelper.toEndTimestamp(activity.toDate);
        // The literal 10 here, the one in the totalCount check below and the one in the
        // selection label (DispatchRunnable kind 22) are the same value and should change
        // together. pageOffset skips the pages shown before.
        List<Transaction> trans = AppState.databaseHelper.getTransactions(from, to, activity.filterUserId,
                activity.filterSynced, activity.filterNotSynced, true, 10, activity.pageOffset,
                activity.orderTrialsAsc, activity.orderTrialsDesc, activity.orderDateAsc, activity.orderDateDesc,
                activity.orderIdAsc, activity.orderIdDesc);

        // When rows remain after this page, a placeholder Transaction with id 0 is appended as the
        // last row.
        if (activity.totalCount > activity.pageOffset + 10) {
            trans.add(new Transaction(0,"Mor data","Mor data",0,0,"Mor data",0,false, null));
        }

        // Starts from the default action style and turns on icons for this table.
        ActionStyle style = ActionStyle.createDefault();
        style.showIcons = true;

        // Each refresh builds a new adapter and column set, replacing the previous one.
        TableAdapter shown =  new TableAdapter<>(activity, trans, style, "TransListActivityRecycler",new AttendanceColumnResolver(),new AttendanceLocationHandler(activity));
        shown.addColumn(1,"Id",60,true,false,false);
        shown.addColumn(1,"User Id",110,true,false,false);
        shown.addColumn(1,"Location",120,true,true,false);
        shown.addColumn(1,"Failed#",60,true,false,false);
        shown.addColumn(1,"Date",140,true,false,false);
        shown.addColumn(1,"Conf",60,true,false,false);
        shown.addColumn(1,"Sync",60,true,false,false);
        shown.addColumn(2,"photo",70,true,false,false);

        ((GRecycler)activity.binding.recycler).setAdapter(shown);
        ((GRecycler)activity.binding.recycler).setImageButton((ImageButton)activity.binding.imageButton);
    }

    /**
     * Gets the rows of the filter from TransFetchTask, keeps their number for the "more" row and
     * shows the page through DispatchRunnable kind 22.
     */
    public static final class SelectionCallback implements TransFetchTask.Listener {
        /**
         * Kept so that onShow can write the count and offset into the activity that started the
         * fetch.
         */
        public final TransListActivity activity;

        public SelectionCallback(TransListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onShow(List<Transaction> transactions, boolean firstPage) {
            // The count is the size of the list the fetch returned, not the result of a separate
            // count query.
            activity.totalCount = transactions.size();
            if (firstPage) {
                // Only a first page resets the offset; other pages keep the current pageOffset.
                activity.pageOffset = 0;
            }
            // runOnUiThread makes the view update run on the main thread, whatever thread onShow
            // is called on.
            activity.runOnUiThread(new DispatchRunnable(22, this));
        }
    }

}
