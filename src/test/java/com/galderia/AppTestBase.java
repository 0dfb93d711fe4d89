package com.galderia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galderia.Activity.ActivityLogin;
import com.galderia.Activity.Activity_Main;
import com.galderia.Fragment.FragmentSearchList;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.BackendStub;

/**
 * Every test talks to a fresh backend stand-in on UserFunction's address, and runs the screens'
 * AsyncTasks when it calls finishTasks().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendStub server;
    PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        server = new BackendStub(Paths.get("stubs")).start(8080);
        ShadowPausedAsyncTask.overrideExecutor(background);
        // as on a fresh start of the app, whose statics Robolectric keeps from test to test
        FragmentSearchList.selCaratmin = "0.00";
        FragmentSearchList.selCaratmax = "20.00";
    }

    @After
    public void stopServer() {
        server.stop();
        background.shutdown();
    }

    /** Runs the queued AsyncTasks, then what they hand back to the main thread. */
    protected void finishTasks() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that `from` started, which must be of the given type, brought up. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Logs in as the stand-in's user through the login screen and returns the main screen. */
    protected Activity_Main logIn() {
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        type(login, R.id.input_email, "asha@example.com");
        type(login, R.id.input_password, "stone123");
        login.findViewById(R.id.btnLogin).performClick();
        finishTasks();
        return next(login, Activity_Main.class);
    }
}
