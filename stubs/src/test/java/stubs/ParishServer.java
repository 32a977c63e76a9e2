// Stand-in for the parish server, which can't be had here: a small HTTP server on this machine that
// answers the app's requests from one data file (stubs/parish-data.json). Each reply is computed
// from the data and the request: records changed after the request's modified_date, the newest
// change date of each section (dates are epoch seconds), sign-in against the stored passwords. Requests that change data
// (password, location, contact message, picture upload) change it for the requests that follow.
// A test can make a path answer with an HTTP error status, or close the connection unanswered.
// Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.ParishServer
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParishServer {
    public static final int PORT = 8089;
    static final String[] DATED = {"members", "announcement_event", "flashnews", "obituary", "meeting", "worshiptime", "commitee"};

    private final HttpServer server;
    private final File uploads;
    JsonObject data;
    private final List<String> requested = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public ParishServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        resolveMeetingDates();
        uploads = Files.createTempDirectory("parish-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ParishServer(PORT, new File(args.length > 0 ? args[0] : "stubs/parish-data.json"));
        System.out.println("parish server stand-in on http://127.0.0.1:" + PORT + "/");
    }

    /** Whether a request for that path has come in. */
    public boolean requested(String path) {
        return requested.contains(path);
    }

    /** How many requests for that path have come in. */
    public int requests(String path) {
        return Collections.frequency(requested, path);
    }

    /** Requests for that path get that HTTP status with no body; 0 closes the connection unanswered, 200 answers again. */
    public void fail(String path, int status) {
        if (status == 200) failing.remove(path);
        else failing.put(path, status);
    }

    public void stop() {
        server.stop(0);
    }

    /** A meeting date written "+N HH:mm" falls N days from today. */
    private void resolveMeetingDates() {
        for (JsonElement e : data.getAsJsonArray("meeting")) {
            JsonObject meeting = e.getAsJsonObject();
            String date = meeting.get("meeting_date").getAsString();
            if (!date.startsWith("+")) continue;
            String[] parts = date.substring(1).split(" ");
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, Integer.parseInt(parts[0]));
            meeting.addProperty("meeting_date", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(day.getTime()) + " " + parts[1]);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requested.add(path);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (failing.containsKey(path)) {
            if (failing.get(path) == 0) exchange.close();
            else send(exchange, failing.get(path), new byte[0], "text/plain");
            return;
        }
        if (path.startsWith("uploads/")) {
            File file = new File(uploads, path.substring("uploads/".length()));
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0], "image/*");
            return;
        }
        JsonObject reply;
        synchronized (this) {
            if (path.equals("imageupload.php")) {
                reply = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            } else {
                String text = new String(body, StandardCharsets.UTF_8);
                reply = answer(path, text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
            }
        }
        if (reply == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else {
            send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject answer(String path, JsonObject request) {
        String since = string(request, "modified_date");
        switch (path) {
            case "login.php":
                return login(string(request, "mobile"), string(request, "password"), string(request, "fcm_id"));
            case "change_password.php":
                return changePassword(string(request, "userid"), string(request, "password"));
            case "modified_date.php":
                return modifiedDates();
            case "directory.php":
                return list("members", since);
            case "news_events.php":
                return list("announcement_event", since);
            case "flash_news.php":
                return list("flashnews", since);
            case "obituary.php":
                return list("obituary", since);
            case "prayer_meeting.php":
                return list("meeting", since);
            case "worship_time.php":
                return list("worshiptime", since);
            case "committee.php":
                return list("commitee", "");
            case "parish.php":
                return record("parish");
            case "achans_message.php":
                return record("messages");
            case "church_history.php":
                return record("history");
            case "lectionary_date.php": {
                JsonObject reply = new JsonObject();
                reply.addProperty("response", "allupdateddate");
                reply.addProperty("lectionary_date", newest("lectionary"));
                return reply;
            }
            case "lectionary.php": {
                JsonObject reply = data.getAsJsonObject("lectionary").deepCopy();
                reply.addProperty("response", "lectionary");
                return reply;
            }
            case "song.json": {
                JsonObject reply = data.getAsJsonObject("songs").deepCopy();
                reply.addProperty("response", "songs");
                return reply;
            }
            case "update_location.php":
                return updateLocation(string(request, "userid"), string(request, "lat"), string(request, "lon"));
            case "contact.php":
                return contact(request);
            default:
                return null;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject status(Object status, String key, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", String.valueOf(status));
        reply.addProperty(key, text);
        return reply;
    }

    /** The date of the section's newest change, "" for an empty section. */
    String newest(String section) {
        JsonElement element = data.get(section);
        if (element.isJsonObject()) {
            JsonObject record = element.getAsJsonObject();
            return string(record, record.has("last_modified") ? "last_modified" : "last_updated_date");
        }
        long newest = 0;
        for (JsonElement e : element.getAsJsonArray()) {
            newest = Math.max(newest, seconds(string(e.getAsJsonObject(), "last_modified")));
        }
        return newest == 0 ? "" : String.valueOf(newest);
    }

    private static long seconds(String date) {
        return date.isEmpty() ? 0 : Long.parseLong(date);
    }

    /** The section's records changed after since. */
    private JsonObject list(String section, String since) {
        JsonArray changed = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (seconds(string(e.getAsJsonObject(), "last_modified")) > seconds(since)) changed.add(e);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("response", section);
        reply.addProperty("modified_date", newest(section));
        reply.add(section, changed);
        return reply;
    }

    private JsonObject record(String section) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("response", section);
        reply.addProperty("modified_date", newest(section));
        reply.add(section, data.get(section));
        return reply;
    }

    private JsonObject modifiedDates() {
        JsonObject dates = new JsonObject();
        String[][] names = {{"members", "members"}, {"news", "announcement_event"}, {"history", "history"}, {"commitee", "commitee"},
                {"message", "messages"}, {"meeting", "meeting"}, {"obituary", "obituary"}, {"parish", "parish"},
                {"immanueldoothan", "parish"}, {"flashnews", "flashnews"}, {"worshiptime", "worshiptime"}};
        for (String[] name : names) dates.addProperty(name[0], newest(name[1]));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("response", "modified_date");
        reply.add("modified_date", dates);
        return reply;
    }

    /** Whether the app's stored date for a section is the section's newest. */
    public boolean synced(String section, String storedDate) {
        return newest(section).equals(storedDate);
    }

    public JsonObject member(String id) {
        return record("members", id);
    }

    /** The record of a section with that id, or null. */
    public JsonObject record(String section, String id) {
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (string(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user(String key, String value) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (string(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A change made now, in epoch seconds: later than every date already in the data. */
    public String now() {
        long now = System.currentTimeMillis() / 1000;
        for (String section : DATED) now = Math.max(now, seconds(newest(section)) + 1);
        return String.valueOf(now);
    }

    private JsonObject login(String mobile, String password, String fcm) {
        JsonObject user = user("mobile", mobile);
        if (user == null || !string(user, "password").equals(password)) {
            return status(0, "msg", "Invalid mobile number or password");
        }
        user.addProperty("fcm_id", fcm);
        JsonObject member = member(string(user, "id"));
        JsonObject head = string(member, "headid").equals("0") ? member : member(string(member, "headid"));
        JsonObject reply = status(1, "response", "login");
        JsonObject session = new JsonObject();
        session.add("id", member.get("id"));
        session.add("headid", member.get("headid"));
        session.add("name", member.get("name"));
        session.add("phone", member.get("phone1"));
        session.add("prayer_group", member.get("prayer_groupid"));
        session.add("prayer_group_name", member.get("prayer_group"));
        session.add("profile_pic", member.get("image"));
        session.add("family_photo", head.get("family_photo"));
        reply.add("data", session);
        return reply;
    }

    private JsonObject changePassword(String userid, String password) {
        JsonObject user = user("id", userid);
        if (user == null || password.isEmpty()) return status(0, "msg", "Password not changed");
        user.addProperty("password", password);
        return status(1, "msg", "Password changed successfully");
    }

    /** The point is the home of the member's family, kept on its head. */
    private JsonObject updateLocation(String userid, String lat, String lon) {
        JsonObject member = member(userid);
        if (member == null) return status(0, "response", "Unknown member");
        JsonObject head = string(member, "headid").equals("0") ? member : member(string(member, "headid"));
        head.addProperty("latitude", lat);
        head.addProperty("longitude", lon);
        head.addProperty("last_modified", now());
        return status(1, "response", "Location updated successfully");
    }

    /** The messages sent to the church office, oldest first. */
    public JsonArray contactMessages() {
        return data.has("contact_messages") ? data.getAsJsonArray("contact_messages") : new JsonArray();
    }

    private JsonObject contact(JsonObject request) {
        if (!data.has("contact_messages")) data.add("contact_messages", new JsonArray());
        data.getAsJsonArray("contact_messages").add(request);
        return status(1, "response", "Message sent");
    }

    /** Multipart fields: "param" (JSON with image_type and userid) and the file under "profile" or "family". */
    private JsonObject upload(String contentType, byte[] body, String base) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        JsonObject param = null;
        byte[] image = null;
        String field = null;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals("param")) {
                param = JsonParser.parseString(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (headers.contains("filename=")) {
                field = name;
                image = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        JsonObject member = param == null ? null : member(string(param, "userid"));
        if (member == null || image == null) return status(0, "message", "Upload failed");
        String fileName = field + "_" + string(member, "id") + "_" + System.nanoTime() + ".jpg";
        Files.write(new File(uploads, fileName).toPath(), image);
        String url = base + "uploads/" + fileName;
        boolean family = field.equals("family");
        JsonObject target = family && !string(member, "headid").equals("0") ? member(string(member, "headid")) : member;
        target.addProperty(family ? "family_photo" : "image", url);
        target.addProperty("last_modified", now());
        JsonObject reply = status(1, "message", "Uploaded successfully");
        reply.addProperty(family ? "family_pic" : "profile_pic", url);
        return reply;
    }
}
