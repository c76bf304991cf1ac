package app.com.ravi.allcallrecorder.view;

import app.com.ravi.allcallrecorder.database.tbl_call_to_ignore;
import app.com.ravi.allcallrecorder.model.pojoCalltoRecord;

import java.util.ArrayList;

/**
 * The contacts whose calls are not recorded in the Record all mode: the screen of
 * ViewContactToRecord on the call_to_ignore table.
 */
public class ViewContactToIgnore extends ViewContactToRecord {

    /**
     * These three hooks are all that differ. The base screen loads, adds and removes only through
     * them.
     */
    @Override
    ArrayList<pojoCalltoRecord> getAllData() {
        return tbl_call_to_ignore.getAllData();
    }

    @Override
    void insert(ArrayList<pojoCalltoRecord> contacts) {
        tbl_call_to_ignore.Insert(contacts);
    }

    @Override
    void deleteItem(String contactId) {
        tbl_call_to_ignore.deleteItem(contactId);
    }
}
