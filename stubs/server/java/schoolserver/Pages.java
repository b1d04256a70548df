/*
 * Stand-in for the school's server, used for running and testing the app on this machine.
 * Pages are the plain web pages (fee payment, web gallery, portal pages), the download files and
 * the placeholder photos the stand-in serves. The fee payment has no billing service behind it:
 * every payment ends unpaid, on .../Manappactions/feefail.
 */
package schoolserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import schoolserver.SchoolServer.Reply;

final class Pages {
    static final Map<String, byte[]> PNGS = new HashMap<>();
    final School school;

    Pages(School school) {
        this.school = school;
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Reply page(String title, String body) {
        return Reply.of(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    static Reply expired() {
        return page("Session expired", "<p>Your session has expired. Log in to the app again.</p>");
    }

    /** The value of "name:value" among the path segments, like sid:<uuid>. */
    static String segment(String[] parts, String name) {
        for (String part : parts) if (part.startsWith(name + ":")) return part.substring(name.length() + 1);
        return null;
    }

    // ---- fee payment: getfeecoldetail/sid:<uuid>/monthval:<ind>, then feepay, then feefail ------

    /** The unpaid months up to and including the chosen one, and their amount. */
    Reply feePage(String[] parts, String actions) throws JSONException {
        String sid = segment(parts, "sid"), monthval = segment(parts, "monthval");
        JSONObject s = school.studentOfSession(sid);
        if (s == null) return expired();
        int upTo;
        try {
            upTo = Integer.parseInt(String.valueOf(monthval));
        } catch (NumberFormatException e) {
            upTo = 0;
        }
        StringBuilder rows = new StringBuilder();
        int fee = school.monthlyFee(s), total = 0;
        for (int ind : school.unpaidMonths(s)) {
            if (ind > upTo) break;
            total += fee;
            rows.append("<tr><td>").append(esc(school.monthName(ind))).append("</td><td>&#8377; ").append(fee).append("</td></tr>");
        }
        String who = "<p>" + esc(s.getString("name")) + ", class " + esc(s.getString("class"))
                + ", admission no. " + esc(s.getString("admission_no")) + "</p>";
        if (total == 0) return page("Fee payment", who + "<p>No unpaid month up to the one chosen.</p>");
        return page("Fee payment", who + "<table border=\"1\"><tr><th>Month</th><th>Amount</th></tr>" + rows
                + "<tr><th>Total due</th><th>&#8377; " + total + "</th></tr></table>"
                + "<form method=\"post\" action=\"" + esc(actions) + "feepay\">"
                + "<input type=\"hidden\" name=\"sid\" value=\"" + esc(sid) + "\">"
                + "<input type=\"hidden\" name=\"monthval\" value=\"" + upTo + "\">"
                + "<button type=\"submit\">Pay &#8377; " + total + "</button></form>");
    }

    /** The billing service is not there, so the payment always comes back unpaid. */
    Reply feePay(Map<String, String> params, String actions) throws JSONException {
        if (school.studentOfSession(params.get("sid")) == null) return expired();
        return new Reply(303, "text/plain", new byte[0], actions + "feefail");
    }

    Reply feeFail() {
        return page("Payment not completed", "<p>The payment was not completed and no amount was charged. Kindly try again.</p>");
    }

    // ---- web gallery and portal pages -----------------------------------------------------------

    /** /gallery/sid:<uuid>: every album with its photos. */
    Reply gallery(String sidSegment) throws JSONException {
        if (school.studentOfSession(segment(new String[] {sidSegment}, "sid")) == null) return expired();
        StringBuilder body = new StringBuilder();
        for (JSONObject album : School.each(school.data.getJSONArray("albums"))) {
            body.append("<h2>").append(esc(album.getString("title"))).append("</h2><p>")
                    .append(esc(album.getString("description"))).append("</p>");
            for (JSONObject photo : School.each(album.getJSONArray("photos")))
                body.append("<figure><img src=\"").append(School.photoUrl(photo.getString("name"))).append("\" alt=\"\">")
                        .append("<figcaption>").append(esc(photo.getString("caption"))).append("</figcaption></figure>");
        }
        return page("Gallery", body.toString());
    }

    /** /portal/<action>/sid:<uuid>: the portal page of that action for the student's class. */
    Reply portal(String action, String sidSegment) throws JSONException {
        JSONObject entry = school.data.getJSONObject("portal").optJSONObject(action);
        if (entry == null) return Reply.of(404, "text/plain", "No such page");
        JSONObject s = school.studentOfSession(segment(new String[] {sidSegment}, "sid"));
        if (s == null) return expired();
        JSONArray rows = entry.optJSONArray(s.getString("class"));
        StringBuilder body = new StringBuilder("<p>Class " + esc(s.getString("class")) + "</p>");
        for (int i = 0; rows != null && i < rows.length(); i++)
            body.append("<h2>").append(esc(rows.getJSONObject(i).getString("heading"))).append("</h2><p>")
                    .append(esc(rows.getJSONObject(i).getString("text"))).append("</p>");
        return page(entry.getString("title"), body.toString());
    }

    // ---- download files and photos ------------------------------------------------------------

    /** /files/<name>: the download that names this file, as a small text document. */
    Reply file(String name) throws JSONException {
        for (String cls : school.data.getJSONObject("classes").keySet())
            for (JSONObject d : School.each(school.data.getJSONObject("classes").getJSONObject(cls).getJSONArray("downloads")))
                if (!name.isEmpty() && d.getString("file").equals(name))
                    return Reply.of(200, "text/plain; charset=utf-8", String.join("\n", List.of(d.getString("heading"),
                            "Class " + cls + ", " + d.getString("subject") + ", " + d.getString("category"),
                            "Issued " + d.getString("issued") + ", submit by " + d.getString("submit"), "", d.getString("content"), "")));
        return Reply.of(404, "text/plain", "No such file");
    }

    /** /photos/<name>.png: a placeholder photo. */
    Reply photo(String file) throws JSONException {
        if (!file.matches("[\\w-]+\\.png")) return Reply.of(404, "text/plain", "No such photo");
        String name = file.substring(0, file.length() - 4);
        return new Reply(200, "image/png", png(name, school.photoStyle(name)), null);
    }

    /** A light square, or a landscape or portrait rectangle, with a disc whose colour comes from the name. */
    static synchronized byte[] png(String name, String style) {
        return PNGS.computeIfAbsent(name, n -> {
            int w = style.equals("landscape") ? 160 : 120, h = style.equals("portrait") ? 160 : 120;
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(0xEEEEEE));
            g.fillRect(0, 0, w, h);
            g.setColor(Color.getHSBColor(Math.floorMod(n.hashCode(), 360) / 360f, 0.6f, 0.8f));
            int diameter = Math.min(w, h) * 3 / 4;
            g.fillOval((w - diameter) / 2, (h - diameter) / 2, diameter, diameter);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bytes.toByteArray();
        });
    }
}
