/*
 * Stand-in (stubs/): a small local replacement for the app's own REST API server (the calls of AppRsaService and
 * AppService), which cannot be had here. It runs on 127.0.0.1 on a free port (JDK com.sun.net.httpserver) and keeps
 * in memory the accounts, devices, login tokens, favourites, history, messages, notices, coins, VIP time, coin logs,
 * referral codes and claimed gifts; every answer is computed from that state and the request. Bodies come as the
 * app's RsaRequest {"data": "<json>"} (AnalyticsHub.encrypt hands the JSON on as it is: the app's key is hidden), and
 * every answer is the ApiResponse envelope {"code", "message", "result"}. The app is pointed here by the setting in
 * settings(). Its own rules (see the README):
 * - phone login (user/register): no SMS is sent; the first code a phone logs in with becomes that phone's code, and
 *   later logins of the phone are accepted only with the same code (user/refresh: the same check, known phones only);
 *   each login hands out a new token (X-Access-Token), and the phone's previous token stops working;
 * - a device gets a guest account on first contact (500 coins, the client's own starting balance); a phone login
 *   on that device takes the guest account over; device/sync and user/idcard move the device onto the account
 *   whose id (or one of whose device ids) is given;
 * - calls that need a login (favourites, history, profile) answer HTTP 401 with code 423 for an unknown token;
 * - coin events: the tables TYPE_EVENTS and GIFTS (a gift gives coins or VIP days once per day or week, a second
 *   claim is refused with a "Duplicate" message; shop items cost coins and add VIP days, refused when the balance is
 *   short); redeem codes: none is issued, every one is refused;
 * - refer codes: one per device; entering one's own code is refused with 900, an unknown code with 902, a second
 *   code from the same device with 901. The 5-referrals rule is the app's own (it counts refer/count's total).
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class ApiServer {

    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String baseUrl;
    private static State state;

    /** Starts the server once (127.0.0.1, a free port) with empty state; returns its base URL, e.g. "http://127.0.0.1:40123/". */
    public static synchronized String start() throws IOException {
        if (server != null) return baseUrl;
        state = new State();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** Forgets everything the server holds (same address, so a loaded ApiRepository keeps reaching it). */
    public static synchronized void reset() {
        state = new State();
        RemoteConfigs.reset();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        baseUrl = null;
    }

    /**
     * The setting that points the app's API client at the running server: AppConfigHelper.apiUrl reads the
     * KeyValueStore entry "expi101" (SharedPreferences "app_settings"). ApiRepository reads it once, when it loads.
     */
    public static Map<String, String> settings() {
        Map<String, String> s = new LinkedHashMap<>();
        s.put("expi101", baseUrl);
        // the separate new-web API base (AppConfigHelper.getNewWebApiBase, setting app_w_ip): ApiRepository builds its
        // client from it when it loads, and its built-in default is hidden; none of its endpoints is called
        s.put("app_w_ip", baseUrl);
        // the image host avatars are uploaded to (AppConfigHelper.imageApiUrl: the contents API route below)
        s.put("app_img_api", baseUrl);
        RemoteConfigs.settings(s, baseUrl);
        return s;
    }

    /** The server's operator posts a system notice (meta/sync hands it to every device of the pid; null pid: all). */
    public static void addNotice(String pid, String title, String text) {
        state.addNotice(pid, title, text);
    }

    /** The server's operator takes it down for maintenance: every call is answered HTTP 503 until reset(). */
    public static void down() {
        state.down = true;
    }

    /** The server's operator answers a device's messages (meta/users hands the answer to that device). */
    public static void reply(String uid, String body) {
        state.reply(uid, body);
    }

    // ---- HTTP ----

    /** One request: method, path below the base URL, query parameters, headers and body. */
    static final class Req {
        final String method, path, body;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        }

        String q(String name) { return query.get(name); }

        int qInt(String name, int def) {
            try { return Integer.parseInt(q(name)); } catch (RuntimeException e) { return def; }
        }

        String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }

        /** The JSON the RsaRequest body carries in "data" (the app sends it unencrypted). */
        JsonObject payload() {
            try {
                JsonObject wrapper = JsonParser.parseString(body).getAsJsonObject();
                return JsonParser.parseString(wrapper.get("data").getAsString()).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "bad request body");
            }
        }
    }

    /** A refused call: the envelope code and message (HTTP 401 for 423, else 200). */
    static final class Fail extends RuntimeException {
        final int code, http;

        Fail(int code, String message) { this(code, message, code == 423 ? 401 : 200); }

        Fail(int code, String message, int http) { super(message); this.code = code; this.http = http; }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            Req req = new Req(ex);
            Object result;
            if (state.down) throw new Fail(503, "down for maintenance", 503);
            if (req.path.startsWith("files/") && req.method.equals("GET")) {
                bytes = state.file(req.path.substring(6));
                type = "image/jpeg";
                if (bytes == null) { status = 404; bytes = new byte[0]; }
            } else if (req.path.startsWith("repos/") && req.path.contains("/contents/") && req.method.equals("PUT")) {
                status = 201;
                bytes = GSON.toJson(state.upload(req.path.substring(req.path.indexOf("/contents/") + 10), req.body)).getBytes(StandardCharsets.UTF_8);
            } else if (RemoteConfigs.answer(req.path, "") != null && req.method.equals("GET")) {
                bytes = RemoteConfigs.answer(req.path, ex.getRemoteAddress().getAddress().getHostAddress());
                type = "text/plain; charset=utf-8";
            } else {
                synchronized (state) { result = state.route(req); }
                bytes = envelope(200, "ok", result);
            }
        } catch (Fail f) {
            status = f.http;
            bytes = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            bytes = envelope(500, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        ex.close();
    }

    private static byte[] envelope(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", GSON.toJsonTree(result));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    // ---- State ----

    /** A coin event of the server: coins given (negative: the price), VIP days given, how often one account may take it. */
    static final class Event {
        final String id, title;
        final int coins, vipDays;
        final int period;

        Event(String id, String title, int coins, int vipDays, int period) {
            this.id = id; this.title = title; this.coins = coins; this.vipDays = vipDays; this.period = period;
        }
    }

    static final int ANY = 0, DAY = 1, WEEK = 2;

    /** vip/event: the coin events the app reports by type (4: the app was shared). */
    static final List<Event> TYPE_EVENTS = List.of(new Event("4", "Shared the app", 20, 0, DAY));

    /**
     * vip/gift: the daily sign-in (601), the reward ad of ad removal (602), the daily and weekly watch gifts of the app's week_gift.json
     * (ids 1-5; its giftType 1 gives VIP days, else coins) and the coin shop (vip/events: the items that cost coins).
     */
    static final List<Event> GIFTS = List.of(
            new Event("601", "Daily sign-in", 50, 0, DAY),
            new Event("602", "Watched an ad", 0, 0, ANY),
            new Event("1", "Daily movies", 10, 0, DAY),
            new Event("2", "Daily short videos", 5, 0, DAY),
            new Event("3", "Weekly 3 days", 30, 0, WEEK),
            new Event("4", "Weekly 5 days", 0, 1, WEEK),
            new Event("5", "Weekly movies", 0, 2, WEEK),
            new Event("201", "VIP 1 day", -100, 1, ANY),
            new Event("202", "VIP 7 days", -500, 7, ANY),
            new Event("203", "VIP 30 days", -1500, 30, ANY));

    /** One account: a device's guest account, or a phone's. */
    static final class Account {
        final String id;
        String name, mobile, code, token;
        int coin = 500;
        long expire;
        int openNum;
        final JsonObject sysUser = new JsonObject();
        final List<JsonObject> favourites = new ArrayList<>(), history = new ArrayList<>();
        final List<Map<String, Object>> logs = new ArrayList<>();
        final Map<String, Long> claimed = new HashMap<>();

        Account(String id) {
            this.id = id;
            name = "guest" + id;
            sysUser.addProperty("createTime", now());
        }
    }

    static final class State {
        private final SecureRandom random = new SecureRandom();
        private int nextId = 100001, nextMessage = 1;
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final Map<String, String> deviceAccount = new HashMap<>();
        final Map<String, JsonObject> deviceInfo = new HashMap<>();
        final Map<String, String> referCodes = new HashMap<>();
        final List<Map<String, Object>> referrals = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>(), notices = new ArrayList<>();
        final Map<String, byte[]> files = new HashMap<>();
        boolean down;

        Object route(Req r) {
            switch (r.method + " " + r.path) {
                case "POST user/register": return login(r.payload(), true);
                case "POST user/refresh": return login(r.payload(), false);
                case "POST user/update": return updateUser(loggedIn(r), r.payload());
                case "POST user/idcard": return sync(required(r.payload(), "uid"), required(r.payload(), "code"));
                case "POST device/sync": return sync(device(r), r.q("code"));
                case "POST device/add": return deviceAdd(r.payload());
                case "POST device/register": return user(accountOf(r.q("deviceId")));
                case "POST meta/message": return postMessage(r.payload());
                case "POST meta/sync": return byPid(notices, r.payload());
                case "POST meta/users": return messagesOf(r.payload());
                case "GET vip/events": return shop();
                case "POST vip/event": return claim(r.q("uid") != null ? account(r.q("uid")) : accountOf(device(r)), r.q("type"), TYPE_EVENTS);
                case "POST vip/gift": return claim(accountOf(device(r)), required(r.payload(), "eventId"), GIFTS);
                case "POST vip/redeem": throw new Fail(902, "invalid code");
                case "GET vip/logs": return logs(r);
                case "POST refer/create": return referCode(required(r.payload(), "uid"));
                case "POST refer/code": return refer(required(r.payload(), "uid"), required(r.payload(), "code"));
                case "POST refer/mine": return myReferral(required(r.payload(), "uid"));
                case "POST refer/records": return page(referralsTo(required(r.payload(), "uid")), r.qInt("pageNo", 1), r.qInt("pageSize", 10));
                case "POST refer/count": return referUsers(required(r.payload(), "uid"));
                case "GET fav/check": return indexOf(loggedIn(r).favourites, r.qInt("source", 0), r.q("objectId")) >= 0;
                case "POST fav/add": return add(loggedIn(r).favourites, r.payload());
                case "POST fav/delete": return delete(loggedIn(r).favourites, r.qInt("source", 0), r.q("objectId"));
                case "GET fav/list": return list(loggedIn(r).favourites, r);
                case "POST history/addHistory": return add(loggedIn(r).history, r.payload());
                case "GET history/list": return list(loggedIn(r).history, r);
                default: throw new Fail(404, "no such call: " + r.method + " " + r.path, 404);
            }
        }

        // -- accounts, devices, login --

        static String required(JsonObject o, String field) {
            JsonElement e = o.get(field);
            if (e == null || e.isJsonNull() || e.getAsString().isBlank()) throw new Fail(400, field + " is missing");
            return e.getAsString().trim();
        }

        static String device(Req r) {
            String id = r.header("device_id");
            if (id == null || id.isBlank()) throw new Fail(400, "device_id is missing");
            return id;
        }

        Account account(String id) {
            Account a = accounts.get(id);
            if (a == null) throw new Fail(404, "no such user: " + id);
            return a;
        }

        /** The account of a device; a device the server has not seen gets a new guest account. */
        Account accountOf(String deviceId) {
            if (deviceId == null || deviceId.isBlank()) throw new Fail(400, "deviceId is missing");
            String id = deviceAccount.get(deviceId);
            if (id != null) return accounts.get(id);
            Account a = new Account(String.valueOf(nextId++));
            accounts.put(a.id, a);
            deviceAccount.put(deviceId, a.id);
            return a;
        }

        Account loggedIn(Req r) {
            String token = r.header("X-Access-Token");
            for (Account a : accounts.values()) if (a.token != null && a.token.equals(token)) return a;
            throw new Fail(423, "login required");
        }

        /** The UserInfo2 the app reads: VIP level 1 while the VIP time lasts; openClient = the account's devices. */
        Map<String, Object> user(Account a) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", a.id);
            u.put("name", a.name);
            u.put("mobile", a.mobile);
            u.put("expire", a.expire);
            u.put("openClient", deviceAccount.values().stream().filter(a.id::equals).count());
            u.put("openNum", a.openNum);
            u.put("coin", a.coin);
            u.put("vip", a.expire > System.currentTimeMillis() / 1000 ? 1 : 0);
            return u;
        }

        /** The LoginedEntity the app reads: the login token (blank where no login was made), the user and the profile. */
        Map<String, Object> session(Account a, String token) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("token", token);
            s.put("user", user(a));
            s.put("sysUser", a.sysUser);
            s.put("type", 0);
            return s;
        }

        /** Phone login: RegisterRequest {mobile, passwd (the code typed), deviceId, pid}; see the rule at the top. */
        Object login(JsonObject req, boolean mayCreate) {
            String mobile = required(req, "mobile"), code = required(req, "passwd");
            Account a = null;
            for (Account each : accounts.values()) if (mobile.equals(each.mobile)) a = each;
            if (a == null) {
                if (!mayCreate) throw new Fail(404, "no such user: " + mobile);
                a = accountOf(required(req, "deviceId"));
                if (a.mobile != null) {
                    a = new Account(String.valueOf(nextId++));
                    accounts.put(a.id, a);
                }
                a.mobile = mobile;
                a.name = mobile;
                a.code = code;
                a.sysUser.addProperty("nickname", mobile);
            } else if (!a.code.equals(code)) {
                throw new Fail(403, "wrong code for " + mobile);
            }
            if (req.has("deviceId")) deviceAccount.put(req.get("deviceId").getAsString(), a.id);
            a.token = UUID.randomUUID().toString().replace("-", "");
            return session(a, a.token);
        }

        /** SysUser {avatar, nickname, realname}: the fields sent non-blank replace the profile's; a password sent becomes the phone's login code. */
        Object updateUser(Account a, JsonObject profile) {
            for (String field : new String[]{"avatar", "nickname", "realname"}) {
                JsonElement e = profile.get(field);
                if (e != null && !e.isJsonNull() && !e.getAsString().isBlank()) a.sysUser.addProperty(field, e.getAsString());
            }
            JsonElement password = profile.get("password");
            if (password != null && !password.isJsonNull() && !password.getAsString().isBlank()) a.code = password.getAsString();
            return a.id;
        }

        /** Moves a device onto the account named by [code]: an account id or one of its device ids. */
        Object sync(String deviceId, String code) {
            if (code == null || code.isBlank()) throw new Fail(400, "code is missing");
            String id = accounts.containsKey(code.trim()) ? code.trim() : deviceAccount.get(code.trim());
            if (id == null) throw new Fail(404, "no such code: " + code);
            deviceAccount.put(deviceId, id);
            return session(accounts.get(id), "");
        }

        /** The daily report of a device: DeviceRequest {channel, version, deviceId, pid}. */
        Object deviceAdd(JsonObject req) {
            Account a = accountOf(required(req, "deviceId"));
            a.openNum++;
            req.addProperty("lastTime", now());
            deviceInfo.put(required(req, "deviceId"), req);
            return req;
        }

        // -- coins, gifts, VIP --

        List<Map<String, Object>> shop() {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Event e : GIFTS) if (e.coins < 0) out.add(coinEvent(e, null));
            return out;
        }

        static Map<String, Object> coinEvent(Event e, Integer amount) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("eventId", Integer.parseInt(e.id));
            m.put("title", e.title);
            m.put("value", e.coins);
            m.put("amount", amount);
            return m;
        }

        /** Takes an event for an account: coins and VIP days added, a price paid, each period's claim once. */
        Object claim(Account a, String eventId, List<Event> events) {
            Event e = null;
            for (Event each : events) if (each.id.equals(eventId)) e = each;
            if (e == null) throw new Fail(404, "no such event: " + eventId);
            Long last = a.claimed.get(events == GIFTS ? e.id : "type" + e.id);
            if (last != null && e.period != ANY && periodStart(e.period) <= last) throw new Fail(409, "Duplicate: " + e.title + " was already taken");
            if (a.coin + e.coins < 0) throw new Fail(402, "not enough coins: " + a.coin + " < " + -e.coins);
            a.coin += e.coins;
            long nowSec = System.currentTimeMillis() / 1000;
            if (e.vipDays > 0) a.expire = Math.max(a.expire, nowSec) + e.vipDays * 86400L;
            a.claimed.put(events == GIFTS ? e.id : "type" + e.id, System.currentTimeMillis());
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("eventId", e.id);
            log.put("coin", e.coins);
            log.put("createTime", now());
            a.logs.add(0, log);
            return coinEvent(e, a.coin);
        }

        static long periodStart(int period) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            if (period == WEEK) c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            return c.getTimeInMillis();
        }

        /** vip/logs: the account's coin log, newest first ("createTime desc"), only [eventId] when one is given. */
        Object logs(Req r) {
            Account a = r.q("uid") != null && !r.q("uid").isBlank() ? account(r.q("uid")) : accountOf(device(r));
            List<Object> out = new ArrayList<>();
            String eventId = r.q("eventId");
            for (Map<String, Object> log : a.logs) if (eventId == null || eventId.isBlank() || eventId.equals(log.get("eventId"))) out.add(log);
            if ("asc".equals(r.q("order"))) Collections.reverse(out);
            return page(out, r.qInt("pageNo", 1), r.qInt("pageSize", 100));
        }

        // -- referrals (keyed by the device id the app sends as uid) --

        Object referCode(String uid) {
            for (Map.Entry<String, String> e : referCodes.entrySet()) if (e.getValue().equals(uid)) return e.getKey();
            String code;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                code = b.toString();
            } while (referCodes.containsKey(code));
            referCodes.put(code, uid);
            return code;
        }

        Object refer(String uid, String code) {
            String owner = referCodes.get(code.toUpperCase(Locale.ROOT));
            if (owner == null) throw new Fail(902, "invalid code");
            if (owner.equals(uid)) throw new Fail(900, "own code");
            if (myReferral(uid) != null) throw new Fail(901, "a code was already entered on this device");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", code.toUpperCase(Locale.ROOT));
            r.put("uid", uid);
            r.put("referUid", owner);
            r.put("createTime", now());
            referrals.add(r);
            return r.get("code");
        }

        Map<String, Object> myReferral(String uid) {
            for (Map<String, Object> r : referrals) if (uid.equals(r.get("uid"))) return r;
            return null;
        }

        List<Object> referralsTo(String uid) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : referrals) if (uid.equals(r.get("referUid"))) out.add(r);
            return out;
        }

        Object referUsers(String uid) {
            List<Object> out = new ArrayList<>();
            for (Object o : referralsTo(uid)) {
                Map<?, ?> r = (Map<?, ?>) o;
                out.add(Map.of("uid", r.get("uid"), "createTime", r.get("createTime")));
            }
            return page(out, 1, Math.max(out.size(), 1));
        }

        // -- messages and notices --

        /** A MetaMessage from the app (feedback, suggestions): kept with an id and time. */
        Object postMessage(JsonObject m) {
            required(m, "uid");
            required(m, "body");
            String id = String.valueOf(nextMessage++);
            m.addProperty("id", id);
            m.addProperty("type", 0);
            m.addProperty("createTime", now());
            messages.add(m);
            return id;
        }

        synchronized void reply(String uid, String body) {
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(nextMessage++));
            m.addProperty("uid", uid);
            m.addProperty("author", "service");
            m.addProperty("body", body);
            m.addProperty("type", 1);
            m.addProperty("contentType", 0);
            m.addProperty("createTime", now());
            messages.add(m);
        }

        synchronized void addNotice(String pid, String title, String text) {
            JsonObject n = new JsonObject();
            n.addProperty("id", String.valueOf(nextMessage++));
            n.addProperty("pid", pid);
            n.addProperty("title", title);
            n.addProperty("text", text);
            n.addProperty("type", 0);
            n.addProperty("createTime", now());
            notices.add(n);
        }

        /** The device's thread: what it sent and the answers to it. */
        Object messagesOf(JsonObject req) {
            String uid = required(req, "uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages) if (uid.equals(str(m, "uid"))) out.add(m);
            return out;
        }

        static Object byPid(List<JsonObject> items, JsonObject req) {
            String pid = str(req, "pid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : items) if (str(n, "pid") == null || str(n, "pid").equals(pid)) out.add(n);
            return out;
        }

        static String str(JsonObject o, String field) {
            JsonElement e = o.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        // -- favourites and history (FavoriteItem / History: objectid, source, title, cover, exta = the app's pid) --

        static int indexOf(List<JsonObject> items, int source, String objectId) {
            for (int i = 0; i < items.size(); i++) {
                JsonObject o = items.get(i);
                if (o.get("source").getAsInt() == source && o.get("objectid").getAsString().equals(objectId)) return i;
            }
            return -1;
        }

        /** Adds an item (or moves the same video's item to the front with what was sent). */
        Object add(List<JsonObject> items, JsonObject item) {
            String objectId = required(item, "objectid");
            int source = Integer.parseInt(required(item, "source"));
            int old = indexOf(items, source, objectId);
            String id = old >= 0 ? items.remove(old).get("id").getAsString() : UUID.randomUUID().toString();
            item.addProperty("id", id);
            item.addProperty("createTime", now());
            items.add(0, item);
            return id;
        }

        Object delete(List<JsonObject> items, int source, String objectId) {
            int i = indexOf(items, source, objectId);
            if (i < 0) throw new Fail(404, "not found: " + objectId);
            return items.remove(i).get("id").getAsString();
        }

        /** One page of items, newest first: those of [pid] (exta), or those the superQuery rules match. */
        Object list(List<JsonObject> items, Req r) {
            JsonArray rules = r.q("superQuery") == null ? null : JsonParser.parseString(r.q("superQuery")).getAsJsonArray();
            boolean any = "or".equalsIgnoreCase(r.q("matchType"));
            List<Object> out = new ArrayList<>();
            for (JsonObject item : items) {
                boolean keep;
                if (rules == null) {
                    keep = r.q("pid") == null || r.q("pid").equals(str(item, "exta"));
                } else {
                    keep = !any;
                    for (JsonElement rule : rules) {
                        boolean m = matches(item, rule.getAsJsonObject());
                        keep = any ? keep || m : keep && m;
                    }
                }
                if (keep) out.add(item);
            }
            return page(out, r.qInt("pageNo", 1), r.qInt("pageSize", 10));
        }

        /** One QueryRule {rule: eq, ne or like; field; val}. */
        static boolean matches(JsonObject item, JsonObject rule) {
            String value = str(item, str(rule, "field")), op = str(rule, "rule");
            String wanted = rule.has("val") ? str(rule, "val") : str(rule, "valDate");
            if ("eq".equals(op)) return wanted != null && wanted.equals(value);
            if ("ne".equals(op)) return wanted == null || !wanted.equals(value);
            if ("like".equals(op)) return value != null && wanted != null && value.contains(wanted);
            throw new Fail(400, "unknown rule: " + op);
        }

        /** PageData {records, total, current, pages}. */
        static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
            int size = Math.max(pageSize, 1), from = Math.max(pageNo - 1, 0) * size;
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("records", from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size)));
            p.put("total", all.size());
            p.put("current", pageNo);
            p.put("pages", (all.size() + size - 1) / size);
            return p;
        }

        // -- uploaded images (ApiRepository.uploadImage speaks the GitHub contents API) --

        /** PUT {content: base64, path}: kept; the answer names where it is served (content.download_url). */
        synchronized Object upload(String path, String body) {
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            files.put(path, Base64.getMimeDecoder().decode(req.get("content").getAsString()));
            JsonObject content = new JsonObject();
            content.addProperty("name", path.substring(path.lastIndexOf('/') + 1));
            content.addProperty("path", path);
            content.addProperty("download_url", baseUrl + "files/" + path);
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            return answer;
        }

        synchronized byte[] file(String path) { return files.get(path); }
    }

    private ApiServer() {}
}
