package util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.employee.AppUtils;
import app.employee.Employee;

import java.nio.charset.StandardCharsets;

/** User password helpers used by the database upgrade and the command decoder. */
public class UserPasswords {
    public UserPasswords() {
    }

    /**
     * Writes the user's password, as given (already encrypted), into db. Only the Password column
     * changes, so the upgrade can pass an Employee holding just id and password.
     */
    public static void updatePassword(Employee user, SQLiteDatabase db) {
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
}
