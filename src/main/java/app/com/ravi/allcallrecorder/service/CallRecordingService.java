/*
 * Each start command reads the current call state. Off-hook with no recorder running reads the
 * number saved in preferences under "number", checks it against the mode's filter and starts
 * recording. Idle stops any running recorder, writes one notification row and stops the service.
 * The recorder, file, number and start times live in fields between those two start commands, so
 * the same service instance must receive both.
 */
package app.com.ravi.allcallrecorder.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import app.com.ravi.allcallrecorder.database.tbl_call_to_ignore;
import app.com.ravi.allcallrecorder.database.tbl_call_to_record;
import app.com.ravi.allcallrecorder.database.tbl_notification;
import app.com.ravi.allcallrecorder.model.pojoCalltoRecord;
import app.com.ravi.allcallrecorder.util.CM;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Started by ServiceCaller on every phone-state or outgoing-call broadcast: records the call from
 * off-hook to idle, when the filter chosen in ViewFilter allows its number.
 */
public class CallRecordingService extends Service {

    private MediaRecorder recorder;
    private File file;
    private String number;
    private Date startDate;
    private long startTime;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int state = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getCallState();
        // Because of the recorder == null check, a repeated off-hook start during a recording does
        // nothing.
        if (state == TelephonyManager.CALL_STATE_OFFHOOK && recorder == null) {
            number = CM.getSp(this, "number", "");
            if (isAllowed(number)) {
                startRecording();
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (recorder != null) {
                stopRecording();
            }
            // Runs on every idle start, whether or not anything was recorded. A call that rang but
            // was never answered still ends here.
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service;
        // the next broadcast starts it again.
        return START_NOT_STICKY;
    }

    /**
     * record_mode "2" records only the numbers to record, "3" those not saved in the contacts and
     * the numbers to record; unset or "1" records all but the numbers to ignore.
     */
    private boolean isAllowed(String number) {
        String mode = CM.getSp(this, "record_mode", "");
        if (mode.equals("2")) {
            return isListed(tbl_call_to_record.getAllData(), number);
        } else if (mode.equals("3")) {
            // Short-circuits. A number not saved in the contacts is recorded without reading the
            // record list. A saved number is recorded only if the list has it.
            return !isSavedContact(number) || isListed(tbl_call_to_record.getAllData(), number);
        }
        // Any other value, including one not listed above, falls through to record-all.
        return !isListed(tbl_call_to_ignore.getAllData(), number);
    }

    private static boolean isListed(ArrayList<pojoCalltoRecord> contacts, String number) {
        if (contacts != null) {
            for (pojoCalltoRecord contact : contacts) {
                // PhoneNumberUtils.compare ignores formatting. A stored "555-0100" matches a call
                // from "5550100", as the record-all test checks.
                if (PhoneNumberUtils.compare(contact.getNumber(), number)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isSavedContact(String number) {
        // PhoneLookup matches the number against the phone's saved numbers. A null cursor counts
        // as not saved, which in mode "3" means the call is recorded.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
        if (cursor == null) {
            return false;
        }
        boolean saved = cursor.moveToFirst();
        cursor.close();
        return saved;
    }

    private void startRecording() {
        startDate = new Date();
        // Named by the start time in milliseconds, in app-private storage.
        file = new File(getFilesDir(), startDate.getTime() + ".3gp");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            // The duration is measured with elapsedRealtime, which wall-clock changes don't
            // affect. startDate supplies only the stored date and time of day.
            startTime = SystemClock.elapsedRealtime();
        } catch (IOException e) {
            // On a failed prepare the recorder is dropped and left null. The idle start then
            // writes no row, and a later off-hook start can try again.
            recorder.release();
            recorder = null;
        }
    }

    private void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
        // Whole seconds, truncated. For example, 65 s becomes "01:05": 65 / 60 = 1 minute and 65 %
        // 60 = 5 seconds.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        // The date is stored as dd-MM-yyyy, the same string getAllDataSave filters on in the
        // tables test. The time is stored as hh:mm a and the duration as mm:ss.
        tbl_notification.insertRecording(number,
                new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(startDate),
                new SimpleDateFormat("hh:mm a", Locale.US).format(startDate),
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60),
                file.getAbsolutePath());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can't be bound and runs only through start commands.
        return null;
    }
}
