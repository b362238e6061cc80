/*
 * Stand-in for the support library's NotificationCompat.BigPictureStyle under its shrunk name,
 * which no registry serves.
 */
package android.support.v4.app;

import android.app.Notification;
import android.graphics.Bitmap;

public class bp extends Notification.BigPictureStyle {

    /** The big picture. */
    public bp a(Bitmap picture) {
        bigPicture(picture);
        return this;
    }
}
