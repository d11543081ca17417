package util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import app.employee.AppUtils;
import app.employee.Employee;

import java.nio.charset.StandardCharsets;

/** Database and view helpers used by the upgrade, the command decoder and the view bindings. */
public class UserDbWriter {
    public UserDbWriter() {
    }

    /**
     * Writes the user's password, as given (already encrypted), into db. Only the Password column
     * changes, so the upgrade can pass an Employee holding just id and password.
     */
    public static void updateUser(Employee user, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("Password", user.password);
        db.update("Users", values, "Id = ?", new String[]{user.id});
    }

    /**
     * Decrypts a password the server sends: Base64 of the app's AES. The text may end in NUL
     * padding, which the caller removes.
     */
    public static String decrypt(String encrypted) throws Exception {
        byte[] bytes = AppUtils.decryptAes(AppUtils.decodeBase64(encrypted.trim()));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The first view with the id below root, children searched before grandchildren; or null. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); ++i) {
            if (group.getChildAt(i).getId() == id) {
                return group.getChildAt(i);
            }
        }
        for (int i = 0; i < group.getChildCount(); ++i) {
            View found = findChildViewById(group.getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
