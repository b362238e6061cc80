package com.lorvinix.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives the GCM message broadcast and hands it to GcmIntentService under a partial wake lock,
 * which the service releases with completeWakefulIntent when it is done.
 */
public class WakefulHelper extends BroadcastReceiver {

    private static final String EXTRA_WAKE_LOCK_ID = "com.lorvinix.sdk.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> activeWakeLocks = new SparseArray<>();
    private static int nextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lorvinix:push");
        synchronized (activeWakeLocks) {
            int id = nextId++;
            Intent service = new Intent(context, GcmIntentService.class)
                    .putExtras(intent)
                    .putExtra(EXTRA_WAKE_LOCK_ID, id);
            wakeLock.acquire(60 * 1000);
            activeWakeLocks.put(id, wakeLock);
            context.startService(service);
        }
    }

    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        synchronized (activeWakeLocks) {
            PowerManager.WakeLock wakeLock = activeWakeLocks.get(id);
            if (wakeLock == null) {
                return false;
            }
            wakeLock.release();
            activeWakeLocks.remove(id);
            return true;
        }
    }
}
