// Stand-in for the ModiSoft TV web service (the real service is not reachable from this build). A small
// HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 serving the six form-encoded POST endpoints of
// webservices/TVServiceInterface.kt from a data folder that a person edits. Point the app at it with the
// system property modisoft.baseUrl=http://127.0.0.1:<port>/ (read by TVServiceInterface).
//
// Use:  java -cp <app classes>:<gson.jar> com.norbelor.modisofttv.standin.TVServiceStandIn <port> <dataFolder>
//       or in-process: TVServiceStandIn s = TVServiceStandIn.start(0, dir); s.getBaseUrl(); ... s.stop();
//
// Data folder:
//   codes/<PAIRCODE>/state.json       written by the server when GetTVPairCode hands out the code; a person may
//                                     edit "Orientation" (0 landscape, 1 portrait, 2 portrait upside down) and
//                                     "PairCodeStatus" (0 none, 2 unsubscribed). DeletePairCode sets
//                                     "IsDeleted": true and PairCodeStatus 1. Also holds the device fields sent.
//   codes/<PAIRCODE>/playlists.json   written by a person: what this TV plays, e.g.
//       {"PlayLists": [{"PlayID": 1, "ListName": "Lobby", "Description": "",
//          "Contents": [{"RowID": 11, "ContentID": 501, "EnumType": 1, "FileType": "html",
//                        "StartDate": "2024-01-01", "EndDate": "2030-12-31", "TimeRange": "00:00-23:59",
//                        "DaysForDisplay": "Monday,Tuesday", "DisplayDuration": 30,
//                        "ContentType": "", "TemplateURL": ""}]}]}
//     RowID must be unique per content row. EnumType 1 = playlist content (files by ContentID), 2 = slide show
//     (files by RowID). FileType: html | pdf | video | lottery. Defaults when left out: EnumType 1, FileType
//     html, dates 2000-01-01..2099-12-31, TimeRange 00:00-23:59, all seven days, DisplayDuration 30.
//     Dates may be yyyy-MM-dd, yyyy-MM-dd'T'HH:mm:ss or yyyy-MM-dd'T'HH:mm:ss.SSSSSSS.
//   codes/<PAIRCODE>/lottery.json     written by a person: the lottery board in the shape of model/LotteryResponse
//       ({"NumberOfSlots", "EndNoAnimationDuration", "NewTicketAnimationDuration", "RefreshTime",
//         "Config": {LotteryTemplateConfig fields, no dates needed}, "Games": [LotteryGameConfig...]}).
//     The server stamps Config.LastUpdatedOn/LastUpdateTime with the time it first saw the current Config
//     (remembered in codes/<PAIRCODE>/lottery.version.json) and sends Config only when the LastUpdateOn the app
//     sends differs from that stamp. Config.Orientation defaults to the code's Orientation.
//   content/PL-<ContentID>/ and content/SS-<RowID>/   one folder per content (names as the app's ContentData
//     uses), holding template.html and whatever it needs; GetTemplateFile / GetSlideShowFile zip the folder.
//     A content's LastChangedOn is the newest modification time inside its folder (for FileType lottery: the
//     Config stamp above), so editing a folder makes the app download it again.
// Dates are written as yyyy-MM-dd'T'HH:mm:ss.SSSSSSS (EnumDateFormat.formate18, read by GsonDateConverter).
package com.norbelor.modisofttv.standin;

import com.google.gson.FieldNamingPolicy;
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
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TVServiceStandIn {

    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS"; // EnumDateFormat.formate18
    private static final String[] INPUT_DATE_FORMATS = {DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
    private static final String PAIR_TOKEN_SUFFIX = "_MODPAIR"; // TVServices sends "<MM/dd/yyyy>_MODPAIR"
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final String ALL_DAYS = "Sunday,Monday,Tuesday,Wednesday,Thursday,Friday,Saturday";
    private static final long ENUM_PLAYLIST = 1, ENUM_SLIDESHOW = 2, STATUS_DELETED = 1;

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create();

    /** The per-code state kept in codes/<code>/state.json (field names written UpperCamelCase). */
    static final class PairState {
        String pairCode;
        long orientation;
        long pairCodeStatus;
        boolean isDeleted;
        String createdOn;
        String deletedOn;
        String deviceName, deviceType, deviceID, deviceSerialID, appVersion;
    }

    private final File data;
    private final File codes;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();

    private TVServiceStandIn(int port, File dataFolder) throws IOException {
        data = dataFolder;
        codes = new File(dataFolder, "codes");
        if (!codes.isDirectory() && !codes.mkdirs()) throw new IOException("cannot create " + codes);
        new File(dataFolder, "content").mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/app/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts serving dataFolder on 127.0.0.1:port (0 = any free port; see getPort()). */
    public static TVServiceStandIn start(int port, File dataFolder) throws IOException {
        TVServiceStandIn standIn = new TVServiceStandIn(port, dataFolder);
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the modisoft.baseUrl system property. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: TVServiceStandIn <port> <dataFolder>");
            System.exit(2);
        }
        TVServiceStandIn standIn = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("ModiSoft TV stand-in at " + standIn.getBaseUrl() + " serving " + standIn.data.getAbsolutePath());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = readForm(ex);
            String token = form.getOrDefault("SToken", "");
            switch (ex.getRequestURI().getPath()) {
                case "/app/GetTVPairCode": sendJson(ex, pairCode(form)); break;
                case "/app/GetPlayListV2": sendJson(ex, playList(token)); break;
                case "/app/GetTVTemplateConfig": lottery(ex, token, form.getOrDefault("LastUpdateOn", "")); break;
                case "/app/GetTemplateFile": sendZip(ex, token, ENUM_PLAYLIST, form.get("RowID")); break;
                case "/app/GetSlideShowFile": sendZip(ex, token, ENUM_SLIDESHOW, form.get("RowID")); break;
                case "/app/DeletePairCode": sendJson(ex, deletePairCode(token)); break;
                default: send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.err.println("stand-in: " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", success);
        o.addProperty("Message", message);
        return o;
    }

    // ---- endpoints ----

    /** Hands out a new unique code; the app keeps Message as its pair code and sends it back as SToken. */
    private synchronized JsonObject pairCode(Map<String, String> form) throws IOException {
        if (!form.getOrDefault("STOKEN", "").endsWith(PAIR_TOKEN_SUFFIX)) {
            JsonObject refused = result(false, "Invalid pairing token");
            refused.addProperty("SToken", "");
            return refused;
        }
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
            code = sb.toString();
        } while (new File(codes, code).exists());
        if (!new File(codes, code).mkdirs()) throw new IOException("cannot create folder for " + code);

        PairState state = new PairState();
        state.pairCode = code;
        state.createdOn = formatDate(new Date());
        state.deviceName = form.get("DeviceName");
        state.deviceType = form.get("DeviceType");
        state.deviceID = form.get("DeviceID");
        state.deviceSerialID = form.get("DeviceSerialID");
        state.appVersion = form.get("AppVersion");
        saveState(state);

        JsonObject o = result(true, code);
        o.addProperty("SToken", code);
        o.addProperty("LoginInstruction1", instruction1());
        o.addProperty("LoginInstruction2", instruction2(code));
        return o;
    }

    private String instruction1() {
        return "Sign in to the ModiSoft TV back office (stand-in data folder: " + data.getAbsolutePath() + ").";
    }

    private static String instruction2(String code) {
        return "Enter pair code " + code + " and assign playlists to it (codes/" + code + "/playlists.json).";
    }

    private JsonObject playList(String code) throws IOException {
        PairState state = loadState(code);
        JsonObject o = new JsonObject();
        JsonArray lists = new JsonArray();
        JsonArray contents = new JsonArray();
        boolean gone = state == null || state.isDeleted;
        if (!gone) {
            for (JsonElement e : array(readJson(new File(codes, code + "/playlists.json")), "PlayLists")) {
                JsonObject p = e.getAsJsonObject();
                long playId = p.get("PlayID").getAsLong();
                JsonObject list = new JsonObject();
                list.addProperty("PlayID", playId);
                list.addProperty("ListName", string(p, "ListName", ""));
                list.addProperty("Description", string(p, "Description", ""));
                lists.add(list);
                for (JsonElement c : array(p, "Contents")) contents.add(contentData(state, playId, c.getAsJsonObject()));
            }
        }
        o.add("PlayLists", lists);
        o.add("ContentData", contents);
        o.addProperty("IsDeleted", gone);
        o.addProperty("Orientation", state == null ? 0 : state.orientation);
        o.addProperty("PairCodeStatus", gone ? STATUS_DELETED : state.pairCodeStatus);
        o.addProperty("LoginInstruction1", gone ? "" : instruction1());
        o.addProperty("LoginInstruction2", gone ? "" : instruction2(code));
        return o;
    }

    private JsonObject contentData(PairState state, long playId, JsonObject c) throws IOException {
        long enumType = number(c, "EnumType", ENUM_PLAYLIST);
        long rowId = c.get("RowID").getAsLong();
        long contentId = number(c, "ContentID", 0);
        String fileType = string(c, "FileType", "html");
        JsonObject d = new JsonObject();
        d.addProperty("PlayListID", playId);
        d.addProperty("RowID", rowId);
        d.addProperty("playListStartDate", formatDate(parseDate(string(c, "StartDate", "2000-01-01"))));
        d.addProperty("playListEndDate", formatDate(parseDate(string(c, "EndDate", "2099-12-31"))));
        d.addProperty("ContentID", contentId);
        d.addProperty("TemplateURL", string(c, "TemplateURL", ""));
        d.addProperty("DaysForDisplay", string(c, "DaysForDisplay", ALL_DAYS));
        d.addProperty("DisplayDuration", number(c, "DisplayDuration", 30));
        d.addProperty("EnumType", enumType);
        d.addProperty("ContentType", string(c, "ContentType", ""));
        d.addProperty("FileType", fileType);
        d.addProperty("TimeRange", string(c, "TimeRange", "00:00-23:59"));
        // The lottery screen stores the board's Config stamp as the content's LastChangedOn, so report that one.
        Date changed = "lottery".equals(fileType) ? lotteryConfigStamp(state, readJson(lotteryFile(state.pairCode)))
                : newestChange(contentFolder(enumType == ENUM_SLIDESHOW ? ENUM_SLIDESHOW : ENUM_PLAYLIST,
                        enumType == ENUM_SLIDESHOW ? rowId : contentId));
        if (changed != null) d.addProperty("LastChangedOn", formatDate(changed));
        return d;
    }

    private JsonObject deletePairCode(String code) throws IOException {
        synchronized (this) {
            PairState state = loadState(code);
            if (state == null) return result(false, "Unknown pair code " + code);
            if (!state.isDeleted) {
                state.isDeleted = true;
                state.pairCodeStatus = STATUS_DELETED;
                state.deletedOn = formatDate(new Date());
                saveState(state);
            }
        }
        return result(true, "");
    }

    private void lottery(HttpExchange ex, String code, String lastUpdateOn) throws IOException {
        PairState state = loadState(code);
        if (state == null || state.isDeleted) {
            send(ex, 404, "text/plain", ("unknown or deleted pair code " + code).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject board = readJson(lotteryFile(code));
        JsonObject o = new JsonObject();
        for (String key : new String[]{"NumberOfSlots", "EndNoAnimationDuration", "NewTicketAnimationDuration", "RefreshTime"}) {
            o.addProperty(key, number(board, key, 0));
        }
        o.add("Games", array(board, "Games").deepCopy());
        Date stamp = lotteryConfigStamp(state, board);
        if (stamp != null && !formatDate(stamp).equals(lastUpdateOn)) {
            JsonObject config = lotteryConfig(state, board);
            config.addProperty("LastUpdatedOn", formatDate(stamp));
            config.addProperty("LastUpdateTime", formatDate(stamp));
            o.add("Config", config);
        }
        sendJson(ex, o);
    }

    private void sendZip(HttpExchange ex, String code, long enumType, String rowIdField) throws IOException {
        PairState state = loadState(code);
        long id;
        try {
            id = Long.parseLong(rowIdField == null ? "" : rowIdField.trim());
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain", "RowID missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File folder = contentFolder(enumType, id);
        if (state == null || state.isDeleted || !isAssigned(code, enumType, id) || !folder.isDirectory()) {
            send(ex, 404, "text/plain", "no such content for this pair code".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, 0); // chunked
        try (ZipOutputStream zip = new ZipOutputStream(ex.getResponseBody())) {
            addToZip(zip, folder, "");
        }
    }

    // ---- data ----

    private File contentFolder(long enumType, long id) {
        return new File(data, "content/" + (enumType == ENUM_SLIDESHOW ? "SS-" : "PL-") + id);
    }

    private File lotteryFile(String code) {
        return new File(codes, code + "/lottery.json");
    }

    /** True when playlists.json of this code holds the content (by ContentID for playlists, RowID for slide shows). */
    private boolean isAssigned(String code, long enumType, long id) throws IOException {
        for (JsonElement p : array(readJson(new File(codes, code + "/playlists.json")), "PlayLists")) {
            for (JsonElement e : array(p.getAsJsonObject(), "Contents")) {
                JsonObject c = e.getAsJsonObject();
                long type = number(c, "EnumType", ENUM_PLAYLIST);
                long key = type == ENUM_SLIDESHOW ? c.get("RowID").getAsLong() : number(c, "ContentID", 0);
                if (type == enumType && key == id) return true;
            }
        }
        return false;
    }

    private static JsonObject lotteryConfig(PairState state, JsonObject board) {
        JsonObject config = board.getAsJsonObject("Config").deepCopy();
        config.remove("LastUpdatedOn");
        config.remove("LastUpdateTime");
        if (!config.has("Orientation")) config.addProperty("Orientation", state.orientation);
        return config;
    }

    /** When the board's Config last changed (first seen with its current content), or null without a Config. */
    private synchronized Date lotteryConfigStamp(PairState state, JsonObject board) throws IOException {
        if (!(board.get("Config") instanceof JsonObject)) return null;
        String hash = sha256(lotteryConfig(state, board).toString());
        File versionFile = new File(codes, state.pairCode + "/lottery.version.json");
        JsonObject version = readJson(versionFile);
        if (!hash.equals(string(version, "Hash", ""))) {
            version = new JsonObject();
            version.addProperty("Hash", hash);
            version.addProperty("ChangedOn", formatDate(new Date()));
            writeJson(versionFile, version);
        }
        return parseDate(version.get("ChangedOn").getAsString());
    }

    private PairState loadState(String code) throws IOException {
        if (code == null || !code.matches("[A-Za-z0-9]+")) return null;
        File f = new File(codes, code + "/state.json");
        if (!f.isFile()) return null;
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            PairState state = GSON.fromJson(r, PairState.class);
            if (state != null) state.pairCode = code;
            return state;
        }
    }

    private void saveState(PairState state) throws IOException {
        writeJson(new File(codes, state.pairCode + "/state.json"), GSON.toJsonTree(state));
    }

    private static JsonObject readJson(File f) throws IOException {
        if (!f.isFile()) return new JsonObject();
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            if (!e.isJsonObject()) throw new IOException(f + ": expected a JSON object");
            return e.getAsJsonObject();
        }
    }

    private static void writeJson(File f, JsonElement json) throws IOException {
        File tmp = new File(f.getPath() + ".tmp");
        try (Writer w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(json, w);
        }
        Files.move(tmp.toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() ? e.getAsString() : fallback;
    }

    private static long number(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() ? e.getAsLong() : fallback;
    }

    private static Date newestChange(File folder) {
        if (!folder.exists()) return null;
        long newest = folder.lastModified();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                Date d = newestChange(child);
                if (d != null) newest = Math.max(newest, d.getTime());
            }
        }
        return new Date(newest);
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] children = folder.listFiles();
        if (children == null) return;
        java.util.Arrays.sort(children);
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                zip.putNextEntry(new ZipEntry(name + "/"));
                zip.closeEntry();
                addToZip(zip, child, name + "/");
            } else {
                zip.putNextEntry(new ZipEntry(name));
                try (OutputStream out = new java.io.FilterOutputStream(zip) {
                    @Override public void close() { } // keep the zip stream open
                }) {
                    Files.copy(child.toPath(), out);
                }
                zip.closeEntry();
            }
        }
    }

    static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    static Date parseDate(String text) {
        for (String format : INPUT_DATE_FORMATS) {
            SimpleDateFormat f = new SimpleDateFormat(format);
            f.setLenient(false);
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = f.parse(text, pos);
                if (d != null && pos.getIndex() == text.length()) return d;
            } catch (RuntimeException ignored) {
            }
        }
        throw new IllegalArgumentException("unreadable date '" + text + "' (use yyyy-MM-dd or " + DATE_FORMAT + ")");
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
