package com.solvovik.app;

import android.widget.TextView;

import com.solvovik.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: starts the backend stand-in, launches the launcher activity under
 * Robolectric, waits for the menu and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Runs this class as a JUnit test, so Robolectric supplies the Android runtime that a
        // plain main lacks.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exits with 1 on any failure, after printing each trace to standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        BackendServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView menu = activity.findViewById(R.id.menuText);
        MainActivityTest.waitFor(() -> menu.length() > 0);
        System.out.println(activity.getTitle() + "\n" + menu.getText());
        BackendServer.stop();
    }
}
