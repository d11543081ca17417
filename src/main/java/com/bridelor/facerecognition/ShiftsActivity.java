/*
 * Shows stored shifts in a list that is filled only when the refresh button is pressed.
 * refreshList reads the user id field, loads matching shifts through AppState.databaseHelper (with
 * no user filter when the field is blank) and installs a fresh ShiftAdapter each time. The adapter
 * puts a header row before the shifts. That row is a marker Shift that bindShift recognises by a
 * sapShiftId of "-1" and fills with column titles. A delete button, hidden unless
 * AppConfig.showDeleteShifts is set, empties the Shifts table inside a transaction. Each step
 * catches its own exceptions and logs them through AppState.
 */
package com.bridelor.facerecognition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.employee.AppUtils;
import app.employee.Shift;

import viewbinding.ShiftsActivityBinding;

import app.config.AppConfig;

import app.jaldador.AppState;

import java.util.ArrayList;
import java.util.List;

public class ShiftsActivity extends AppCompatActivity {

    public static final int CLASS_ID = 0;
    /**
     * Set in onCreate and read by the static refreshList, so refreshList must not run before
     * onCreate has inflated the layout.
     */
    public ShiftsActivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ShiftsActivityBinding.inflate(getLayoutInflater());
            ConstraintLayout rootLayout = (ConstraintLayout) binding.rootView;
            setContentView(rootLayout);
            getSupportActionBar().hide();

            // The button is only hidden here; its click listener below is still attached.
            if (!AppConfig.showDeleteShifts) {
                ((View) binding.deleteAllButton).setVisibility(View.GONE);
            }

            ((View) binding.deleteAllButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ShiftsActivity activity = ShiftsActivity.this;
                    try {
                        // The delete runs in a transaction so that a failure leaves the table as
                        // it was.
                        SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            Cursor cursor = db.rawQuery("DELETE FROM Shifts", null);
                            // Stepping the cursor is what executes the DELETE passed to rawQuery;
                            // closing it unread would not run the statement.
                            cursor.moveToFirst();
                            cursor.close();
                            db.setTransactionSuccessful();
                            db.endTransaction();
                        } catch (Exception e1) {
                            // Ending without setTransactionSuccessful rolls the delete back. The
                            // rethrow sends the error to the outer handler, which logs it and
                            // shows a toast. The shown list is not reloaded after a delete in
                            // either case.
                            db.endTransaction();
                            throw e1;
                        }
                    } catch (Exception e) {
                        AppState.logError("ShiftsActivity.deleteAll",e);
                        Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            ((View) binding.refreshButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        ShiftsActivity.refreshList(ShiftsActivity.this);
                    } catch (Exception e) {
                        AppState.logError("ShiftsActivity.refreshAll",e);
                        Toast.makeText(ShiftsActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            AppState.logError("ShiftsActivity.onCreate",e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        try {
            // Only calls super, so the list is not loaded on resume and stays empty until refresh
            // is pressed.
            super.onResume();
        } catch (Exception e) {
            AppState.logError("ShiftsActivity.onResume",e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void refreshList(ShiftsActivity activity) {

        // The concatenation turns the field's Editable into a String. A blank value becomes null,
        // which getShifts receives as the user filter.
        String userId = "" + ((EditText) activity.binding.userIdEdit).getText();
        if(AppUtils.isBlank(userId)) {
            userId = null;
        }
        ArrayList<Shift> shifts = AppState.databaseHelper.getShifts(userId, null, null);
        // refreshList is static, so the inner adapter needs the activity given explicitly as its
        // enclosing instance.
        ShiftAdapter adapter = activity.new ShiftAdapter(shifts);
        ((RecyclerView) activity.binding.shiftsRecyclerView).setAdapter(adapter);
        ((RecyclerView) activity.binding.shiftsRecyclerView).setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
    }

    public final class ShiftAdapter extends RecyclerView.Adapter {
        public final List<Shift> items;

        public ShiftAdapter(ArrayList arrayList) {
            this.items = arrayList;
        }

        // one extra row for the header
        @Override
        public final int getItemCount() {
            // A null list still yields the header row: null gives 1, and three shifts give 4.
            return this.items == null ? 1 : this.items.size() + 1;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
            // Stays null if inflation throws; the error is only logged.
            ShiftViewHolder holder = null;
            try {
                holder = new ShiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shift_list_item, parent, false));
            } catch (Exception e) {
                AppState.logError("ShiftsActivity.ShiftAdapter.onCreateViewHolder",e);
            }
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShiftViewHolder shiftHolder = (ShiftViewHolder) holder;
            try {
                Shift shift = null;
                // Position 0 is the header. Every other position is shifted back by one, so
                // position 3 shows items.get(2).
                if (position == 0) {
                    // bindShift tells this row apart by its sapShiftId of "-1", not by its
                    // position, and then writes the column titles.
                    shift = new Shift(-1, null, null, null, null, "-1");
                } else {
                    shift = items.get(position - 1);
                }
                shiftHolder.bindShift(shift);
            } catch (Exception e) {
                AppState.logError("ShiftsActivity.ShiftAdapter.onBindViewHolder",e);
            }
        }

        public final class ShiftViewHolder extends RecyclerView.ViewHolder {
            public TextView idText;
            public TextView userIdText;
            public TextView nameText;
            public TextView startDateText;
            public TextView endDateText;

            public ShiftViewHolder(View view) {
                super(view);
                try {
                    // The views are looked up once per holder, so bindShift only sets text when
                    // rows are reused.
                    this.idText = view.findViewById(R.id.idShiftTextView);
                    this.nameText = view.findViewById(R.id.nameShiftTextView);
                    this.userIdText = view.findViewById(R.id.userIdShiftTextView);
                    this.startDateText = view.findViewById(R.id.startDateShiftTextView);
                    this.endDateText = view.findViewById(R.id.endDateShiftTextView);
                } catch (Exception e) {
                    AppState.logError("ShiftsActivity.ShiftAdapter.ViewHolder",e);
                }
            }

            public final void bindShift(Shift item) {
                try {
                    // A blank sapShiftId counts as a data row. Testing it first means equals is
                    // reached only for a non-blank value.
                    boolean blankSapShiftId = AppUtils.isBlank(item.sapShiftId);

                    TextView endDateText = this.endDateText;
                    TextView startDateText = this.startDateText;
                    TextView userIdText = this.userIdText;
                    TextView nameText = this.nameText;
                    TextView idText = this.idText;

                    // a "-1" marker item is the header row
                    if (blankSapShiftId || !item.sapShiftId.equals("-1")) {
                        idText.setText("" + item.id);
                        userIdText.setText(item.userId);
                        nameText.setText(item.name);
                        // Both dates go through the shared AppUtils.isoDateTimeFormat.
                        startDateText.setText(AppUtils.isoDateTimeFormat.format(item.getStartDate()));
                        endDateText.setText(AppUtils.isoDateTimeFormat.format(item.getEndDate()));
                    } else {
                        idText.setText("Id");
                        nameText.setText("Name");
                        userIdText.setText("User Id");
                        startDateText.setText("Start Date");
                        endDateText.setText("End Date");
                    }
                } catch (Exception e) {
                    // On failure the error is only logged, so a reused holder keeps the text of
                    // the row it showed before.
                    AppState.logError("ShiftsActivity.ShiftAdapter.ViewHolder.SetData",e);
                }
            }
        }
    }
}
