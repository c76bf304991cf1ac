/*
 * Exercises the static table helpers directly on BaseApp.sqLiteDatabase, with each test starting
 * from empty tables. contact builds the one-element list that Insert takes and is reused by the
 * service test. note and insertRecording put rows straight into the notification table, and column
 * reads a single value back from the row whose tempfilepath is rec.3gp. The tests pin down what
 * the screens and the service rely on: Insert updates by contact id, an empty read answers null,
 * note updates reach only their own row, and both contact-table helpers act on notification rows.
 */
package app.com.ravi.allcallrecorder.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import app.com.ravi.allcallrecorder.BaseApp;
import app.com.ravi.allcallrecorder.model.pojoCalltoRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    /**
     * Public and static so CallRecordingTest builds contacts the same way.
     */
    public static ArrayList<pojoCalltoRecord> contact(String contactId, String name, String number) {
        pojoCalltoRecord contact = new pojoCalltoRecord();
        contact.setContact_id(contactId);
        contact.setName(name);
        contact.setNumber(number);
        ArrayList<pojoCalltoRecord> contacts = new ArrayList<>();
        contacts.add(contact);
        return contacts;
    }

    @Test
    public void insertListsAContactAndUpdatesItByContactId() {
        // An empty table answers null rather than an empty list, which ContactAdapter.setData
        // turns into an empty list.
        assertNull(tbl_call_to_record.getAllData());
        tbl_call_to_record.Insert(contact("7", "Ann", "5550100"));
        tbl_call_to_record.Insert(contact("8", "Bob", "5550200"));
        // Same contact id 7 as the first insert, so the row is updated in place. The count stays
        // 2, and the first row keeps its position with the new name and number.
        tbl_call_to_record.Insert(contact("7", "Ann B", "5550111"));

        ArrayList<pojoCalltoRecord> contacts = tbl_call_to_record.getAllData();
        assertEquals(2, contacts.size());
        assertEquals("7", contacts.get(0).getContact_id());
        assertEquals("Ann B", contacts.get(0).getName());
        assertEquals("5550111", contacts.get(0).getNumber());
        assertEquals("Bob", contacts.get(1).getName());
    }

    @Test
    public void deleteLeavesTheSharedDatabaseOpen() {
        tbl_call_to_record.Insert(contact("7", "Ann", "5550100"));
        tbl_call_to_record.delete("7");
        assertNull(tbl_call_to_record.getAllData());
        // The second helper still works after the first delete, which shows the delete did not
        // close the shared handle.
        tbl_call_to_ignore.Insert(contact("8", "Bob", "5550200"));
        tbl_call_to_ignore.delete("8");
        assertNull(tbl_call_to_ignore.getAllData());
    }

    /**
     * Stores a recording row with a note, and answers its id.
     */
    public static String note(String title, String msg) {
        ContentValues values = new ContentValues();
        values.put("notetitle", title);
        values.put("notemsg", msg);
        // insert answers the new row id, or -1 on failure. As a string, it is the id that getNote
        // and updateTbl take.
        return String.valueOf(BaseApp.sqLiteDatabase.insert(tbl_notification.TableName, null, values));
    }

    @Test
    public void noteIsReadAndUpdatedOnItsOwnRow() {
        String id = note("Call back", "Tomorrow");
        String other = note("Other", "Later");

        // Only the row with this id changes; the other row keeps "Other", as checked below.
        tbl_notification.updateTbl("Called", "Done", id);

        ArrayList<NotiModel> notes = tbl_notification.getNote(id);
        assertEquals(1, notes.size());
        assertEquals("Called", notes.get(0).getNoteTitle());
        assertEquals("Done", notes.get(0).getNoteMsg());
        assertEquals("Other", tbl_notification.getNote(other).get(0).getNoteTitle());
        // No row has id 99 after two inserts into empty tables, so getNote answers null rather
        // than an empty list.
        assertNull(tbl_notification.getNote("99"));
    }

    @Test
    public void recordingUpdatesReachTheRowsTheReadersList() {
        tbl_notification.insertRecording("5550100", "12-12-2026", "10:00 AM", "00:05", "rec.3gp");
        // insertRecording does not return the id, so the id is read back by the file path.
        String id = column("id");

        tbl_call_to_record.updateNote(id, "Call back", "Tomorrow");
        assertEquals("Call back", tbl_call_to_record.getNote(id).get(0).getNoteTitle());
        tbl_call_to_record.updateTbl("Called", "Done", id);
        assertEquals("Called", tbl_call_to_record.getNote(id).get(0).getNoteTitle());
        // tbl_call_to_ignore's note methods also act on the notification row, so both helpers see
        // the same note.
        tbl_call_to_ignore.updateNote(id, "Ignored", "Never");
        assertEquals("Ignored", tbl_call_to_ignore.getNote(id).get(0).getNoteTitle());
        tbl_call_to_ignore.updateTbl("Kept", "Later", id);
        assertEquals("Later", tbl_call_to_ignore.getNote(id).get(0).getNoteMsg());

        // After the row is marked "true", each save reader lists one entry. After it is set to
        // "false", the date reader answers null.
        tbl_call_to_record.updateIsSave(id, "true");
        assertEquals(1, tbl_call_to_record.getSortDateSave().size());
        assertEquals(1, tbl_call_to_record.getAllDataSave("12-12-2026").size());
        tbl_call_to_ignore.updateIsSave(id, "false");
        assertNull(tbl_call_to_ignore.getAllDataSave("12-12-2026"));

        // updateTime keys on the file path, and the value lands in the callduration column.
        tbl_call_to_record.updateTime("rec.3gp", "01:00");
        assertEquals("01:00", column("callduration"));
        tbl_call_to_ignore.updateTime("rec.3gp", "02:00");
        assertEquals("02:00", column("callduration"));
    }

    private static String column(String name) {
        // stringForQuery answers the first column of the first row and throws if there is no row.
        return DatabaseUtils.stringForQuery(BaseApp.sqLiteDatabase,
                "SELECT " + name + " FROM notification WHERE tempfilepath = ?", new String[]{"rec.3gp"});
    }
}
