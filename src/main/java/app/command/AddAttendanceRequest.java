package app.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import app.core.CameraUtils;
import app.employee.Transaction;
import app.jaldador.AppState;
import app.sync.SyncRequest;
import app.config.AppConfig;
import app.network.ServerRequest;

/**
 * Builds a JSON array with one object per transaction, including its stored photo.
 */
public final class AddAttendanceRequest extends ServerRequest {
    public final List<Transaction> records;

    public AddAttendanceRequest(AddAttendanceCallback addAttendanceCallback, ArrayList arrayList) {
        this.background = false;
        boolean nextFirst;
        String path = "/iface/AddAttendance?SN=" + ServerRequest.getSerialNumber();
        this.records = arrayList;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Transaction> it = arrayList.iterator();
        // The first flag places commas between objects: two records give [{...},{...}], an empty
        // list gives [].
        for (boolean first = true; it.hasNext(); first = nextFirst) {
            Transaction next = it.next();
            if (!first) {
                sb.append(",");
            }
            sb.append("{");
            StringBuilder fields = new StringBuilder();
            CameraUtils.appendJsonField(fields, "sapid", next.userId);
            fields.append(",");
            CameraUtils.appendJsonField(fields, "date", next.date);
            fields.append(",");
            // Numeric fields are turned into strings before being written.
            CameraUtils.appendJsonField(fields, "locationId", "" + next.locationId);
            fields.append(",");
            CameraUtils.appendJsonField(fields, "confidence", "" + next.confidence);
            fields.append(",");
            CameraUtils.appendJsonField(fields, "refId", "" + next.id);
            fields.append(",");
            long transactionId = next.id;
            SQLiteDatabase readableDatabase = AppState.databaseHelper.getReadableDatabase();
            // One query per record; the id is a long, so only digits enter the SQL. With several
            // rows the last photo wins.
            Cursor cursor = readableDatabase.rawQuery("SELECT Photo FROM Trans WHERE Id = " + transactionId, null);
            byte[] photo = null;
            if (cursor.moveToFirst()) {
                do {
                    photo = cursor.getBlob(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // A missing row or null photo is sent as an empty image string.
            String encodedString = photo != null ? Base64.getEncoder().encodeToString(photo) : "";
            CameraUtils.appendJsonField(fields, "image", encodedString);
            sb.append(fields.toString());
            sb.append("}");
            nextFirst = false;
        }
        sb.append("]");
        this.request = new SyncRequest(addAttendanceCallback, path, sb.toString(), this);
    }

    /**
     * Exceptions are logged, never thrown to the caller.
     */
    public static void syncRecords(ArrayList arrayList) {
        try {
            // Nothing is sent or counted while AppConfig.counter is 15 or more.
            if (AppConfig.counter >= 15) {
                return;
            }
            AppState.adjustCounter(1);
            AppConfig.attendanceTotalCount++;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Attempts are recorded before the request runs, so they count even when the
                // request fails.
                AppState.databaseHelper.incrementTrials(((Transaction) it.next()).id);
            }
            new AddAttendanceRequest(new AddAttendanceCallback(), arrayList).send();
        } catch (Exception e) {
            AppState.logError("HttpAddAttendance.sync", e);
        }
    }

    /**
     * Fetches up to batchCount * batchSize records and sends them in order in batchCount batches.
     * Example: 3 and 10 with 25 pending gives batches of 10, 10 and 5.
     */
    public static void syncPending(int batchCount, int batchSize) {
        try {
            ArrayList pending = AppState.databaseHelper.getTransactions(null, null, null, false, true, false, batchCount * batchSize, -1, false, true, false, false, false, false);
            if (pending.size() == 0) {
                return;
            }
            // A record that already failed several times is sent on its own
            if (((Transaction) pending.get(0)).trials > 3) {
                // Only the first record is checked; the rest are left for a later run.
                Transaction transaction = (Transaction) pending.get(0);
                ArrayList arrayList = new ArrayList();
                arrayList.add(transaction);
                pending = arrayList;
            }
            // Once pending runs out, the remaining batches are empty lists and are still passed to
            // syncRecords.
            for (int batch = 0; batch < batchCount; batch++) {
                int min = Math.min(batchSize, pending.size());
                ArrayList batchRecords = new ArrayList();
                for (int index = 0; index < min; index++) {
                    // Taking from the front keeps query order within and across batches.
                    batchRecords.add((Transaction) pending.get(0));
                    pending.remove(0);
                }
                syncRecords(batchRecords);
            }
        } catch (Exception e) {
            AppState.logError("HttpAddAttendance", e);
        }
    }
}
