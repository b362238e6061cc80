/*
 * Stand-in for the support library's NotificationCompat.InboxStyle under its shrunk name, which no
 * registry serves.
 */
package android.support.v4.app;

import android.app.Notification;

public class bt extends Notification.InboxStyle {

    /** Summary text. */
    public bt a(CharSequence summary) {
        setSummaryText(summary);
        return this;
    }

    /** Big content title. */
    public bt b(CharSequence title) {
        setBigContentTitle(title);
        return this;
    }

    /** Adds a line. */
    public bt c(CharSequence line) {
        addLine(line);
        return this;
    }
}
