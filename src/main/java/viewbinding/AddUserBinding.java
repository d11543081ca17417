/*
 * Inflates activity_add_user and resolves its search input and search button through require,
 * which throws with the id's name if either is absent; root is the inflated top view, unattached
 * to any parent.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bridelor.facerecognition.R;

import static viewbinding.EmployeesBinding.require;

public final class AddUserBinding {
    public final View root;
    public final EditText searchInput;
    public final Button searchButton;

    private AddUserBinding(View root) {
        this.root = root;
        searchInput = (EditText) require(root, R.id.searchInput);
        searchButton = (Button) require(root, R.id.searchButton);
    }

    public static AddUserBinding inflate(LayoutInflater inflater) {
        return new AddUserBinding(inflater.inflate(R.layout.activity_add_user, null, false));
    }
}
