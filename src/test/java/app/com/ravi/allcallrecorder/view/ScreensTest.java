/*
 * Drives three screens under Robolectric and checks what each shows and stores. The filter test
 * runs the record-mode dialog through confirming with no pick, picking, cancelling and reopening,
 * and reads the stored mode back through CM.getSp. The notes test seeds a row, edits it on screen
 * and reads it back through tbl_notification after a back press.
 */
package app.com.ravi.allcallrecorder.view;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.com.ravi.allcallrecorder.R;
import app.com.ravi.allcallrecorder.database.TablesTest;
import app.com.ravi.allcallrecorder.database.tbl_notification;
import app.com.ravi.allcallrecorder.util.CM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void filterStoresTheChosenModeOnlyAfterAChoice() {
        // On first launch here, the default label shows, the contact-to-record entry is disabled
        // and the ignore entry is enabled.
        ViewFilter filter = Robolectric.buildActivity(ViewFilter.class).setup().get();
        assertEquals("Record all", ((TextView) filter.findViewById(R.id.txt_mode)).getText().toString());
        assertFalse(filter.findViewById(R.id.layoutContToRec).isEnabled());
        assertTrue(filter.findViewById(R.id.layoutContIgnore).isEnabled());

        filter.findViewById(R.id.layoutDefaultMone).performClick();
        AlertDialog dialog = filter.levelDialog;
        // Confirming before any item is picked leaves the dialog open, so nothing is stored.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());

        // List position 1 is stored as "2", and the two contact entries swap their enabled state.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2", CM.getSp(filter, "record_mode", ""));
        assertEquals("Ignore all", ((TextView) filter.findViewById(R.id.txt_mode)).getText().toString());
        assertTrue(filter.findViewById(R.id.layoutContToRec).isEnabled());
        assertFalse(filter.findViewById(R.id.layoutContIgnore).isEnabled());

        // Position 0 is picked and then cancelled, so a later confirm with no new pick keeps the
        // dialog open and the stored value stays "2".
        filter.findViewById(R.id.layoutDefaultMone).performClick();
        filter.levelDialog.getListView().performItemClick(null, 0, 0);
        filter.levelDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        filter.findViewById(R.id.layoutDefaultMone).performClick();
        filter.levelDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(filter.levelDialog.isShowing());
        assertEquals("2", CM.getSp(filter, "record_mode", ""));

        // A new instance reads the stored mode back, so the contact-to-record entry starts
        // enabled.
        ViewFilter reopened = Robolectric.buildActivity(ViewFilter.class).setup().get();
        reopened.findViewById(R.id.layoutDefaultMone).performClick();
        reopened.levelDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("2", CM.getSp(reopened, "record_mode", ""));
        assertTrue(reopened.findViewById(R.id.layoutContToRec).isEnabled());

        // A click on the enabled entry launches ViewContactToRecord, as seen in the shadow's next
        // started activity.
        filter.findViewById(R.id.layoutContToRec).performClick();
        assertEquals(ViewContactToRecord.class.getName(),
                shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the notes screen for one row, passed as the "id" extra.
     */
    private ViewNotes openNote(String id) {
        return Robolectric.buildActivity(ViewNotes.class, new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void notesShowTheRowAndSaveEditsOnlyWithATitle() {
        String id = TablesTest.note("Call back", "Tomorrow");

        ViewNotes notes = openNote(id);
        EditText title = (EditText) notes.findViewById(R.id.edt_title);
        EditText msg = (EditText) notes.findViewById(R.id.edt_msg);
        assertEquals("Call back", title.getText().toString());
        assertEquals("Tomorrow", msg.getText().toString());
        title.setText("Called");
        msg.setText("Done");
        // Back press saves the edited fields and finishes the activity.
        notes.onBackPressed();
        assertTrue(notes.isFinishing());
        assertEquals("Done", tbl_notification.getNote(id).get(0).getNoteMsg());

        // With a blank title nothing is saved, so the row keeps its previous title and message.
        notes = openNote(id);
        ((EditText) notes.findViewById(R.id.edt_title)).setText("");
        ((EditText) notes.findViewById(R.id.edt_msg)).setText("Lost");
        notes.onBackPressed();
        assertEquals("Called", tbl_notification.getNote(id).get(0).getNoteTitle());
        assertEquals("Done", tbl_notification.getNote(id).get(0).getNoteMsg());
    }

    @Test
    public void dropboxShowsItsLayout() {
        ViewDropbox dropbox = Robolectric.buildActivity(ViewDropbox.class).setup().get();
        // The first child of the content frame must be a TextView showing the screen name.
        ViewGroup content = (ViewGroup) dropbox.findViewById(android.R.id.content);
        assertEquals("Dropbox", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
