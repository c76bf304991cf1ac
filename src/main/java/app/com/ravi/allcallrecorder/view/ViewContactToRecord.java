/*
 * onCreate builds the toolbar and the list and loads the table once. Add launches the system
 * picker over phone rows, and onActivityResult reads the chosen row's contact id, name and number,
 * inserts it and reloads the list. A row tap returns through onItemClick as a contact id, which is
 * deleted before the list reloads. The package-private getAllData, insert and deleteItem are this
 * screen's only table access, so a subclass can swap the table and keep the whole flow.
 */
package app.com.ravi.allcallrecorder.view;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.com.ravi.allcallrecorder.R;
import app.com.ravi.allcallrecorder.adapter.ContactAdapter;
import app.com.ravi.allcallrecorder.database.tbl_call_to_record;
import app.com.ravi.allcallrecorder.interfaces.OnItemClickListener;
import app.com.ravi.allcallrecorder.model.pojoCalltoRecord;
import app.com.ravi.allcallrecorder.util.CM;

import java.util.ArrayList;

/**
 * Lists the contacts whose calls are recorded in the Ignore all and Ignore contacts modes. Add
 * picks one from the phone's contacts; a tap on a row removes it. ViewContactToIgnore runs the
 * same screen on its own table.
 */
public class ViewContactToRecord extends AppCompatActivity implements OnItemClickListener {

    /**
     * Request code that ties the picker's result back to the Add button in onActivityResult.
     */
    static final int PICK_CONTACT = 1;

    private ContactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_contact);
        // The title is the activity's label from the manifest.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CM.finishActivity(ViewContactToRecord.this);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter(this);
        recyclerView.setAdapter(adapter);
        // An empty table answers null here, which setData turns into an empty list.
        adapter.setData(getAllData());

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking from Phone.CONTENT_URI answers one phone-number row, so the result
                // carries CONTACT_ID, DISPLAY_NAME and NUMBER together.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a missing uri leaves the table unchanged.
        if (requestCode != PICK_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A null projection reads all columns; the indexes below are looked up by name.
        Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
        if (cursor == null) {
            return;
        }
        // An empty cursor inserts nothing, but the cursor is still closed below.
        if (cursor.moveToFirst()) {
            pojoCalltoRecord contact = new pojoCalltoRecord();
            contact.setContact_id(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
            contact.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
            contact.setNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
            ArrayList<pojoCalltoRecord> contacts = new ArrayList<>();
            contacts.add(contact);
            // Insert keys on the contact id. Picking the same contact again replaces its row
            // instead of adding one, as the screens test shows with 5550100 followed by 5550111.
            insert(contacts);
            // Reloads from the table rather than appending to the adapter, so the list shows what
            // was actually stored.
            adapter.setData(getAllData());
        }
        cursor.close();
    }

    @Override
    public void onItemClick(String contactId) {
        // The delete comes first, then the reload, so the list stays in step with the table.
        deleteItem(contactId);
        adapter.setData(getAllData());
    }

    /**
     * ViewContactToIgnore overrides this method and the two below to point the same screen at
     * call_to_ignore.
     */
    ArrayList<pojoCalltoRecord> getAllData() {
        return tbl_call_to_record.getAllData();
    }

    void insert(ArrayList<pojoCalltoRecord> contacts) {
        tbl_call_to_record.Insert(contacts);
    }

    void deleteItem(String contactId) {
        tbl_call_to_record.deleteItem(contactId);
    }
}
