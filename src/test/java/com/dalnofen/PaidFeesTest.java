/*
 * Checks that FeesActivity lists paid transactions with their date, period and total. Its
 * show-fees click opens PaidFeeDetailActivity with the transaction id, and that screen lists one
 * line per fee head, late fee and month total, then a grand total. Line kinds are told apart by
 * the row's background colour, read through colour(). A second test covers an id the server
 * doesn't return for this student, and an expired session.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaidFeesTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
    }

    private static int colour(View row) {
        // The cast holds only while the row layout's background is a plain ColorDrawable.
        return ((ColorDrawable) row.findViewById(R.id.itemLayout).getBackground()).getColor();
    }

    @Test
    public void transactionsThenOneTransactionsLines() throws Exception {
        FeesActivity fees = Robolectric.buildActivity(FeesActivity.class).setup().get();
        RecyclerView list = fees.findViewById(R.id.paidFeesRecyclerView);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("05-04-2026", text(first, R.id.transactionDate));
        assertEquals("April 2026", text(first, R.id.startDate));
        assertEquals("June 2026", text(first, R.id.endDate));
        assertEquals("\u20B9 8100", text(first, R.id.totalPaid));
        View second = row(list, 1);
        assertEquals("12-07-2026", text(second, R.id.transactionDate));
        assertEquals("\u20B9 8200", text(second, R.id.totalPaid)); // 3 x 2700 + late fee 100
        second.findViewById(R.id.showFees).performClick();
        Intent detail = shadowOf(fees).getNextStartedActivity();
        assertEquals(PaidFeeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TXN1002", detail.getStringExtra("id"));

        PaidFeeDetailActivity screen = Robolectric.buildActivity(PaidFeeDetailActivity.class, detail).setup().get();
        RecyclerView lines = screen.findViewById(R.id.paidFeeDetailRecyclerView);
        // July: 3 fee heads, the late fee and its total; August and September: 3 heads and a total; the total.
        StandIn.waitFor(() -> lines.getAdapter().getItemCount() == 14);
        // Index 3 follows July's three heads at 0 to 2; index 4 is July's total, 2700 + 100 =
        // 2800.
        View lateFee = row(lines, 3);
        assertEquals("Late Fee", text(lateFee, R.id.particularsText));
        assertEquals("July 2026", text(lateFee, R.id.monthText));
        assertEquals("\u20B9 100", text(lateFee, R.id.amountText));
        assertEquals(Color.WHITE, colour(lateFee)); // design 0
        View monthTotal = row(lines, 4);
        assertEquals("Month Total", text(monthTotal, R.id.particularsText));
        assertEquals("\u20B9 2800", text(monthTotal, R.id.amountText));
        assertEquals(0xFFE3F2FD, colour(monthTotal)); // design 2: light blue
        // Index 13 is the last line, the grand total over all three months.
        View total = row(lines, 13);
        assertEquals("Total Paid", text(total, R.id.particularsText));
        assertEquals("July 2026 - September 2026", text(total, R.id.monthText));
        assertEquals("\u20B9 8200", text(total, R.id.amountText));
        assertEquals(0xFFBBDEFB, colour(total)); // design 1: blue
    }

    @Test
    public void unknownTransactionAndExpiredSession() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaidFeeDetailActivity.class).putExtra("id", "TXN2001");
        Robolectric.buildActivity(PaidFeeDetailActivity.class, open).setup();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Transaction not found.", ShadowToast.getTextOfLatestToast()); // Priya's, not Arjun's

        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired-session");
        // The same intent, now carrying this student's own transaction id under an expired token,
        // should finish the screen and open LoginActivity.
        PaidFeeDetailActivity screen = Robolectric.buildActivity(PaidFeeDetailActivity.class, open.putExtra("id", "TXN1001")).setup().get();
        StandIn.waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
