package app.com.ravi.allcallrecorder.database;

import android.content.ContentValues;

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
        assertNull(tbl_call_to_record.getAllData());
        tbl_call_to_record.Insert(contact("7", "Ann", "5550100"));
        tbl_call_to_record.Insert(contact("8", "Bob", "5550200"));
        tbl_call_to_record.Insert(contact("7", "Ann B", "5550111"));

        ArrayList<pojoCalltoRecord> contacts = tbl_call_to_record.getAllData();
        assertEquals(2, contacts.size());
        assertEquals("7", contacts.get(0).getContact_id());
        assertEquals("Ann B", contacts.get(0).getName());
        assertEquals("5550111", contacts.get(0).getNumber());
        assertEquals("Bob", contacts.get(1).getName());
    }

    /**
     * Stores a recording row with a note, and answers its id.
     */
    public static String note(String title, String msg) {
        ContentValues values = new ContentValues();
        values.put("notetitle", title);
        values.put("notemsg", msg);
        return String.valueOf(BaseApp.sqLiteDatabase.insert(tbl_notification.TableName, null, values));
    }

    @Test
    public void noteIsReadAndUpdatedOnItsOwnRow() {
        String id = note("Call back", "Tomorrow");
        String other = note("Other", "Later");

        tbl_notification.updateTbl("Called", "Done", id);

        ArrayList<NotiModel> notes = tbl_notification.getNote(id);
        assertEquals(1, notes.size());
        assertEquals("Called", notes.get(0).getNoteTitle());
        assertEquals("Done", notes.get(0).getNoteMsg());
        assertEquals("Other", tbl_notification.getNote(other).get(0).getNoteTitle());
        assertNull(tbl_notification.getNote("99"));
    }
}
