/*
 * Static helpers read and write two SQLite tables through the shared handle
 * BaseApp.sqLiteDatabase, which must be open before any call. The call_to_record table holds
 * contacts picked for recording, keyed in practice by contactid. The notification table holds
 * recorded call rows with notes, a save flag and a temp file path. Every list query walks its
 * cursor into fresh model objects and returns null rather than an empty list when nothing matches.
 * Flags are stored as text ("true") in notification and as the integer 1 for isRecord in
 * call_to_record.
 */
package app.com.ravi.allcallrecorder.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.com.ravi.allcallrecorder.BaseApp;
import app.com.ravi.allcallrecorder.model.pojoCalltoRecord;
import app.com.ravi.allcallrecorder.util.CM;

import java.util.ArrayList;

public class tbl_call_to_record {
    /**
     * Column names for call_to_record; the notification queries spell the same names as literals,
     * and getAllDataByTempPath, getAllDataNumber and getAllDataSave read isRecord through
     * ISRECORD.
     */
    public static final String
            TableName = "call_to_record",
            ID = "id",
            CONTACT_ID = "contactid",
            NAME = "name",
            NUMBER = "number",
            CALLDURATION = "callduration",
            CALLTYPE = "callType",
            DATETIME = "datetime",
            ISCLOUD = "isCloud",
            ISRECORD = "isRecord",
            ISVIEWED = "isViewed",
            NOTEMSG = "notemsg",
            NOTETITLE = "notetitle",
            PERPIC = "perPic",
            TEMPFILEPATH = "tempfilepath",
            TIME = "time",
            isSave = "isSave";

    /**
     * Returns each distinct datetime among notification rows whose isSave matches the saved flag,
     * one NotiModel per date with only datetime set.
     */
    public static ArrayList<NotiModel> getSortDateSave() {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrModelList = null;
        // The quoted literal is concatenated into the SQL text, whereas getAllDataSave binds
        // "true" as an argument.
        String key = "\"true\"";
        String Query = "SELECT DISTINCT DATETIME FROM notification where isSave =" + key;
        Cursor cursor = sqldb.rawQuery(Query, null);
        // An empty result leaves arrModelList null, so callers must check for null before
        // iterating.
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
                arrModelList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Same as getSortDateSave but with no filter, giving every distinct datetime in notification.
     */
    public static ArrayList<NotiModel> getSortDate() {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrModelList = null;
        String Query = "SELECT DISTINCT DATETIME FROM notification";
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
                arrModelList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * The argument is matched against the name column, as getAllDataNumber also does, so its dates
     * can feed that method one by one.
     */
    public static ArrayList<NotiModel> getSortDateNumber(String number) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrModelList = null;
        String Query = "SELECT DISTINCT DATETIME FROM notification WHERE name = ?";
        Cursor cursor = sqldb.rawQuery(Query, new String[]{number});
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
                arrModelList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Only the note title and message are copied; the id is bound as a string against the id
     * column, and one model is added per matching row.
     */
    public static ArrayList<NotiModel> getNote(String id) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrModelList = null;
        String Query = "SELECT *  FROM notification WHERE id = ?";
        Cursor cursor = sqldb.rawQuery(Query, new String[]{id});
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex("notemsg")));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex("notetitle")));
                arrModelList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Maps every column of each notification row with the given temp path into a NotiModel; id is
     * read as an int, and all flags are read as strings.
     */
    public static ArrayList<NotiModel> getAllDataByTempPath(String tempPath) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrModelList = null;
        String Query = "SELECT * FROM notification WHERE tempfilepath = ?";
        Cursor cursor = sqldb.rawQuery(Query, new String[]{tempPath});
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setIsViewed(cursor.getString(cursor.getColumnIndex("isViewed")));
                model.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setCallDuration(cursor.getString(cursor.getColumnIndex("callduration")));
                model.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
                model.setCallType(cursor.getString(cursor.getColumnIndex("callType")));
                model.setIsCloud(cursor.getString(cursor.getColumnIndex("isCloud")));
                model.setPerPic(cursor.getString(cursor.getColumnIndex("perPic")));
                model.setTime(cursor.getString(cursor.getColumnIndex("time")));
                model.setTempFile(cursor.getString(cursor.getColumnIndex("tempfilepath")));
                model.setIsSave(cursor.getString(cursor.getColumnIndex("isSave")));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex("notetitle")));
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex("notemsg")));
                model.setIsRecord(cursor.getString(cursor.getColumnIndex(ISRECORD)));
                arrModelList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Both filters are bound, so only rows with that exact name and datetime text are returned,
     * e.g. a date taken from getSortDateNumber for the same argument.
     */
    public static ArrayList<NotiModel> getAllDataNumber(String number, String datetime) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrModelList = null;
        String Query = "SELECT * FROM notification WHERE name = ? and datetime = ?";
        Cursor cursor = sqldb.rawQuery(Query, new String[]{number, datetime});
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setIsViewed(cursor.getString(cursor.getColumnIndex("isViewed")));
                model.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setCallDuration(cursor.getString(cursor.getColumnIndex("callduration")));
                model.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
                model.setCallType(cursor.getString(cursor.getColumnIndex("callType")));
                model.setIsCloud(cursor.getString(cursor.getColumnIndex("isCloud")));
                model.setPerPic(cursor.getString(cursor.getColumnIndex("perPic")));
                model.setTime(cursor.getString(cursor.getColumnIndex("time")));
                model.setTempFile(cursor.getString(cursor.getColumnIndex("tempfilepath")));
                model.setIsSave(cursor.getString(cursor.getColumnIndex("isSave")));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex("notetitle")));
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex("notemsg")));
                model.setIsRecord(cursor.getString(cursor.getColumnIndex(ISRECORD)));
                arrModelList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Full rows for one date whose isSave is saved; pairs with getSortDateSave, which lists the
     * dates.
     */
    public static ArrayList<NotiModel> getAllDataSave(String datetime) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<NotiModel> arrModelList = null;
        String Query = "SELECT * FROM notification WHERE datetime = ? and isSave = ?";

        // Binding "true" as text means a row matches only if its stored isSave is exactly that
        // string, which depends on what updateIsSave was given.
        Cursor cursor = sqldb.rawQuery(Query, new String[]{datetime, "true"});
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                NotiModel model = new NotiModel();
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setIsViewed(cursor.getString(cursor.getColumnIndex("isViewed")));
                model.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setCallDuration(cursor.getString(cursor.getColumnIndex("callduration")));
                model.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
                model.setCallType(cursor.getString(cursor.getColumnIndex("callType")));
                model.setIsCloud(cursor.getString(cursor.getColumnIndex("isCloud")));
                model.setPerPic(cursor.getString(cursor.getColumnIndex("perPic")));
                model.setTime(cursor.getString(cursor.getColumnIndex("time")));
                model.setTempFile(cursor.getString(cursor.getColumnIndex("tempfilepath")));
                model.setIsSave(cursor.getString(cursor.getColumnIndex("isSave")));
                model.setNoteTitle(cursor.getString(cursor.getColumnIndex("notetitle")));
                model.setNoteMsg(cursor.getString(cursor.getColumnIndex("notemsg")));
                model.setIsRecord(cursor.getString(cursor.getColumnIndex(ISRECORD)));
                arrModelList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Wraps the number in double quotes before the CM check against the name column, then turns
     * the boolean into the string "1" or "0".
     */
    public static String checkNumberExits(String number) {
        String ttmsg = "\"" + number + "\"";
        String isExist;
        if (CM.CheckIsDataAlreadyInDBorNot(TableName, NAME, ttmsg))
            isExist = "1";
        else isExist = "0";
        return isExist;
    }

    /**
     * Reads id, number, name and contactid from every call_to_record row; isRecord is not copied
     * into the model.
     */
    public static ArrayList<pojoCalltoRecord> getAllData() {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        ArrayList<pojoCalltoRecord> arrModelList = null;
        String Query = "SELECT * FROM " + TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);

        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                pojoCalltoRecord model = new pojoCalltoRecord();
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setNumber(cursor.getString(cursor.getColumnIndex(NUMBER)));
                model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                model.setContact_id(cursor.getString(cursor.getColumnIndex(CONTACT_ID)));
                arrModelList.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Yields the string "true" if at least one row has isRecord 1 and the given name, else
     * "false"; the loop only repeats the same assignment, so the result depends on whether a first
     * row exists.
     */
    public static String getIsRecord(String number) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String total = "false";
        // isRecord is compared with the integer 1, the value updateIsRecord writes.
        String Query = "SELECT * FROM " + TableName + " where " + ISRECORD + " = 1 and " + NAME + " = ?";
        Cursor cursor = sqldb.rawQuery(Query, new String[]{number});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                total = "true";
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return total;
    }

    /**
     * Only element 0 of the list is stored; an empty list makes get(0) throw
     * IndexOutOfBoundsException before the transaction is ended. The row is updated if its contact
     * id is already present, otherwise inserted.
     */
    public static void Insert(ArrayList<pojoCalltoRecord> callToRecordArrayList) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        // Exceptions from update and insert are caught inside, so setTransactionSuccessful is
        // always reached and the transaction commits even if the write failed.
        sqldb.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(NAME, callToRecordArrayList.get(0).getName());
        values.put(NUMBER, callToRecordArrayList.get(0).getNumber());
        values.put(CONTACT_ID, callToRecordArrayList.get(0).getContact_id());

        // If the CM check finds the contact id, every row with that contactid gets the new name
        // and number; otherwise a new row is inserted.
        if (CM.CheckIsDataAlreadyInDBorNot(TableName, CONTACT_ID, callToRecordArrayList.get(0).getContact_id())) {
            try {
                // String.valueOf turns a null contact id into the text "null"; a contact id of
                // "42" updates rows where contactid = '42'.
                sqldb.update(TableName, values, CONTACT_ID + "=?", new String[]{String.valueOf(callToRecordArrayList.get(0).getContact_id())});
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            try {
                sqldb.insert(TableName, null, values);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    /**
     * A null where clause removes every row; the return value is the number deleted, 0 when the
     * table was already empty.
     */
    public static int deleteAll() {
        return BaseApp.sqLiteDatabase.delete(TableName, null, null);
    }

    /**
     * True only if at least one row with this contact id was removed.
     */
    public static boolean deleteItem(String contactId) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        return sqldb.delete(TableName, CONTACT_ID + "=?", new String[]{contactId}) > 0;
    }

    /**
     * Runs the same statement as updateNote, but the parameters come in the order title, msg, id
     * rather than id, title, msg, so callers must match the order.
     */
    public static void updateTbl(String title, String msg, String id) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String updateQuery = "UPDATE notification SET notetitle = ? , notemsg = ? where id = ?";
        try {
            // Any SQL error is caught and dropped, so the caller gets no sign of whether a row
            // changed.
            sqldb.execSQL(updateQuery, new Object[]{title, msg, id});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Sets isRecord to 1 on every call_to_record row whose name equals the argument; if none
     * match, nothing is inserted and getIsRecord stays "false".
     */
    public static void updateIsRecord(String number) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String updateQuery = "UPDATE call_to_record SET isRecord = 1 where name = ?";
        try {
            sqldb.execSQL(updateQuery, new Object[]{number});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public static void updateNote(String id, String title, String msg) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String updateQuery = "UPDATE notification SET notetitle = ? , notemsg = ? where id = ?";
        try {
            sqldb.execSQL(updateQuery, new Object[]{title, msg, id});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Finds the row by its recording's file path; time is stored as callduration.
     */
    public static void updateTime(String tempFilePath, String time) {
        // Every row sharing the path gets the same value, and a path with no match leaves the
        // table unchanged without error.
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String updateQuery = "UPDATE notification SET callduration = ? WHERE tempfilepath = ?";
        try {
            sqldb.execSQL(updateQuery, new Object[]{time, tempFilePath});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * The status string is stored as given; only the value "true" makes the row visible to
     * getSortDateSave and getAllDataSave.
     */
    public static void updateIsSave(String id, String status) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        String updateQuery = "UPDATE notification SET isSave = ? WHERE id = ?";
        try {
            sqldb.execSQL(updateQuery, new Object[]{status, id});
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Removes the same rows as deleteItem, but returns nothing and swallows any exception.
     */
    public static void delete(String contactId) {
        SQLiteDatabase sqldb = BaseApp.sqLiteDatabase;
        try {
            String[] whereArgs = { contactId };
            sqldb.delete("call_to_record","contactid=?", whereArgs);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
