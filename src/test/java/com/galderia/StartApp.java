package com.galderia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galderia.Activity.ActivitySplash;

import java.net.BindException;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendStub;

/**
 * Starts the app as its host would, here under Robolectric: the backend stand-in up (unless one
 * already listens on its port), ActivitySplash launched and followed to the screen it opens, and
 * that screen reported. Not one of the tests: README.md gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub server = null;
        try {
            server = new BackendStub(Paths.get("stubs")).start(8080);
        } catch (BindException alreadyRunning) {
            System.out.println("Using the backend stand-in that already runs on port 8080");
        }
        try {
            ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
            System.out.println("Started " + splash.getLocalClassName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent intent = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("After 4 s the splash opened " + screen.getLocalClassName() + ", which shows:");
            report(screen.getWindow().getDecorView());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    static void report(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + text.getClass().getSimpleName() + " \""
                    + (text.getText().length() > 0 ? text.getText() : text.getHint()) + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                report(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
