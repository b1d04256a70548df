/*
 * Robolectric tests of the fees flow. The Pay Fees tab lists twelve months, with paid ones marked
 * and unpaid ones checkable. Checking a month checks every unpaid month up to it, and tapping a
 * checked month unchecks it and every later one. Pay sends the last checked month's index to the
 * web payment screen, whose page is fetched and its form posted to see where the payment lands.
 * Pay with nothing checked only shows a toast, including after the list is fetched again on
 * resume.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeesTest extends AppTest {
    /**
     * The session id from the login reply, which appears in the fee page's URL.
     */
    private String uuid;

    @Before
    public void logIn() throws Exception {
        uuid = StandIn.login("arjun.k", "Arjun@2026").getString("uuid");
    }

    /** Opens the Fees screen and waits for the twelve months of the Pay Fees tab. */
    private static RecyclerView months(FeesActivity fees) throws Exception {
        RecyclerView rv = fees.findViewById(R.id.payFeesRecyclerView);
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        return rv;
    }

    /** Taps Pay; idles first, as the button ignores a tap until the one before is done. */
    private static void pay(FeesActivity fees) {
        shadowOf(Looper.getMainLooper()).idle();
        fees.findViewById(R.id.payLayout).performClick();
    }

    private static boolean checked(RecyclerView rv, int pos) {
        ImageView box = row(rv, pos).findViewById(R.id.checkBox);
        // A box counts as checked when its drawable was made from R.drawable.checked; the row
        // comes from AppTest's laid-out list.
        return shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.checked;
    }

    private static HttpURLConnection open(String url) throws Exception {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    @Test
    public void payARangeOfUnpaidMonthsOnTheFeePage() throws Exception {
        FeesActivity fees = Robolectric.buildActivity(FeesActivity.class).setup().get();
        RecyclerView rv = months(fees);
        assertEquals("April 2026", ((TextView) row(rv, 0).findViewById(R.id.monthVal)).getText().toString());
        assertEquals("March 2027", ((TextView) row(rv, 11).findViewById(R.id.month)).getText().toString());
        for (int i = 0; i < 12; i++) {
            boolean paid = i < 6; // Arjun paid April-September (monthind 1-6)
            // Paid rows show paidLayout and unpaid ones show checkLayout, never both.
            assertEquals(paid, row(rv, i).findViewById(R.id.paidLayout).getVisibility() == View.VISIBLE);
            assertEquals(!paid, row(rv, i).findViewById(R.id.checkLayout).getVisibility() == View.VISIBLE);
        }
        row(rv, 8).findViewById(R.id.checkLayout).performClick(); // December 2026
        pay(fees);
        Intent pay = shadowOf(fees).getNextStartedActivity();
        assertEquals(FeesWebActivity.class.getName(), pay.getComponent().getClassName());
        // Row 8 is sent as 9 because the index is 1-based, just as the paid rows 0 to 5 are months
        // 1 to 6.
        assertEquals("9", pay.getStringExtra("monthInd"));

        FeesWebActivity web = Robolectric.buildActivity(FeesWebActivity.class, pay).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page URL carries the session id and the month index as parts of the path.
        assertEquals("https://ams.portal.example/ams/Manappactions/getfeecoldetail/sid:" + uuid + "/monthval:9", url);

        String page = StandIn.read(open(url));
        // The page covers every unpaid month up to the picked one, rows 6 to 8 inclusive, and
        // nothing after them.
        assertTrue(page, page.contains("October 2026") && page.contains("December 2026") && !page.contains("January 2027"));
        assertTrue(page, page.contains("Total due</th><th>&#8377; 8100")); // 3 months x 2700
        // Captures the form's action, sid and monthval in page order; without DOTALL, . does not
        // match a newline, so all three must sit on one line of the page.
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"sid\" value=\"([^\"]+)\".*name=\"monthval\" value=\"(\\d+)\"").matcher(page);
        assertTrue(page, form.find());
        HttpURLConnection submit = open(form.group(1));
        submit.setDoOutput(true);
        // The form is posted by hand as sid and monthval, with each value sent exactly as read
        // from the page.
        try (OutputStream out = submit.getOutputStream()) {
            out.write(("sid=" + form.group(2) + "&monthval=" + form.group(3)).getBytes(StandardCharsets.UTF_8));
        }
        StandIn.read(submit);
        // Read after the response, getURL gives the address the connection ended at, following any
        // redirect the server sent.
        String landed = submit.getURL().toString();
        assertEquals("https://ams.portal.example/ams/Manappactions/feefail", landed);

        // Robolectric's WebView does not run pages, so the finished page is handed to the screen's
        // client by hand to trigger its reaction.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, landed);
        assertEquals("Payment Terminated, Kindly Try Again.", ShadowToast.getTextOfLatestToast());
        // A failed payment shows the toast and closes the web screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void monthRangeSelectionAndPayWithoutMonth() throws Exception {
        ActivityController<FeesActivity> controller = Robolectric.buildActivity(FeesActivity.class).setup();
        FeesActivity fees = controller.get();
        RecyclerView rv = months(fees);
        pay(fees);
        assertEquals("Please Select Month", ShadowToast.getTextOfLatestToast());
        // No intent was started, so the web screen is not opened.
        assertNull(shadowOf(fees).getNextStartedActivity());

        row(rv, 9).findViewById(R.id.checkLayout).performClick(); // January 2027: checks up to it
        for (int i = 6; i < 12; i++) {
            // Rows 6 to 9 are checked, and rows 10 and 11 are not.
            assertEquals("row " + i, i <= 9, checked(rv, i));
        }
        row(rv, 7).findViewById(R.id.checkLayout).performClick(); // checked November: unchecks it and after
        for (int i = 6; i < 12; i++) {
            // Only row 6 stays checked: the tapped row 7 and every later row are cleared.
            assertEquals("row " + i, i == 6, checked(rv, i));
        }
        pay(fees);
        // Pay sends the last checked row, row 6, as index 7.
        assertEquals("7", shadowOf(fees).getNextStartedActivity().getStringExtra("monthInd"));

        // Back from the fee page, the list is fetched again with nothing checked: Pay must not
        // reuse the month paid for before.
        controller.pause().resume();
        // The list is rebuilt with row 6 unchecked once the new reply arrives.
        StandIn.waitFor(() -> !checked(rv, 6));
        // Clearing earlier toasts means the next check sees only a toast from this Pay.
        ShadowToast.reset();
        pay(fees);
        assertNull(shadowOf(fees).getNextStartedActivity());
        assertEquals("Please Select Month", ShadowToast.getTextOfLatestToast());
    }
}
