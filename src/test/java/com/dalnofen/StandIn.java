/*
 * Shared test plumbing: one external server process, a looper pump that waits for the app's
 * asynchronous replies, and a login that stores a session the way the app does. start launches
 * SchoolServer in a child JVM on the test class path and blocks until it prints READY. It then
 * hands the remaining output to a daemon thread that collects lines into output, which otp scans.
 * Callers must run start, directly or through login, before anything that needs the server. serve
 * starts a separate local server that answers with one fixed body.
 */
package com.dalnofen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the school-server stand-in (stubs/server) once per test run as a separate
 * process on port 443, waits for the app's replies, and logs a student in.
 */
final class StandIn {

    /**
     * The pump thread appends to this list while test threads iterate it in otp. A copy-on-write
     * list lets each loop see a snapshot without ConcurrentModificationException.
     */
    private static final List<String> output = new CopyOnWriteArrayList<>();
    /**
     * This is the single child process, reused by every test in the JVM.
     */
    private static Process server;

    private StandIn() {
    }

    static synchronized void start() throws Exception {
        // Because the method is synchronized, concurrent callers launch at most one process; a
        // process that has exited is launched again.
        if (server != null && server.isAlive()) {
            return;
        }
        // The child uses Surefire's test class path when that property is set and the JVM's own
        // otherwise, so it can load SchoolServer.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // The arguments are the port plus the keystore, password and data properties. If any
        // property is unset, ProcessBuilder.start throws NullPointerException. Stderr is merged so
        // one reader drains everything.
        server = new ProcessBuilder("java", "-cp", classPath, "schoolserver.SchoolServer", "443",
                System.getProperty("stub.keystore"), System.getProperty("stub.password"), System.getProperty("stub.data"))
                .redirectErrorStream(true).start();
        final BufferedReader reader = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Lines printed before READY are echoed to the console. A null line means the process
        // exited before it was ready.
        while ((line = reader.readLine()) != null && !line.equals("READY")) {
            System.out.println("stand-in: " + line);
        }
        assertTrue("the stand-in server did not start", line != null);
        // Output is kept draining after READY so the child never blocks on a full pipe, and so OTP
        // lines reach output.
        Thread pump = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String next;
                    while ((next = reader.readLine()) != null) {
                        output.add(next);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // As a daemon thread, the pump does not keep the test JVM alive.
        pump.setDaemon(true);
        pump.start();
    }

    /** The last one-time code the stand-in issued for this username. */
    static String otp(String username) {
        // Only lines of exactly three words, "OTP", the username and a code, count. Later matches
        // overwrite earlier ones, and the method returns null when nothing matches.
        String code = null;
        for (String line : output) {
            String[] parts = line.split(" ");
            if (parts.length == 3 && parts[0].equals("OTP") && parts[1].equals(username)) {
                code = parts[2];
            }
        }
        return code;
    }

    /** Runs the main looper until the condition holds, as Volley delivers its replies there. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 15 seconds from the first call.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idle runs every task queued on the paused main looper, which is where replies are
            // delivered. The condition is checked after each run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked only after a failed condition, so a condition that turns
            // true at the last moment still passes.
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            // The sleep gives network threads time to finish between pumps.
            Thread.sleep(20);
        }
    }

    /**
     * Logs in through checklogin and stores the session as LoginActivity does. Returns the
     * reply's data object.
     */
    static JSONObject login(String username, String password) throws Exception {
        start();
        // The login goes through HttpURLConnection directly, not through the app, so no screen is
        // involved.
        HttpURLConnection connection = (HttpURLConnection) new URL("https://school.example/api/Manappactions/checklogin").openConnection();
        connection.setDoOutput(true);
        // The fields are form-encoded; for example, the "@" in the password is sent as %40.
        String body = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw IOException, and a reply without "data"
        // throws JSONException, so a failed login fails the test here.
        JSONObject data = new JSONObject(read(connection)).getJSONObject("data");
        // commit is synchronous, so screens built right after this call find the session in the
        // preferences as well as in App.
        RuntimeEnvironment.getApplication().getSharedPreferences("dalnoFen", Context.MODE_PRIVATE).edit()
                .putString("userId", data.getString("userId")).putString("uuid", data.getString("uuid")).commit();
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(data.getString("userId"), data.getString("uuid"));
        return data;
    }

    /**
     * Serves this one reply body on this machine and returns its address, for reply shapes the
     * stand-in does not send.
     */
    static String serve(String body) throws Exception {
        // Port 0 lets the OS choose a free port, so each call gets its own server.
        HttpServer reply = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The context "/" answers every path with status 200 and the fixed body, with its length
        // set ahead.
        reply.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        reply.start();
        // The chosen port is only known once the server is bound, so it is read back here.
        return "http://localhost:" + reply.getAddress().getPort() + "/";
    }

    /** The whole reply body of a connection. */
    static String read(URLConnection connection) throws Exception {
        try (Scanner s = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The delimiter "\\A" matches only the start of input, so next() returns the whole
            // stream. An empty body throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
