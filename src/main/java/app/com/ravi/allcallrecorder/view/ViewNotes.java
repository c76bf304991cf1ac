/*
 * Shows one note for editing and saves the edit on leaving. The note id arrives as the "id" extra,
 * and tbl_notification.getNote supplies the title and message. Both the toolbar arrow and the back
 * key hand the edited fields to tbl_notification.updateTbl with that id before calling
 * CM.finishActivity.
 */
package app.com.ravi.allcallrecorder.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import app.com.ravi.allcallrecorder.R;
import app.com.ravi.allcallrecorder.database.NotiModel;
import app.com.ravi.allcallrecorder.database.tbl_notification;
import app.com.ravi.allcallrecorder.util.CM;

import java.util.ArrayList;

public class ViewNotes extends AppCompatActivity {

    Toolbar toolbar;

    EditText edit_title, edt_msg;

    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notes);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);

        edit_title = (EditText) findViewById(R.id.edt_title);
        edt_msg = (EditText) findViewById(R.id.edt_msg);

        id = getIntent().getStringExtra("id");
        ArrayList<NotiModel> modelArrayList = tbl_notification.getNote(id);

        // Only the first entry of the result fills the fields; a null result leaves them as laid
        // out.
        if (modelArrayList != null) {
            edit_title.setText(modelArrayList.get(0).getNoteTitle());
            edt_msg.setText(modelArrayList.get(0).getNoteMsg());
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty title skips the write, so clearing the title keeps the stored note as
                // it was.
                if (!edit_title.getText().toString().equals(""))
                    tbl_notification.updateTbl(edit_title.getText().toString(), edt_msg.getText().toString(), id);
                CM.finishActivity(ViewNotes.this);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same save rule as the toolbar arrow.
        if (!edit_title.getText().toString().equals(""))
            tbl_notification.updateTbl(edit_title.getText().toString(), edt_msg.getText().toString(), id);
        CM.finishActivity(ViewNotes.this);
    }
}
