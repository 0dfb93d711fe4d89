/*
 * Exercises the three ways stones are found and used: the Product tile's carat search, which opens
 * Activity_SearchProductList; the ID search box, which fills FragmentSearchList inside the main
 * screen; and the details screen opened from a row. Rows are produced by measuring the
 * RecyclerView at a fixed size. Ticks and select-all are checked against Globalclass's shared
 * selection strings, shared text is read back from the chooser intent, and enquiries are checked
 * against what the server recorded. Stopped servers and empty or null lists cover the failure
 * branches, and a synthetic pinch checks image zoom.
 */
package com.galderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galderia.Activity.ActivityPopup;
import com.galderia.Activity.ActivityProductDetails;
import com.galderia.Activity.Activity_Main;
import com.galderia.Activity.Activity_SearchProductList;
import com.galderia.Activity.Activity_SearchProductList2;
import com.galderia.Activity.TouchImageView;
import com.galderia.Fragment.FragProductDetails;
import com.galderia.Fragment.FragmentSearchList;
import com.galderia.Service.Globalclass;
import com.galderia.Service.Searchlist;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates no row views until it is measured and laid out. A 1080 by 4000 window
     * is tall enough for every row in these results, so findViewByPosition returns the row instead
     * of null.
     */
    static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Shows the list one row high and scrolls it through, so that its rows are recycled. */
    static void scrollRowByRow(View screen) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        // With no view cache, each row scrolled away is reused at once, so a tick held only in a
        // view would be lost.
        list.setItemViewCacheSize(0);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // At one pixel high, only the row at the current position is bound at a time.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1);
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text the share chooser was given. */
    String shared(Activity screen) {
        // Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Opens the enquiry dialog, checks its fields are required, and sends it. */
    void sendEnquiry(View screen, String stoneIds) {
        screen.findViewById(R.id.sendEnqBtn).performClick();
        // The latest alert is the enquiry form just opened, and diam_id must list the ticked
        // stones' hop numbers.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(stoneIds, text(dialog.getWindow().getDecorView(), R.id.diam_id));
        EditText enquiry = dialog.findViewById(R.id.edttxt_enqr), whatsapp = dialog.findViewById(R.id.whtsapp);
        // The first submit, with both fields empty, must flag only the enquiry; after the enquiry
        // is filled, the WhatsApp number is flagged and the enquiry's error clears, which shows
        // the checks run in order.
        dialog.findViewById(R.id.btnSubmit2).performClick();
        assertEquals("Enter Enquiry", enquiry.getError().toString());
        enquiry.setText("Best price?");
        dialog.findViewById(R.id.btnSubmit2).performClick();
        assertEquals("Enter Whatsapp No.", whatsapp.getError().toString());
        assertNull(enquiry.getError());
        whatsapp.setText("9820099999");
        dialog.findViewById(R.id.btnSubmit2).performClick();
        // The valid submit only queues the request; finishTasks sends it and runs the reply on the
        // main thread.
        finishTasks();
    }

    /** The result list's alert when nothing is ticked. */
    static void assertAskedToSelect() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please select atleast one stock", message.getText().toString());
        // Dismissing it keeps the alert from staying open over the screen for later steps.
        ShadowDialog.getLatestDialog().dismiss();
    }

    void assertEnquirySent(Context context, String pId) {
        assertEquals("Enquiry sent successfully", ShadowToast.getTextOfLatestToast());
        // The default of false means a missing Enq_Sent key fails the check.
        assertTrue(context.getSharedPreferences("Sundiam", Context.MODE_PRIVATE).getBoolean("Enq_Sent", false));
        // The server's list is in arrival order, so its last entry is this enquiry.
        Map<String, String> sent = server.enquiries.get(server.enquiries.size() - 1);
        assertEquals(pId, sent.get("pId"));
        assertEquals("Best price?", sent.get("Enquiry"));
        assertEquals("9820099999", sent.get("Whatsapp"));
        // The user name and LoginID 1 were never typed into the dialog, so they must come from the
        // logged-in session.
        assertEquals("Asha Mehta", sent.get("UserName"));
        assertEquals("1", sent.get("LoginID"));
    }

    /** The Product tile's search for 1.0 to 2.0 carats, and the result list it opens. */
    Activity_SearchProductList inventory(Activity_Main main) {
        main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView()
                .findViewById(R.id.relProduct).performClick();
        idle();
        View form = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        EditText from = form.findViewById(R.id.carat_from), to = form.findViewById(R.id.carat_to);
        // These defaults come from the statics that AppTestBase.startServer resets.
        assertEquals("0.00", from.getText().toString());
        assertEquals("20.00", to.getText().toString());
        // An empty lower bound is refused before any request is made.
        from.setText("");
        form.findViewById(R.id.btnSearch).performClick();
        assertEquals("Enter Carat From", from.getError().toString());
        from.setText("1.0");
        to.setText("2.0");
        form.findViewById(R.id.btnSearch).performClick();
        finishTasks();
        // A successful search stores the bounds exactly as typed, "1.0" rather than "1.00".
        assertEquals("1.0", FragmentSearchList.selCaratmin);
        assertEquals("2.0", FragmentSearchList.selCaratmax);
        return next(main, Activity_SearchProductList.class);
    }

    View searchById(Activity_Main main, String ids) {
        EditText search = main.findViewById(R.id.search_id);
        search.setText(ids);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        finishTasks();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    @Test
    public void inventorySearchListsTheStonesInTheCaratRange() {
        Activity_Main main = logIn();
        Activity_SearchProductList list = inventory(main);
        assertEquals("Product List", list.getSupportActionBar().getTitle());
        // Results keep the server's order rather than being sorted by carat: 1.21, 1.50, 1.02.
        String[] hops = {"R42660", "DR30836", "R43669"};
        String[] carats = {"1.21", "1.50", "1.02"};
        assertEquals(3, Globalclass.getListSearch().size());
        for (int i = 0; i < hops.length; i++) {
            assertEquals(hops[i], text(row(list.getWindow().getDecorView(), i), R.id.hop_no));
            assertEquals(carats[i], text(row(list.getWindow().getDecorView(), i), R.id.carat));
        }
        // The second stone has no cut, no Tinch value and no diamond image; missing values arrive
        // as "-", and the image as the text "null".
        assertEquals("-", Globalclass.getListSearch().get(1).getStrCut());
        assertEquals("-", Globalclass.getListSearch().get(1).getStrTinch());
        assertEquals("null", Globalclass.getListSearch().get(1).getStrDimondImage());

        // Repeating the search with the server stopped must show a connection toast instead of
        // opening a list.
        server.stop();
        main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(R.id.btnSearch).performClick();
        finishTasks();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultListSharesTickedStonesSendsAnEnquiryAndUpClearsIt() {
        Activity_SearchProductList list = inventory(logIn());
        View screen = list.getWindow().getDecorView();
        list.findViewById(R.id.shareBtn).performClick();
        assertAskedToSelect();

        // Ticking row 1 and then scrolling every row through reuse checks that the tick stays with
        // the record; the share must still name only that stone.
        row(screen, 1).findViewById(R.id.linearlistViewCheck).performClick();
        scrollRowByRow(screen);
        list.findViewById(R.id.shareBtn).performClick();
        // The two list paths build their share text differently, differing in dash count and
        // trailing newlines, as the select-all test below shows.
        assertEquals("Stone ID : DR30836\n1.50 F VVS2 Prin VG VG FNT IGI\n\nFor More Details :\n"
                + "http://shop.example/ProductDetails.aspx?Id=DR30836\n--------------------\n", shared(list));

        sendEnquiry(screen, "DR30836");
        // The pId is the record id, not the row position: select-all below yields 1,2,4, so row 1
        // maps to id 2.
        assertEnquirySent(list, "2");

        // Up both finishes the screen and empties the shared result list, so no stale stones
        // remain for a later screen.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
        assertTrue(Globalclass.getListSearch().isEmpty());
    }

    @Test
    public void resultListSelectAllSharesEveryStoneAndUntickClearsTheSelection() {
        Activity_SearchProductList list = inventory(logIn());
        CheckBox all = list.findViewById(R.id.selectAllCkvw);
        all.setChecked(true);
        // Select-all fills Globalclass's comma-joined hop numbers and record ids in list order.
        assertEquals("R42660,DR30836,R43669", Globalclass.getHopno());
        View screen = list.getWindow().getDecorView();
        assertTrue(((CheckBox) row(screen, 1).findViewById(R.id.linearlistViewCheck)).isChecked());
        assertEquals("1,2,4", Globalclass.getpId());
        list.findViewById(R.id.shareBtn).performClick();
        String text = shared(list);
        assertTrue(text, text.startsWith("Stone ID : R42660\n1.21 D VS1 EX EX EX NON GIA\n"));
        assertTrue(text, text.contains("Id=R42660\n-----------------\nStone ID : DR30836\n1.50 F VVS2 Prin VG VG FNT IGI\n"));
        assertTrue(text, text.endsWith("Id=R43669\n-----------------\n\n\n"));
        row(screen, 1).findViewById(R.id.linearlistViewCheck).performClick();
        // Unticking row 1 removes only its id, so 1,2,4 becomes 1,4.
        assertEquals("1,4", Globalclass.getpId());

        all.setChecked(false);
        // Unticking select-all sets the running count to an empty string rather than to 0.
        assertEquals("", Globalclass.getCurrentCount());
        assertFalse(((CheckBox) row(screen, 0).findViewById(R.id.linearlistViewCheck)).isChecked());
        list.findViewById(R.id.sendEnqBtn).performClick();
        assertAskedToSelect();
        // Back empties the shared list just as Up does.
        list.onBackPressed();
        assertTrue(Globalclass.getListSearch().isEmpty());
    }

    @Test
    public void resultListOpenedWithoutAListStillTicksSharesAndCloses() {
        for (Class<? extends AppCompatActivity> type : Arrays.asList(Activity_SearchProductList.class, Activity_SearchProductList2.class)) {
            // A null list stands for the screen being opened without a search; every control must
            // then act without crashing.
            Globalclass.setListSearch(null);
            AppCompatActivity list = Robolectric.setupActivity(type);
            // Both result screens report the empty case with the same toast.
            assertEquals("No record found", ShadowToast.getTextOfLatestToast());
            ((CheckBox) list.findViewById(R.id.selectAllCkvw)).setChecked(true);
            list.findViewById(R.id.shareBtn).performClick();
            list.findViewById(R.id.sendEnqBtn).performClick();
            shadowOf(list).clickMenuItem(android.R.id.home);
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void searchByIdListsTheStonesSharesThemAndSendsAnEnquiry() {
        Activity_Main main = logIn();
        // Lowercase input and a space after the comma are accepted, and the second ID is shown in
        // upper case.
        View screen = searchById(main, "R42660, dr32936");
        assertEquals("R42660", text(row(screen, 0), R.id.hop_no));
        assertEquals("DR32936", text(row(screen, 1), R.id.hop_no));
        // para1 shows "-" for a value the second stone lacks.
        assertEquals("-", text(row(screen, 1), R.id.para1));

        CheckBox all = screen.findViewById(R.id.selectAllCkvw);
        all.setChecked(true);
        assertTrue(((CheckBox) row(screen, 1).findViewById(R.id.linearlistViewCheck)).isChecked());
        screen.findViewById(R.id.shareBtn).performClick();
        // ID-search shares add each stone's off value after the lab (-20, -30) and link to a
        // different host than the Product list does.
        assertEquals("Stone ID : R42660\n1.21 D VS1 EX EX EX NON GIA -20\n\nFor More Details :\n"
                + "http://stones.example/ProductDetails.aspx?Id=R42660\n-----------------\n"
                + "Stone ID : DR32936\n0.81 G SI1 Heart EX VG NON GIA -30\n\nFor More Details :\n"
                + "http://stones.example/ProductDetails.aspx?Id=DR32936\n-----------------\n\n\n", shared(main));

        all.setChecked(false);
        screen.findViewById(R.id.shareBtn).performClick();
        // This list reports an empty selection with a toast saying "1", while the result activity
        // uses a dialog.
        assertEquals("Please select atleast 1 stock", ShadowToast.getTextOfLatestToast());

        row(screen, 1).findViewById(R.id.linearlistViewCheck).performClick();
        sendEnquiry(screen, "DR32936");
        // 3 is DR32936's record id on the server.
        assertEnquirySent(main, "3");
    }

    @Test
    public void searchByIdToastsNoRecordAndAnEnquiryForASoldStoneIsNotSent() {
        Activity_Main main = logIn();
        // An ID with no match still shows the list fragment, just with no rows; share and enquiry
        // must then refuse with a toast, even after select-all.
        View none = searchById(main, "X1");
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
        none.findViewById(R.id.shareBtn).performClick();
        assertEquals("Please select atleast 1 stock", ShadowToast.getTextOfLatestToast());
        ((CheckBox) none.findViewById(R.id.selectAllCkvw)).setChecked(true);
        // Clearing earlier toasts makes the next assertion prove that the enquiry click itself
        // raised the message.
        ShadowToast.reset();
        none.findViewById(R.id.sendEnqBtn).performClick();
        assertEquals("Please select atleast 1 stock", ShadowToast.getTextOfLatestToast());

        View screen = searchById(main, "R43669");
        row(screen, 0).findViewById(R.id.linearlistViewCheck).performClick();
        // Removing the stone after it was listed but before sending makes the server reject the
        // enquiry, as for a stone that is no longer in stock.
        server.stones.removeIf(stone -> stone.get("Hopno").equals("R43669"));
        sendEnquiry(screen, "R43669");
        assertEquals("Enquiry not sent", ShadowToast.getTextOfLatestToast());

        server.stop();
        // With the server stopped, the ID search leaves no row at position 0.
        assertNull(row(searchById(main, "R42660"), 0));
    }

    ActivityProductDetails details(Activity_Main main, String id) {
        View screen = searchById(main, id);
        // Tapping the row body, not its checkbox, opens details.
        row(screen, 0).findViewById(R.id.linearlistView).performClick();
        return next(main, ActivityProductDetails.class);
    }

    @Test
    public void detailsShowEveryFieldTheTotalAndShareTheStone() {
        ActivityProductDetails details = details(logIn(), "R42660");
        View screen = details.getWindow().getDecorView();
        assertEquals("Product Details", details.getSupportActionBar().getTitle());
        int[] ids = {R.id.hop_no, R.id.shape, R.id.cts, R.id.color, R.id.clarity, R.id.cut, R.id.polish, R.id.symmetry,
                R.id.flour, R.id.lab, R.id.title_rate, R.id.title_off, R.id.rap, R.id.title_cert, R.id.lwdiam,
                R.id.depth, R.id.tab, R.id.black, R.id.tinch, R.id.title_Remark, R.id.newarr, R.id.revisedStock,
                R.id.currentStock, R.id.AmtRateCrt};
        // The expected figures agree with each other: a rap of 6250 less 20 percent is the rate of
        // 5000, and 5000 times 1.21 carats is the 6050.00 total.
        String[] values = {"R42660", "Round", "1.21", "D", "VS1", "EX", "EX", "EX", "NON", "GIA", "5000", "-20", "6250",
                "2141438171", "6.80-6.84", "61.50", "57", "NO", "NO", "Eye clean", "1", "0", "1", "6050.00"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(screen, ids[i]));
        }
        // The trailing space is part of the expected label.
        assertEquals("Check Certificate ", text(screen, R.id.certi_url));

        details.findViewById(R.id.btnShare).performClick();
        // The details share starts with a newline and uses "For more Details:", which differs from
        // the list screens' wording.
        assertEquals("\nStone ID : R42660\n1.21 D VS1 EX EX EX NON GIA -20\n\nFor more Details:\n"
                + "http://shop.example/ProductDetails.aspx?Id=R42660", shared(details));

        details.findViewById(R.id.title_video).performClick();
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(video.isShowing());
        // The video dialog loads an address under the server's base address that ends in the
        // stone's hop number.
        assertEquals("http://localhost:8080/videos/R42660",
                shadowOf((WebView) video.findViewById(R.id.video)).getLastLoadedUrl());
    }

    @Test
    public void detailsOfStonesWithoutCutImageVideoOrRate() {
        Activity_Main main = logIn();
        ActivityProductDetails details = details(main, "DR30836");
        details.findViewById(R.id.btnShare).performClick();
        assertTrue(shared(details).startsWith("\nStone ID : DR30836\n1.50 F VVS2 Prin VG VG FNT IGI -25\n"));
        // DR30836's image is the text "null", so a tap shows a toast instead of opening the popup.
        details.findViewById(R.id.diamond_img).performClick();
        assertEquals("Diamond image not available", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.title_video).performClick();
        // For a stone with no video, the tap turns the label into "No Video".
        assertEquals("No Video", text(details.getWindow().getDecorView(), R.id.title_video));

        // R50012 has a whole-number weight and no rate, so the weight shows as 3 and the total as
        // "-".
        View whole = details(main, "R50012").getWindow().getDecorView();
        assertEquals("3", text(whole, R.id.cts));
        assertEquals("-", text(whole, R.id.AmtRateCrt));
    }

    @Test
    public void detailsFragmentShowsAStoneWithNoFieldsSet() {
        Activity_Main main = logIn();
        // With the image cleared and nothing else set in Globalclass, the fragment must still lay
        // out and fall back to "-".
        Globalclass.setDiam_img(null);
        FragProductDetails fragment = new FragProductDetails();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        assertEquals("-", text(fragment.getView(), R.id.cut));
        assertEquals("-", text(fragment.getView(), R.id.AmtRateCrt));
        fragment.getView().findViewById(R.id.diamond_img).performClick();
        assertEquals("Diamond image not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageTapOpensTheImageZoomedByAPinch() throws InterruptedException {
        ActivityProductDetails details = details(logIn(), "R42660");
        details.findViewById(R.id.diamond_img).performClick();
        ActivityPopup popup = next(details, ActivityPopup.class);
        assertEquals("Diamond Image", popup.getSupportActionBar().getTitle());
        TouchImageView image = popup.findViewById(R.id.diamond_img);
        // The image loads off the main thread, so the loop polls up to 50 times, sleeping 50 ms
        // and advancing the main looper 200 ms each time, about 2.5 s of real waiting at most.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNotNull(image.getDrawable());

        // All events share one down time, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 1, 100));
        // Putting pointer index 1 into the action's index bits makes this the second finger going
        // down.
        image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100));
        // The span grows from 150 to 400 in steps of 50, six moves, and the resulting horizontal
        // scale must exceed 1.5.
        for (int span = 150; span <= 400; span += 50) {
            image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_MOVE, 2, span));
        }
        float[] matrix = new float[9];
        image.getImageMatrix().getValues(matrix);
        assertTrue(matrix[Matrix.MSCALE_X] > 1.5f);
    }

    /** Fingers on a diagonal, `span` apart around (300, 300). */
    static MotionEvent touch(long downTime, int action, int fingers, int span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit symmetrically around 300: a span of 100 puts finger 0 at (250, 250)
            // and finger 1 at (350, 350).
            coords[i].x = coords[i].y = 300 + (i == 0 ? -span : span) / 2f;
        }
        // The event time is now while downTime stays fixed; x and y precision are 1, and meta
        // state, buttons, device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
