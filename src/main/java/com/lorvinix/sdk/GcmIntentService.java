/*
 * Turns an incoming GCM push message into a system notification and, when an app activity is
 * running, an in-app message. onHandleIntent checks the message type, resets the static payload
 * fields, and copies each recognised extras key into them. It calls showNotification only when an
 * "alert" key was present. showNotification reads those statics to pick a layout by
 * notificationType, downloads any images with downloadBitmap, and posts the notification under id
 * 1 if the PushState status check allows it. It then dismisses the shared dialog and either marks
 * the message read or hands it to the current activity. Because the payload lives in static
 * fields, parsing must finish before showNotification runs for the same message.
 */
package com.lorvinix.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GcmIntentService extends IntentService {

    /**
     * Dialog shared across service runs; showNotification dismisses it if it is still showing,
     * sets it back to null and marks that message read.
     */
    static AlertDialog dialog = null;

    /**
     * Fetched again at the start of every showNotification call.
     */
    private NotificationManager notificationManager;
    /**
     * Payload fields, reset for each message, so a key missing from a message takes its default.
     */
    static int notificationType = 0;
    static String bitmapUrl = null;
    static String secondBitmapUrl = null;
    static String subText = null;

    /**
     * Filled from the "tr" and "ar" keys; only the media layout (type 3) reads them, as its title
     * and text in place of title and alert.
     */
    static String track = null;
    static String artist = null;
    /**
     * Inbox lines from keys "sr1" to "sr5", read only by type 2, which skips each one that is
     * null.
     */
    static String str1 = null;
    static String str2 = null;
    static String str3 = null;
    static String str4 = null;
    static String str5 = null;
    /**
     * Read only by the inbox layout, which applies each of summary and subText only when it is
     * non-null.
     */
    static String summary = null;
    /**
     * Message body from the "alert" key; a non-null value is what lets onHandleIntent call
     * showNotification.
     */
    static String alert = null;
    /**
     * Defaults used when a message lacks the "mt" and "t" keys.
     */
    static String title = "Message";
    static String ticker = "OK";
    /**
     * Any non-null value from the "s" key adds default sound when the notification is posted; its
     * content is never inspected.
     */
    static String style = null;
    static int vibrate = 0;

    /**
     * The name given to IntentService is used for its worker thread.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Download a bitmap from web
     *
     * @param url The URL to load the bitmap from
     * @return The bitmap, or null if it could not be loaded
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            // A malformed url makes new URL throw MalformedURLException, a subclass of
            // IOException, so it ends in the null return below like any network failure.
            URL connURL = new URL(url);
            conn= (HttpURLConnection)connURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // The stream is closed by try-with-resources before finally disconnects; decodeStream
            // returns null when the bytes are not a decodable image, so callers must cope with
            // null either way.
            try (InputStream is = conn.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            return null;
        } finally {
            // conn is still null when the URL cannot be built, so disconnect is only called on an
            // opened connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Show Notification: Start here after getting message from extras.
     */
    private void showNotification() throws Exception {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Log.i("PW", "Notification received.");
        Intent intent = null;
        // A registered activity class receives the tap; otherwise the app's own launcher intent is
        // used.
        if (PushState.getNotificationActivityClass() != null){
            intent = new Intent(this, PushState.getNotificationActivityClass());
        }
        else{
            String PACKAGE_NAME = getApplicationContext().getPackageName();
            intent = getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);
        }
        PushState.setMessageText(alert);
        PushState.setMessageTitle(title);
        PushState.setMessageTicker(ticker);

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, and each new message replaces its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Log.i("PW", "Processing notification data.");
        // Stays 0 when the app's icon lookup fails, and is then passed to setSmallIcon as is.
        int iconResource = 0;
        try {
            String PACKAGE_NAME = getApplicationContext().getPackageName();
            iconResource = getPackageManager().getApplicationInfo(PACKAGE_NAME,
                    PackageManager.GET_META_DATA).icon;

        } catch (Exception e) {
            Log.i("PW", "Application icon is unreachable");
        }
        Bitmap mBitmap = null;
        Bitmap mbBitmap = null;
        NotificationCompat.Builder builder = null;
        // Media style builder, created for type 3
        Notification.Builder mediaBuilder = null;

        // Type 0 and any unknown value get the big-text layout, 1 gets a big picture with a large
        // icon, 2 gets inbox lines and 3 gets media style; for example "typ" = "7" falls to
        // default and looks exactly like type 0. Types 0, 1, 2 and default fill builder; only type
        // 3 fills mediaBuilder.
        switch(notificationType) {
            case 0:
                // Just text in the notification.
                builder = new NotificationCompat.Builder(this)
                        .setContentTitle(title)
                        .setSmallIcon(iconResource)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                        .setContentText(alert);

                break;

                // Case 1
                // Notification with a big picture

            case 1:
                // Notification has big picture and large icon
                if (bitmapUrl == null) {
                    Log.i("PW", "The 'mb' bitmap variable was not set.");
                }
                // The null check above only logs, so the download is still attempted, and a null
                // result is passed on to the builder unchanged.
                mBitmap = downloadBitmap(bitmapUrl);
                if (mBitmap == null) {
                    Log.i("PW", "Unable to get the bitmap from the given url: " + bitmapUrl);
                }
                // Secondary bitmap
                if (secondBitmapUrl == null) {
                    Log.i("PW", "The 'mbb' bitmap variable was not set.");
                }
                mbBitmap = downloadBitmap(secondBitmapUrl);
                if (mbBitmap == null) {
                    Log.i("PW", "Unable to get the bitmap from the given url: " + secondBitmapUrl);
                }
                // The "mbb" image becomes the large icon and the "mb" image the big picture.
                builder = new NotificationCompat.Builder(this)
                        .setContentTitle(title)
                        .setContentText(alert)
                        .setSmallIcon(iconResource)
                        .setLargeIcon(mbBitmap)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(mBitmap))
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

                break;

                // Case 2
                // Notification with several lines of text

            case 2:
                mBitmap = null;
                mbBitmap = null;

                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                if (inboxStyle != null) {

                    // Lines are added in order and null ones are skipped, so a message with only
                    // "sr1" and "sr3" shows two lines.
                    if (str1 != null) {
                        inboxStyle.addLine(str1);
                    }
                    if (str2 != null) {
                        inboxStyle.addLine(str2);
                    }
                    if (str3 != null) {
                        inboxStyle.addLine(str3);
                    }
                    if (str4 != null) {
                        inboxStyle.addLine(str4);
                    }
                    if (str5 != null) {
                        inboxStyle.addLine(str5);
                    }
                    if (summary != null) {
                        inboxStyle.setSummaryText(summary);
                    }
                    if (subText != null) {
                        // subText replaces title as the heading while the notification is
                        // expanded.
                        inboxStyle.setBigContentTitle(subText);
                    }
                    if (bitmapUrl == null) {
                        Log.i("PW", "The 'mb' bitmap variable was not set.");
                    }
                    mBitmap = downloadBitmap(bitmapUrl);
                    if (mBitmap == null) {
                        Log.i("PW", "Unable to get the bitmap from the given url: " + bitmapUrl);
                    }

                    // Notification
                    builder = new NotificationCompat.Builder(this)
                            .setContentTitle(title)
                            .setContentText(alert)
                            .setSmallIcon(iconResource)
                            .setLargeIcon(mBitmap)
                            .setStyle(inboxStyle);

                } else {
                    return;
                }

                break;

                // Case 3: Media style notification
            case 3:
                // Check that all variables are initialized
                if (track == null) {
                    Log.i("PW", "Warning: Track was not set for this notification");
                }
                if (artist == null) {
                    Log.i("PW", "Warning: Artist was not set for this notification");
                }
                // For mediastyle notifications, we need a large icon
                if (bitmapUrl == null) {
                    Log.i("PW", "The 'mb' bitmap variable was not set.");
                }
                mBitmap = downloadBitmap(bitmapUrl);
                if (mBitmap == null) {
                    Log.i("PW", "Unable to get the bitmap from the given url: " + bitmapUrl);
                    // Unlike types 1 and 2, a failed download leaves mediaBuilder null, so no
                    // notification is posted for this message; the dialog and in-app steps below
                    // still run.
                    break;
                }
                // Uses the platform Notification.Builder rather than NotificationCompat; track and
                // artist take the title and text slots, so title and alert are not shown here.
                mediaBuilder = new Notification.Builder(this)
                        .setContentTitle(track)
                        .setContentText(artist)
                        .setSmallIcon(iconResource)
                        .setLargeIcon(mBitmap)
                        .setStyle(new Notification.MediaStyle());
                break;

            default:
                builder = new NotificationCompat.Builder(this)
                        .setContentTitle(title)
                        .setSmallIcon(iconResource)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                        .setContentText(alert);
                break;
        }


        Log.i("_LorviNix_", "Message built");

        // Builder stays null for type 3, which posts through mediaBuilder below.
        if (builder != null){
            // setDefaults replaces any defaults set earlier, so with style present every layout
            // gets sound, vibration and lights, including type 2, which otherwise sets none.
            if(style != null){
                Log.i("_LorviNix_", "Setting up LVS");
                builder
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            }
            // The same tap intent is attached whatever layout was built.
            builder
                    .setContentIntent(contentIntent);

            Log.i("_LorviNix_", "Last status: " + PushState.getStatus());

            // Only show the notification when there is no status or the status is "end"
            if (PushState.getStatus() == null || PushState.getStatus() == "end"){
                // The id is fixed at 1, so each new notification replaces the one before rather
                // than stacking.
                notificationManager.notify(1, builder.build());
            }
        }

        // mediaBuilder is set only for type 3 with its image.
        if (mediaBuilder != null) {
            if (style != null) {
                Log.i("_LorviNix_", "Setting up LVS");
                mediaBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            }
            mediaBuilder.setContentIntent(contentIntent);

            Log.i("_LorviNix_", "Last status: " + PushState.getStatus());

            // Check the SDK version and send the notification
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                Log.i("PW", "The minimum SDK version is 21 for MediaStyle notifications");
                // Returning here also skips the dialog dismissal and the in-app message below.
                return;
            }
            if (PushState.getStatus() == null || PushState.getStatus() == "end") {
                // Uses the same id 1 as the other layouts, so a media notification also replaces
                // any earlier one.
                notificationManager.notify(1, mediaBuilder.build());
            }
        }

        // If some message is being shown, let's close it.
        if(dialog != null && dialog.isShowing()){
            Log.i("_LorviNix_", "Message was showing before");
            dialog.dismiss();
            dialog = null;
            // The dismissed message is recorded as read before the new one is handled.
            PushState.updateMessageStatus(null, "read");
        }

        // Show Message:
        // Show the message on the current activity if it is still running
        Activity activity = PushState.getCurrentActivity();
        Integer activeState = PushState.getActiveState();

        // An active state of 0 only marks the message read. Any other state shows it in the app,
        // and only if the current activity exists, is not finishing and no dialog is showing.
        if (activeState.intValue() == 0) {
            Log.i("_LorviNix_", "Found undhandled notification, let's handle it");

            PushState.updateMessageStatus(null, "read");
        } else if (activity != null && !activity.isFinishing() && (dialog == null || !dialog.isShowing())) {
            // Posted to the UI thread because this method runs on the IntentService worker thread,
            // where views must not be touched.
            activity.runOnUiThread(new ShowMessageRunnable(this, activity));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("_LorviNix_", "Handle intent is in progress");
        Bundle extras = intent.getExtras();
        // getMessageType sorts the intent into send error, deleted or normal message; only a
        // normal message is parsed and shown.
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // An empty bundle skips all handling, but the wake lock is still released below.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type and ignore any message
             * types that aren't handled here.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                Log.i("PW", "Something went wrong with handling the message");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                Log.i("PW", "Message deleted.");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                Log.i("PW", "Message arrived.");
                notificationType = vibrate = 0;
                bitmapUrl = secondBitmapUrl = track = artist = str1 = str2 = str3 = str4 = str5 = alert = style = null;
                title = "Message";
                ticker = "OK";

                // Keys are matched exactly and values are stored with toString. For example,
                // {alert: "Hi", typ: "1", mb: url} sets alert, notificationType 1 and bitmapUrl,
                // and every other field keeps its reset value. Unknown keys are only logged.
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    Log.d("PW", String.format("%s %s (%s)", key,
                            value.toString(), value.getClass().getName()));

                    if (key.equals("alert")) {
                        Log.i("_LorviNix_", "Found Alert");
                        alert = value.toString();
                    }
                    if (key.equals("mt")) {
                        Log.i("_LorviNix_", "Found MT");
                        title = value.toString();
                    }
                    if (key.equals("t")) {
                        Log.i("_LorviNix_", "Found T");
                        ticker = value.toString();
                    }
                    if (key.equals("s")) {
                        Log.i("_LorviNix_", "Found S");
                        style = value.toString();
                    }

                    if (key.equals("tr")) {
                        Log.i("_LorviNix_", "Found Track");
                        track = value.toString();
                    }

                    if (key.equals("ar")) {
                        Log.i("_LorviNix_", "Found Artist");
                        artist = value.toString();
                    }
                    
                    if (key.equals("mb")) {
                        Log.i("_LorviNix_", "Found mBitmap");
                        bitmapUrl = value.toString();
                    }
                    
                    if (key.equals("mbb")) {
                        Log.i("_LorviNix_", "Found mbBitmap");
                        secondBitmapUrl = value.toString();
                    }
                    if (key.equals("vib")) {
                        Log.i("_LorviNix_", "Found Vib");
                        // GCM delivers every value as a string.
                        vibrate = Integer.parseInt(value.toString());
                    }
                    if (key.equals("typ")) {
                        Log.i("_LorviNix_", "Found Typ");
                        // A non-numeric value makes Integer.parseInt throw NumberFormatException,
                        // and this loop does not catch it.
                        notificationType = Integer.parseInt(value.toString());
                    }
                    if (key.equals("sr1")) {
                        Log.i("_LorviNix_", "Found Str1");
                        str1 = value.toString();
                    }
                    if (key.equals("sr2")) {
                        Log.i("_LorviNix_", "Found Str2");
                        str2 = value.toString();
                    }
                    if (key.equals("sr3")) {
                        Log.i("_LorviNix_", "Found Str3");
                        str3 = value.toString();
                    }
                    if (key.equals("sr4")) {
                        Log.i("_LorviNix_", "Found Str4");
                        str4 = value.toString();
                    }
                    if (key.equals("sr5")) {
                        Log.i("_LorviNix_", "Found Str5");
                        str5 = value.toString();
                    }

                }


                // A message with no "alert" key shows nothing.
                if (alert != null) {
                    try {
                        Log.i("_LorviNix_", "Trying to send notification");
                        // Any exception from building or posting is caught and logged here, so
                        // control still reaches the wake lock release.
                        showNotification();
                    } catch (Exception e) {
                        Log.i("PW", "Something went wrong with handling the message", e);
                    }
                }
            }
        }
        // Release the wake lock held for this intent.
        WakefulHelper.completeWakefulIntent(intent);
    }

}
