/*
 * Routes a click to one of several actions chosen by kind, with target cast to the object that
 * action needs. Kind 0 requests face login on a LiveActivity for an AdminLoginDialog, and 1
 * finishes an AddMultipleTemplateActivity. Kind 2 opens a column chooser for a GRecycler, 4 clears
 * and refreshes a SearchPanel, and any other value runs an ActionPanel.
 */
package app.live;

import android.app.Activity;
import android.text.Editable;
import android.view.View;

import app.employee.AppUtils;
import app.jaldador.AppState;

import com.bridelor.facerecognition.LiveActivity;
import com.bridelor.facerecognition.uihelper.template.AddMultipleTemplateActivity;
import com.bridelor.gtable.GRecycler;

import panels.ActionPanel;
import panels.SearchPanel;

import table.ColumnChooserDialog;
import table.ColumnChooserListener;
import table.TableController;

public final class ActionClickListener  implements View.OnClickListener {

    /**
     * target must match kind, because onClick casts it to the type that kind expects, and a
     * mismatch throws ClassCastException.
     */
    public ActionClickListener(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    public final int    kind;
    public final Object target;
    @Override
    public        void   onClick(View view) {
        switch(kind) {
            case 0:
                // The dialog's callback and mode are stored on the activity, and
                // faceLoginRequested is raised before the dialog is dismissed. If the activity is
                // not a LiveActivity, the cast fails and the error is logged and shown in a
                // message dialog.
                AdminLoginDialog dlg = (AdminLoginDialog)target;
                Activity activity = dlg.activity;
                try {
                    LiveActivity liveActivity = ((LiveActivity)activity);
                    liveActivity.faceLoginCallback =  dlg.owner;
                    liveActivity.faceLoginMode = dlg.mode;
                    liveActivity.faceLoginRequested = true;
                    dlg.dialog.dismiss();
                } catch (Exception e) {
                    AppState.logError("AdminLoginDialog.faceLog", e);
                    String err = e.getMessage();
                    AppUtils.showMessageDialog(activity,"Error: ", err);
                }
                break;
            case 1:
                AddMultipleTemplateActivity activty =
                        ((AddMultipleTemplateActivity)target);
                final int MODE = AddMultipleTemplateActivity.DEFAULT_MODE;
                activty.finish();
                break;
            case 2:
                GRecycler grec = ((GRecycler)target);
                final int CONSTRAINTS = GRecycler.rowLimit;
                try {
                    TableController controller = grec.controller;
                    // The chooser works on the controller's columns, and its listener receives
                    // both the controller and the recycler. Any failure is shown in a message
                    // dialog using the recycler's context.
                    ColumnChooserDialog rowDialog = new ColumnChooserDialog(controller.context, controller.columns);
                    rowDialog.listener = new ColumnChooserListener(controller, grec);
                    rowDialog.dialog.show();
                } catch (Exception e) {
                    String message = e.getMessage();
                    AppUtils.showMessageDialog(grec.getContext(), "Error:", message);
                }
                break;
            case 4:
                final SearchPanel search = (SearchPanel)target;
                // With no search field nothing happens, not even a refresh; a null Editable only
                // skips the clear.
                if (search.searchField != null) {
                    final Editable ed = search.searchField.getText();
                    if (ed != null)
                        ed.clear();
                    search.refresh();
                }
                break;
            default:
                final ActionPanel ap = (ActionPanel)target;
                ap.execute();
                break;
        }
    }

}
