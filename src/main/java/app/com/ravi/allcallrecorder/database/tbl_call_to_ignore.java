/*
 * Static helpers read and write rows through the shared BaseApp.sqLiteDatabase handle, mostly
 * against a notification table and partly against the call_to_ignore table named by TableName.
 * Each list-returning query runs raw SQL, walks the cursor from first to last row, copies columns
 * into a new NotiModel or pojoCalltoRecord per row, closes the cursor and returns the list, which
 * stays null when no row matches. One set of column-name constants serves the SQL for both tables,
 * so renaming one changes queries on both. Update and delete helpers bind caller values as ?
 * placeholders and, except deleteAll and deleteItem, catch and discard exceptions, so callers get
 * no signal of failure. Insert is the only method that wraps its work in a transaction.
 */
package app.com.ravi.allcallrecorder.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.com.ravi.allcallrecorder.BaseApp;
import app.com.ravi.allcallrecorder.model.pojoCalltoRecord;
import app.com.ravi.allcallrecorder.util.CM;

import java.util.ArrayList;

public class tbl_call_to_ignore {

    /**
     * Used by getIsRecord, getAllData(), Insert, checkNumberExits, updateIsRecord and the three
     * delete helpers; every other method names the notification table directly in its SQL.
     */
    public static final String TableName = "call_to_ignore";
    /**
     * Column names are concatenated into SQL and looked up with getColumnIndex, so each must name
     * a column in whichever table the query hits; a missing one makes getColumnIndex return -1 and
     * the following get call fail.
     */
    public static final String ID = "id";
    public static final String NUMBER = "number";
    public static final String NAME = "name";
    public static final String CONTACTID = "contactid";

    /**
     * ISRECORD is used on both tables; the other constants from here down are read or written only
     * by notification queries.
     */
    public static final String ISVIEWED = "isViewed";
    public static final String CALLDURATION = "callduration";
    public static final String DATETIME = "datetime";
    public static final String CALLTYPE = "callType";
    public static final String PERPIC = "perPic";
    public static final String ISCLOUD = "isCloud";
    public static final String TIME = "time";
    public static final String TEMPFILEPATH = "tempfilepath";
    public static final String ISRECORD = "isRecord";
    public static final String NOTETITLE = "notetitle";
    public static final String NOTEMSG = "notemsg";
    /**
     * The column text this holds is also spelled inline as isSave in getSortDateSave and
     * getAllDataSave, so a rename must change those strings too.
     */
    public static final String isSave = "isSave";


    /**
     * Lists the distinct datetime values of notification rows whose isSave equals the quoted word
     * true, one NotiModel per value with only datetime set.
     */
    public static ArrayList<NotiModel> getSortDateSave() {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrNotiModel = null;

        // The double quotes become part of the SQL text rather than a bound argument, so this
        // comparison is built by concatenation while the other filters in this class use
        // placeholders.
        String key = "\"true\"";
        String Query = "SELECT DISTINCT DATETIME FROM notification"
                + " where isSave =" + key;

        Cursor cursor = sqldb.rawQuery(Query, null);

        // moveToFirst is false on an empty result, so the list is never created and null is
        // returned instead of an empty list; every caller must handle null.
        if (cursor != null && cursor.moveToFirst()) {
            arrNotiModel = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setDatetime(cursor.getString(cursor.getColumnIndex(DATETIME)));
                arrNotiModel.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrNotiModel;
    }

    /**
     * Same as getSortDateSave without the isSave filter: one NotiModel per distinct datetime
     * across all notification rows, or null when the table has none.
     */
    public static ArrayList<NotiModel> getSortDate() {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrNotiModel = null;
        String Query = "SELECT DISTINCT DATETIME FROM notification";
        Cursor cursor = sqldb.rawQuery(Query, null);

        if (cursor != null && cursor.moveToFirst()) {
            arrNotiModel = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setDatetime(cursor.getString(cursor.getColumnIndex(DATETIME)));
                arrNotiModel.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrNotiModel;
    }

    /**
     * The argument is matched against the NAME column, not NUMBER: passing 5551234 returns the
     * distinct datetimes of rows whose name column holds 5551234.
     */
    public static ArrayList<NotiModel> getSortDateNumber(String number) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrNotiModel = null;
        String Query = "SELECT DISTINCT DATETIME FROM notification"
                + " WHERE " + NAME + " = ?";

        // String.valueOf turns a null argument into the text null, so a null number searches for
        // that four-letter string rather than throwing.
        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(number)});

        if (cursor != null && cursor.moveToFirst()) {
            arrNotiModel = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setDatetime(cursor.getString(cursor.getColumnIndex(DATETIME)));
                arrNotiModel.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrNotiModel;
    }

    /**
     * Returns the note title and message of notification rows with the given id, one NotiModel per
     * row; no other model field is set here, and the result is null when the id matches nothing.
     */
    public static ArrayList<NotiModel> getNote(String id) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrNotiModel = null;
        String Query = "SELECT * "
                + " FROM notification"
                + " WHERE " + ID + " = ?";

        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst()) {
            arrNotiModel = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex(NOTEMSG)));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex(NOTETITLE)));
                arrNotiModel.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrNotiModel;
    }

    /**
     * Reads every mapped column of notification rows whose temp file path equals tempPath; the
     * same fifteen-column mapping is repeated in getAllDataNumber, getAllDataSave and
     * getAllData(String), so a column change must be made in all four.
     */
    public static ArrayList<NotiModel> getAllDataByTempPath(String tempPath) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrNotiModel = null;

        String Query = "SELECT * FROM notification"
                + " WHERE " + TEMPFILEPATH + " = ?";


        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(tempPath)});

        if (cursor != null && cursor.moveToFirst()) {
            arrNotiModel = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                // ID is read as an int; every other column is read as a string, so flags such as
                // isViewed, isCloud, isSave and isRecord reach the model as text.
                model.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                model.setIsViewed(cursor.getString(cursor.getColumnIndex(ISVIEWED)));
                model.setNumber(cursor.getString(cursor.getColumnIndex(NUMBER)));
                model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                model.setCallDuration(cursor.getString(cursor.getColumnIndex(CALLDURATION)));
                model.setDatetime(cursor.getString(cursor.getColumnIndex(DATETIME)));

                model.setCallType(cursor.getString(cursor.getColumnIndex(CALLTYPE)));
                model.setIsCloud(cursor.getString(cursor.getColumnIndex(ISCLOUD)));
                model.setPerPic(cursor.getString(cursor.getColumnIndex(PERPIC)));
                model.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
                model.setTempFile(cursor.getString(cursor.getColumnIndex(TEMPFILEPATH)));
                model.setIsSave(cursor.getString(cursor.getColumnIndex(isSave)));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex(NOTETITLE)));
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex(NOTEMSG)));
                model.setIsRecord(cursor.getString(cursor.getColumnIndex(ISRECORD)));

                arrNotiModel.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrNotiModel;
    }

    /**
     * Filters on NAME, matched against the number argument, and on DATETIME; the two ?
     * placeholders are bound in that order from the array below.
     */
    public static ArrayList<NotiModel> getAllDataNumber(String number, String datetime) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrNotiModel = null;

        String Query = "SELECT * FROM notification"
                + " WHERE " + NAME + " = ? and " + DATETIME + "=?";

        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(number), String.valueOf(datetime)});

        if (cursor != null && cursor.moveToFirst()) {
            arrNotiModel = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                model.setIsViewed(cursor.getString(cursor.getColumnIndex(ISVIEWED)));
                model.setNumber(cursor.getString(cursor.getColumnIndex(NUMBER)));
                model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                model.setCallDuration(cursor.getString(cursor.getColumnIndex(CALLDURATION)));
                model.setDatetime(cursor.getString(cursor.getColumnIndex(DATETIME)));

                model.setCallType(cursor.getString(cursor.getColumnIndex(CALLTYPE)));
                model.setIsCloud(cursor.getString(cursor.getColumnIndex(ISCLOUD)));
                model.setPerPic(cursor.getString(cursor.getColumnIndex(PERPIC)));
                model.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
                model.setTempFile(cursor.getString(cursor.getColumnIndex(TEMPFILEPATH)));
                model.setIsSave(cursor.getString(cursor.getColumnIndex(isSave)));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex(NOTETITLE)));
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex(NOTEMSG)));
                model.setIsRecord(cursor.getString(cursor.getColumnIndex(ISRECORD)));
                arrNotiModel.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrNotiModel;
    }

    /**
     * Combines a bound datetime with the same literal isSave test used in getSortDateSave, so it
     * returns the saved rows for one datetime value, or null if none.
     */
    public static ArrayList<NotiModel> getAllDataSave(String datetime) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrNotiModel = null;
        String key1 = "\"true\"";

        String Query = "SELECT * FROM notification"
                + " WHERE " + DATETIME + " = ?" + "and isSave =" + key1;

        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(datetime)});

        if (cursor != null && cursor.moveToFirst()) {
            arrNotiModel = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                model.setIsViewed(cursor.getString(cursor.getColumnIndex(ISVIEWED)));
                model.setNumber(cursor.getString(cursor.getColumnIndex(NUMBER)));
                model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                model.setCallDuration(cursor.getString(cursor.getColumnIndex(CALLDURATION)));
                model.setDatetime(cursor.getString(cursor.getColumnIndex(DATETIME)));

                model.setCallType(cursor.getString(cursor.getColumnIndex(CALLTYPE)));
                model.setIsCloud(cursor.getString(cursor.getColumnIndex(ISCLOUD)));
                model.setPerPic(cursor.getString(cursor.getColumnIndex(PERPIC)));
                model.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
                model.setTempFile(cursor.getString(cursor.getColumnIndex(TEMPFILEPATH)));
                model.setIsSave(cursor.getString(cursor.getColumnIndex(isSave)));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex(NOTETITLE)));
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex(NOTEMSG)));
                model.setIsRecord(cursor.getString(cursor.getColumnIndex(ISRECORD)));
                arrNotiModel.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrNotiModel;
    }

    /**
     * Overload of getAllData(): this one reads notification rows for one datetime into NotiModel
     * objects, while the no-argument one reads call_to_ignore rows into pojoCalltoRecord objects.
     */
    public static ArrayList<NotiModel> getAllData(String datetime) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrNotiModel = null;

        String Query = "SELECT * FROM notification"
                + " WHERE " + DATETIME + " = ?";

        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(datetime)});

        if (cursor != null && cursor.moveToFirst()) {
            arrNotiModel = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                model.setIsViewed(cursor.getString(cursor.getColumnIndex(ISVIEWED)));
                model.setNumber(cursor.getString(cursor.getColumnIndex(NUMBER)));
                model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                model.setCallDuration(cursor.getString(cursor.getColumnIndex(CALLDURATION)));
                model.setDatetime(cursor.getString(cursor.getColumnIndex(DATETIME)));

                model.setCallType(cursor.getString(cursor.getColumnIndex(CALLTYPE)));
                model.setIsCloud(cursor.getString(cursor.getColumnIndex(ISCLOUD)));
                model.setPerPic(cursor.getString(cursor.getColumnIndex(PERPIC)));
                model.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
                model.setTempFile(cursor.getString(cursor.getColumnIndex(TEMPFILEPATH)));
                model.setIsSave(cursor.getString(cursor.getColumnIndex(isSave)));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex(NOTETITLE)));
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex(NOTEMSG)));
                model.setIsRecord(cursor.getString(cursor.getColumnIndex(ISRECORD)));
                arrNotiModel.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrNotiModel;
    }

    /**
     * Returns the string true if any call_to_ignore row has ISRECORD equal to 1 and a NAME equal
     * to number, otherwise the string false; updateIsRecord is the method here that sets that
     * flag.
     */
    public static String getIsRecord(String number) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String total = "false";
        String Query = "SELECT * FROM " + tbl_call_to_ignore.TableName + " where " + ISRECORD + " = 1 and " + tbl_call_to_ignore.NAME + " = ?";

        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(number)});

        // One row is enough: every pass of the loop sets the same value, so the number of matches
        // does not change the result.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                total = "true";
            } while (cursor.moveToNext());
        }
        cursor.close();
        return total;
    }

    /**
     * Reads every call_to_ignore row, copying id, number, name and contact id into a
     * pojoCalltoRecord; returns null when the table is empty.
     */
    public static ArrayList<pojoCalltoRecord> getAllData() {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<pojoCalltoRecord> callToRecordArrayList = null;
        String Query = "SELECT * FROM " + tbl_call_to_ignore.TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            callToRecordArrayList = new ArrayList<>();
            do {
                pojoCalltoRecord model = new pojoCalltoRecord();
                model.setId(cursor.getInt(cursor.getColumnIndex(tbl_call_to_ignore.ID)));
                model.setNumber(cursor.getString(cursor.getColumnIndex(tbl_call_to_ignore.NUMBER)));
                model.setName(cursor.getString(cursor.getColumnIndex(tbl_call_to_ignore.NAME)));
                model.setContact_id(cursor.getString(cursor.getColumnIndex(tbl_call_to_ignore.CONTACTID)));
                callToRecordArrayList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return callToRecordArrayList;
    }

    /**
     * Inserts or updates the call_to_ignore row keyed by the contact id of the list's first
     * element; later elements are ignored, and an empty list throws IndexOutOfBoundsException at
     * get(0).
     */
    public static void Insert(ArrayList<pojoCalltoRecord> callToRecordArrayList) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        sqldb.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(tbl_call_to_ignore.NAME, callToRecordArrayList.get(0).getName());
        values.put(tbl_call_to_ignore.NUMBER, callToRecordArrayList.get(0).getNumber());
        values.put(tbl_call_to_ignore.CONTACTID, callToRecordArrayList.get(0).getContact_id());
        // CM.CheckIsDataAlreadyInDBorNot decides the branch: when it reports a row with this
        // contact id, that row's name, number and contact id are overwritten; otherwise a new row
        // is inserted with the same values.
        if (CM.CheckIsDataAlreadyInDBorNot(tbl_call_to_ignore.TableName, tbl_call_to_ignore.CONTACTID, callToRecordArrayList.get(0).getContact_id())) {
            try {
                sqldb.update(tbl_call_to_ignore.TableName, values, tbl_call_to_ignore.CONTACTID + "=?", new String[]{String.valueOf(callToRecordArrayList.get(0).getContact_id())});
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            try {
                sqldb.insert(tbl_call_to_ignore.TableName, null, values);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // Reached after either branch, including one whose exception was caught, so the
        // transaction is marked successful and committed at endTransaction.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    /**
     * Wraps number in literal double quotes, so 5551234 becomes the text "5551234" with the quotes
     * included, and asks CM.CheckIsDataAlreadyInDBorNot about the NAME column of call_to_ignore
     * with that text; returns the string 1 when it reports a match, else 0.
     */
    public static String checkNumberExits(String number) {
        String ttmsg = "\"" + number + "\"";
        String isExist;
        if (CM.CheckIsDataAlreadyInDBorNot(tbl_call_to_ignore.TableName, tbl_call_to_ignore.NAME, ttmsg)) {
            isExist = "1";
        } else {
            isExist = "0";
        }
        return isExist;
    }

    /**
     * Removes every call_to_ignore row by passing no where clause and returns the value
     * SQLiteDatabase.delete reports; exceptions are not caught here.
     */
    public static int deleteAll() {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        return sqldb.delete(tbl_call_to_ignore.TableName, null, null);
    }

    /**
     * True when at least one call_to_ignore row had this contact id; unlike delete(String), any
     * exception reaches the caller.
     */
    public static boolean deleteItem(String contactId) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;

        return sqldb.delete(tbl_call_to_ignore.TableName, tbl_call_to_ignore.CONTACTID + "=?", new String[]{String.valueOf(contactId)}) > 0;
    }

    /**
     * Sets the note title and message of one notification row by id; updateNote runs the same
     * statement but takes id first, so the two differ only in parameter order.
     */
    public static void updateTbl(String title, String msg, String id) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;

        String updateQuery = "UPDATE notification"
                + " SET " + tbl_call_to_ignore.NOTETITLE + " = ?"
                + " , " + tbl_call_to_ignore.NOTEMSG + " = ?"
                + " where " + tbl_call_to_ignore.ID + " = ?";
        try {
            // Arguments are bound in placeholder order title, msg, id; a caught exception is
            // discarded, so a failed update is silent.
            sqldb.execSQL(updateQuery, new Object[]{title, msg, id});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Sets ISRECORD to 1 on every call_to_ignore row whose NAME equals number, which getIsRecord
     * then reports as true; no row is created if none matches.
     */
    public static void updateIsRecord(String number) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String updateQuery = "UPDATE " + tbl_call_to_ignore.TableName
                + " SET " + tbl_call_to_ignore.ISRECORD + " = 1"
                + " where " + tbl_call_to_ignore.NAME + " = ?";
        try {
            sqldb.execSQL(updateQuery, new Object[]{number});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Same statement as updateTbl with parameters taken as id, title, msg; the array passed to
     * execSQL reorders them to match the placeholders.
     */
    public static void updateNote(String id, String title, String msg) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String updateQuery = "UPDATE notification"
                + " SET " + tbl_call_to_ignore.NOTETITLE + " = ?"
                + " , " + tbl_call_to_ignore.NOTEMSG + " = ?"
                + " where " + tbl_call_to_ignore.ID + " = ?";
        try {
            sqldb.execSQL(updateQuery, new Object[]{title, msg, id});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * The row is found by its temp file path, and time is written into the call duration column.
     */
    public static void updateTime(String tempFilePath, String time) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;

        String updateQuery = "UPDATE notification"
                + " SET " + tbl_call_to_ignore.CALLDURATION + " = ?"
                + " WHERE " + tbl_call_to_ignore.TEMPFILEPATH + " = ?";
        try {
            // Bind order follows the SQL: the new value for SET first, then the path for WHERE;
            // every row sharing that path is updated.
            sqldb.execSQL(updateQuery, new Object[]{time, tempFilePath});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Writes status into isSave for one notification row; getSortDateSave and getAllDataSave only
     * pick up rows whose stored value compares equal to their quoted true literal.
     */
    public static void updateIsSave(String id, String status) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;

        String updateQuery = "UPDATE notification"
                + " SET " + tbl_call_to_ignore.isSave + " = ?"
                + " WHERE " + tbl_call_to_ignore.ID + " = ?";
        try {
            sqldb.execSQL(updateQuery, new Object[]{status, id});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Deletes rows by contact id.
     */
    public static void delete(String contactId) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        try {
            String[] whereArgs = new String[]{contactId};
            // The column is spelled out here and equals CONTACTID; any exception is caught and
            // discarded, so unlike deleteItem the caller learns nothing of failure or of how many
            // rows went.
            sqldb.delete(tbl_call_to_ignore.TableName, "contactid=?", whereArgs);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
