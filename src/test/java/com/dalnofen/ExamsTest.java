/*
 * Robolectric tests of the exam screens. The list must show each exam and, on a tap, start the
 * marks screen with the exam's id as the examLevID extra. The marks screen must lay out five rows
 * per subject. Replies are also fed in directly, through post with StandIn.serve or through
 * onResSuccess, to check that an extra top-level success and a row missing its value still show.
 * An expired session must send both screens to login.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The exams list, then the marks of one exam. */
@RunWith(RobolectricTestRunner.class)
public class ExamsTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
    }

    /**
     * Creates a holder of the view type the adapter gives for that position, because the marks
     * list mixes row kinds, then binds it; each call makes a new holder.
     */
    private static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void tappingAnExamShowsItsMarks() throws Exception {
        ActivityController<ExamListActivity> controller = Robolectric.buildActivity(ExamListActivity.class).setup();
        ExamListActivity list = controller.get();
        RecyclerView exams = list.findViewById(R.id.examListRecyclerView);
        StandIn.waitFor(() -> exams.getAdapter().getItemCount() == 3);
        assertEquals("Periodic Test I", text(boundRow(exams, 0), R.id.examName));
        assertEquals("Annual Examination", text(boundRow(exams, 2), R.id.examName));
        boundRow(exams, 0).findViewById(R.id.showExam).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra is a string holding the first exam's id from the list reply.
        assertEquals("11", next.getStringExtra("examLevID"));

        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, next).setup().get();
        RecyclerView marks = detail.findViewById(R.id.examDetailsRecyclerView);
        StandIn.waitFor(() -> marks.getAdapter().getItemCount() == 25);   // 5 subjects x 5 rows
        // Positions 0 to 4 form the first subject: 0 is the subject, 1 and 2 are evaluations, 3 is
        // the total and 4 is the grade.
        View subject = boundRow(marks, 0), eval2 = boundRow(marks, 2), total = boundRow(marks, 3);
        assertEquals(View.VISIBLE, subject.findViewById(R.id.subjectLayout).getVisibility());
        assertEquals("Subject :", text(subject, R.id.subjectText));
        assertEquals("English", text(subject, R.id.subjectValue));
        assertEquals("Eval. I (MM. 50.00)", text(boundRow(marks, 1), R.id.evalText));
        assertEquals("42.00", text(boundRow(marks, 1), R.id.evalValue));
        assertEquals(View.VISIBLE, eval2.findViewById(R.id.evalLayout).getVisibility());
        assertEquals("45.00", text(eval2, R.id.evalValue));
        assertEquals(View.VISIBLE, total.findViewById(R.id.totalLayout).getVisibility());
        // A total row shows totalLayout and hides evalLayout, so each row kind turns its own block
        // on and the others off.
        assertEquals(View.GONE, total.findViewById(R.id.evalLayout).getVisibility());
        // 87.00 is the sum of the two evaluations, 42.00 + 45.00.
        assertEquals("87.00", text(total, R.id.totalValue));
        assertEquals("A2", text(boundRow(marks, 4), R.id.gradeValue));

        // Back on the list it is fetched again, and the reply replaces the rows, not adds to them.
        int[] changes = {0};
        // The observer counts whole-list change notices, so a single refetch shows up as exactly
        // one onChanged.
        exams.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Pausing and resuming triggers the refetch without leaving the screen.
        controller.pause().resume();
        StandIn.waitFor(() -> changes[0] == 1);
        // The count is still 3 after the second reply; if the rows were appended, it would be 6.
        assertEquals(3, exams.getAdapter().getItemCount());
    }

    @Test
    public void replyWithSuccessTrueAndReplyWithABadRowStillShow() throws Exception {
        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class).setup().get();
        RecyclerView exams = list.findViewById(R.id.examListRecyclerView);
        StandIn.waitFor(() -> exams.getAdapter().getItemCount() == 3);
        // A reply that also carries a top-level success of true is the list as well.
        list.post(StandIn.serve("{\"success\":true,\"Basic\":{\"success\":true},"
                + "\"Examlevel\":[{\"examlevid\":7,\"examname\":\"Unit Test\"}]}"), new HashMap<>(), 111);
        // The reply holds one exam, so the count falling from 3 to 1 shows that it replaced the
        // list.
        StandIn.waitFor(() -> exams.getAdapter().getItemCount() == 1);
        // row() from AppTest lays the list out and takes the holder the list itself bound, unlike
        // boundRow.
        assertEquals("Unit Test", text(row(exams, 0), R.id.examName));

        Intent marksOf = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class).putExtra("examLevID", "11");
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, marksOf).setup().get();
        RecyclerView marks = detail.findViewById(R.id.examDetailsRecyclerView);
        StandIn.waitFor(() -> marks.getAdapter().getItemCount() == 25);
        assertEquals("English", text(row(marks, 0), R.id.subjectValue));
        // A row without its value ends the reading, and the rows read before it are shown.
        detail.onResSuccess(new JSONObject("{\"Basic\":{\"success\":true},\"Examdetail\":[{\"Detail\":"
                + "[{\"label\":\"Subject\",\"value\":\"Hindi\"},{\"label\":\"Total\"}]}]}"), 112);
        // The Subject row read before the value-less Total row is shown, so the subject changes
        // from English to Hindi.
        assertEquals("Hindi", text(row(marks, 0), R.id.subjectValue));
    }

    @Test
    public void expiredSessionSendsBothScreensToLogin() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired");
        sentToLogin(Robolectric.buildActivity(ExamListActivity.class).setup().get());
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class).putExtra("examLevID", "11");
        // The detail screen gets the exam id extra, just as a tap on the list would give it.
        sentToLogin(Robolectric.buildActivity(ExamDetailActivity.class, detail).setup().get());
    }

    private static void sentToLogin(Activity a) throws Exception {
        // Peek waits without consuming the intent; getNextStartedActivity then takes it for the
        // check, and the screen must also be finishing.
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
