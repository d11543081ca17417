/*
 * Displays employees in a configurable table with a count label and an add button. onResume calls
 * loadEmployees with null, which copies every record from the shared employee store, builds a
 * fresh TableAdapter with its columns and attaches it to the recycler. onPause detaches the
 * adapter again, so each return to the screen rebuilds the table from current data. A caller
 * holding a filtered list passes it to loadEmployees instead, and that list is shown as given.
 */
package com.bridelor.facerecognition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.bridelor.gtable.GRecycler;

import app.employee.AppUtils;
import app.employee.Employee;

import app.jaldador.AppState;
import app.jaldador.EmployeeColumnResolver;
import app.jaldador.EmployeesCallback;
import app.jaldador.MultiActionClickListener;

import app.ui.ActionStyle;
import app.ui.TableAdapter;

import viewbinding.EmployeesBinding;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class EmployeesActivity extends AppCompatActivity {

  //region Constants
  public static final int NO_ID = 0;

  //endregion

  //region View binding
  public EmployeesBinding binding;

  //endregion

  //region Fields

  public List<Employee> employees;

  //endregion

  //region Work Data functions

  public final void loadEmployees(ArrayList filteredEmployees) {
    try {
      // Null selects the full set copied from the store; any other list, even an empty one, is
      // used by reference and replaces the field.
      if (filteredEmployees == null) {
        employees = AppState.employeeStore.copyRecords();
      } else {
        employees = filteredEmployees;
      }

      TextView counterText = binding.countText;
      // The label counts whatever list is shown, so a filtered list of 4 employees reads "4
      // Users".
      counterText.setText(employees.size() + " Users");

      ActionStyle actionStyle = ActionStyle.createDefault();
      actionStyle.showIcons = true;
      // Icon loading failures are swallowed, leaving the icon fields as createDefault set them
      // while the table still builds.
      try {
        actionStyle.deleteIcon = AppUtils.getDrawableBitmap(R.drawable.userdelete);
        actionStyle.editIcon = AppUtils.getDrawableBitmap(R.drawable.useredit);
      } catch (Exception e) {
      }
      TableAdapter adapter = new TableAdapter(this, employees, actionStyle, "EmployeesActivityRecycler", new EmployeeColumnResolver(), new EmployeesCallback(this));

      boolean editEnabled = false;
      // The Edit column is enabled when either adding or editing users is allowed.
      if (AppConfig.allowAddUser || AppConfig.allowEditUser) {
        editEnabled = true;
      }
      adapter.addColumn(1, "Id", 120, true, false, false);
      adapter.addColumn(1, "Name", 120, true, false, false);
      // For Email, Roles and Edit the fourth argument takes a flag and the sixth its negation, so
      // both change together from one setting.
      adapter.addColumn(1, "Email", 120, AppConfig.emailColumnEnabled, false, !AppConfig.emailColumnEnabled);
      adapter.addColumn(1, "Roles", 120, AppConfig.showRoles, false, !AppConfig.showRoles);
      adapter.addColumn(1, "Active", 70, true, false, false);
      adapter.addColumn(2, "Photo", 70, true, false, false);
      adapter.addColumn(3, "Edit", 80, editEnabled, false, !editEnabled);
      GRecycler theRecyclerView = binding.recycler;

      theRecyclerView.setAdapter(adapter);
      theRecyclerView.setImageButton(binding.toolbarButton);
    } catch (Exception ex) {
      AppState.logError(EmployeesActivity.class.getName(), ex);
      AppState.showErrorMessage(this, "Error: " + ex.getMessage());
    }
  }

  //endregion

  //region Lifecycle Methods

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);

      binding = EmployeesBinding.inflate(getLayoutInflater());
      setContentView(binding.rootLayout);

      binding.searchEdit.setHint("Search by user Id or Name");
      binding.searchButton.setOnClickListener(new MultiActionClickListener(0, this));
      // An exception here lands in the outer catch and is shown as a toast, after the search
      // listener is already set but before the add button gets its listener.
      getSupportActionBar().hide();

      binding.addButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Context context = EmployeesActivity.this;

          try {
            Intent intent = new Intent(context, EmployeeEditActivity.class);
            // The add button always passes -1 as the employee extra for the edit screen to read.
            intent.putExtra("employee", -1);
            context.startActivity(intent);
          } catch (Exception ex) {
            AppState.logError(EmployeesActivity.class.getName(), ex);
            Toast.makeText(context, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
          }
        }
      });
    } catch (Exception ex) {
      AppState.logError(EmployeesActivity.class.getName(), ex);
      Toast.makeText(this, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    try {
      GRecycler theRecyclerView = binding.recycler;
      // Detaching the adapter pairs with onResume, which builds and attaches a new one.
      theRecyclerView.setAdapter(null);
    } catch (Exception ex) {
      AppState.logError("EmployeesActivity.onPause.theRecyclerView.setAdapter(null)", ex);
      Toast.makeText(this, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onResume() {
    try {
      super.onResume();
      loadEmployees(null);
    } catch (Exception ex) {
      AppState.logError(EmployeesActivity.class.getName(), ex);
      AppState.showErrorMessage(this, "Error: " + ex.getMessage());
    }
  }
  //endregion
}
