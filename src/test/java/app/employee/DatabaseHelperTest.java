/*
 * Exercises DatabaseHelper on the app's SQLite store under Robolectric: users and their passwords,
 * transaction filters, order and paging, photos and embeddings read back through the employee
 * store and EmbeddingLoader, and shift lookups around a time. Each test starts the app and takes
 * the helper from AppState, so static state outlives a test and close resets it.
 */
package app.employee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jaldador.AppState;
import com.bridelor.facerecognition.TestApp;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper db;

    @Before
    public void open() {
        TestApp.start();
        db = AppState.databaseHelper;
    }

    @After
    public void close() {
        TestApp.stop();
        // The record list is static and survives TestApp.stop; clearing it keeps the null record
        // the photo test adds out of later tests.
        AppState.employeeStore.records.clear();
    }

    private static Employee employee(String id, String password) {
        return new Employee(id, "Ann", "Lee", null, null, null, true, password, "5", null, null, null, false);
    }

    /**
     * Reads column 0 of the first row, decoding a blob with the platform charset so it can be
     * compared with plain text; a query with no rows makes getType fail.
     */
    private String stored(String sql) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getType(0) == Cursor.FIELD_TYPE_BLOB ? new String(c.getBlob(0)) : c.getString(0);
        }
    }

    @Test
    public void usersStorePasswordsEncryptedAndReadThemBack() throws Exception {
        Employee ann = employee("E1", "secret");
        db.insertUser(ann);
        db.insertUser(employee("E2", ""));
        // The raw column differs from the plain password while getUser returns it, so passwords
        // are stored transformed and turned back on read.
        assertNotEquals("secret", stored("SELECT Password FROM Users WHERE Id = 'E1'"));
        assertEquals("secret", db.getUser("E1").password);
        // Ids match whole and in their case: no LIKE wildcard or case folding.
        db.insertUser(employee("E_", "x"));
        // Lower case finds nothing here, unlike findByLogin in the photo test, which trims and
        // matches " e1 " to E1.
        assertNull(db.getUser("e1"));
        AppState.employeeStore.reload();
        assertNull(AppState.employeeStore.findOrLoad("e1"));
        // A LIKE match on E_ would also delete E1 and E2; the reads that follow show only E_ went.
        db.deleteUser("E_");
        assertEquals("secret", db.getUser("E1").password);
        assertEquals("", db.getUser("E2").password);
        assertNull(db.getUser("E3"));
        ann.password = "changed";
        db.updateUser(ann);
        assertNotEquals("changed", stored("SELECT Password FROM Users WHERE Id = 'E1'"));
        ArrayList<Employee> all = db.getAllUsers();
        assertEquals(2, all.size());
        assertEquals("changed", all.get(0).password);
    }

    /**
     * Keeps the sixth argument true with both counts 0, which the paging call below replaces by
     * false, 1, 1, and exposes two of the order flags.
     */
    private ArrayList<Transaction> list(String from, String to, String user, boolean synced, boolean notSynced,
                                        boolean dateAsc, boolean idDesc) {
        return db.getTransactions(from, to, user, synced, notSynced, true, 0, 0,
                false, false, dateAsc, false, false, idDesc);
    }

    /**
     * No separator: the result reads unambiguously only while every id has one digit.
     */
    private static String ids(ArrayList<Transaction> list) {
        StringBuilder s = new StringBuilder();
        for (Transaction t : list) s.append(t.id);
        return s.toString();
    }

    @Test
    public void transactionsAreFilteredAndOrdered() {
        byte[] jpeg = {1, 2, 3};
        // Passing id 0, the tests expect ids 1, 2, 3 in insertion order; only row 1 is synced and
        // has a photo, and by time row 2 comes first, then 3, then 1.
        db.insertTransaction(new Transaction(0, "A12", "Gate", 1, 0, "20260103080000", 90, true, jpeg));
        db.insertTransaction(new Transaction(0, "B1", "Gate", 1, 0, "20260101080000", 80, false, null));
        db.insertTransaction(new Transaction(0, "A123", "Gate", 1, 0, "20260102080000", 70, false, null));

        // Two order flags set: the first one orders, and no second ORDER BY breaks the query.
        assertEquals("231", ids(list(null, null, null, true, true, true, true)));
        // With dateAsc off, idDesc is the first set flag, so the order is 3, 2, 1 rather than by
        // time.
        assertEquals("321", ids(list(null, null, null, true, true, false, true)));
        // The sync filter: synced only, else unsynced only.
        assertEquals("1", ids(list(null, null, null, true, false, true, false)));
        assertEquals("23", ids(list(null, null, null, false, true, true, false)));
        // Whole days, inclusive, and the user id matched as a substring.
        String from = DatabaseHelper.toStartTimestamp(new Date(126, 0, 2));
        String to = DatabaseHelper.toEndTimestamp(new Date(126, 0, 3));
        // " 12 " is trimmed and found inside A12 and A123, not B1; rows 3 and 1 fall in the range,
        // earliest first, giving "31", and row 1 carries the photo.
        ArrayList<Transaction> found = list(from, to, " 12 ", true, true, true, false);
        assertEquals("31", ids(found));
        assertArrayEquals(jpeg, found.get(1).photo);
        assertEquals(2, db.countTransactions(from, to, "12", true, true));
        // LIMIT 1 OFFSET 1 of the date order 2, 3, 1.
        assertEquals("3", ids(db.getTransactions(null, null, null, true, true, false, 1, 1,
                false, false, true, false, false, false)));
    }

    @Test
    public void photosAndEmbeddingsRoundTripIntoRecordList() throws Exception {
        float[] vector = new float[512];
        vector[0] = 0.5f;
        vector[511] = -0.25f;
        byte[] jpeg = {9, 8, 7, 6};
        db.insertUser(employee("E1", "pw"));
        db.insertPhoto(new FaceEntry(0, "E1", jpeg, EmbeddingLoader.floatsToBytes(vector), null, false, false, "0", 0, 0, 0));
        db.insertPhoto(new FaceEntry(0, "E1", jpeg, EmbeddingLoader.floatsToBytes(new float[512]), null, true, false, "1", 0, 0, 0));
        assertNotEquals(new String(jpeg), stored("SELECT Photo FROM Photos WHERE GId = '0'"));

        AppState.employeeStore.reload();
        // The login lookup trims and ignores case, so " e1 " finds E1.
        Employee found = AppState.employeeStore.findByLogin(" e1 ", "pw");
        assertEquals(1, found.embeddings.size());
        assertArrayEquals(vector, found.embeddings.get(0).embedding, 0f);
        assertEquals(1, AppState.employeeStore.countVectors());
        assertArrayEquals(jpeg, EmbeddingLoader.findFirstPhoto("E1"));

        FaceEntry first = EmbeddingLoader.findFaceRecord("E1", 0);
        // Once its only counted entry is marked deleted and updated, the user has no vector after
        // reload.
        first.deleted = true;
        db.updatePhoto(first);
        AppState.employeeStore.reload();
        assertEquals(0, AppState.employeeStore.countVectors());

        db.deleteUser("E1");
        AppState.employeeStore.reload();
        assertEquals(0, AppState.employeeStore.size());
        assertTrue(db.getPhotosByUser("E1").isEmpty());

        // A row the table refuses (no user id) is an error, not a silent loss.
        FaceEntry orphan = new FaceEntry(0, null, jpeg, null, null, false, false, "0", 0, 0, 0);
        assertThrows(SQLException.class, () -> db.insertPhoto(orphan));
        assertThrows(SQLException.class, () -> PhotoStore.savePhoto(orphan, db.getWritableDatabase()));
        // A bad entry fails the check without leaving the read lock held.
        AppState.employeeStore.records.add(null);
        assertThrows(NullPointerException.class, AppState.employeeStore::hasUnsynced);
        assertEquals(0, AppState.employeeStore.lock.getReadLockCount());
    }

    /**
     * Writes a row into Shifts directly with insertOrThrow; each shift lasts eight hours and both
     * ends use DatabaseHelper.timeFormat.
     */
    private void shift(long id, String user, Date start) {
        ContentValues values = new ContentValues();
        values.put("Id", id);
        values.put("UserId", user);
        values.put("Name", "S" + id);
        values.put("StartDate", DatabaseHelper.timeFormat.format(start));
        values.put("EndDate", DatabaseHelper.timeFormat.format(new Date(start.getTime() + 8 * 3600_000L)));
        db.getWritableDatabase().insertOrThrow("Shifts", null, values);
    }

    @Test
    public void previousAndNextShiftOfAUser() {
        long now = System.currentTimeMillis();
        long day = 24 * 3600_000L;
        // Shift 3 starts later than shift 4 but is inserted first, so expecting 4 as next shows
        // ordering by start, not id; E2's shifts a second either side of now must not count for
        // E1.
        shift(1, "E1", new Date(now - 2 * day));
        shift(2, "E1", new Date(now - day));
        shift(3, "E1", new Date(now + 2 * day));
        shift(4, "E1", new Date(now + day));
        shift(5, "E2", new Date(now - 1000));
        shift(6, "E2", new Date(now + 1000));
        assertEquals(2, db.getPreviousShift("E1", new Date(now)).id);
        assertEquals(4, db.getNextShift("E1", new Date(now)).id);
        // Three days ahead, shift 3, the latest, started a day before, so no next shift remains.
        assertNull(db.getNextShift("E1", new Date(now + 3 * day)));
        assertNull(db.getPreviousShift("E3", new Date(now)));
        assertFalse(db.getShifts("E1", null, null).isEmpty());
    }
}
