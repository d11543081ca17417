/*
 * Writes a face entry into the Photos table, and reads a photo and embeddings blob pair back from
 * the Users table, both through a caller-supplied SQLiteDatabase.
 */
package app.employee;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class PhotoStore {
    public static void savePhoto(FaceEntry data, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("UserId", data.userId);
        values.put("Photo", data.photo);
        values.put("Embeddings", data.embeddings);
        values.put("Extra", data.extra);
        values.put("Deleted", data.deleted);
        values.put("Synchronized", data.synchronized_);
        values.put("GId", data.gId);
        values.put("XRot", data.xRot);
        values.put("YRot", data.yRot);
        values.put("ZRot", data.zRot);
        // insertOrThrow throws on a failed insert, which skips setTransactionSuccessful.
        // endTransaction then rolls the insert back, and the exception reaches the caller.
        db.beginTransaction();
        try {
            db.insertOrThrow("Photos", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static PhotoBlobs loadPhoto(SQLiteDatabase db, String userId) {
        PhotoBlobs blobs = new PhotoBlobs();
        Cursor cursor = db.rawQuery("SELECT Photo, Embeddings FROM Users WHERE Id = ?",
                new String[]{String.valueOf(userId)});
        // If several rows share the Id, the last one read wins; with no rows, both blobs stay
        // null.
        if (cursor.moveToFirst()) {
            do {
                blobs.photo = cursor.getBlob(0);
                blobs.embeddings = cursor.getBlob(1);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return blobs;
    }

    public static final class PhotoBlobs {
        public byte[] photo;
        public byte[] embeddings;
    }
}
