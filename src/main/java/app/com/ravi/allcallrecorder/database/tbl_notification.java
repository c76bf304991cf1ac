package app.com.ravi.allcallrecorder.database;

import android.content.ContentValues;

import app.com.ravi.allcallrecorder.BaseApp;

import java.util.ArrayList;

/**
 * Static helpers over the notification table, where each recorded call is one row.
 */
public class tbl_notification {

    /**
     * BaseApp creates this table under this name. Because onUpgrade does nothing, a renamed table
     * appears only on a fresh database.
     */
    public static final String TableName = "notification";

    /**
     * Title and message of the row with this id, or null when there is none. tbl_call_to_record
     * already reads and writes them on this table.
     */
    public static ArrayList<NotiModel> getNote(String id) {
        return tbl_call_to_record.getNote(id);
    }

    /**
     * Sets the note title and message on the row with this id; tbl_call_to_record runs the update.
     */
    public static void updateTbl(String title, String msg, String id) {
        tbl_call_to_record.updateTbl(title, msg, id);
    }

    /**
     * Stores one recorded call. The number goes in name too, since the readers look numbers up
     * there.
     */
    public static void insertRecording(String number, String datetime, String time, String callDuration,
                                       String tempFilePath) {
        ContentValues values = new ContentValues();
        values.put(tbl_call_to_record.NUMBER, number);
        values.put(tbl_call_to_record.NAME, number);
        values.put(tbl_call_to_record.DATETIME, datetime);
        values.put(tbl_call_to_record.TIME, time);
        values.put(tbl_call_to_record.CALLDURATION, callDuration);
        values.put(tbl_call_to_record.TEMPFILEPATH, tempFilePath);
        // Columns not put here, such as isSave and the note, stay null until the update helpers
        // set them.
        BaseApp.sqLiteDatabase.insert(TableName, null, values);
    }
}
