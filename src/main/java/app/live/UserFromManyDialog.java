/*
 * Shows a dialog listing several employees in a RecyclerView so that one can be picked in
 * AddUserActivity. The constructor finds the required views, styles the header by whether the data
 * comes from the server, and attaches a UserAdapter over the list. Each UserViewHolder keeps the
 * employee and data from its latest bind. Its click handler reaches the dialog through getAdapter
 * and getDialog and passes them, with the dialog, to AddUserActivity.onUserSelected.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.employee.Employee;
import app.jaldador.AppState;

import com.bridelor.facerecognition.AddUserActivity;
import com.bridelor.facerecognition.MainActivity;
import com.bridelor.facerecognition.R;

import androidx.viewbinding.ViewBindings;

import viewbinding.UserFromManyBinding;

import java.util.ArrayList;
import java.util.List;

public final class UserFromManyDialog {
    /**
     * The activity passed as select; the click handler casts it back to AddUserActivity.
     */
    public final UserSelectListener listener;
    public       UserFromManyBinding binding;
    public       Dialog              dialog;
    /**
     * Employees shown in the list; the same list reference is handed to the adapter.
     */
    public final List<Employee>      users;
    public final List<String>        names;
    /**
     * Selects the header style, and whether onBindViewHolder passes the employee's groups as row
     * data.
     */
    public       boolean             isServerSave       = false;
    public static final int    localColor         = Color.rgb(139, 195, 74);
    public static final int    serverColor        = Color.rgb(255, 215, 0);

    /**
     * users2 and select are stored as given. The view lookups below throw a NullPointerException
     * naming the first missing view, before dialog is assigned.
     */
    public UserFromManyDialog(AddUserActivity activity, ArrayList users2, AddUserActivity select, boolean isServer) {
        this.listener           = select;
        this.users              = users2;
        this.isServerSave       = isServer;
        this.names              = null;
        View view               = activity.getLayoutInflater().inflate(R.layout.user_from_many_layout, null, false);
        // id follows the view being looked up, so the exception below names the first view that was
        // missing.
        int id                   = R.id.dialogHeaderForSelectUser;
        LinearLayout layoutHdr  = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dialogHeaderForSelectUser);
        if (layoutHdr != null) {
            id                  = R.id.dialogHeaderIconImage;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.dialogHeaderIconImage);
            if (imageIcon != null) {
                id               = R.id.employeesList;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.employeesList);
                if (listView != null) {
                    id              = R.id.headerTextView;
                    TextView txtHdr = (TextView) ViewBindings.findChildViewById(view, R.id.headerTextView);
                    if (txtHdr != null) {
                        LinearLayout linearLayout = (LinearLayout) view;

                        binding = new UserFromManyBinding(linearLayout, layoutHdr, imageIcon, listView, txtHdr);
                        dialog         = new Dialog(activity);
                        dialog.setContentView(binding.root);
                        // Server data gets serverColor, the error icon and a note that selecting
                        // saves it; local data gets localColor and the check icon.
                        if (isServer) {
                            binding.headerLayout.setBackgroundColor(serverColor);
                            binding.headerIcon.setImageBitmap(AppState.iconErrorWhite);
                            binding.headerText.setText("Server data will be saved when selected");
                        } else {
                            binding.headerLayout.setBackgroundColor(localColor);
                            binding.headerIcon.setImageBitmap(AppState.iconCheckWhite);
                            binding.headerText.setText("User exists locally");
                        }

                        UserAdapter adapter = new UserAdapter(users2);
                        binding.employeesList.setAdapter(adapter);
                        dialog.getContext();
                        binding.employeesList.setLayoutManager(new LinearLayoutManager(1));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. The message carries the resource
        // name of id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
    }

    public interface UserSelectListener
    {
    }

    public final class UserAdapter extends RecyclerView.Adapter
    {
        public final List<Employee> items;

        public UserAdapter(List items)
        {
            this.items = items;
        }

        @Override
        public final int getItemCount()
        {
            List<Employee> list = this.items;
            // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
            return (list == null) ? 0 : list.size();
        }

        /**
         * If inflation fails, the error is logged and null is returned instead of a holder.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView viewGroup)
        {
            View holder = null;
            try
            {
                holder = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.user_dlg_item, viewGroup, false);
                return new UserAdapter.UserViewHolder(holder);
            }
            catch (Exception e)
            {
                AppState.logError("AddUserUserFromManyDialog.Adapter.CreateViewHolder", e);
            }

            return (RecyclerView.ViewHolder)null;
        }

        /**
         * position indexes items directly. With isServerSave the employee's groups string is
         * passed as the holder's data, otherwise null. Errors are logged rather than thrown.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            UserViewHolder viewHolder = (UserAdapter.UserViewHolder) holder;
            try
            {
                Employee employee = items.get(position);
                String photoPath = null;
                if (isServerSave) {
                    photoPath = employee.groups;
                    viewHolder.bind(employee, photoPath);
                } else
                    viewHolder.bind(employee, photoPath);

                return;
            }
            catch (Exception e)
            {
                AppState.logError("AddUserUserFromManyDialog.Adapter.onBindViewHolder", e);
            }

        }



        /**
         * Holds one row's views and the employee last bound to it. The click listener reads user
         * and userName at click time, so a recycled row reports whatever it currently shows.
         */
        public final class UserViewHolder extends RecyclerView.ViewHolder
        {
            public TextView idText;
            public TextView nameText;
            public       Employee user;
            public       String   userName;
            public UserViewHolder(View view)
            {
                super(view);
                try
                {
                    // The listener is attached once in the constructor, not on each bind, and it
                    // does nothing when the dialog has no listener.
                    view.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public final void onClick(View view)
                        {
                            UserAdapter.UserViewHolder itemHolder = UserAdapter.UserViewHolder.this;
                            try
                            {
                                UserFromManyDialog dialog = itemHolder.getAdapter().getDialog();
                                UserFromManyDialog.UserSelectListener listener = dialog.listener;
                                if (listener != null)
                                {
                                    Employee user2 = itemHolder.user;
                                    String userName  = itemHolder.userName;
                                    ((AddUserActivity) listener).onUserSelected(dialog, user2, userName);
                                }
                            }
                            catch (Exception e)
                            {
                                AppState.logError(MainActivity.class.getName(), e);
                                // Errors from the selection callback are logged under the
                                // MainActivity class name and shown with the dialog's context.
                                Context context = (itemHolder.getAdapter().getDialog().dialog).getContext();
                                AppState.showException(context, e);
                            }
                        }
                    });

                    idText = (TextView)view.findViewById(R.id.idText);
                    nameText = (TextView) view.findViewById(R.id.nameText);
                    user = user;
                }
                catch (Exception e)
                {
                    AppState.logError(UserAdapter.UserViewHolder.class.getName(), e);
                }

            }

            /**
             * Stores the employee and data before touching the views, so a click still receives
             * them even if setting a text fails. The id is turned into text by concatenation.
             */
            public final void bind(final Employee user, final String data)
            {
                final UserViewHolder ref = this;
                try {
                    ref.user     = user;
                    ref.userName = data;

                    idText.setText(
                            user.id + ""
                    );

                    nameText.setText(
                            user.getDisplayName()
                    );

                } catch (final Exception e) {
                    AppState.logError(("AddUserUserFromManyDialog.Adapter.SetData"), e);
                }
            }
            /**
             * Exposes the enclosing adapter to the click handler, and through getDialog the dialog
             * that owns it.
             */
            public final UserFromManyDialog.UserAdapter getAdapter()
            {
                return UserAdapter.this;
            }
        }

        public final UserFromManyDialog getDialog()
        {
            return UserFromManyDialog.this;
        }
    }
}
