/*
 * Launches MainActivity against BackendServer and waits for the menu text, once with the server up
 * and once with it down at first. With the server down the retry panel appears, and its button
 * must reload the menu. waitFor is shared with the other tests.
 */
package com.solvovik.app;

import android.view.View;
import android.widget.TextView;

import com.solvovik.app.UI.View.RetryView;
import com.solvovik.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep cap the wait at about ten seconds.
        for (int i = 0; i < 500; i++) {
            // Idling first runs any callback already posted to the main looper before the
            // condition is checked.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    @Test
    public void launcherShowsTheMenuFromTheBackend() throws Exception {
        BackendServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView menu = activity.findViewById(R.id.menuText);
        waitFor(() -> menu.length() > 0);
        assertEquals("Clothes\nPhones\n", menu.getText().toString());
    }

    @Test
    public void retryLoadsTheMenuOnceTheBackendIsUp() throws Exception {
        // With the server stopped, the menu request fails and onFailure shows the retry panel.
        BackendServer.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RetryView retryView = activity.findViewById(R.id.retryView);
        TextView menu = activity.findViewById(R.id.menuText);
        waitFor(() -> retryView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.menu_error),
                ((TextView) retryView.findViewById(R.id.retryMessage)).getText().toString());

        BackendServer.start();
        // The click hides the panel and calls MainActivity.onRetry, which requests the menu again.
        retryView.findViewById(R.id.retryButton).performClick();
        waitFor(() -> menu.length() > 0);
        assertEquals(View.GONE, retryView.getVisibility());
        assertEquals("Clothes\nPhones\n", menu.getText().toString());
    }
}
