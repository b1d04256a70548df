package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the library's issued books, due dates and fines. */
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
    public void expiredSessionGoesToLogin() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired");
        LibraryActivity a = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
