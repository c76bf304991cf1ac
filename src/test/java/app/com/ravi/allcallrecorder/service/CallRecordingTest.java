/*
 * Drives recording end to end. broadcast sets the shadow call state, sends a phone-state or
 * outgoing-call broadcast, lets the receiver run, and feeds the service start it requested to one
 * service instance. call rings with a number; answerAndHangUp then goes off-hook, waits 65 s, goes
 * idle, checks the service stopped itself, drops the instance and counts notification rows by
 * name. The filter tests set record_mode and the contact lists between calls and expect 0 or 1
 * rows.
 */
package app.com.ravi.allcallrecorder.service;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import app.com.ravi.allcallrecorder.BaseApp;
import app.com.ravi.allcallrecorder.FakeContacts;
import app.com.ravi.allcallrecorder.database.TablesTest;
import app.com.ravi.allcallrecorder.database.tbl_call_to_ignore;
import app.com.ravi.allcallrecorder.database.tbl_call_to_record;
import app.com.ravi.allcallrecorder.util.CM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallRecordingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null between calls. A single instance spans ringing to idle, so the recorder's fields
     * survive from the off-hook start to the idle start.
     */
    private ServiceController<CallRecordingService> service;

    /**
     * Sets the phone's call state, broadcasts the intent, and hands the service start that the
     * receiver asks for to the one running service.
     */
    private void broadcast(int callState, Intent intent) {
        shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setCallState(callState);
        app.sendBroadcast(intent);
        // Runs the receiver queued on the main looper before its service start is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        // Created only on the first start; later starts go to the same instance through
        // startCommand.
        if (service == null) {
            service = Robolectric.buildService(CallRecordingService.class, start).create();
        }
        service.withIntent(start).startCommand(0, 0);
    }

    private void phoneState(int callState, String extraState, String number) {
        // Only ringing passes a number; off-hook and idle pass null. The number the service
        // records under is therefore the one saved at ringing.
        broadcast(callState, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extraState)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    /**
     * Answers a call that the receiver has the number of, ends it after 65 s, and answers how many
     * recordings the number then has.
     */
    private int answerAndHangUp(String number) {
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // Robolectric's SystemClock.sleep advances its clock at once, so elapsedRealtime grows by
        // 65000 ms, which stopRecording writes as "01:05".
        SystemClock.sleep(65000);
        phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, null);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The next call builds a fresh service, since this one has stopped itself.
        service = null;
        // Counted by name because insertRecording copies the number into that column.
        Cursor cursor = BaseApp.sqLiteDatabase.rawQuery("SELECT * FROM notification WHERE name = ?", new String[]{number});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private int call(String number) {
        phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, number);
        return answerAndHangUp(number);
    }

    @Test
    public void aCallIsRecordedFromOffHookToIdle() {
        assertEquals(1, call("5550100"));
        Cursor cursor = BaseApp.sqLiteDatabase.rawQuery("SELECT * FROM notification", null);
        cursor.moveToFirst();
        assertEquals("5550100", cursor.getString(cursor.getColumnIndex("number")));
        assertEquals("01:05", cursor.getString(cursor.getColumnIndex("callduration")));
        // The file lives under getFilesDir, where startRecording creates it.
        assertTrue(cursor.getString(cursor.getColumnIndex("tempfilepath")).startsWith(app.getFilesDir().getPath()));
        cursor.close();
    }

    @Test
    public void anOutgoingCallIsRecordedUnderTheDialledNumber() {
        // The dial broadcast arrives while the phone is still idle, so this start only stops the
        // service. The dialled number is what the off-hook start in answerAndHangUp then records
        // under.
        broadcast(TelephonyManager.CALL_STATE_IDLE,
                new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550400"));
        assertEquals(1, answerAndHangUp("5550400"));
    }

    @Test
    public void recordAllSkipsTheNumbersToIgnore() {
        // Stored with a dash; a call from 5550100 still matches it through
        // PhoneNumberUtils.compare.
        tbl_call_to_ignore.Insert(TablesTest.contact("7", "Ann", "555-0100"));
        assertEquals(0, call("5550100"));
        // Mode "1" set explicitly behaves like the unset mode above: numbers not on the ignore
        // list are recorded.
        CM.setSp(app, "record_mode", "1");
        assertEquals(1, call("5550200"));
    }

    @Test
    public void ignoreAllRecordsOnlyTheNumbersToRecord() {
        CM.setSp(app, "record_mode", "2");
        tbl_call_to_record.Insert(TablesTest.contact("7", "Ann", "5550100"));
        // In mode "2", a number missing from the record list is skipped, and the listed 5550100 is
        // recorded.
        assertEquals(0, call("5550200"));
        assertEquals(1, call("5550100"));
    }

    @Test
    public void ignoreContactsRecordsUnsavedNumbersAndTheNumbersToRecord() {
        CM.setSp(app, "record_mode", "3");
        FakeContacts.register("8", "Bob", "5550200");
        // Bob's 5550200 is found by the lookup, so it is skipped. The lookup doesn't find 5550300,
        // so that call is recorded. Once Bob is on the record list, his call is recorded too.
        assertEquals(0, call("5550200"));
        assertEquals(1, call("5550300"));
        tbl_call_to_record.Insert(TablesTest.contact("8", "Bob", "5550200"));
        assertEquals(1, call("5550200"));
    }
}
