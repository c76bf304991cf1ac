/*
 * Runs both contact screens through one script. Each screen picks contact 7 twice through Add with
 * a different number, and the test checks that one row landed in the screen's own table and none
 * in the other. It then checks that the list shows the latest number and that tapping the row
 * empties both the table and the list. FakeContacts answers the picker's result uri with the
 * registered contact.
 */
package app.com.ravi.allcallrecorder.view;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.com.ravi.allcallrecorder.BaseApp;
import app.com.ravi.allcallrecorder.FakeContacts;
import app.com.ravi.allcallrecorder.R;
import app.com.ravi.allcallrecorder.database.tbl_call_to_ignore;
import app.com.ravi.allcallrecorder.database.tbl_call_to_record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

    private static long rows(String table) {
        // Counts rows in the database itself, so the screen is checked against the table rather
        // than against its own list.
        return DatabaseUtils.queryNumEntries(BaseApp.sqLiteDatabase, table);
    }

    /**
     * Picks the same contact twice through the screen's Add button, then taps its row.
     */
    private void pickListAndRemove(Class<? extends ViewContactToRecord> screen, String table, String otherTable) {
        ViewContactToRecord activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        for (String number : new String[]{"5550100", "5550111"}) {
            // Same id 7 with a new number, so the second pick has to replace the first row.
            FakeContacts.register("7", "Ann", number);
            activity.findViewById(R.id.btn_add).performClick();
            // Robolectric records the picker launch instead of starting it; receiveResult then
            // delivers a chosen row straight to onActivityResult.
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(Phone.CONTENT_URI, pick.intent.getData());
            // Any uri under Phone.CONTENT_URI works, since FakeContacts answers every query that
            // isn't a lookup with its one row.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
        }
        // Lets the RecyclerView lay out the reloaded list before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rows(table));
        // The other table stays empty, which shows each screen writes only to its own table.
        assertEquals(0, rows(otherTable));
        assertEquals(1, list.getChildCount());
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals("5550111", ((TextView) list.getChildAt(0).findViewById(R.id.txt_number)).getText().toString());

        // The tap goes through ContactAdapter to onItemClick with contact id 7.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(table));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void contactToRecordStoresListsAndRemovesAPickedContact() {
        pickListAndRemove(ViewContactToRecord.class, tbl_call_to_record.TableName, tbl_call_to_ignore.TableName);
    }

    @Test
    public void contactToIgnoreStoresListsAndRemovesAPickedContact() {
        pickListAndRemove(ViewContactToIgnore.class, tbl_call_to_ignore.TableName, tbl_call_to_record.TableName);
    }
}
