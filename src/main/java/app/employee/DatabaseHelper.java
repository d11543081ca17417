/*
 * Keeps the app's local SQLite store of users, their photos and embeddings, transaction records,
 * shifts, work locations and device settings, and shares one helper for reading and writing them.
 * When a connection is first requested, the Android open-helper lifecycle builds the schema in
 * onCreate, or migrates an older file in onUpgrade, before getReadableDatabase or
 * getWritableDatabase returns to any method here. Each write statement runs in its own
 * begin/setTransactionSuccessful/endTransaction block, so it commits alone and rolls back if it
 * throws. Passwords and photo blobs pass through the AppUtils AES helpers on the way in and out.
 * Date filters compare fixed-width timestamp strings produced by the shared timeFormat.
 */
package app.employee;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.ActivityUtils;

import app.jaldador.AppState;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import util.UserPasswords;

/**
 * Extends SQLiteOpenHelper so the framework opens the file lazily. On the first connection it
 * calls onConfigure, then onCreate or onUpgrade.
 */
public final class DatabaseHelper extends SQLiteOpenHelper{
    /**
     * Shared helper created by the first getInstance call; it stays null until then.
     */
    public static DatabaseHelper instance;

    /**
     * Plain holder that getDbInfo fills with the file path, page size, size limit and current byte
     * size of the database.
     */
    public static final class DbInfo{
        public String path;
        public long pageSize;
        public long maxSize;
        public long size;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and each build a helper.
     */
    public static synchronized DatabaseHelper getInstance(){
        if(instance == null) instance = new DatabaseHelper();
        return instance;
    }

    public DatabaseHelper() {
        // The version 10 is compared with the version stored in the file: a lower stored version
        // triggers onUpgrade and a missing file triggers onCreate. Because a custom error handler
        // is passed, the framework's default corruption handler is not used and corruption is only
        // logged here. The empty catch keeps a logging failure from escaping the callback.
        super(AppState.appContext, "face_rec.db", null, 10, new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase dbObj) {
                try{
                    AppState.logError("DatabaseErrorHandler.onCorruption", new Exception(dbObj.toString()));
                }catch(Exception e){}
            }
        });
    }

    @Override
    public void onConfigure (SQLiteDatabase db){
        super.onConfigure(db);
        // Runs on each connection before onCreate or onUpgrade, so foreign-key enforcement is on
        // for every statement this helper issues.
        db.setForeignKeyConstraintsEnabled( true );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Users is keyed by a unique, non-null text Id. insertUser and updateUser store passwords
        // here AES-encrypted and Base64-encoded.
        db.execSQL( "CREATE TABLE Users("+
                "Id TEXT UNIQUE NOT NULL, " +
                "Name TEXT, " +
                "SecondName TEXT, " +
                "Email TEXT, " +
                "Department TEXT, " +
                "IsActive BOOL, " +
                "Password TEXT, " +
                "Roles TEXT, " +
                "Embeddings BLOB, " +
                "Photo BLOB, " +
                "EditDate TEXT, " +
                "EditorId TEXT, " +
                "Groups TEXT, " +
                "Synchronized BOOL, " +
                "Extra TEXT) " );
        db.execSQL( "CREATE TABLE Location(" +
                "Id INTEGER UNIQUE NOT NULL, " +
                "Name TEXT, " +
                "Address TEXT, " +
                "Longitude REAL, " +
                "Latitude REAL, " +
                "Radius REAL, "+
                "TimeZone TEXT) ");
        db.execSQL("CREATE TABLE DeviceInfo(" +
                "Name TEXT, " +
                "MAC TEXT, " +
                "GroupId TEXT, " +
                "GroupName TEXT, " +
                "License TEXT)"
        );

        // Seeds DeviceInfo with one row of empty strings, with License left null. On a new install
        // getDeviceInfos therefore returns that row rather than an empty list.
        ContentValues values = new ContentValues();
        values.put("Name", "");
        values.put("MAC", "");
        values.put("GroupId", "");
        values.put("GroupName", "");
        db.insertOrThrow("DeviceInfo", null, values);

        // Trans rows get an autoincrement Id. insertTransaction returns it, and incrementTrials,
        // markTransactionSynced and getTransactions address rows by it.
        db.execSQL( "CREATE TABLE Trans(" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "UserId TEXT NOT NULL, "+
                "Location TEXT, "+
                "LocationId INTEGER, "+
                "Trials INTEGER, "+
                "Date TEXT NOT NULL, "+
                "Synchronized BOOL NOT NULL, " +
                "Confidence INTEGER NOT NULL, " +
                "Photo BLOB "+
           ")");
        db.execSQL( "CREATE TABLE Shifts (Id INTEGER PRIMARY KEY, "+
                "UserId TEXT NOT NULL, "+
                "Name TEXT NOT NULL, "+
                "StartDate TEXT NOT NULL, "+
                "EndDate TEXT NOT NULL, "+
                "SapShiftId TEXT) ");

        // Lets the CREATE below succeed even if a Photos table already exists in the file.
        db.execSQL( "DROP TABLE IF EXISTS Photos");
        // Photos holds per-user images and embeddings. UserId together with GId is what
        // updatePhoto matches on, and the three rotation columns are stored as REAL.
        db.execSQL( "CREATE TABLE Photos(" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "UserId TEXT NOT NULL, " +
                "Photo BLOB, " +
                "Embeddings BLOB, " +
                "Extra TEXT, " +

                "Deleted BOOL, " +
                "Synchronized BOOL, " +
                "GId TEXT, " +

                "XRot REAL, " +
                "YRot REAL, " +
                "ZRot REAL)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Files older than version 5 have every table dropped and rebuilt, losing their data. The
        // early return skips all the step-by-step migrations below.
        if(oldVersion < 5){
            db.execSQL( "DROP TABLE IF EXISTS Location" );
            db.execSQL( "DROP TABLE IF EXISTS Trans" );
            db.execSQL( "DROP TABLE IF EXISTS DeviceInfo" );
            db.execSQL( "DROP TABLE IF EXISTS Users" );
            db.execSQL( "DROP TABLE IF EXISTS Shifts" );
            db.execSQL( "DROP TABLE IF EXISTS Photos" );
            onCreate(db);
            return;
        }
        else if(oldVersion == 5){
            try{
                ArrayList<Employee> users = new ArrayList<>();
                String command = "SELECT Id, Password FROM Users";
                Cursor cursor = db.rawQuery(command, null);
                if(cursor.moveToFirst()){
                    do{
                        String id = cursor.getString(0);
                        String password = cursor.getString(1);
                        // Only id and password matter for this pass; the other constructor
                        // arguments are null or fixed values.
                        Employee user = new Employee(id, null, null, null, null, null, false, password,
                                null, null, null, null, true);
                        users.add( user );
                    } while(cursor.moveToNext());
                }
                cursor.close();

                for(Employee user : users){
                    if(AppUtils.isBlank( user.password ))
                        continue;
                    byte [] bytes = AppUtils.encryptAes(user.password.getBytes() );
                    user.password = Base64.getEncoder().encodeToString( bytes );
                    UserPasswords.updatePassword(user, db);
                }
            }
            catch(Exception e){
                AppState.logError("DbHelper.onUpgrade", e);
            }
        }
        // The steps from here on add up. A version 5 file runs this block and every later one, so
        // it gains Shifts, the new Photos table and the License column in turn. Version 6 gets the
        // same three.
        if(oldVersion <= 6) {
            db.execSQL("CREATE TABLE Shifts (Id INTEGER PRIMARY KEY, " +
                    "UserId TEXT NOT NULL, " +
                    "Name TEXT NOT NULL, " +
                    "StartDate TEXT NOT NULL, " +
                    "EndDate TEXT NOT NULL, " +
                    "SapShiftId TEXT) ");
        }
        // Version 7 already has Shifts but lacks SapShiftId. Version 6 and below get the column
        // from the CREATE above, so this branch is limited to exactly 7.
        if(oldVersion == 7){
            db.execSQL( "ALTER TABLE Shifts ADD COLUMN SapShiftId TEXT");
        }
        // Files at version 8 or lower get a fresh Photos table. Then each user's photo and
        // embeddings blobs, read through PhotoStore.loadPhoto, are copied into it as one entry per
        // user with GId "0" and zero rotations. Users with neither blob are skipped, and errors
        // are logged without stopping the upgrade.
        if(oldVersion <= 8){
            db.execSQL( "DROP TABLE IF EXISTS Photos");
            db.execSQL( "CREATE TABLE Photos(" +
                    "Id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                    "UserId TEXT NOT NULL, " +
                    "Photo BLOB, " +
                    "Embeddings BLOB, " +
                    "Extra TEXT, " +

                    "Deleted BOOL, " +
                    "Synchronized BOOL, " +
                    "GId TEXT, " +

                    "XRot REAL, " +
                    "YRot REAL, " +
                    "ZRot REAL)"
            );

            try{
                ArrayList<Employee> users = new ArrayList<>();
                String command = "SELECT Id FROM Users";
                Cursor cursor = db.rawQuery(command, null);
                if(cursor.moveToFirst()){
                    do{
                        Employee user = new Employee();
                        user.id = cursor.getString(0);
                        users.add( user );
                    } while(cursor.moveToNext());
                }
                cursor.close();

                for(Employee user : users){
                    PhotoStore.PhotoBlobs blobs = PhotoStore.loadPhoto(db, user.id);
                    if(blobs.photo == null && blobs.embeddings == null) continue;

                    // Id is -1 because the row does not exist yet. The entry is marked not deleted
                    // and already synchronized.
                    FaceEntry photo = new FaceEntry(-1, user.id, blobs.photo, blobs.embeddings, null,
                    false, true, "0", 0, 0, 0);

                    PhotoStore.savePhoto(photo, db);

                }
            }
            catch(Exception e){
                AppState.logError("DbHelperBackward_V8.copyPhototsAndTemplatesFromUsersTable", e);
            }
        }
        // Adds License to DeviceInfo for every file below version 10; the seeded row keeps a null
        // license.
        if(oldVersion <= 9) {
            db.execSQL("ALTER TABLE DeviceInfo ADD COLUMN License TEXT");
        }
    }

    /**
     * Inserts one Trans row and returns its new row id. insertOrThrow throws instead of returning
     * -1 on failure, and endTransaction then rolls back because setTransactionSuccessful was never
     * reached.
     */
    public final long insertTransaction(Transaction transaction)
    {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try{
            ContentValues values = new ContentValues();
            values.put("UserId", transaction.userId);
            values.put("Location", transaction.location);
            values.put("LocationId", transaction.locationId);
            values.put("Trials", transaction.trials);
            values.put("Date", transaction.date);
            values.put("Synchronized", transaction.synchronized_);
            values.put("Confidence", transaction.confidence);
            values.put("Photo", transaction.photo);
            long result = database.insertOrThrow("Trans", null, values);
            database.setTransactionSuccessful();
            return result;
        }
        finally{
            database.endTransaction();
        }
    }

    /**
     * Adds one to the Trials count of the row with this id; an unknown id changes nothing.
     */
    public final void incrementTrials(long id){
        SQLiteDatabase database = getWritableDatabase();
        String command = "UPDATE Trans SET Trials =  Trials + 1 WHERE  Id = " + id;
        database.beginTransaction();
        try {
            // rawQuery only prepares the statement, and moving the cursor is what steps it. The
            // UPDATE therefore runs here, and the cursor is closed straight after. The other
            // UPDATE and DELETE methods rely on the same pattern.
            Cursor cursor = database.rawQuery(command, null);
            cursor.moveToFirst();
            cursor.close();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Flags one transaction as synchronized, so deleteSyncedTransactionsBefore may later remove it
     * and the fSynced filter selects it.
     */
    public final void markTransactionSynced(long id){
        SQLiteDatabase database = getWritableDatabase();
        String command = "UPDATE Trans SET Synchronized = 1  WHERE  Id = " + id;
        database.beginTransaction();
        try {
            Cursor cursor = database.rawQuery(command, null);
            cursor.moveToFirst();
            cursor.close();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Builds one SELECT from the flags: the column list (with Photo only when fLoadPhoto), the
     * WHERE clause from buildTransFilter, then at most one ORDER BY, LIMIT and OFFSET. Example:
     * fSynced=true, fNotSynced=false, userId "7", orderIdDesc and limit 20 give roughly SELECT ...
     * FROM Trans WHERE Synchronized = 1 AND UserId LIKE '%7%' ORDER BY Id DESC LIMIT 20.
     */
    public final ArrayList<Transaction> getTransactions(String startDate, String endDate, String userId,
    boolean fSynced, boolean fNotSynced, boolean fLoadPhoto, int limit, int offset,
    boolean orderTrialsAsc, boolean orderTrialsDesc, boolean orderDateAsc, boolean orderDateDesc,
    boolean orderIdAsc, boolean orderIdDesc)
    {
        ArrayList<Transaction> result = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        String command = "SELECT Id , UserId, Location, LocationId , Trials, Date, Synchronized, Confidence";
        if(fLoadPhoto)
            command += ", Photo";
        command += " FROM Trans";
        command += buildTransFilter(startDate, endDate, userId, fSynced, fNotSynced);
        // Only the first true flag in this chain applies, checked as trials, then date, then id.
        // With none set, no ORDER BY is added and SQLite picks the row order.
        if(orderTrialsAsc)
            command = ActivityUtils.concatStrings( command," ORDER BY Trials ASC ");
        else if(orderTrialsDesc)
            command = ActivityUtils.concatStrings( command," ORDER BY Trials DESC ");
        else if(orderDateAsc)
            command = ActivityUtils.concatStrings( command," ORDER BY Date ASC ");
        else if(orderDateDesc)
            command = ActivityUtils.concatStrings( command," ORDER BY Date DESC ");
        else if(orderIdAsc)
            command = ActivityUtils.concatStrings( command," ORDER BY Id ASC ");
        else if(orderIdDesc)
            command = ActivityUtils.concatStrings( command," ORDER BY Id DESC ");
        // Zero or negative values skip the clause, so limit 0 means no cap and offset 0 means
        // start at the first row.
        if(limit > 0){
            command += " LIMIT " + limit;
        }
        if(offset > 0){
            command += " OFFSET " + offset;
        }

        Cursor cursor = database.rawQuery(command, null);
        if(cursor.moveToFirst()){
            do{
                long id = cursor.getLong(0);
                // The userId parameter is reused to hold each row's value; the filter was already
                // built from the caller's value.
                userId = cursor.getString(1);
                String location = cursor.getString(2);
                int locationId = cursor.getInt(3);
                int trial = cursor.getInt(4);
                String timestamp = cursor.getString(5);
                // Synchronized is stored as 0 or 1; any value other than 1 reads as false.
                boolean synchronized_ = cursor.getInt(6) == 1;
                int conf = cursor.getInt(7);
                byte[] photo = null;
                // Column 8 exists only when Photo was added to the select list, so this read must
                // stay behind the same flag.
                if(fLoadPhoto)
                    photo = cursor.getBlob(8);

                Transaction transaction = new Transaction(id, userId, location, locationId, trial, timestamp,
                conf, synchronized_, photo);
                result.add(transaction);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Removes only transactions already marked synchronized whose Date is at or before the given
     * moment. The text comparison gives time order because timeFormat makes fixed-width,
     * year-first strings, provided the stored dates use the same form.
     */
    public final void deleteSyncedTransactionsBefore(Date timestamp){
        final String timestampStr = timeFormat.format(timestamp);

        SQLiteDatabase database = getWritableDatabase();
        String command = "DELETE FROM Trans WHERE Date <= '" + timestampStr + "' ";
        command += " AND Synchronized = 1 ";
        database.beginTransaction();
        try {
            Cursor cursor = database.rawQuery(command, null);
            cursor.moveToFirst();
            cursor.close();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Counts rows with the same filter getTransactions uses, so a count and a page of results
     * describe the same set. The result stays -1 only if the query returns no row.
     */
    public final int countTransactions(String startDate, String endDate, String userId,
    boolean fSynced, boolean fNotSynced)
    {
        SQLiteDatabase database = getReadableDatabase();
        String command = "SELECT COUNT(*) FROM Trans";
        command += buildTransFilter(startDate, endDate, userId, fSynced, fNotSynced);
        Cursor cursor = database.rawQuery(command, null);
        int result = -1;
        if(cursor.moveToFirst()){
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Rejects an id that getUser already finds, before anything is written. Non-blank passwords
     * are AES-encrypted and Base64-encoded; blank ones are stored as given. Embeddings and Photo
     * are always written as null, while a user's image data goes to the Photos table through
     * insertPhoto.
     */
    public final long insertUser(Employee item) throws Exception {
        Employee existUser = getUser(item.id);
        if(existUser != null)
            throw new Exception( ActivityUtils.appendTwoStrings( new StringBuilder("User exists with id ("), existUser.id, ")") );

        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Id", item.id);
        values.put("Name", item.firstName);
        values.put("SecondName", item.lastName);
        values.put("Email", item.email);
        values.put("Department", item.department);
        values.put("IsActive", item.active);
        String password = item.password;
        if(!AppUtils.isBlank( password )){
            byte [] bytes = AppUtils.encryptAes(password.getBytes());
            password = java.util.Base64.getEncoder().encodeToString( bytes );
        }
        values.put("Password", password);
        values.put("Roles", item.roles);
        values.put("Embeddings", (byte[])null);
        values.put("Photo", (byte[])null);
        values.put("EditDate", item.editDate);
        values.put("EditorId", item.editorId);
        values.put("Groups", item.groups);
        values.put("Synchronized", item.synchronized_);
        values.put("Extra", item.extra);
        database.beginTransaction();
        try {
            long result = database.insertOrThrow("Users", null, values);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes in three steps, each committed on its own: the user's Photos rows one by one, then
     * their Trans rows, then the Users row. A failure in a later step leaves the earlier deletions
     * in place.
     */
    public final void deleteUser(String id) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        deletePhotosByUser(id);
        SQLiteDatabase database = getWritableDatabase();
        String command = "DELETE FROM " + "Trans" + " WHERE UserId = '" + escapeSql(id) + "' ";
        database.beginTransaction();
        try {
            Cursor cursor = database.rawQuery(command, null);
            cursor.moveToFirst();
            cursor.close();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        database = getWritableDatabase();
        command = "DELETE FROM " + "Users" + " WHERE Id = ?";
        database.beginTransaction();
        try {
            // The id is bound as a parameter. String.valueOf turns a null id into the text "null",
            // so no row with a NULL Id is ever matched.
            Cursor cursor = database.rawQuery(command, new String[]{String.valueOf(id)});
            cursor.moveToFirst();
            cursor.close();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites the Photos row matched by both UserId and GId. The photo bytes are AES-encrypted
     * first, as insertPhoto does, so getPhotosByUser can decrypt them. UserId and GId themselves
     * are not changed, and if no row matches nothing is updated.
     */
    public final void updatePhoto(FaceEntry photo) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String condition = "UserId='" + escapeSql(photo.userId) + "' AND GId='" + escapeSql(photo.gId) + "'";
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        byte [] photoData = AppUtils.encryptAes(photo.photo);
        values.put("Photo", photoData);
        values.put("Embeddings", photo.embeddings);
        values.put("Extra", photo.extra);
        values.put("Deleted", photo.deleted);
        values.put("Synchronized", photo.synchronized_);
        values.put("XRot", photo.xRot);
        values.put("YRot", photo.yRot);
        values.put("ZRot", photo.zRot);
        database.beginTransaction();
        try {
            database.update("Photos", values, condition, null);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Loads the user's photos only to get their ids, then deletes each in its own transaction.
     * Loading decrypts every photo, so a decryption exception is thrown before any row is deleted.
     */
    public final void deletePhotosByUser(String userId) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ArrayList<FaceEntry> photos = getPhotosByUser(userId);
        for(FaceEntry item : photos){
            deletePhoto(item.id);
        }
    }

    /**
     * Deletes by primary key; an unknown id deletes nothing.
     */
    public final void deletePhoto(long id) {
        SQLiteDatabase database = getWritableDatabase();
        String command = "DELETE FROM Photos WHERE Id = " + id;
        database.beginTransaction();
        try {
            Cursor cursor = database.rawQuery(command, null);
            cursor.moveToFirst();
            cursor.close();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Overwrites every stored field of the Users row with item.id, so a field left null in item
     * becomes NULL in the table. Password handling matches insertUser, and Embeddings and Photo
     * are set to null.
     */
    public final void updateUser(Employee item) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String condition = "Id = ?";
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Name", item.firstName);
        values.put("SecondName", item.lastName);
        values.put("Email", item.email);
        values.put("Department", item.department);
        values.put("IsActive", item.active);
        String password = item.password;
        if(!AppUtils.isBlank( password )){
            byte [] bytes = AppUtils.encryptAes(password.getBytes());
            password = java.util.Base64.getEncoder().encodeToString( bytes );
        }
        values.put("Password", password);
        values.put("Roles", item.roles);
        values.put("Embeddings", (byte[])null);
        values.put("Photo", (byte[])null);
        values.put("EditDate", item.editDate);
        values.put("EditorId", item.editorId);
        values.put("Groups", item.groups);
        values.put("Synchronized", item.synchronized_);
        values.put("Extra", item.extra);
        database.beginTransaction();
        try {
            database.update("Users", values, condition, new String[]{item.id});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads every user and reverses the password encoding by Base64-decoding and then
     * AES-decrypting. Blank passwords come back unchanged. A decryption error propagates, and no
     * partial list is returned.
     */
    public final ArrayList<Employee> getAllUsers() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ArrayList<Employee> result = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        String command = "SELECT Id, Name, SecondName, Email, Department, IsActive, Password, Roles, " +
                "Embeddings, EditDate, EditorId, Groups, " +
                "Extra, Synchronized FROM Users";

        Cursor cursor = database.rawQuery(command, null);
        if(cursor.moveToFirst()){
            do{
                String id = cursor.getString(0);
                String firstName = cursor.getString(1);
                String lastName = cursor.getString(2);
                String email = cursor.getString(3);
                String department = cursor.getString(4);
                // Only a stored 1 reads as active.
                boolean active = cursor.getInt(5) == 1;
                String password = cursor.getString(6);
                if(!AppUtils.isBlank( password )){
                    byte [] encryptedPasswordBytes = java.util.Base64.getDecoder().decode(password);
                    byte [] passwordBytes = AppUtils.decryptAes(encryptedPasswordBytes);
                    password = new String( passwordBytes );
                }
                String roles = cursor.getString(7);
                cursor.getBlob(8);
                String editDate = cursor.getString(9);
                String editor = cursor.getString(10);
                String groups = cursor.getString(11);
                String extra = cursor.getString(12);
                boolean synchronized_ = cursor.getInt(13) == 1;

                // The constructor takes groups right after department, not in select-column order.
                Employee employee = new Employee( id, firstName, lastName,
                email, department, groups, active, password, roles, editDate, editor, extra, synchronized_);
                result.add(employee);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Returns null when no row has this id; otherwise it decodes the password as getAllUsers does.
     * insertUser relies on the null result to tell that an id is free.
     */
    public final Employee getUser(String userId) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String command = "SELECT Id, Name, SecondName, Email, Department, IsActive, Password, " +
                "Roles, Embeddings, EditDate, EditorId, Groups, Extra, Synchronized FROM " + "Users" +
                " WHERE Id = ?";

        Employee employee = null;
        SQLiteDatabase database = getReadableDatabase();
        // As in deleteUser, String.valueOf turns a null userId into the text "null", so the lookup
        // then finds no row with a NULL Id.
        Cursor cursor = database.rawQuery(command, new String[]{String.valueOf(userId)});
        if(cursor.moveToFirst()){
            String id = cursor.getString(0);
            String firstName = cursor.getString(1);
            String lastName = cursor.getString(2);
            String email = cursor.getString(3);
            String department = cursor.getString(4);
            boolean active = cursor.getInt(5) == 1;
            String password = cursor.getString(6);
            if(!AppUtils.isBlank( password )){
                byte [] encryptedPasswordBytes = java.util.Base64.getDecoder().decode(password);
                byte [] passwordBytes = AppUtils.decryptAes(encryptedPasswordBytes);
                password = new String( passwordBytes );
            }
            String roles = cursor.getString(7);
            cursor.getBlob(8);
            String editDate = cursor.getString(9);
            String editor = cursor.getString(10);
            String groups = cursor.getString(11);
            String extra = cursor.getString(12);
            boolean synchronized_ = cursor.getInt(13) == 1;

            employee = new Employee( id, firstName, lastName,
                    email, department, groups, active, password, roles, editDate, editor, extra, synchronized_);
        }
        cursor.close();
        return employee;
    }

    /**
     * Inserts a placeholder user with Name 'UNKNOWN' and IsActive 1 in a single statement, only
     * when the id is absent. Repeated calls, or an id that already exists, leave the table
     * unchanged. The id is bound twice: once as the inserted value and once for the NOT EXISTS
     * check.
     */
    public final void ensureUser(String userId){
        String command = " INSERT INTO Users(Id, IsActive, Name) SELECT ?, 1, 'UNKNOWN' ";
        command = command + " WHERE NOT EXISTS(SELECT 1 FROM Users WHERE Id = ?)";

        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            database.execSQL(command, new Object[]{userId, userId});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the keyword that joins the next condition: WHERE for the first, AND once one has
     * been written. Callers set their flag to true after each append.
     */
    public static String whereOrAnd(Boolean condition){
        if(condition) return  " AND ";
        return " WHERE ";
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escapeSql(String value){
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds the WHERE clause shared by getTransactions and countTransactions. Both flags true
     * means no Synchronized filter; fSynced alone selects synced rows; every other case, including
     * both false, selects unsynced rows. Example: fSynced=true, fNotSynced=false and userId " 42 "
     * give " WHERE Synchronized = 1  AND UserId LIKE '%42%' ".
     */
    public static String buildTransFilter(String startDate, String endDate, String userId,
                                           boolean fSynced, boolean fNotSynced){
        Boolean condition = false;
        String source = "";
        if(fSynced && fNotSynced){
            // do nothing
        }
        else if(fSynced){
            source +=  whereOrAnd(condition);
            source += "Synchronized = 1 ";
            condition = true;
        }
        else{
            source +=  whereOrAnd(condition);
            source += "Synchronized = 0 ";
            condition = true;
        }

        if(!AppUtils.isBlank(startDate)){
            source +=  whereOrAnd(condition);
            // Both date bounds are inclusive text comparisons. They match time order only when
            // given in the fixed-width timeFormat shape, such as a toStartTimestamp value.
            source += "Date >= '" + escapeSql(startDate) + "' ";
            condition = true;
        }
        if(!AppUtils.isBlank(endDate)){
            source +=  whereOrAnd(condition);
            source += "Date <= '" + escapeSql(endDate) + "' ";
            condition = true;
        }
        // Trimming happens before the second blank check, so a userId of only spaces adds no
        // condition. The match is a substring LIKE, so "4" also selects "42" and "14".
        if(!AppUtils.isBlank(userId)) {
            userId = userId.trim( );
        }
        if(!AppUtils.isBlank(userId)){
            source += whereOrAnd(condition);
            source += "UserId LIKE '%"+ escapeSql(userId) + "%' ";
            condition = true;
        }
        return source;
    }

    /**
     * Returns every Photos row for the user, including rows flagged deleted. Each photo blob is
     * decrypted back to the bytes insertPhoto was given, and each entry carries the userId passed
     * in rather than one read from the row.
     */
    public final ArrayList<FaceEntry> getPhotosByUser(String userId) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ArrayList<FaceEntry> result = new ArrayList<>();
        String command = "SELECT Id , Photo, Embeddings, Extra, Deleted , Synchronized , GId , XRot , YRot , ZRot " +
                "FROM Photos WHERE UserId = '" + escapeSql(userId) + "'";

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(command, null);
        if(cursor.moveToFirst()){
            do{
                long id = cursor.getInt(0);
                byte[] photo = cursor.getBlob(1);
                photo = AppUtils.decryptAes(photo);
                byte[] embeddings = cursor.getBlob(2);
                String extra = cursor.getString(3);
                boolean deleted = cursor.getInt(4) == 1;
                boolean synchronized_ = cursor.getInt(5) == 1;
                String gId = cursor.getString(6);
                float xRot = cursor.getFloat(7);
                float yRot = cursor.getFloat(8);
                float zRot = cursor.getFloat(9);

                FaceEntry item = new FaceEntry(id, userId, photo, embeddings, extra, deleted, synchronized_,
                        gId, xRot, yRot, zRot);
                result.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * The photo is encrypted before storage. insertOrThrow throws on a failed insert, and the
     * transaction then rolls back.
     */
    public final void insertPhoto(FaceEntry photo) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("UserId", photo.userId);
        byte [] photoData = AppUtils.encryptAes(photo.photo);
        values.put("Photo", photoData);
        values.put("Embeddings", photo.embeddings);
        values.put("Extra", photo.extra);
        values.put("Deleted", photo.deleted);
        values.put("Synchronized", photo.synchronized_);
        values.put("GId", photo.gId);
        values.put("XRot", photo.xRot);
        values.put("YRot", photo.yRot);
        values.put("ZRot", photo.zRot);
        database.beginTransaction();
        try {
            database.insertOrThrow("Photos", null, values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empties Trans only, or with full set also Photos, Shifts, Location and Users; DeviceInfo is
     * never cleared. Each table is cleared in its own transaction, and a failure does not stop the
     * rest. Once all are tried, the first collected error is rethrown.
     */
    public final void clearTables(boolean full) throws Exception {
        ArrayList<Exception> errors = new ArrayList<Exception>();
        String [] tables = new String []{"Trans"};
        if(full)
            tables = new String []{"Trans", "Photos", "Shifts", "Location", "Users"};
        for(String table : tables){
            try{
                SQLiteDatabase database = getWritableDatabase();
                String command = "DELETE FROM " + table;
                database.beginTransaction();
                try {
                    Cursor cursor = database.rawQuery(command, null);
                    cursor.moveToFirst();
                    cursor.close();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            catch(Exception e){
                errors.add(e);
            }
        }
        if(!errors.isEmpty())
            throw errors.get(0);
    }

    /**
     * Empties Location in one transaction; stepping the cursor executes the DELETE.
     */
    public final void clearLocations() {
        SQLiteDatabase database = getWritableDatabase();
        String command = "DELETE FROM " + "Location";
        database.beginTransaction();
        try {
            Cursor cursor = database.rawQuery(command, null);
            cursor.moveToFirst();
            cursor.close();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads all Location rows into WorkLocation objects with no ORDER BY, so the order is whatever
     * SQLite returns. An empty table gives an empty list.
     */
    public final ArrayList<WorkLocation> getLocations() {
        ArrayList<WorkLocation> result = new ArrayList<>();
        String command = "SELECT Id, Name, Address, Longitude, Latitude, Radius, TimeZone FROM " + "Location";
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(command, null);
        if(cursor.moveToFirst()){
            do{
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                String address = cursor.getString(2);
                double longitude = cursor.getDouble(3);
                double latitude = cursor.getDouble(4);
                double radius = cursor.getDouble(5);
                String timeZone = cursor.getString(6);

                WorkLocation item = new WorkLocation(id, name, address, longitude, latitude, radius, timeZone);
                result.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Returns every DeviceInfo row. onCreate seeds one, and clearTables never removes it.
     */
    public final ArrayList<DeviceInfo> getDeviceInfos(){
        ArrayList<DeviceInfo> result = new ArrayList<>();
        String command = "SELECT Name, MAC, GroupId, GroupName, License FROM DeviceInfo";
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(command, null);
        if(cursor.moveToFirst()){
            do{
                String name = cursor.getString(0);
                String mac = cursor.getString(1);
                String groupId = cursor.getString(2);
                String groupName = cursor.getString(3);
                String license = cursor.getString(4);

                DeviceInfo item = new DeviceInfo(name, mac, groupId, groupName, license);
                result.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Removes shifts whose EndDate is at or before the given moment, compared as timeFormat text.
     */
    public final void deleteShiftsBefore(Date currentDate){
        String currentDateStr = timeFormat.format(currentDate);
        SQLiteDatabase database = getWritableDatabase();
        String command = "DELETE FROM " + "Shifts" + " WHERE EndDate <= '" + currentDateStr + "' ";

        database.beginTransaction();
        try {
            Cursor cursor = database.rawQuery(command, null);
            cursor.moveToFirst();
            cursor.close();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Conditions are added only for non-blank arguments: userId is bound as a parameter, and the
     * StartDate bounds are inclusive text comparisons. The argument array is passed only when
     * userId is non-blank, so the number of bound values matches the number of ? placeholders.
     */
    public final ArrayList<Shift> getShifts(String userId, String startDateFrom, String startDateTo) {
        ArrayList<Shift> result = new ArrayList<>();
        String command = "SELECT Id , UserId, Name, StartDate , EndDate , SapShiftId FROM " + "Shifts" + " ";
        SQLiteDatabase database = getReadableDatabase();

        Boolean condition = false;

        if(!AppUtils.isBlank(userId)){
            command += whereOrAnd(condition);
            condition = true;
            command += "UserId = ? ";
        }

        if(!AppUtils.isBlank(startDateFrom)){
            command += whereOrAnd(condition);
            condition = true;
            command += "StartDate >= '" + escapeSql(startDateFrom) + "' ";
        }

        if(!AppUtils.isBlank(startDateTo)){
            command += whereOrAnd(condition);
            condition = true;
            command += "StartDate <= '" + escapeSql(startDateTo) + "' ";
        }

        if(!AppUtils.isBlank(null)){
            command += whereOrAnd(condition);
            condition = true;
            command += "EndDate >= 'null' ";
        }

        if(!AppUtils.isBlank(null)){
            command += whereOrAnd(condition);
            condition = true;
            command += "EndDate <= 'null' ";
        }

        if(!AppUtils.isBlank(null)){
            command += whereOrAnd(condition);
            condition = true;
            command += "SapShiftId LIKE 'null' ";
        }

        Cursor cursor = database.rawQuery(command, AppUtils.isBlank(userId) ? null : new String[]{userId});
        if(cursor.moveToFirst()){
            do{
                long id = cursor.getLong(0);
                userId = cursor.getString(1);
                String name = cursor.getString(2);
                String startDate = cursor.getString(3);
                String endDate = cursor.getString(4);
                String sapShiftId = cursor.getString(5);

                Shift item = new Shift(id, userId, name, startDate, endDate, sapShiftId);
                result.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the user's earliest shift starting strictly after now, or null when there is none.
     * LIMIT 1 means the loop body runs at most once.
     */
    public final Shift getNextShift(String userId, Date now) {
        String dateStr = timeFormat.format(now);
        String command = "SELECT Id , UserId, Name, StartDate , EndDate , SapShiftId FROM " + "Shifts";
        command += " WHERE StartDate > '" + dateStr + "' ";
        command += " AND UserId = ? ";
        command += " ORDER BY StartDate ASC ";
        command += " LIMIT 1 ";
        Shift result = null;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(command, new String[]{userId});
        if(cursor.moveToFirst()){
            do{
                long id = cursor.getLong(0);
                userId = cursor.getString(1);
                String name = cursor.getString(2);
                String startDate = cursor.getString(3);
                String endDate = cursor.getString(4);
                String sapShiftId = cursor.getString(5);

                result = new Shift(id, userId, name, startDate, endDate, sapShiftId);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the latest shift starting at or before now, so a shift that starts exactly now
     * counts as previous and not as next in getNextShift.
     */
    public final Shift getPreviousShift(String userId, Date now) {
        String dateStr = timeFormat.format(now);
        String command = "SELECT Id , UserId, Name, StartDate , EndDate , SapShiftId FROM " + "Shifts";
        command += " WHERE StartDate <= '" + dateStr + "' ";
        command += " AND UserId = ? ";
        command += " ORDER BY StartDate DESC ";
        command += " LIMIT 1 ";

        Shift result = null;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(command, new String[]{userId});
        if(cursor.moveToFirst()){
            do{
                long id = cursor.getLong(0);
                userId = cursor.getString(1);
                String name = cursor.getString(2);
                String startDate = cursor.getString(3);
                String endDate = cursor.getString(4);
                String sapShiftId = cursor.getString(5);

                result = new Shift(id, userId, name, startDate, endDate, sapShiftId);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public final DbInfo getDbInfo(){
        SQLiteDatabase db = getReadableDatabase();
        DbInfo result = new DbInfo();
        db.getVersion();
        result.path = db.getPath();
        result.pageSize = db.getPageSize();
        result.maxSize = db.getMaximumSize();
        try {
            String command = "SELECT page_count * page_size as size FROM pragma_page_count(), " +
                    "pragma_page_size()";
            Cursor cursor = db.rawQuery(command, null);
            long size = -1000000;
            if (cursor.moveToFirst()) {
                do {
                    size = cursor.getLong(0);

                } while (cursor.moveToNext());
            }
            cursor.close();
            result.size = size;
        }
        catch(Exception e){}
        return result;
    }

    /**
     * Fixed-width, 14-digit, year-first form, so text order equals time order for these strings.
     * deleteSyncedTransactionsBefore, deleteShiftsBefore and the shift lookups format their Date
     * with it.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Eight-digit day form used to build the day-boundary strings below.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Appends six zeros to the day string, giving the first second of that day in the timeFormat
     * shape. A null date gives null.
     */
    public static final String toStartTimestamp(Date date){
        String result = null;
        if(date != null) {
            result = dayFormat.format( date );
            result = ActivityUtils.concatStrings(result, "000000");
        }
        return result;
    }

    /**
     * Appends a fixed suffix to the day string; a null date gives null.
     */
    public static final String toEndTimestamp(Date date){
        String result = null;
        if(date != null) {
            result = dayFormat.format( date );
            result = ActivityUtils.concatStrings(result, "24000");
        }
        return result;
    }
}
