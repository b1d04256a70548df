/*
 * Exercises the recovery screens against the server StandIn starts. One test recovers a username;
 * another runs the full password reset from LoginActivity through ForgetPasswordActivity,
 * GenerateOTPActivity, VerificationActivity and SetPasswordActivity back to a working login.
 * Others check input refused on each form and unknown details reported. Each screen is built by
 * opened() from the intent the previous one started, so extras pass along as they would in use.
 * The reset test changes a shared account's password, and resetPriya restores it in a finally
 * block through direct HTTP posts.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest extends AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A click as the user makes it; idling lets ButterKnife's debouncing take the next click. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen `from` opened, started with the intent it sent. */
    private static <T extends Activity> T opened(final Activity from, Class<T> screen) throws Exception {
        // Waiting with peek keeps the intent queued; getNextStartedActivity then takes it, so the
        // next call sees only later starts.
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class check stops a wrong screen from being built and tested as the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String toastAfter(int count) throws Exception {
        // Callers pass the toast count taken before their action, so an older toast isn't mistaken
        // for the reply.
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > count);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void forgottenUsernameIsToastedFromAdmissionAndMobile() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetUsernameTextView);
        ForgetUsernameActivity forget = opened(login, ForgetUsernameActivity.class);
        type(forget, R.id.admissionEditText, "ADM2019045");
        type(forget, R.id.mobileEditText, "9876543210");
        click(forget, R.id.submitLayout);
        // 0 because no toast was shown earlier in this test.
        assertEquals("Your username is arjun.k", toastAfter(0));
        assertTrue(forget.isFinishing());
    }

    /** Changes priya.s's password and restores Priya#2026 at the end. */
    @Test
    public void passwordIsResetWithAResentCodeAndTheNewOneLogsIn() throws Exception {
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, R.id.forgetPasswordTextView);
            ForgetPasswordActivity forget = opened(login, ForgetPasswordActivity.class);
            type(forget, R.id.usernameEditText, "priya.s");
            type(forget, R.id.mobileEditText, "9123456780");
            click(forget, R.id.submitLayout);

            GenerateOTPActivity generate = opened(forget, GenerateOTPActivity.class);
            // The checkbox label masks the mobile number, keeping only its last four digits.
            assertEquals("******6780", ((CheckBox) generate.findViewById(R.id.mobileCheckBox)).getText().toString());
            click(generate, R.id.mobileCheckBox);
            click(generate, R.id.generateOTPLayout);

            VerificationActivity verify = opened(generate, VerificationActivity.class);
            // The first code is read from StandIn so the test can see the resend replace it.
            final String first = StandIn.otp("priya.s");
            View resend = verify.findViewById(R.id.resendOTP);
            assertEquals(View.GONE, resend.getVisibility());
            // Advances the main looper's clock three minutes, so the resend countdown runs out and
            // the link shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
            assertEquals(View.VISIBLE, resend.getVisibility());
            int toasts = ShadowToast.shownToastCount();
            click(verify, R.id.resendOTP);
            assertEquals("OTP sent successfully", toastAfter(toasts));
            // Waits until StandIn holds a different code for the account, meaning the resend
            // reached the server.
            StandIn.waitFor(() -> !first.equals(StandIn.otp("priya.s")));

            // the first code was replaced by the resent one
            type(verify, R.id.otpEditText, first);
            toasts = ShadowToast.shownToastCount();
            // The first code, no longer current, must be refused with a toast.
            click(verify, R.id.submitLayout);
            assertEquals("Invalid OTP.", toastAfter(toasts));
            type(verify, R.id.otpEditText, StandIn.otp("priya.s"));
            click(verify, R.id.submitLayout);

            // A correct code opens SetPasswordActivity and finishes the verification screen.
            SetPasswordActivity set = opened(verify, SetPasswordActivity.class);
            assertTrue(verify.isFinishing());
            type(set, R.id.passwordEditText, "Priya!New7");
            type(set, R.id.confirmPasswordEditText, "Priya!New7");
            click(set, R.id.changeLayout);

            LoginActivity again = opened(set, LoginActivity.class);
            // Read at once because opened() has already waited for LoginActivity to start.
            assertEquals("Password changed successfully. Log in with the new password.", ShadowToast.getTextOfLatestToast());
            type(again, R.id.usernameEditText, "priya.s");
            type(again, R.id.passwordEditText, "Priya!New7");
            click(again, R.id.loginLayout);
            assertEquals("Priya Sharma", opened(again, HomeActivity.class).getIntent().getStringExtra("name"));
        } finally {
            // Runs even when an assertion fails, so later tests and runs find the account's
            // original password.
            resetPriya();
        }
    }

    @Test
    public void formsRefuseBadInputWithoutARequest() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.usernameEditText, "priya.s");
        // Nine digits, one short of the ten the form requires.
        type(forget, R.id.mobileEditText, "912345678");
        click(forget, R.id.submitLayout);
        assertEquals("Enter mobile number of 10 digit", ((TextView) forget.findViewById(R.id.mobileEditText)).getError().toString());

        Intent user = new Intent().putExtra("username", "priya.s");
        GenerateOTPActivity generate = Robolectric.buildActivity(GenerateOTPActivity.class, user).setup().get();
        // Generating without ticking mobile or email is refused with a toast.
        click(generate, R.id.generateOTPLayout);
        assertEquals("Select Mobile or Email to get OTP", ShadowToast.getTextOfLatestToast());

        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, user).setup().get();
        // Five digits against the six required.
        type(verify, R.id.otpEditText, "12345");
        click(verify, R.id.submitLayout);
        assertEquals("Enter OTP of 6 digit", ShadowToast.getTextOfLatestToast());

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, user).setup().get();
        type(set, R.id.passwordEditText, "Priya!New7");
        type(set, R.id.confirmPasswordEditText, "Priya!New8");
        click(set, R.id.changeLayout);
        assertEquals("Password and Confirm Password are not same", ShadowToast.getTextOfLatestToast());

        // After a pause for any stray request to return, exactly three toasts must exist: the
        // first form reports through a field error instead. No screen may have been started.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());
        for (Activity a : new Activity[] {forget, generate, verify, set}) {
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void unknownDetailsAreReportedAndTheScreenStays() throws Exception {
        ForgetUsernameActivity forgetUser = Robolectric.buildActivity(ForgetUsernameActivity.class).setup().get();
        type(forgetUser, R.id.admissionEditText, "ADM2019045");
        type(forgetUser, R.id.mobileEditText, "9123456780");
        click(forgetUser, R.id.submitLayout);
        assertEquals("No student found with this admission number and mobile number.", toastAfter(0));
        assertFalse(forgetUser.isFinishing());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.usernameEditText, "priya.s");
        type(forget, R.id.mobileEditText, "9876543210");
        click(forget, R.id.submitLayout);
        // 1 because the earlier toast in this test is counted, so only the second reply matches.
        assertEquals("Username and mobile number do not match.", toastAfter(1));
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    private static void resetPriya() throws Exception {
        // The current code is recorded so the wait below passes only once a new one exists.
        String before = StandIn.otp("priya.s");
        // Repeats the reset by hand: generate a code, send it with smsflag 1, confirm it to get
        // the encryptedusername token, save the password with that token, then log in to check it
        // works.
        post("generateotp", "username=priya.s&emailid=9123456780");
        post("sendotp", "username=priya.s&smsflag=1&emailflag=0");
        StandIn.waitFor(() -> StandIn.otp("priya.s") != null && !StandIn.otp("priya.s").equals(before));
        String token = post("confirmotp", "username=priya.s&otp=" + StandIn.otp("priya.s"))
                .getJSONObject("Userinfo").getString("encryptedusername");
        // URL-encoding keeps the # in the password from breaking the form body.
        post("savepassword", "username=priya.s&h=" + token + "&password=" + URLEncoder.encode("Priya#2026", "UTF-8")
                + "&repassword=" + URLEncoder.encode("Priya#2026", "UTF-8"));
        StandIn.login("priya.s", "Priya#2026");
    }

    private static JSONObject post(String action, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://school.example/api/Manappactions/" + action).openConnection();
        // setDoOutput makes HttpURLConnection send a POST carrying the body written below.
        connection.setDoOutput(true);
        // try-with-resources closes the stream, ending the body, before StandIn.read takes the
        // reply.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(StandIn.read(connection));
    }
}
