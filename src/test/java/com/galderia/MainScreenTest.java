/*
 * Drives the main screen after a real login through AppTestBase, covering drawer navigation, the
 * home tiles, the search box, the profile form and the change-password screen. Each test starts
 * from logIn(). It then idles the main looper for fragment swaps, or calls finishTasks() when a
 * server round trip is involved, and checks both the screen and the state the server recorded. The
 * helpers find the fragment in frame_container and check its class and the action-bar title
 * together.
 */
package com.galderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galderia.Activity.Activity_ChangePassword;
import com.galderia.Activity.Activity_Main;
import com.galderia.Fragment.FragCompany;
import com.galderia.Fragment.FragContact;
import com.galderia.Fragment.FragHome;
import com.galderia.Fragment.FragOnlineInvProduct;
import com.galderia.Fragment.FragOurWorks;
import com.galderia.Fragment.FragProfile;
import com.galderia.Fragment.FragmentSearchList;
import com.galderia.Service.Globalclass;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /**
     * This runs only what is posted to the main thread; fragment swaps need it, but queued
     * background tasks wait for finishTasks().
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This returns whatever fragment currently fills the content frame, so a transaction must have
     * run first.
     */
    static Fragment shown(Activity_Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Checking both class and title catches a page swapped in without its title, or a title
     * changed without its page.
     */
    static void assertShows(Activity_Main main, Class<? extends Fragment> type, String title) {
        assertEquals(type, shown(main).getClass());
        assertEquals(title, main.getSupportActionBar().getTitle());
    }

    /**
     * performIdentifierAction goes through the menu's item handler as a tap would, with flags 0;
     * idle() then lets the fragment transaction commit before the check.
     */
    static FragProfile openProfile(Activity_Main main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        idle();
        assertShows(main, FragProfile.class, "My Profile");
        return (FragProfile) shown(main);
    }

    @Test
    public void mainOpensHomeDrawerAndStoneSearch() {
        Activity_Main main = logIn();
        assertShows(main, FragHome.class, "Home");
        openProfile(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        idle();
        assertShows(main, FragHome.class, "Home");

        EditText search = main.findViewById(R.id.search_id);
        // The spaces around the ID check that the stored search text is trimmed.
        search.setText(" R42660 ");
        // This fires the keyboard's search action rather than tapping a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("R42660", Globalclass.getSearchText());
        assertEquals(FragmentSearchList.class, shown(main).getClass());
        // Back is expected to remove the search list and bring back Home together with its title.
        main.onBackPressed();
        idle();
        assertShows(main, FragHome.class, "Home");
    }

    @Test
    public void homeTilesOpenTheirPagesAndBackReturnsHome() {
        Activity_Main main = logIn();
        // tiles[i] and pages[i] pair up by index, so both arrays must keep the same order and
        // length.
        int[] tiles = {R.id.relProduct, R.id.scope, R.id.building, R.id.relContact};
        Object[][] pages = {{FragOnlineInvProduct.class, "Product"}, {FragOurWorks.class, "Our Works"},
                {FragCompany.class, "Company"}, {FragContact.class, "Contact"}};
        for (int i = 0; i < tiles.length; i++) {
            shown(main).getView().findViewById(tiles[i]).performClick();
            idle();
            assertShows(main, (Class<? extends Fragment>) pages[i][0], (String) pages[i][1]);
            // Indexes 1 and 2 are Our Works and Company, the two tiles whose pages put HTML into a
            // WebView.
            if (i == 1 || i == 2) {
                // Our Works and Company hand their HTML over whole: the '#' of its colours ends no URL
                WebView text = shown(main).getView().findViewById(R.id.webView1);
                assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("color:#00768e"));
            }
            // Every tile is tapped from Home, so back must return there before shown(main) is used
            // for the next tile.
            main.onBackPressed();
            idle();
            assertShows(main, FragHome.class, "Home");
        }
    }

    @Test
    public void profileShowsTheUserAndSavesChangesToServerAndPrefs() {
        Activity_Main main = logIn();
        FragProfile profile = openProfile(main);
        assertEquals("Asha Mehta", profile.username.getText().toString());
        assertEquals("asha@example.com", profile.emailId.getText().toString());
        assertEquals("--", profile.skype.getText().toString());
        assertEquals("Mehta Jewels", profile.company.getText().toString());

        profile.city.setText("Surat");
        profile.getView().findViewById(R.id.ChangeProfile).performClick();
        // The save runs in the background, so neither the server nor the toast sees it until
        // finishTasks().
        finishTasks();
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Surat", server.user.getProperty("City"));
        // The "--" placeholder is sent back as a value, so an empty field is stored on the server
        // as that text rather than as empty.
        assertEquals("--", server.user.getProperty("Skype"));
        // The same change is also written to the "Sundiam" preferences.
        SharedPreferences prefs = main.getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
        assertEquals("Surat", prefs.getString("City", null));
        // A successful save is expected to start Activity_Main again; next() fails if any other
        // screen was started.
        next(main, Activity_Main.class);
    }

    @Test
    public void profileChecksFieldsInOrderOneErrorAtATime() {
        FragProfile profile = openProfile(logIn());
        // Fields, bad values, good values and messages line up by index. emailId and mobilNo each
        // appear twice, so the empty case is tried before the format case.
        EditText[] fields = {profile.username, profile.emailId, profile.emailId, profile.mobilNo, profile.mobilNo, profile.city};
        // The malformed samples are an address with no domain suffix and a nine-digit number,
        // where the accepted number has ten digits.
        String[] bad = {"", "", "asha@example", "", "982001234", ""};
        String[] good = {"Asha", "asha@example.com", "asha@mehta-jewels.com", "9820012345", "9820012345", "Pune"};
        String[] errors = {"Enter Username", "Enter Email Id", "Enter valid Email Id", "Enter Mobile No",
                "Enter valid Mobile No", "Enter City"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(bad[i]);
            profile.getView().findViewById(R.id.ChangeProfile).performClick();
            // Each click must stop at the first failing field and mark only that field.
            assertEquals(errors[i], fields[i].getError().toString());
            // When the step moves to a new field, the previous field, now fixed, must have lost
            // its error; a repeated field is skipped because it carries the new error.
            if (i > 0 && fields[i - 1] != fields[i]) {
                assertNull(fields[i - 1].getError());
            }
            fields[i].setText(good[i]);
        }
        // The last click failed on the empty city and no click follows the fix, so no save was
        // queued and the server keeps its original city.
        finishTasks();
        assertEquals("Mumbai", server.user.getProperty("City"));
    }

    @Test
    public void profileShowsTheServersRefusal() {
        Activity_Main main = logIn();
        // Overwriting the stored login id makes the next save name a user the server does not
        // know, which leads to its refusal.
        main.getSharedPreferences("Sundiam", Context.MODE_PRIVATE).edit().putString("LoginID", "99").commit();
        FragProfile profile = openProfile(main);
        profile.getView().findViewById(R.id.ChangeProfile).performClick();
        finishTasks();
        // The refusal appears twice, as a toast and as a dialog message, and the server's data
        // stays unchanged.
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        TextView alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("User not found", alert.getText().toString());
        assertEquals("Mumbai", server.user.getProperty("City"));

        // With the server stopped, the request fails outright and the profile screen shows its
        // connection dialog instead of a server message.
        server.stop();
        profile.getView().findViewById(R.id.ChangeProfile).performClick();
        finishTasks();
        alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No internet connection Please try again later", alert.getText().toString());
    }

    @Test
    public void changePasswordChecksFieldsThenChangesItOnTheServer() {
        Activity_Main main = logIn();
        FragProfile profile = openProfile(main);
        profile.getView().findViewById(R.id.changepswd).performClick();
        Activity_ChangePassword change = next(main, Activity_ChangePassword.class);
        TextView old = change.findViewById(R.id.old_password), confirm = change.findViewById(R.id.confirm_password);

        // Checks run top to bottom and stop at the first problem: an empty old password, then an
        // empty new password, then a confirmation that does not match.
        change.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Enter Old Password", old.getError().toString());
        type(change, R.id.old_password, "wrong");
        change.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Enter New Password", ((TextView) change.findViewById(R.id.new_password)).getError().toString());
        type(change, R.id.new_password, "gem456");
        // The confirmation is one character short, so the mismatch rule is hit rather than the
        // empty-field rule.
        type(change, R.id.confirm_password, "gem45");
        change.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Passwords do not match", confirm.getError().toString());

        type(change, R.id.confirm_password, "gem456");
        change.findViewById(R.id.btnChangePassword).performClick();
        // A wrong old password comes back from the server as a message, and the screen stays open
        // so the user can try again.
        finishTasks();
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        type(change, R.id.old_password, "stone123");
        change.findViewById(R.id.btnChangePassword).performClick();
        finishTasks();
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("gem456", server.user.getProperty("Password"));
        // Only a successful change closes the screen.
        assertTrue(change.isFinishing());

        // With the server stopped, this screen reports the failure as a toast, while the profile
        // screen uses a dialog.
        server.stop();
        change.findViewById(R.id.btnChangePassword).performClick();
        finishTasks();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
