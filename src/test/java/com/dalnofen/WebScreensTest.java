/*
 * Robolectric tests of two web-view screens: the gallery, and the portal screen that
 * WebAPIActivity builds from its title and api extras. A fresh login before each test records the
 * session uuid, which both screens must put into the address they load. The tests then fetch that
 * address themselves to check the page. Other tests drive the installed WebViewClient and
 * WebChromeClient, and check the portal's error toast and its redirect to login on a rejected
 * session.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends AppTest {
    /**
     * This is the uuid from the login reply, used to build each expected address.
     */
    private String uuid;

    @Before
    public void logIn() throws Exception {
        uuid = StandIn.login("arjun.k", "Arjun@2026").getString("uuid");
    }

    /** Waits for the web view's first page and returns its address. */
    private static String loaded(WebView webView) throws Exception {
        // getLastLoadedUrl stays null until the screen calls loadUrl, which may happen only after
        // an asynchronous step.
        StandIn.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static Intent portal(String title, String api) {
        // "title" sets the action bar title and "api" names the portal page to load.
        return new Intent(RuntimeEnvironment.getApplication(), WebAPIActivity.class).putExtra("title", title).putExtra("api", api);
    }

    @Test
    public void webGalleryShowsTheGalleryPage() throws Exception {
        GalleryWebViewActivity screen = Robolectric.buildActivity(GalleryWebViewActivity.class).setup().get();
        String url = loaded(screen.findViewById(R.id.galleryWebView));
        assertEquals("https://ams.example/gallery/sid:" + uuid, url);
        // The test fetches the loaded address itself, since the web view does not load content
        // under Robolectric.
        String page = StandIn.read(new URL(url).openConnection());
        assertTrue(page, page.contains("<title>Gallery</title>") && page.contains("Sports Day 2026")
                && page.contains("https://school.example/photos/flag-2.png"));
    }

    @Test
    public void syllabusPortalPageForTheStudentsClass() throws Exception {
        WebAPIActivity screen = Robolectric.buildActivity(WebAPIActivity.class, portal("Syllabus", "getSyllabus")).setup().get();
        assertEquals("Syllabus", screen.getSupportActionBar().getTitle().toString());
        String url = loaded(screen.findViewById(R.id.apiWebView));
        assertEquals("https://api.campusapp.example/portal/getSyllabus/sid:" + uuid, url);
        String page = StandIn.read(new URL(url).openConnection());
        assertTrue(page, page.contains("<title>Syllabus 2026-27</title>") && page.contains("Class VII-A")
                && page.contains("Integers, fractions and decimals") && !page.contains("Beehive"));
    }

    @Test
    public void webViewsKeepLinksInsideAndShowTheLoaderUntilLoaded() throws Exception {
        GalleryWebViewActivity gallery = Robolectric.buildActivity(GalleryWebViewActivity.class).setup().get();
        WebView webView = gallery.findViewById(R.id.galleryWebView);
        loaded(webView);
        String photo = "https://school.example/photos/sports-1.png";
        // A return of true means the client handled the URL itself, and the next line shows that
        // it loaded the URL into the same view.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, photo));
        assertEquals(photo, shadowOf(webView).getLastLoadedUrl());
        // At 40% progress the loader dialog is showing, and at 100% it is dismissed.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(loader.isShowing());
    }

    @Test
    public void portalErrors() throws Exception {
        Robolectric.buildActivity(WebAPIActivity.class, portal("Notes", "getNotes")).setup();
        // The "getNotes" portal call fails, and the failure shows up only as a toast.
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The server could not be found. Please try again after some time!!", ShadowToast.getTextOfLatestToast());

        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired-session");
        // The session was just replaced with a uuid that the server rejects, so this portal screen
        // redirects instead of loading.
        WebAPIActivity screen = Robolectric.buildActivity(WebAPIActivity.class, portal("Syllabus", "getSyllabus")).setup().get();
        // The method reference serves as the Callable<Boolean> condition.
        StandIn.waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
