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

    @Test
    public void noteIsReadAndUpdatedOnItsOwnRow() {
        ContentValues values = new ContentValues();
        values.put("notetitle", "Call back");
        values.put("notemsg", "Tomorrow");
        String id = String.valueOf(BaseApp.sqLiteDatabase.insert(tbl_notification.TableName, null, values));
        values.put("notetitle", "Other");
        BaseApp.sqLiteDatabase.insert(tbl_notification.TableName, null, values);

        tbl_notification.updateTbl("Called", "Done", id);

        ArrayList<NotiModel> notes = tbl_notification.getNote(id);
        assertEquals(1, notes.size());
        assertEquals("Called", notes.get(0).getNoteTitle());
        assertEquals("Done", notes.get(0).getNoteMsg());
        assertEquals("Other", tbl_notification.getNote(String.valueOf(Long.parseLong(id) + 1)).get(0).getNoteTitle());
        assertNull(tbl_notification.getNote("99"));
    }
}
