/*
 * Tests the employee list screen opened from MainActivity's menu, together with the
 * EmployeeEditActivity that its Add and Edit buttons start. setUp resets the database helper,
 * stores three employees and a 16 by 12 JPEG photo for A10, and reloads the employee store. It
 * then clicks the menu row, so the screen is built from the intent MainActivity really started.
 * The helpers read the table by position: row skips the header row, cell reads a text column, and
 * action clicks a button in the last column. After each change the tests call pause().resume() so
 * the screen rebuilds its list before counts and cells are read.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.employee.DatabaseHelper;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.employee.Transaction;
import app.jaldador.AppState;

/** The employees screen as the main menu opens it, with the edit screen it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmployeesActivityTest {

    private ActivityController<EmployeesActivity> screen;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.instance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        add("A10", "Zed");
        add("A11", "Amy");
        add("B20", "Bob");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 16 by 12 bitmap; its width of 16 is what pictureWidth later finds in the list
        // row and on the edit screen.
        Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        AppState.databaseHelper.insertPhoto(new FaceEntry(-1, "A10", jpeg.toByteArray(), null, "", false, false, "0", 0, 0, 0));
        // Needed after the direct database inserts so the store the screen reads from holds the
        // new rows.
        AppState.employeeStore.reload();
        // The main menu's second row opens the screen.
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.chooserList)).getChildAt(0)).getChildAt(1).performClick();
        screen = Robolectric.buildActivity(EmployeesActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
    }

    @After
    public void tearDown() {
        // The store is static, so its records are cleared to keep this test's employees out of the
        // next test.
        AppState.employeeStore.records.clear();
    }

    private static void add(String id, String name) throws Exception {
        AppState.databaseHelper.insertUser(new Employee(id, name, "", "", "", "", true, "", "", "", "", null, false));
    }

    private String count() {
        return screen.get().binding.countText.getText().toString();
    }

    /** The table's row for the item at index (row 0 is the header). */
    private ViewGroup row(int index) {
        // The recycler's first child holds the whole table; index + 1 skips the header, so index 0
        // is the first employee.
        return (ViewGroup) ((ViewGroup) screen.get().binding.recycler.getChildAt(0)).getChildAt(index + 1);
    }

    private String cell(int index, int column) {
        return ((TextView) row(index).getChildAt(column)).getText().toString();
    }

    /** Edit (0) or Del (1) in the last column of the item's row. */
    private void action(int index, int button) {
        ViewGroup r = row(index);
        ((ViewGroup) r.getChildAt(r.getChildCount() - 1)).getChildAt(button).performClick();
    }

    /** The width of the first picture shown in view or below it, or -1 if none. */
    private static int pictureWidth(View view) {
        // Depth-first: an image view's own bitmap wins, otherwise the children are tried in order
        // and the first width of 0 or more is returned.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            // A BitmapDrawable that holds no bitmap counts as no picture.
            return bitmap == null ? -1 : bitmap.getWidth();
        }
        // The loop condition re-checks instanceof, so for a view that is not a group the loop
        // never runs and -1 is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int width = pictureWidth(((ViewGroup) view).getChildAt(i));
            if (width >= 0) {
                return width;
            }
        }
        return -1;
    }

    private void search(String text) {
        screen.get().binding.searchEdit.setText(text);
        screen.get().binding.searchButton.performClick();
    }

    @Test
    public void listsStoredEmployeesAndSearchesByIdThenName() {
        // Rows keep the order the users were stored in: A10 comes first although its name Zed
        // would sort last, and users added later appear at the end.
        assertEquals("3 Users", count());
        assertEquals("A10", cell(0, 0));
        assertEquals("Zed", cell(0, 1).trim());
        assertEquals(16, pictureWidth(row(0)));
        // Lower-case a matches ids A10 and A11, so the match ignores case; B20 and Bob have no a,
        // which leaves 2.
        search("a");
        assertEquals("2 Users", count());
        // No id contains bo, so only the name Bob matches.
        search("bo");
        assertEquals("1 Users", count());
        assertEquals("B20", cell(0, 0));
        // A query of a single space lists all three again.
        search(" ");
        assertEquals("3 Users", count());
    }

    @Test
    public void deleteRemovesEmployeeWithPhotosAndTransactionsButNotIdMinusOne() throws Exception {
        // Both A10 and A11 get a transaction, so the delete can be shown to remove only A10's.
        AppState.databaseHelper.insertTransaction(new Transaction(0, "A10", "", 0, 0, "20240101080000", 90, false, null));
        AppState.databaseHelper.insertTransaction(new Transaction(0, "A11", "", 0, 0, "20240101080000", 90, false, null));
        action(0, 1);
        assertEquals("2 Users", count());
        assertNull(AppState.databaseHelper.getUser("A10"));
        assertTrue(AppState.databaseHelper.getPhotosByUser("A10").isEmpty());
        assertEquals(0, AppState.databaseHelper.countTransactions(null, null, "A10", true, true));
        assertEquals(1, AppState.databaseHelper.countTransactions(null, null, "A11", true, true));
        // A user with id -1 is added after the delete; Del on its row (index 2, after A11 and B20)
        // must leave it, so the count stays 3 and the row stays in place.
        add("-1", "None");
        AppState.employeeStore.reload();
        // pause then resume makes the screen rebuild its rows from the reloaded store.
        screen.pause().resume();
        action(2, 1);
        assertEquals("3 Users", count());
        assertEquals("-1", cell(2, 0));
    }

    private EmployeeEditActivity openEdit() {
        Intent intent = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        return Robolectric.buildActivity(EmployeeEditActivity.class, intent).setup().get();
    }

    @Test
    public void addAndEditSaveThroughEditScreen() throws Exception {
        screen.get().binding.addButton.performClick();
        EmployeeEditActivity edit = openEdit();
        edit.binding.idInput.setText("C30");
        edit.binding.firstNameInput.setText("Cid");
        // The extra field stays hidden until its checkbox is ticked.
        assertEquals(View.GONE, edit.binding.extraInput.getVisibility());
        edit.binding.extraCheckBox.performClick();
        assertEquals(View.VISIBLE, edit.binding.extraInput.getVisibility());
        edit.binding.extraInput.setText("x1");
        edit.binding.saveButton.performClick();
        // Saving a valid new user finishes the edit screen; the list only shows the fourth row
        // after the resume below.
        assertTrue(edit.isFinishing());
        assertEquals("x1", AppState.databaseHelper.getUser("C30").extra);
        screen.pause().resume();
        assertEquals("4 Users", count());
        assertEquals("C30", cell(3, 0));

        action(0, 0);
        edit = openEdit();
        assertEquals("Zed", edit.binding.firstNameInput.getText().toString());
        // The edit screen must show A10's stored 16-wide photo.
        assertEquals(16, pictureWidth(edit.binding.imageList));
        edit.binding.imageList.editButton.performClick();
        // The image list's edit button starts a screen with the user's id in the UserId extra.
        assertEquals("A10", Shadows.shadowOf(edit).getNextStartedActivity().getStringExtra("UserId"));
        edit.binding.firstNameInput.setText("Ann");
        edit.binding.saveButton.performClick();
        assertTrue(edit.isFinishing());
        screen.pause().resume();
        assertEquals("A10", cell(0, 0));
        assertEquals("Ann", cell(0, 1).trim());
    }

    @Test
    public void duplicateIdIsRefused() {
        screen.get().binding.addButton.performClick();
        EmployeeEditActivity edit = openEdit();
        // B20 already exists, so save must keep the screen open, show the error dialog and add no
        // fourth user.
        edit.binding.idInput.setText("B20");
        edit.binding.saveButton.performClick();
        assertFalse(edit.isFinishing());
        assertEquals("User exists with id (B20)", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        screen.pause().resume();
        assertEquals("3 Users", count());
    }
}
