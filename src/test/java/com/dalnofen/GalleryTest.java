/*
 * Walks the gallery through three screens: the album list, one album's photo grid and the
 * full-screen pager. Each test checks row text and the intent each click sends, then builds the
 * next screen from that same intent. A second test covers replies that go wrong: an unknown album,
 * an expired session that sends the user to login, and no session at all. Rows are reached by
 * laying a RecyclerView out at a fixed size so its holders get bound, and each asynchronous step
 * is awaited with StandIn.waitFor.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTest {

    /**
     * Runs before each test, so every screen starts with a held session for the same account.
     */
    @Before
    public void logIn() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
    }

    /** Lays the list out at w x h and returns the row at pos. */
    private static View row(RecyclerView rv, int pos, int w, int h) {
        // requestLayout marks the list dirty, so the measure and layout below bind rows again
        // after adapter changes. The 5000 pixel height callers pass leaves room for all three
        // rows, so the holder at pos is bound and not null.
        rv.requestLayout();
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, w, h);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void albumsThenPhotosThenOnePhotoFullScreen() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView albums = gallery.findViewById(R.id.albumListRecyclerView);
        StandIn.waitFor(() -> albums.getAdapter().getItemCount() == 3);
        assertEquals("Sports Day 2026", text(row(albums, 0, 480, 5000), R.id.albumName));
        assertEquals("Independence Day", text(row(albums, 2, 480, 5000), R.id.albumName));
        // Position 0 is the first album; the intent it starts must carry that album's id "1" as
        // the albumid extra.
        row(albums, 0, 480, 5000).findViewById(R.id.albumLayout).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(GalleryImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("albumid"));

        // Building the next screen from the captured intent gives it the same extras a real tap
        // would.
        GalleryImageActivity photos = Robolectric.buildActivity(GalleryImageActivity.class, open).setup().get();
        RecyclerView grid = photos.findViewById(R.id.albumImageRecyclerView);
        StandIn.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("sports-1", text(row(grid, 0, 480, 5000), R.id.imageName));
        View third = row(grid, 2, 480, 5000);
        assertEquals("sports-3", text(third, R.id.imageName));
        third.findViewById(R.id.imageLayout).performClick();
        Intent full = shadowOf(photos).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), full.getComponent().getClassName());
        // The viewer gets every photo path of the album in grid order, plus the tapped index: 2
        // for the third photo.
        assertEquals(Arrays.asList("https://school.example/photos/sports-1.png", "https://school.example/photos/sports-2.png",
                "https://school.example/photos/sports-3.png"), full.getStringArrayListExtra("paths"));
        assertEquals(2, full.getIntExtra("position", -1));

        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, full).setup().get();
        RecyclerView pager = viewer.findViewById(R.id.imageViewRecyclerView);
        assertEquals(3, pager.getAdapter().getItemCount());
        ImageView photo = row(pager, 2, 480, 800).findViewById(R.id.iv_photo);
        LinearLayoutManager layout = (LinearLayoutManager) pager.getLayoutManager();
        assertEquals(LinearLayoutManager.HORIZONTAL, layout.getOrientation());
        // The pager is laid out 480 wide with one photo per page. First visible position 2 shows
        // it opened on the tapped photo rather than the first.
        assertEquals(2, layout.findFirstVisibleItemPosition());
        // Waits until the image holds a bitmap not created from the default_child placeholder,
        // that is, the loaded photo.
        StandIn.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.default_child);
        // sports-3 is the album's portrait photo: 120 x 160.
        assertEquals(120, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals(160, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void serverErrorsReachTheUser() throws Exception {
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), GalleryImageActivity.class).putExtra("albumid", "9");
        Robolectric.buildActivity(GalleryImageActivity.class, unknown).setup();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Album not found.", ShadowToast.getTextOfLatestToast());

        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired-session");
        // With an expired token held, the album list's request should end with this screen
        // finishing and LoginActivity opening.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Waiting on either outcome, finishing or a second toast, lets a failure shown as a toast
        // end the wait and fail at the assertions below.
        StandIn.waitFor(() -> gallery.isFinishing() || ShadowToast.shownToastCount() > 1);
        assertTrue(gallery.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // With no session held (the app's process was restarted), Volley refuses to build the
        // request; its error is toasted and both screens stay.
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(null, null);
        // Toasts are counted before the two screens are built, so the wait below matches exactly
        // one new toast from each.
        int toasts = ShadowToast.shownToastCount();
        GalleryImageActivity photos = Robolectric.buildActivity(GalleryImageActivity.class, unknown).setup().get();
        GalleryWebViewActivity web = Robolectric.buildActivity(GalleryWebViewActivity.class).setup().get();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        // The latest toast carries the request error raised for the null session values.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("non-null"));
        assertFalse(photos.isFinishing() || web.isFinishing());
    }
}
