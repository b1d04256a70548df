/*
 * Stand-in for the school's server, used for running and testing the app on this machine.
 * An HTTPS server for the nine *.example host names the app calls. It answers the form POSTs to
 * .../Manappactions/<action> with JSON from School, and serves the web pages, files and photos
 * of Pages.
 *
 *   java -cp <classes>:<android-all jar, for org.json> schoolserver.SchoolServer \
 *        <port> <pkcs12 key store> <password> [<data file, default stubs/server/school.json>]
 *
 * It prints READY once listening, prints "OTP <username> <code>" for each one-time code it
 * "sends", and exits when its standard input reaches end of file.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class SchoolServer {
    static final Set<String> HOSTS = Set.of("ams.example", "ams.portal.example", "ams.school.example",
            "ams.server.example", "api.campusapp.example", "api.feeportal.example", "attendance.example",
            "portal.example", "school.example");
    static final String ACTIONS = "/Manappactions/";

    /** An answer: status, content type, body and, for redirects, where to. */
    record Reply(int status, String type, byte[] body, String location) {
        static Reply of(int status, String type, String body) {
            return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply json(int status, JSONObject body) {
            return of(status, "application/json; charset=utf-8", body.toString());
        }
    }

    final School school;
    final Pages pages;

    SchoolServer(School school) {
        this.school = school;
        this.pages = new Pages(school);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: SchoolServer <port> <pkcs12 key store> <password> [<data file>]");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        Path dataFile = Path.of(args.length > 3 ? args[3] : "stubs/server/school.json");
        School school = new School(new JSONObject(Files.readString(dataFile)), SchoolServer::say);

        char[] password = args[2].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[1]))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // No executor: every exchange runs on the one dispatcher thread, so School needs no locks.
        server.createContext("/", new SchoolServer(school)::handle);
        server.start();

        Thread stdin = new Thread(() -> {
            try {
                while (System.in.read() != -1) { /* wait for end of file */ }
            } catch (IOException ignored) {
                // a broken pipe means the parent is gone too
            }
            System.exit(0);
        }, "stdin-watch");
        stdin.setDaemon(true);
        stdin.start();
        say("READY");
    }

    static synchronized void say(String line) {
        System.out.println(line);   // System.out flushes at each line
    }

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.of(500, "text/plain; charset=utf-8", "Server error: " + e);
        }
        if (reply.location() != null) ex.getResponseHeaders().set("Location", reply.location());
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    Reply route(HttpExchange ex) throws Exception {
        String hostHeader = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String host = hostHeader.replaceFirst(":\\d+$", "").toLowerCase();
        if (!HOSTS.contains(host)) return Reply.of(404, "text/plain", "Unknown host " + host);
        String base = "https://" + hostHeader;
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = params(ex);

        int at = path.indexOf(ACTIONS);
        if (at >= 0) {
            String prefix = path.substring(0, at + ACTIONS.length());   // like /ams/Manappactions/
            String[] parts = path.substring(prefix.length()).split("/");
            switch (parts[0]) {
                case "getfeecoldetail": return pages.feePage(parts, base + prefix);
                case "feepay": return pages.feePay(params, base + prefix);
                case "feefail": return pages.feeFail();
            }
            JSONObject answer = school.answer(parts[0], params, base);
            return answer == null ? Reply.json(404, School.error("Unknown action " + parts[0]))
                    : Reply.json(200, answer);
        }
        String[] parts = path.split("/");   // "", first segment, ...
        String first = parts.length > 1 ? parts[1] : "", second = parts.length > 2 ? parts[2] : "";
        switch (first) {
            case "photos": return pages.photo(second);
            case "files": return pages.file(second);
            case "gallery": return pages.gallery(second);
            case "portal": return pages.portal(second, parts.length > 3 ? parts[3] : "");
        }
        return Reply.of(404, "text/plain", "Not found: " + path);
    }

    /** The query's and the urlencoded body's fields, with the names trimmed. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String text : new String[] {query, body}) {
            if (text == null || text.isEmpty()) continue;
            for (String field : text.split("&")) {
                int eq = field.indexOf('=');
                String name = eq < 0 ? field : field.substring(0, eq), value = eq < 0 ? "" : field.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8).trim(),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
