/*
 * Stand-in for the support library's NotificationCompat.BigTextStyle under its shrunk name, which
 * no registry serves.
 */
package android.support.v4.app;

import android.app.Notification;

public class bq extends Notification.BigTextStyle {

    /** The big text. */
    public bq a(CharSequence text) {
        bigText(text);
        return this;
    }
}
