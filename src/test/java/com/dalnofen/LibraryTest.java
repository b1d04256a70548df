/*
 * Covers the issued-books tab of LibraryActivity. It checks row contents with a fine shown only
 * when one is due, and the list emptying and refilling when the screen comes back to the front. It
 * also checks that a reply with a top-level success flag is still read as the book list, and that
 * an expired session sends the user to login. The tab's list appears only after setup, so each
 * test first waits for the RecyclerView to exist, then for its item count.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The library's issued books, due dates and fines. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
    }

    @Test
    public void issuedBooksShowReturnDateAndFineOnlyWhenDue() throws Exception {
        LibraryActivity a = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        assertEquals("Issued Books", ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        StandIn.waitFor(() -> a.findViewById(R.id.issuedLibraryRecyclerView) != null);
        RecyclerView books = a.findViewById(R.id.issuedLibraryRecyclerView);
        StandIn.waitFor(() -> books.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = books.getAdapter();
        // Creating and binding a holder by hand reads a row without laying the list out; view type
        // 0 is used for each row here.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(books, 0);
        View row = holder.itemView;
        adapter.bindViewHolder(holder, 0);
        assertEquals("B-1042", text(row, R.id.accessionText));
        assertEquals("Wings of Fire", text(row, R.id.bookNameText));
        assertEquals("01-09-2026", text(row, R.id.issueDateText));
        assertEquals("Return Date", text(row, R.id.dateType));
        assertEquals("15-09-2026", text(row, R.id.dueDateText));
        // The stand-in charges 2 a day past the due date, at most 100.
        long fine = Math.min(100, 2 * Math.max(0, ChronoUnit.DAYS.between(LocalDate.of(2026, 9, 15), LocalDate.now())));
        assertEquals(fine > 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.fineLayout).getVisibility());
        assertEquals(fine > 0 ? "" + fine : "", text(row, R.id.fineText));
        // The same row, reused for the book without a fine, hides the fine again.
        adapter.bindViewHolder(holder, 1);
        assertEquals("B-2210", text(row, R.id.accessionText));
        assertEquals(View.GONE, row.findViewById(R.id.fineLayout).getVisibility());
    }

    @Test
    public void listEmptiesVisiblyOnReturnAndAReplyWithSuccessTrueFillsIt() throws Exception {
        ActivityController<LibraryActivity> screen = Robolectric.buildActivity(LibraryActivity.class).setup();
        StandIn.waitFor(() -> screen.get().findViewById(R.id.issuedLibraryRecyclerView) != null);
        RecyclerView books = screen.get().findViewById(R.id.issuedLibraryRecyclerView);
        StandIn.waitFor(() -> books.getAdapter().getItemCount() == 2);
        List<Integer> shown = new ArrayList<>();
        // Registered after the first fill, the observer records the item count at each full data
        // change from here on.
        books.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(books.getAdapter().getItemCount());
            }
        });
        // Coming back empties the list at once and tells the view, before the new reply comes.
        screen.pause().resume();
        StandIn.waitFor(() -> shown.size() == 2);
        assertEquals("[0, 2]", shown.toString());

        // A reply that also carries a top-level success of true is the book list as well.
        for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof IssuedBookFragment) {
                ((IssuedBookFragment) tab).post(StandIn.serve("{\"success\":true,\"Issuedbooks\":[{\"accession_no\":\"B-7\","
                        + "\"bookname\":\"Malgudi Days\",\"issue_date\":\"01-12-2026\",\"duedate\":\"15-12-2026\",\"finedue\":0}]}"),
                        new HashMap<>(), 118);
            }
        }
        // The single book in the reply replaces the two, so a count of 1 shows the reply was read
        // as the list.
        StandIn.waitFor(() -> books.getAdapter().getItemCount() == 1);
        assertEquals("Malgudi Days", text(row(books, 0), R.id.bookNameText));
    }

    @Test
    public void expiredSessionGoesToLogin() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired");
        LibraryActivity a = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
