package com.lorvinix.sdk;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the GCM message broadcast and hands it to GcmIntentService under a wake lock, which
 * the service releases with completeWakefulIntent when it is done.
 */
public class WakefulHelper extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Copies the broadcast's extras into an explicit service intent, so the service gets the
        // message fields.
        startWakefulService(context, new Intent(context, GcmIntentService.class).putExtras(intent));
    }
}
