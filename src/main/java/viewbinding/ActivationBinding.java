/*
 * Inflates activity_activation with no parent and resolves its device id text, license input and
 * five buttons through EmployeesBinding.require, so a layout that lacks any of these ids fails at
 * construction with a NullPointerException naming the id, not later at first use.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridelor.facerecognition.R;

import static viewbinding.EmployeesBinding.require;

public final class ActivationBinding {
    public final View root;
    public final TextView deviceIdText;
    public final EditText licenseInput;
    public final Button copyButton;
    public final Button pasteButton;
    public final Button saveButton;
    public final Button exitButton;
    public final Button closeButton;

    private ActivationBinding(View root) {
        this.root = root;
        deviceIdText = (TextView) require(root, R.id.deviceIdText);
        licenseInput = (EditText) require(root, R.id.licenseInput);
        copyButton = (Button) require(root, R.id.copyButton);
        pasteButton = (Button) require(root, R.id.pasteButton);
        saveButton = (Button) require(root, R.id.saveButton);
        exitButton = (Button) require(root, R.id.exitButton);
        closeButton = (Button) require(root, R.id.closeButton);
    }

    public static ActivationBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own top view unattached; the
        // caller must set root as its content itself.
        return new ActivationBinding(inflater.inflate(R.layout.activity_activation, null, false));
    }
}
