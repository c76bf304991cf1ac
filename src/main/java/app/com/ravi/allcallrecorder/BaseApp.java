/*
 * Opens the app's single SQLite database as soon as the process starts and keeps the handle in a
 * static field that every table helper and test reads. DatabaseHelper creates the three tables
 * with one shared column list the first time the database file is opened, at schema version 1.
 */
package app.com.ravi.allcallrecorder;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.com.ravi.allcallrecorder.database.tbl_call_to_ignore;
import app.com.ravi.allcallrecorder.database.tbl_call_to_record;
import app.com.ravi.allcallrecorder.database.tbl_notification;

public class BaseApp extends Application {

    /**
     * The one database handle that every table helper reads, opened when the app starts.
     */
    public static SQLiteDatabase sqLiteDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        // getWritableDatabase runs DatabaseHelper.onCreate on the first open, so all three tables
        // exist before any helper queries them. sqLiteDatabase stays null until this line has run.
        sqLiteDatabase = new DatabaseHelper(this).getWritableDatabase();
    }

    /**
     * The three tables share one column list: the helpers read and write the same columns on each.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * id autoincrements, and every other column is TEXT. Durations, dates, flags and paths are
         * therefore stored and compared as strings.
         */
        private static final String COLUMNS = "id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT,"
                + " contactid TEXT, isViewed TEXT, callduration TEXT, datetime TEXT, callType TEXT, perPic TEXT,"
                + " isCloud TEXT, time TEXT, tempfilepath TEXT, isRecord TEXT, notetitle TEXT, notemsg TEXT,"
                + " isSave TEXT";

        DatabaseHelper(Context context) {
            super(context, "allcallrecorder.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : new String[]{tbl_call_to_record.TableName, tbl_call_to_ignore.TableName,
                    tbl_notification.TableName}) {
                db.execSQL("CREATE TABLE " + table + " (" + COLUMNS + ")");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
