/*
 * Checks how com.dalnofen.network.Volley routes replies between the listener's success and failure
 * callbacks, using Got to record what arrives. post builds a params map from alternating name and
 * value arguments, sends it with request code 42, and waits until that code comes back. Every case
 * asserts that success stayed null. A JSON reply with success false yields its error message, a
 * body that is not JSON yields the parser's message, and an unknown path yields a fixed message.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where com.dalnofen.network.Volley routes a reply; the screen tests take the success route. */
@RunWith(RobolectricTestRunner.class)
public class VolleyRoutingTest extends AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    /** Records what the listener was handed. */
    private static final class Got implements AppNetworkResponse {
        /**
         * The callbacks write these fields on the main looper, and the test reads them after
         * waitFor.
         */
        JSONObject success;
        String failure;
        /**
         * code starts at 0, so seeing 42 shows that one of the callbacks ran.
         */
        int code;

        @Override
        public void onResSuccess(JSONObject response, int reqCode) {
            success = response;
            code = reqCode;
        }

        @Override
        public void onResFailure(String title, String message, int reqCode, JSONObject response) {
            failure = message;
            code = reqCode;
        }
    }

    private static Got post(String url, String... fields) throws Exception {
        Map<String, String> params = new HashMap<>();
        // The arguments are read as pairs; for example, ("userid", "501", "uuid", "x") gives
        // {userid=501, uuid=x}. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        final Got got = new Got();
        Volley.getInstance().post(url, params, got, 42, App.getInstance());
        // Either callback sets code, so the wait ends on success or failure alike.
        StandIn.waitFor(() -> got.code == 42);
        assertNull(got.success);
        return got;
    }

    @Test
    public void successFalseGoesToFailureWithItsErrormsg() throws Exception {
        Got got = post("https://school.example/api/Manappactions/getProfileData", "userid", "501", "uuid", "not-a-session");
        assertEquals("Invalid Token Received.", got.failure);
    }

    @Test
    public void bodyThatIsNotJsonGoesToFailureWithTheParserMessage() throws Exception {
        Got got = post("https://school.example/files/fractions-worksheet.txt");
        // This is org.json's message for a body that starts with a bare word instead of an object.
        assertEquals("Value Fractions of type java.lang.String cannot be converted to JSONObject", got.failure);
    }

    @Test
    public void errorStatusGoesToFailureWithTheMappedMessage() throws Exception {
        Got got = post("https://school.example/no-such-page");
        // The path is one the server does not serve.
        assertEquals("The server could not be found. Please try again after some time!!", got.failure);
    }
}
