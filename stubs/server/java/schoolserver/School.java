/*
 * Stand-in for the school's server, used for running and testing the app on this machine.
 * School holds the data of stubs/server/school.json plus the sessions and password resets made
 * while running, and answers the JSON actions the app posts to .../Manappactions/<action>.
 * Each reply has the shape its caller in the app reads.
 */
package schoolserver;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class School {
    static final String BAD_TOKEN = "Invalid Token Received.";
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    final JSONObject data;
    final Map<String, String> sessions = new HashMap<>();   // uuid -> student id
    final Map<String, Reset> resets = new HashMap<>();      // login -> password reset under way
    final SecureRandom random = new SecureRandom();
    final Consumer<String> out;                              // where codes are "sent" (printed)

    /** generateotp opens a reset, sendotp/resendotp give it a code, confirmotp swaps that for a token. */
    static final class Reset {
        String code, token;
        Instant expires;
    }

    School(JSONObject data, Consumer<String> out) {
        this.data = data;
        this.out = out;
    }

    /**
     * The reply to an action, or null if there is no such action (known only once the token is
     * good). base is the scheme and host the request came to, for the URLs of pages handed out.
     */
    JSONObject answer(String action, Map<String, String> p, String base) throws JSONException {
        switch (action) {
            case "checklogin": return checkLogin(p);
            case "forgotuserid": return forgotUserId(p);
            case "generateotp": return generateOtp(p);
            case "sendotp": return sendOtp(p, false);
            case "resendotp": return sendOtp(p, true);
            case "confirmotp": return confirmOtp(p);
            case "savepassword": return savePassword(p);
        }
        JSONObject s = studentOfSession(p.get("uuid"));
        if (s == null || !s.getString("id").equals(p.get("userid"))) return error(BAD_TOKEN);
        switch (action) {
            case "getProfileData": return profile(s);
            case "getDashboard": return dashboard(s);
            case "getAttendanceCalendar": return attendanceCalendar(s, p.get("month"));
            case "getAttendanceDateWise": return attendanceDateWise(s, p.get("fromdate"), p.get("todate"));
            case "getTimetable": return timetable(s);
            case "getExamlist": return examList(s);
            case "getExammarkdet": return examMarks(s, String.valueOf(p.get("examlevel_id")).trim());
            case "getIssuedbooks": return issuedBooks(s);
            case "getActiveDownloads": return downloads(s, true);
            case "getHistoryDownloads": return downloads(s, false);
            case "getMonthgrouplist": return monthGroups(s);
            case "getFeetransactionList": return transactions(s);
            case "getFeetransactionDetail": return transactionDetail(s, p.get("id"));
            case "getActiveEvent": return datedList("events", true);
            case "getHistoryEvent": return datedList("events", false);
            case "getActiveHoliday": return datedList("holidays", true);
            case "getHistoryHoliday": return datedList("holidays", false);
            case "getGalleryalbumlist": return albums();
            case "getGalleryimages": return albumImages(p.get("albumid"));
            case "getNotification": return notifications(s);
            case "getGalleryurl": return basic(true).put("Gallery",
                    new JSONObject().put("galleryurl", base + "/gallery/sid:" + p.get("uuid")));
            default: // a portal page (getSyllabus ...) or no such action
                return !data.getJSONObject("portal").has(action) ? null : basic(true).put("Webview",
                        new JSONObject().put("webviewurl", base + "/portal/" + action + "/sid:" + p.get("uuid")));
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("success", false).put("errormsg", message);
    }

    static JSONObject basic(boolean success) throws JSONException {
        return new JSONObject().put("Basic", new JSONObject().put("success", success));
    }

    static JSONObject reason(boolean success, String reason) throws JSONException {
        return new JSONObject().put("Basic", new JSONObject().put("success", success).put("reason", reason));
    }

    static JSONObject row(String label, String value) throws JSONException {
        return new JSONObject().put("label", label).put("value", value);
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static LocalDate date(String yyyyMmDd) {
        return LocalDate.parse(yyyyMmDd);
    }

    static String dmy(String yyyyMmDd) {
        return date(yyyyMmDd).format(DMY);
    }

    /** Dates as the app sends them: yyyy-M-d, padded or not; null if not a date. */
    static LocalDate parseDate(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static List<JSONObject> each(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    /** The items ordered by a string field (ISO dates sort as text), last first if descending. */
    static List<JSONObject> sorted(List<JSONObject> items, String key, boolean descending) throws JSONException {
        Map<JSONObject, String> keys = new IdentityHashMap<>();
        for (JSONObject item : items) keys.put(item, item.getString(key));
        items.sort(Comparator.comparing(keys::get));
        if (descending) Collections.reverse(items);
        return items;
    }

    JSONObject studentBy(String key, String value) throws JSONException {
        for (JSONObject s : each(data.getJSONArray("students"))) if (s.getString(key).equals(value)) return s;
        return null;
    }

    /** The student logged in with this uuid, or null. */
    JSONObject studentOfSession(String uuid) throws JSONException {
        String id = uuid == null ? null : sessions.get(uuid);
        return id == null ? null : studentBy("id", id);
    }

    JSONObject classOf(JSONObject s) throws JSONException {
        return data.getJSONObject("classes").getJSONObject(s.getString("class"));
    }

    JSONObject teacher(String id) throws JSONException {
        return data.getJSONObject("teachers").getJSONObject(id);
    }

    // ---- login, user id, password reset ----------------------------------------------------

    JSONObject checkLogin(Map<String, String> p) throws JSONException {
        JSONObject s = studentBy("login", String.valueOf(p.get("username")));
        if (s == null || !s.getString("password").equals(p.get("password")))
            return error("Invalid username or password.");
        String uuid = UUID.randomUUID().toString();
        sessions.put(uuid, s.getString("id"));
        return new JSONObject().put("success", true).put("message", "Welcome " + s.getString("name"))
                .put("data", new JSONObject().put("userId", s.getString("id")).put("uuid", uuid)
                        .put("full_name", s.getString("name")).put("classname", s.getString("class"))
                        .put("imagepath", s.getString("photo")));
    }

    JSONObject forgotUserId(Map<String, String> p) throws JSONException {
        JSONObject s = studentBy("admission_no", String.valueOf(p.get("admission_no")));
        if (s == null || !s.getString("mobile").equals(p.get("mobile")))
            return error("No student found with this admission number and mobile number.");
        return new JSONObject().put("success", true).put("successmsg", "Your username is " + s.getString("login"));
    }

    /** The login with the mobile and email masked, as the code-sending screen shows them. */
    static JSONObject userInfo(JSONObject s) throws JSONException {
        String mobile = s.getString("mobile"), email = s.getString("email");
        return new JSONObject().put("username", s.getString("login"))
                .put("contact_no", "******" + mobile.substring(mobile.length() - 4))
                .put("email", email.substring(0, 2) + "****" + email.substring(email.indexOf('@')));
    }

    /** Step 1: username and mobile (sent as "emailid") must belong to the same student. */
    JSONObject generateOtp(Map<String, String> p) throws JSONException {
        JSONObject s = studentBy("login", String.valueOf(p.get("username")));
        if (s == null || !s.getString("mobile").equals(p.get("emailid")))
            return reason(false, "Username and mobile number do not match.");
        resets.put(s.getString("login"), new Reset());
        return reason(true, "Choose where to send the OTP.").put("Userinfo", userInfo(s));
    }

    /** Step 2 (and resend): a new 6-digit code for 10 minutes, "sent" by printing it. */
    JSONObject sendOtp(Map<String, String> p, boolean again) throws JSONException {
        String login = String.valueOf(p.get("username"));
        Reset reset = resets.get(login);
        if (reset == null || again && reset.code == null) {
            String why = "No password reset was started for this username.";
            return again ? error(why) : reason(false, why);
        }
        if (!again && !"1".equals(p.get("smsflag")) && !"1".equals(p.get("emailflag")))
            return reason(false, "Select Mobile or Email to get OTP");
        reset.code = String.format("%06d", random.nextInt(1_000_000));
        reset.expires = Instant.now().plus(Duration.ofMinutes(10));
        reset.token = null;
        out.accept("OTP " + login + " " + reset.code);
        return reason(true, again ? "OTP sent again." : "OTP sent.").put("Userinfo", userInfo(studentBy("login", login)));
    }

    /** Step 3: the code, once and in time, buys a one-time reset token (as encryptedusername). */
    JSONObject confirmOtp(Map<String, String> p) throws JSONException {
        String login = String.valueOf(p.get("username"));
        Reset reset = resets.get(login);
        if (reset == null || reset.code == null) return reason(false, "No OTP was sent for this username.");
        if (Instant.now().isAfter(reset.expires)) return reason(false, "The OTP has expired. Ask for a new one.");
        if (!reset.code.equals(p.get("otp"))) return reason(false, "Invalid OTP.");
        reset.code = null;
        reset.token = UUID.randomUUID().toString().replace("-", "");
        return reason(true, "OTP verified.").put("Userinfo",
                new JSONObject().put("username", login).put("encryptedusername", reset.token));
    }

    /** Step 4: that token (field "h") and two equal passwords change the password, in memory. */
    JSONObject savePassword(Map<String, String> p) throws JSONException {
        String login = String.valueOf(p.get("username")), password = p.getOrDefault("password", "");
        Reset reset = resets.get(login);
        if (reset == null || reset.token == null || !reset.token.equals(p.get("h")))
            return reason(false, "The password reset link is not valid.");
        if (password.isEmpty()) return reason(false, "Enter a password.");
        if (!password.equals(p.get("repassword"))) return reason(false, "Password and Confirm Password are not same");
        studentBy("login", login).put("password", password);
        resets.remove(login);
        return reason(true, "Password changed successfully. Log in with the new password.");
    }

    // ---- profile, dashboard, notifications -------------------------------------------------

    JSONObject profile(JSONObject s) throws JSONException {
        return new JSONObject().put("Basic", new JSONObject().put("success", true)
                        .put("name", s.getString("name")).put("classname", s.getString("class"))
                        .put("admission_no", s.getString("admission_no")).put("imagepath", s.getString("photo")))
                .put("Contact", new JSONArray().put(row("Address", s.getString("address")))
                        .put(row("Email", s.getString("email"))).put(row("SMS Number", s.getString("mobile"))))
                .put("Personal", new JSONArray().put(row("Name", s.getString("name")))
                        .put(row("Class", s.getString("class"))).put(row("Student Id", s.getString("admission_no")))
                        .put(row("Father Name", s.getString("father"))).put(row("Mother Name", s.getString("mother")))
                        .put(row("Date of Birth", dmy(s.getString("dob")))));
    }

    /** The tiles of data.dashboard, each with a figure for the student. */
    JSONObject dashboard(JSONObject s) throws JSONException {
        JSONArray tiles = new JSONArray();
        for (JSONObject tile : each(data.getJSONArray("dashboard"))) {
            String heading = tile.getString("heading"), sub = "", value = "";
            switch (heading) {
                case "Profile": sub = "Class"; value = s.getString("class"); break;
                case "Attendance":
                    JSONObject thisMonth = attendance(s, today().withDayOfMonth(1), today(), false).getJSONObject("Attendance");
                    sub = "Present this month";
                    value = thisMonth.getString("presentscount") + "/" + thisMonth.getString("workingdays");
                    break;
                case "Downloads": sub = "Active"; value = "" + downloads(s, true).getJSONArray("Assignment").length(); break;
                case "Fees": sub = "Unpaid months"; value = "" + unpaidMonths(s).size(); break;
                case "Notifications": sub = "Notifications"; value = "" + s.getJSONArray("notifications").length(); break;
                case "Events": sub = "Upcoming"; value = "" + datedList("events", true).getJSONArray("Events").length(); break;
            }
            tiles.put(new JSONObject().put("heading", heading).put("show", tile.getInt("show"))
                    .put("subheading", sub).put("subvalue", value));
        }
        return new JSONObject().put("success", true).put("Dashboard", tiles);
    }

    JSONObject notifications(JSONObject s) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject n : sorted(each(s.getJSONArray("notifications")), "date", true))
            items.put(new JSONObject().put("heading", n.getString("heading")).put("message", n.getString("message"))
                    .put("date", dmy(n.getString("date"))).put("empimage", teacher(n.getString("from")).getString("photo")));
        return new JSONObject().put("success", true).put("Notifications", items);
    }

    // ---- attendance --------------------------------------------------------------------------

    boolean isHoliday(LocalDate d) throws JSONException {
        if (d.getDayOfWeek() == DayOfWeek.SUNDAY) return true;
        for (JSONObject h : each(data.getJSONArray("holidays"))) if (!d.isBefore(from(h)) && !d.isAfter(to(h))) return true;
        return false;
    }

    /**
     * P, A, H or U for each day of from..to in the session and not after today: the student's
     * mark if there is one, else H on Sundays and holidays, else P. With pad the other days of
     * from..to are listed too, with an empty value.
     */
    JSONObject attendance(JSONObject s, LocalDate from, LocalDate to, boolean pad) throws JSONException {
        JSONObject school = data.getJSONObject("school"), marks = s.getJSONObject("attendance");
        LocalDate start = from, end = to, first = date(school.getString("session_start"));
        LocalDate last = Collections.min(List.of(today(), date(school.getString("session_end"))));
        if (start.isBefore(first)) start = first;
        if (end.isAfter(last)) end = last;
        Map<String, Integer> count = new HashMap<>(Map.of("P", 0, "A", 0, "H", 0, "U", 0));
        JSONArray days = new JSONArray();
        for (LocalDate d = pad ? from : start; !d.isAfter(pad ? to : end); d = d.plusDays(1)) {
            String value = d.isBefore(start) || d.isAfter(end) ? "" : marks.optString(d.toString(), isHoliday(d) ? "H" : "P");
            count.merge(value, 1, Integer::sum);
            days.put(row(d.format(DMY), value));
        }
        return new JSONObject().put("success", true).put("Attendance", new JSONObject().put("daylist", days)
                .put("presentscount", "" + count.get("P")).put("absentscount", "" + count.get("A"))
                .put("unmarkedcount", "" + count.get("U")).put("holidays", "" + count.get("H"))
                .put("workingdays", "" + (count.get("P") + count.get("A") + count.get("U"))));
    }

    /** The whole month of month (a date like 2026-11-05, or 2026-11). */
    JSONObject attendanceCalendar(JSONObject s, String month) throws JSONException {
        LocalDate d = parseDate(month != null && month.trim().length() <= 7 ? month.trim() + "-1" : month);
        if (d == null) return error("Invalid month.");
        return attendance(s, d.withDayOfMonth(1), d.withDayOfMonth(d.lengthOfMonth()), true);
    }

    JSONObject attendanceDateWise(JSONObject s, String from, String to) throws JSONException {
        LocalDate start = parseDate(from), end = parseDate(to);
        if (start == null || end == null) return error("Invalid date.");
        return start.isAfter(end) ? error("Start date is after end date.") : attendance(s, start, end, false);
    }

    // ---- timetable, exams, library, downloads ----------------------------------------------

    /** Each day's subjects fill the class's periods in order; the class names each subject's teacher. */
    JSONObject timetable(JSONObject s) throws JSONException {
        JSONObject c = classOf(s), week = new JSONObject();
        for (DayOfWeek day : DayOfWeek.values()) {
            String name = day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            JSONArray subjects = c.getJSONObject("timetable").optJSONArray(name), periods = new JSONArray();
            for (int i = 0; subjects != null && i < subjects.length(); i++) {
                String[] times = c.getJSONArray("periods").getString(i).split("-");
                String teacherId = c.getJSONObject("teachers").getString(subjects.getString(i));
                periods.put(new JSONObject().put("name", subjects.getString(i))
                        .put("teachername", teacher(teacherId).getString("name")).put("timing", times[0] + " - " + times[1])
                        .put("duration", Duration.between(LocalTime.parse(times[0]), LocalTime.parse(times[1])).toMinutes() + " min"));
            }
            week.put(name, periods);
        }
        return new JSONObject().put("success", true).put("Timetable", week);
    }

    JSONObject examList(JSONObject s) throws JSONException {
        JSONArray exams = new JSONArray();
        for (JSONObject e : each(classOf(s).getJSONArray("exams")))
            exams.put(new JSONObject().put("examlevid", e.getInt("id")).put("examname", e.getString("name")));
        return basic(true).put("Examlevel", exams);
    }

    static String grade(double percent) {
        String[] grades = {"A1", "A2", "B1", "B2", "C1", "C2", "D"};
        int[] floors = {91, 81, 71, 61, 51, 41, 33};
        for (int i = 0; i < floors.length; i++) if (percent >= floors[i]) return grades[i];
        return "E";
    }

    /** A Detail block per subject with marks: the subject, each evaluation, the total, the grade. */
    JSONObject examMarks(JSONObject s, String examId) throws JSONException {
        JSONObject exam = null, marks = s.getJSONObject("marks").optJSONObject(examId);
        for (JSONObject e : each(classOf(s).getJSONArray("exams"))) if (examId.equals("" + e.getInt("id"))) exam = e;
        if (exam == null) return error("Exam not found.");
        JSONArray evals = exam.getJSONArray("evals"), subjects = classOf(s).getJSONArray("subjects"), blocks = new JSONArray();
        for (int k = 0; marks != null && k < subjects.length(); k++) {
            JSONArray got = marks.optJSONArray(subjects.getString(k));
            if (got == null) continue;
            JSONArray detail = new JSONArray().put(row("Subject", subjects.getString(k)));
            double total = 0, max = 0;
            for (int i = 0; i < evals.length(); i++) {
                JSONObject ev = evals.getJSONObject(i);
                total += got.getDouble(i);
                max += ev.getDouble("max");
                detail.put(row(String.format("%s (MM. %.2f)", ev.getString("name"), ev.getDouble("max")),
                        String.format("%.2f", got.getDouble(i))));
            }
            blocks.put(new JSONObject().put("Detail", detail.put(row("Total", String.format("%.2f", total)))
                    .put(row("Grade", grade(100 * total / max)))));
        }
        return basic(true).put("Examdetail", blocks);
    }

    /** The fine is fine_per_day for each day past the due date, at most max_fine. */
    JSONObject issuedBooks(JSONObject s) throws JSONException {
        JSONObject library = data.getJSONObject("library");
        JSONArray books = new JSONArray();
        for (JSONObject b : each(s.getJSONArray("books"))) {
            long late = Math.max(0, ChronoUnit.DAYS.between(date(b.getString("due")), today()));
            books.put(new JSONObject().put("accession_no", b.getString("accession_no")).put("bookname", b.getString("title"))
                    .put("issue_date", dmy(b.getString("issued"))).put("duedate", dmy(b.getString("due")))
                    .put("finedue", Math.min(library.getLong("max_fine"), late * library.getLong("fine_per_day"))));
        }
        return new JSONObject().put("Issuedbooks", books);
    }

    /** The class's downloads: active while the submission date is not past, then history. */
    JSONObject downloads(JSONObject s, boolean active) throws JSONException {
        JSONObject c = classOf(s);
        JSONArray items = new JSONArray();
        for (JSONObject d : each(c.getJSONArray("downloads"))) {
            if (date(d.getString("submit")).isBefore(today()) == active) continue;
            String file = d.getString("file"), made = d.getString("issued") + " 09:00:00";
            int subjectId = 0;   // 1-based; 0 for "All"
            for (int i = 0; i < c.getJSONArray("subjects").length(); i++)
                if (c.getJSONArray("subjects").getString(i).equals(d.getString("subject"))) subjectId = i + 1;
            items.put(new JSONObject().put("id", d.getString("id")).put("employee_id", d.getString("teacher"))
                    .put("category", d.getString("category")).put("dateofissue", d.getString("issued"))
                    .put("dateofsubmission", d.getString("submit")).put("heading", d.getString("heading"))
                    .put("content", d.getString("content")).put("classlist_id", c.getString("id"))
                    .put("subject_id", "" + subjectId).put("fileupload_id", file.isEmpty() ? "0" : d.getString("id"))
                    .put("is_active", "1").put("verified", "1").put("created", made).put("modified", made)
                    .put("class", s.getString("class")).put("subject", d.getString("subject"))
                    .put("downloadlink", file.isEmpty() ? "N.A." : "https://school.example/files/" + file));
        }
        return basic(true).put("Assignment", items);
    }

    // ---- events and holidays ---------------------------------------------------------------

    static LocalDate from(JSONObject item) throws JSONException {
        return date(item.getString("from"));
    }

    static LocalDate to(JSONObject item) throws JSONException {
        return date(item.optString("to", item.getString("from")));
    }

    /** Of "events" or "holidays": current (not over yet, soonest first) or past (latest first). */
    JSONObject datedList(String key, boolean current) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : each(data.getJSONArray(key))) if (to(item).isBefore(today()) != current) list.add(item);
        JSONArray items = new JSONArray();
        for (JSONObject item : sorted(list, "from", !current)) {
            String when = from(item).format(DMY) + (from(item).equals(to(item)) ? "" : " to " + to(item).format(DMY));
            items.put(new JSONObject().put("label", item.getString("name")).put("value", when).put("fig", item.getString("photo")));
        }
        return new JSONObject().put("success", true).put("Events", items);
    }

    // ---- fees --------------------------------------------------------------------------------

    /** The session's months are numbered 1..12 from session_start. */
    String monthName(int ind) throws JSONException {
        return date(data.getJSONObject("school").getString("session_start")).plusMonths(ind - 1).format(MONTH);
    }

    int monthlyFee(JSONObject s) throws JSONException {
        int sum = 0;
        for (JSONObject f : each(classOf(s).getJSONArray("fees"))) sum += f.getInt("amount");
        return sum;
    }

    List<Integer> unpaidMonths(JSONObject s) throws JSONException {
        List<Integer> months = new ArrayList<>(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12));
        for (JSONObject t : each(s.getJSONArray("transactions")))
            for (int i = 0; i < t.getJSONArray("months").length(); i++) months.remove((Integer) t.getJSONArray("months").getInt(i));
        return months;
    }

    JSONObject monthGroups(JSONObject s) throws JSONException {
        JSONArray groups = new JSONArray();
        for (int ind = 1; ind <= 12; ind++)
            groups.put(new JSONObject().put("monthval", monthName(ind)).put("monthind", "" + ind)
                    .put("remarks", unpaidMonths(s).contains(ind) ? "Unpaid" : "Paid").put("amount", "" + monthlyFee(s)));
        return new JSONObject().put("Monthgroups", groups);
    }

    /** A transaction's lines: per month the fee heads and extras (design 0) and a total (2); then the total (1). */
    JSONArray lines(JSONObject s, JSONObject t) throws JSONException {
        JSONArray lines = new JSONArray(), months = t.getJSONArray("months");
        int total = 0;
        for (int i = 0; i < months.length(); i++) {
            int ind = months.getInt(i), monthTotal = 0;
            List<JSONObject> items = each(classOf(s).getJSONArray("fees"));
            for (JSONObject e : each(t.optJSONArray("extra") == null ? new JSONArray() : t.getJSONArray("extra")))
                if (e.getInt("month") == ind) items.add(e);
            for (JSONObject item : items) {
                monthTotal += item.getInt("amount");
                lines.put(line(item.getString("particulars"), monthName(ind), item.getInt("amount"), "0"));
            }
            lines.put(line("Month Total", monthName(ind), monthTotal, "2"));
            total += monthTotal;
        }
        return lines.put(line("Total Paid", monthName(months.getInt(0)) + " - "
                + monthName(months.getInt(months.length() - 1)), total, "1"));
    }

    static JSONObject line(String particulars, String month, int amount, String design) throws JSONException {
        return new JSONObject().put("particulars", particulars).put("month", month).put("amount", "" + amount).put("design", design);
    }

    JSONObject transactions(JSONObject s) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject t : each(s.getJSONArray("transactions"))) {
            JSONArray lines = lines(s, t), months = t.getJSONArray("months");
            items.put(new JSONObject().put("transaction_date", dmy(t.getString("date")))
                    .put("start_date", monthName(months.getInt(0))).put("end_date", monthName(months.getInt(months.length() - 1)))
                    .put("total_paid", lines.getJSONObject(lines.length() - 1).getString("amount"))
                    .put("transaction_id", t.getString("id")));
        }
        return basic(true).put("Transaction", items);
    }

    JSONObject transactionDetail(JSONObject s, String id) throws JSONException {
        for (JSONObject t : each(s.getJSONArray("transactions")))
            if (t.getString("id").equals(id)) return basic(true).put("Detail", lines(s, t));
        return error("Transaction not found.");
    }

    // ---- gallery -----------------------------------------------------------------------------

    static String photoUrl(String name) {
        return "https://school.example/photos/" + name + ".png";
    }

    JSONObject albums() throws JSONException {
        JSONArray albums = new JSONArray();
        for (JSONObject a : each(data.getJSONArray("albums")))
            albums.put(new JSONObject().put("id", a.getString("id")).put("title", a.getString("title"))
                    .put("session", data.getJSONObject("school").getString("session"))
                    .put("path", photoUrl(a.getJSONArray("photos").getJSONObject(0).getString("name")))
                    .put("description", a.getString("description")));
        return new JSONObject().put("Albums", albums);
    }

    JSONObject albumImages(String albumId) throws JSONException {
        for (JSONObject a : each(data.getJSONArray("albums"))) {
            if (!a.getString("id").equals(albumId)) continue;
            JSONArray images = new JSONArray();
            for (JSONObject p : each(a.getJSONArray("photos")))
                images.put(new JSONObject().put("name", p.getString("name")).put("style", p.getString("style"))
                        .put("caption", p.getString("caption")).put("path", photoUrl(p.getString("name")))
                        .put("size", Pages.png(p.getString("name"), p.getString("style")).length + " bytes"));
            return new JSONObject().put("Images", images);
        }
        return error("Album not found.");
    }

    /** The style (landscape, portrait) of an album photo, "square" for the other photos. */
    String photoStyle(String name) throws JSONException {
        for (JSONObject a : each(data.getJSONArray("albums")))
            for (JSONObject p : each(a.getJSONArray("photos"))) if (p.getString("name").equals(name)) return p.getString("style");
        return "square";
    }
}
