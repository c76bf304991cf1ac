/*
 * Static helpers with no state of their own. They cover a private SharedPreferences file read and
 * written as strings, thin wrappers to start and finish activities, and an existence check on
 * BaseApp's database. The recording service reads both its mode and the call's number through
 * getSp.
 */
package app.com.ravi.allcallrecorder.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.com.ravi.allcallrecorder.BaseApp;

/**
 * Shared helpers: the app's preferences, screen changes and a row lookup.
 */
public class CM {

    private static final String PREFERENCES = "allcallrecorder";

    public static String getSp(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setSp(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getSp right after sees the new value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void startActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Answers whether any row of the table holds the value in the column.
     */
    public static boolean CheckIsDataAlreadyInDBorNot(String table, String column, String value) {
        // Only the value is bound as an argument; table and column are joined into the SQL text,
        // so they must be names from the schema.
        Cursor cursor = BaseApp.sqLiteDatabase.rawQuery(
                "SELECT 1 FROM " + table + " WHERE " + column + " = ?", new String[]{value});
        // The query returns one row per match. Any count above zero answers true, and duplicate
        // matches change nothing.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }
}
