/*
 * Builds an alert dialog from the title and text held in PushState, shows it over the given
 * activity and records it in GcmIntentService.dialog; its OK button closes it and marks the
 * message status "end".
 */
package com.lorvinix.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the last message as a dialog on the given activity; run it on the UI thread.
 */
public class ShowMessageRunnable implements Runnable {

    private final Context context;
    private final Activity activity;

    public ShowMessageRunnable(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Title and text are read when this runs, not when it is constructed, so they are the
        // latest values in PushState.
        GcmIntentService.dialog = new AlertDialog.Builder(activity)
                .setTitle(PushState.getMessageTitle())
                .setMessage(PushState.getMessageText())
                .setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PushState.updateMessageStatus(null, "end");
                    }
                })
                .show();
    }
}
