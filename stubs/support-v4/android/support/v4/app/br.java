/*
 * Stand-in for the support library's NotificationCompat.Builder under its shrunk name, which no
 * registry serves: only the members GcmIntentService calls, handed on to Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class br {

    private final Notification.Builder builder;

    public br(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Content title. */
    public br a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Content text. */
    public br b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Small icon. */
    public br a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Defaults (sound, vibration, lights). */
    public br b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    /** Large icon. */
    public br a(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public br a(Notification.Style style) {
        builder.setStyle(style);
        return this;
    }

    public br a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Builds the notification. */
    public Notification b() {
        return builder.build();
    }
}
