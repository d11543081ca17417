/*
 * Serves as the start screen: prepares AppState and shows a four-row menu that opens the live
 * recognition, employee, log and settings screens. onCreate calls AppState.initialize with the
 * application context, and each onResume builds a new ChooserAdapter so the log row's count is
 * read fresh. The adapter's items array, the icon switch and the click switch all use the same row
 * positions 0 to 3. Adding or reordering a row therefore means changing all three together. Row
 * clicks and bind errors are caught, logged through AppState and shown as short toasts.
 */
package com.bridelor.facerecognition;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActivityUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.employee.AppUtils;
import app.jaldador.AppState;

import androidx.appcompat.app.AppCompatActivity;

import strings.StringHelper;

public class MainActivity extends AppCompatActivity {

    /**
     * Public and taking a View so it can also serve as a layout click handler; the menu's first
     * row calls it directly to open LiveActivity.
     */
    public void StartTestActivity(View view) {
        Intent intent = new Intent(MainActivity.this, LiveActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_main);
            // Runs after setContentView, so if it throws, the layout is already shown and only a
            // toast with the message appears.
            AppState.initialize(getApplicationContext());
        } catch (Exception e) {
            AppState.logError(MainActivity.class.getName(), e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            RecyclerView chooser = findViewById(R.id.chooserList);
            // A new adapter on each resume picks up the current log record count, which its
            // constructor reads once.
            ChooserAdapter adapter = new ChooserAdapter();
            chooser.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public final class ChooserAdapter extends RecyclerView.Adapter {

        public final ChooserItem[] items;

        public ChooserAdapter() {
            // Stays 0 when reading AppState.logger.records throws, for instance when
            // AppState.logger is still null.
            int logSize = 0;
            try {
                logSize = AppState.logger.records.size();
            } catch (Exception ignore) {
            }
            // Fixed at four rows; the index of each entry must match the icon and click cases
            // below.
            items = new ChooserItem[4];
            items[0] = new ChooserItem("Run live recognition", "show camera preview and face recognition", "");
            items[1] = new ChooserItem("Employee managemnt", "list, add, edit and delte employee", "");
            // Only this row carries a note, built from the log record count; the others pass an
            // empty note, which ChooserItem turns into no note at all.
            items[2] = new ChooserItem(
                    "View log", "show error and information messages",
                    ActivityUtils.appendIntAndString(new StringBuilder(), logSize, ""));

            items[3] = new ChooserItem("Edit settings", "change view and rcognition settings", "");
        }

        @Override
        public final int getItemCount() {
            // A null array counts as zero rows.
            if (items == null) {
                return 0;
            } else {
                return items.length;
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
            // Null is returned when inflation throws, after the error has been logged and toasted.
            ChooserViewHolder viewHolder = null;
            try {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View listItem = inflater.inflate(R.layout.chooser_list_item, parent, false);
                viewHolder = new ChooserViewHolder(listItem);
            } catch (Exception e) {
                AppState.logError(MainActivity.class.getName(), e);
                String message = "Error: " + e.getMessage();
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChooserViewHolder viewHolder = (ChooserViewHolder) holder;
            try {
                // The holder's click listener is created only once, so the position has to be
                // refreshed on every bind for a reused row to open the right screen.
                viewHolder.position = position;
                ChooserItem item = items[position];
                viewHolder.titleView.setText(item.title);
                viewHolder.subtitleView.setText(item.description);
                viewHolder.noteView.setText(item.note);

                ImageView icon = viewHolder.iconView;
                // Icons follow the same position order as items: camera, users, table view,
                // settings.
                switch (position) {
                    case 0:
                        icon.setImageBitmap(AppState.iconCamera);
                        break;
                    case 1:
                        icon.setImageBitmap(AppState.iconUsers);
                        break;
                    case 2:
                        icon.setImageBitmap(AppState.iconTableView);
                        break;
                    case 3:
                        icon.setImageBitmap(AppState.iconSettings);
                        break;
                }
            } catch (Exception e) {
                AppState.logError(MainActivity.class.getName(), e);
                String message = "Error: " + e.getMessage();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }

        public final class ChooserViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleView;
            public final TextView subtitleView;
            public final TextView noteView;
            public final ImageView iconView;
            public int position;

            public ChooserViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.line1Text);
                subtitleView = view.findViewById(R.id.line2Text);
                noteView = view.findViewById(R.id.noteText);
                iconView = view.findViewById(R.id.chooserTypeImageView);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Reads the position stored by the last bind. Position 0 goes through
                            // StartTestActivity, positions 1 to 3 start EmployeesActivity,
                            // LogActivity and SettingsActivity, and any other value does nothing.
                            switch (position) {
                                case 0:
                                    getAdapter().getMainActivity().StartTestActivity(v);
                                    break;
                                case 1:
                                    Intent intent1 = new Intent(getAdapter().getMainActivity(), EmployeesActivity.class);
                                    getAdapter().getMainActivity().startActivity(intent1);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getAdapter().getMainActivity(), LogActivity.class);
                                    getAdapter().getMainActivity().startActivity(intent2);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(getAdapter().getMainActivity(), SettingsActivity.class);
                                    getAdapter().getMainActivity().startActivity(intent3);
                                    break;
                            }
                        } catch (Exception e) {
                            AppState.logError(MainActivity.class.getName(), e);
                            String message = "Error: " + e.getMessage();
                            Toast.makeText(getAdapter().getMainActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            /**
             * Lets the listener reach the enclosing adapter and, through it, the activity used to
             * start screens and show toasts.
             */
            final ChooserAdapter getAdapter() {
                return ChooserAdapter.this;
            }
        }

        public final class ChooserItem {

            public final String title;
            public final String description;
            public String note;

            public ChooserItem(String title, String description, String note) {
                this.title = title;
                this.description = description;
                // A blank note or one equal to "0" leaves note null, so the row shows no text
                // there; any other note is wrapped with "(" and ")" by StringHelper.wrap.
                if (!AppUtils.isBlank(note) && note.compareTo("0") != 0) {
                    this.note = StringHelper.wrap("(", note, ")");
                }
            }
        }

        /**
         * Returns the same enclosing activity as getMainActivity; this one is used for the bind
         * error toast.
         */
        final private MainActivity getActivity() {
            return MainActivity.this;
        }

        final MainActivity getMainActivity() {
            return MainActivity.this;
        }
    }
}
