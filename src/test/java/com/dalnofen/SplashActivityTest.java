/*
 * Tests which screen SplashActivity opens, based on the stored session and on connectivity. The
 * server process starts once for the class. nextScreen builds the splash, pumps the looper until
 * it starts an activity, and returns that intent. A session stored in the "dalnoFen" preferences
 * is checked with the server: a valid one leads to HomeActivity and is loaded into App, while an
 * invalid one or none leads to LoginActivity. Without an active network, the splash toasts and
 * finishes without starting anything.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    /**
     * This runs once for the class; StandIn.start would return at once anyway if the process is
     * already alive.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    private static Intent nextScreen() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutStoredSessionOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void withStoredValidSessionOpensHome() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(null, null);
        // App's in-memory session was just cleared, so the userId asserted below can only come
        // from the splash reading the stored preferences.
        Intent home = nextScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(home.getBooleanExtra("notification", true));
        // the session is handed to the app for the data calls of the next screens
        assertEquals("501", App.getInstance().getLoggedInUserId());
    }

    @Test
    public void withStoredInvalidSessionOpensLogin() throws Exception {
        // commit writes synchronously, so the splash built next reads this unknown uuid.
        RuntimeEnvironment.getApplication().getSharedPreferences("dalnoFen", Context.MODE_PRIVATE).edit()
                .putString("userId", "501").putString("uuid", "no-such-session").commit();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void withoutConnectionToastsAndCloses() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.waitFor(() -> splash.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sorry! No Internet Connection", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when no activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
