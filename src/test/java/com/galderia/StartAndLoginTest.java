/*
 * Checks, under Robolectric, where ActivitySplash sends the user and how ActivityLogin validates
 * input and records a login. The splash's delayed step is fired by advancing the main looper four
 * seconds, and the screen it opened is then checked with next(). The tests share state through the
 * private "Sundiam" preferences, where the "flage_is_logdin" flag decides whether the splash opens
 * login or main. Login requests go to the inherited server, and finishTasks() lets each reply
 * arrive before toasts or preferences are read.
 */
package com.galderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.galderia.Activity.ActivityLogin;
import com.galderia.Activity.ActivitySplash;
import com.galderia.Activity.Activity_Main;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTestBase {

    /**
     * This is the same private preferences file the app uses, so tests can both read what login
     * stored and set the flag the splash reads.
     */
    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
    }

    ActivitySplash splashAfter4s() {
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        // Idling for four seconds runs every main-looper task posted with a delay of up to 4 s;
        // the assertion fails if the splash has not finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashOpensLoginOnFirstRunAndMainOnceLoggedIn() {
        next(splashAfter4s(), ActivityLogin.class);
        // commit() writes synchronously, so the flag is stored before the next splash starts and
        // reads it.
        prefs().edit().putBoolean("flage_is_logdin", true).commit();
        next(splashAfter4s(), Activity_Main.class);

        // left with Back before its 4 s are up, the splash opens nothing
        ActivityController<ActivitySplash> left = Robolectric.buildActivity(ActivitySplash.class).setup();
        left.get().onBackPressed();
        // The activity is paused, stopped and destroyed before the looper is advanced, so any
        // delayed navigation would run against a destroyed activity.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void splashWarnsWhenOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the app's connectivity check sees it as offline; the splash
        // still moves on to login and only shows a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        next(splashAfter4s(), ActivityLogin.class);
        assertEquals("Check Your Internet Connection..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresTheUserAndOpensMain() {
        Activity_Main main = logIn();
        assertEquals("Home", main.getSupportActionBar().getTitle());
        SharedPreferences prefs = prefs();
        assertTrue(prefs.getBoolean("flage_is_logdin", false));
        // The user's Id is stored as text under LoginID, not as a number.
        assertEquals("1", prefs.getString("LoginID", null));
        assertEquals("Asha Mehta", prefs.getString("UserName", null));
        assertEquals("9820012345", prefs.getString("MobileNo", null));
        assertEquals("asha@example.com", prefs.getString("EmailId", null));
        assertEquals("Mumbai", prefs.getString("City", null));
        // An empty Skype value is stored as "", so getString returns it rather than the null
        // default.
        assertEquals("", prefs.getString("Skype", null));
        assertEquals("Mehta Jewels", prefs.getString("Company", null));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        EditText email = login.findViewById(R.id.input_email), password = login.findViewById(R.id.input_password);
        // With both fields empty, only the email gets an error, so the checks stop at the first
        // empty field.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter Email Id", email.getError().toString());
        email.setText("asha@example.com");
        login.findViewById(R.id.btnLogin).performClick();
        // Filling the email clears its error on the next click, and the password is checked only
        // after that.
        assertNull(email.getError());
        assertEquals("Enter Password", password.getError().toString());

        password.setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // This runs the background login request and its callback, so the reply's toast exists
        // before it is read.
        finishTasks();
        assertEquals("Invalid Email Id or Password", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the login screen open and the logged-in flag unset.
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("flage_is_logdin", false));

        // Once the server is stopped, the same click fails to connect, which gives a different
        // toast from a wrong-password reply.
        server.stop();
        login.findViewById(R.id.btnLogin).performClick();
        finishTasks();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
