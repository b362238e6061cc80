/*
 * Drives the push flow under Robolectric: a fake GCM receive broadcast goes through the receiver
 * to GcmIntentService. The tests check the posted notification for each message type, the release
 * of the wake lock, that error and deletion messages post nothing, and the dialog shown over a
 * resumed MainActivity.
 */
package com.lorvinix.sdk;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solvovik.app.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * PushState and GcmIntentService.dialog are static, so they are reset before each test to keep
     * one test's message from reaching the next.
     */
    @Before
    public void noEarlierMessage() {
        PushState.updateMessageStatus(null, null);
        PushState.setCurrentActivity(null);
        GcmIntentService.dialog = null;
    }

    /** Broadcasts a message as GCM does, every value a string, and runs the service it starts. */
    private Notification deliver(String... keysAndValues) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Arguments come in key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        app.sendBroadcast(message);
        // Idling the main looper delivers the broadcast, whose receiver asks to start the service;
        // Robolectric only records that request.
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // The recorded intent is run by hand, synchronously, on a service built from it.
        Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);
        // Every delivery reads notification id 1, where a later message replaces an earlier one;
        // the result is null when nothing was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void textMessagePostsItsNotificationAndReleasesTheWakeLock() {
        Notification notification = deliver("typ", "0", "vib", "1", "mt", "Sale", "alert", "Half price");
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price", notification.extras.getString(Notification.EXTRA_TEXT));
        // The wake lock taken by startWakefulService must be released once the service has
        // finished.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void eachTypeBuildsItsStyle() throws Exception {
        byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
        // Port 0 lets the system pick a free port; every path answers with the same launcher
        // image.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        images.start();
        String url = "http://localhost:" + images.getAddress().getPort() + "/";
        try {
            Notification picture = deliver("typ", "1", "alert", "Look", "mb", url + "big.png", "mbb", url + "icon.png");
            assertNotNull(picture.extras.getParcelable(Notification.EXTRA_PICTURE));
            assertNotNull(picture.getLargeIcon());

            Notification lines = deliver("typ", "2", "alert", "News", "sr1", "One", "sr2", "Two");
            assertEquals(Arrays.asList("One", "Two"), Arrays.asList(lines.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
            // With two lines and then one, this check shows that no line carries over from the
            // earlier message.
            Notification fewer = deliver("typ", "2", "alert", "Later", "sr1", "Three");
            assertEquals(Arrays.asList("Three"), Arrays.asList(fewer.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));

            Notification media = deliver("typ", "3", "alert", "Now playing", "tr", "Song", "ar", "Band", "mb", url + "cover.png");
            // MediaStyle puts "tr" in the title and "ar" in the text.
            assertEquals(Notification.MediaStyle.class.getName(), media.extras.getString(Notification.EXTRA_TEMPLATE));
            assertEquals("Song", media.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Band", media.extras.getString(Notification.EXTRA_TEXT));
            assertNotNull(media.getLargeIcon());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            images.stop(0);
        }
    }

    @Test
    public void errorsAndDeletionsPostNothing() {
        // Both messages carry a text payload, yet neither may post a notification.
        assertEquals(null, deliver("message_type", "send_error", "typ", "0", "alert", "Lost"));
        assertEquals(null, deliver("message_type", "deleted_messages", "typ", "0", "alert", "Gone"));
    }

    @Test
    public void resumedActivityShowsTheMessageAndTheButtonEndsIt() {
        // setup runs through onResume, so MainActivity is registered in PushState as the current
        // activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        deliver("typ", "0", "mt", "Hello", "alert", "First");
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Hello", shadowOf(first).getTitle().toString());
        assertEquals("First", shadowOf(first).getMessage().toString());

        // A second message must close the first dialog and show a new one.
        deliver("typ", "0", "mt", "Hello", "alert", "Second");
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertEquals("Second", shadowOf(second).getMessage().toString());

        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is finished by idling the main looper before the status is read.
        shadowOf(getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertEquals("end", PushState.getStatus());
    }
}
