package com.bridelor.facerecognition;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.command.FindUserRequest;
import app.employee.AppUtils;
import app.employee.Employee;
import app.jaldador.AddUserServiceListener;
import app.jaldador.AppState;
import app.live.UserFromManyDialog;

import viewbinding.AddUserBinding;

/**
 * Registers a user from the server: the id or name typed in is looked up with FindUser, the user
 * picked in the dialog is stored as an employee, and the photo screen opens for them.
 */
public class AddUserActivity extends AppCompatActivity implements UserFromManyDialog.UserSelectListener {
    public AddUserBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = AddUserBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
            getSupportActionBar().hide();
            binding.searchButton.setOnClickListener(v -> search());
        } catch (Exception e) {
            AppState.logError("AddUserActivity", e);
            AppState.showException(this, e);
        }
    }

    /** The reply arrives in AddUserServiceListener. */
    public void search() {
        String text = binding.searchInput.getText().toString().trim();
        if (AppUtils.isBlank(text)) {
            AppUtils.showMessageDialog(this, "Error:", "Enter a user id or name!");
            return;
        }
        new FindUserRequest(new AddUserServiceListener(this), text).send();
    }

    /** Saves the server's user (updating one already stored) and opens its photo screen. */
    public void onUserSelected(UserFromManyDialog dialog, Employee employee, String userName) {
        try {
            if (AppState.databaseHelper.getUser(employee.id) == null) {
                AppState.databaseHelper.insertUser(employee);
            } else {
                AppState.databaseHelper.updateUser(employee);
            }
            AppState.employeeStore.reload();
            dialog.dialog.dismiss();
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("UserId", employee.id);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            AppState.logError("AddUserActivity.onUserSelected", e);
            AppUtils.showMessageDialog(this, "Error:", e.getMessage());
        }
    }
}
