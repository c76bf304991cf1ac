/*
 * On every broadcast it receives, starts CallRecordingService and passes any incoming or outgoing
 * call number extra to CM.setSp under the key "number".
 */
package app.com.ravi.allcallrecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.com.ravi.allcallrecorder.util.CM;

public class ServiceCaller extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        context.startService(new Intent(context, CallRecordingService.class));
        if (intent.getStringExtra("incoming_number") != null) {
            CM.setSp(context, "number", intent.getStringExtra("incoming_number"));
        }
        // Checked second, so when both extras are present the outgoing number is the one passed
        // last.
        if (intent.getStringExtra("android.intent.extra.PHONE_NUMBER") != null) {
            CM.setSp(context, "number", intent.getStringExtra("android.intent.extra.PHONE_NUMBER"));
        }

    }
}
