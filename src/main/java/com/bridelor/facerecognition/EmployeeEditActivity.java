/*
 * Form for adding or editing one employee, with the photo list shown only for an employee already
 * stored. onCreate loads a working copy and fills the fields from it; save reads the fields back
 * into the copy, inserts or updates it, reloads the employee store and closes the screen. onResume
 * reloads the photo list, and the list's callbacks open a photo screen for the employee's id.
 */
package com.bridelor.facerecognition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import app.config.AppConfig;
import app.employee.AppUtils;
import app.employee.DatabaseHelper;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.jaldador.AppState;
import app.jaldador.EmployeeEditCheckListener;

import com.bridelor.facerecognition.uihelper.ImageList;
import com.bridelor.facerecognition.uihelper.template.AddMultipleTemplateActivity;

import viewbinding.EmployeeEditBinding;

import java.util.Date;

/**
 * Adds or edits one employee: the Users fields, and for a stored employee the photos, from where
 * the photo screens open. The extra "employee" is the int -1 for a new employee (Add) or the
 * employee's id as a String (Edit).
 */
public class EmployeeEditActivity extends AppCompatActivity implements ImageList.ClickCallback {
    public EmployeeEditBinding binding;
    public Employee employee;
    /**
     * Chosen in onCreate by the extra's type: an Integer such as -1, or no extras at all, means a
     * new employee; a String id means edit.
     */
    public boolean isNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = EmployeeEditBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
            getSupportActionBar().hide();
            // With no extras the value is null, which is not a String, so the screen opens as Add.
            Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("employee");
            isNew = !(extra instanceof String);
            // A copy, so the stored employee changes only when the save succeeds.
            Employee stored = isNew ? new Employee() : AppState.employeeStore.findOrLoad((String) extra);
            // When no employee has that id, the exception leads to the error screen and employee
            // stays null, which onResume checks before loading photos.
            if (stored == null) {
                throw new Exception("User " + extra + " not found!");
            }
            employee = new Employee(stored);
            if (isNew) {
                employee.active = true;
            }
            binding.idInput.setText(employee.id);
            // The id can be typed only for a new employee; save never reads it back for a stored
            // one.
            binding.idInput.setEnabled(isNew);
            binding.firstNameInput.setText(employee.firstName);
            binding.lastNameInput.setText(employee.lastName);
            binding.emailInput.setText(employee.email);
            binding.departmentInput.setText(employee.department);
            binding.groupsInput.setText(employee.groups);
            binding.rolesInput.setText(employee.roles);
            binding.passwordInput.setText(employee.password);
            binding.activeCheckBox.setChecked(employee.active);
            binding.extraInput.setText(employee.extra);
            // The listener is attached before setChecked, so it sees the initial state whenever
            // that state changes the box.
            binding.extraCheckBox.setOnCheckedChangeListener(new EmployeeEditCheckListener(this));
            binding.extraCheckBox.setChecked(!AppUtils.isBlank(employee.extra));
            // Photos belong to a stored employee, so a new one gets them after its first save.
            binding.imageList.setVisibility(isNew ? View.GONE : View.VISIBLE);
            binding.imageList.setClickCallback(this);
            binding.saveButton.setOnClickListener(v -> save());
        } catch (Exception e) {
            AppState.logError("EmployeeEditActivity", e);
            AppState.showException(this, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloaded on every return, so photos added on the photo screens show up.
            if (!isNew && employee != null) {
                binding.imageList.setAdapter(AppState.databaseHelper.getPhotosByUser(employee.id));
            }
        } catch (Exception e) {
            AppState.logError("EmployeeEditActivity.onResume", e);
            AppState.showException(this, e);
        }
    }

    public void save() {
        try {
            if (isNew) {
                // For example, an id typed as spaces trims to empty, so the "Id is required!"
                // dialog shows and nothing is written.
                employee.id = text(binding.idInput);
                if (AppUtils.isBlank(employee.id)) {
                    throw new Exception("Id is required!");
                }
            }
            employee.firstName = text(binding.firstNameInput);
            employee.lastName = text(binding.lastNameInput);
            employee.email = text(binding.emailInput);
            employee.department = text(binding.departmentInput);
            employee.groups = text(binding.groupsInput);
            employee.roles = text(binding.rolesInput);
            employee.password = text(binding.passwordInput);
            employee.active = binding.activeCheckBox.isChecked();
            // With the box unchecked the extra is stored as null, whatever text the field still
            // holds.
            employee.extra = binding.extraCheckBox.isChecked() ? text(binding.extraInput) : null;
            // Changed here, so not yet on the server.
            employee.editDate = DatabaseHelper.timeFormat.format(new Date());
            employee.synchronized_ = false;
            if (isNew) {
                // Insert or update follows isNew alone; the database is not checked for an
                // existing id first.
                AppState.databaseHelper.insertUser(employee);
            } else {
                AppState.databaseHelper.updateUser(employee);
            }
            // The screen closes only after a successful write; on an exception it stays open
            // behind the error dialog.
            AppState.employeeStore.reload();
            finish();
        } catch (Exception e) {
            AppState.logError("EmployeeEditActivity.save", e);
            AppUtils.showMessageDialog(this, "Error:", e.getMessage());
        }
    }

    private static String text(EditText input) {
        // Each field is trimmed, so surrounding spaces are never stored.
        return input.getText().toString().trim();
    }

    /** The photo list's edit button: the multi-pose capture, or a single photo. */
    @Override
    public void onEditRequested() {
        openPhotoScreen(AppConfig.multiplePhotos ? AddMultipleTemplateActivity.class : AddPhotoActivity.class);
    }

    @Override
    public void onPhotoSelected(FaceEntry faceEntry) {
        // Tapping any photo opens the single-photo screen; the entry that was tapped is not passed
        // on.
        openPhotoScreen(AddPhotoActivity.class);
    }

    private void openPhotoScreen(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        // AddPhotoActivity reads its user from this "UserId" extra.
        intent.putExtra("UserId", employee.id);
        startActivity(intent);
    }
}
