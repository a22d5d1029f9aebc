/*
 * Stand-in (stubs/): a small local replacement for the video sites the app's source modules read, which cannot be
 * had here. It runs on 127.0.0.1 on a free port (JDK com.sun.net.httpserver), holds the Catalog, and answers each
 * module's requests in the shape that module parses, computed from the catalog and the request: MacCms (MacCMS
 * XML/JSON api and search suggestions: sources 1102/1101/20/21 and user MacCMS sites), Jssptv (source 5), Kkys
 * (source 8, encrypted), Looklook (source 9), Vod (source 13, signed requests, encrypted data), Keke (source 22, under /keke). Play addresses point
 * at media it serves itself (Media: a minimal MP4 file, an HLS playlist with MPEG-TS segments, PNG covers). It also
 * relays the modules' fallback-host form "/r/<address on this server>" and keeps what the media-URL cache (QCache)
 * posts under /qc/. The app is pointed here by settings: see settings().
 */
package stubs.sites;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SiteServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static String baseUrl;

    /** One request: method, path, decoded query parameters and the body as text. */
    static final class Req {
        final String method, path, body;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        }

        /** [other] as asked for at [path]. */
        Req(Req other, String path) {
            method = other.method;
            this.path = path;
            body = other.body;
            query.putAll(other.query);
            headers.putAll(other.headers);
        }

        String q(String name) { return query.get(name); }

        /** A parameter from the query or, for a form-encoded body, from the body. */
        String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (body.startsWith("{")) return null;
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && decode(pair.substring(0, eq)).equals(name)) return decode(pair.substring(eq + 1));
            }
            return null;
        }

        /** A field of the JSON body (null when the body is no JSON object or lacks it). */
        String json(String name) {
            try {
                Map<?, ?> m = GSON.fromJson(body, Map.class);
                Object v = m == null ? null : m.get(name);
                return v == null ? null : v instanceof Double && (Double) v % 1 == 0 ? String.valueOf(((Double) v).longValue()) : v.toString();
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** An answer: status, content type and bytes. */
    static final class Res {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }

        static Res text(String type, String text) { return new Res(200, type, text.getBytes(StandardCharsets.UTF_8)); }

        static Res json(Object value) { return text("application/json; charset=utf-8", GSON.toJson(value)); }

        static Res notFound() { return new Res(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); }
    }

    /**
     * The AES keys (16 UTF-8 characters each) the encrypting sites answer with, made at start: Kkys replies and
     * Vod's "data" fields are Base64 of AES/CBC/PKCS#7 under key and IV; settings() hands the same to the app.
     */
    static String kkysKey, kkysIv, vodKey, vodIv;

    /** [text] encrypted with AES/CBC/PKCS#7 under [key]/[iv] (UTF-8 text), as Base64 without line breaks. */
    static String aes(String text, String key, String iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomKey(SecureRandom random) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /** Starts the server once (127.0.0.1, a free port) and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public static synchronized String start() throws IOException {
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", SiteServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "site-server");
            t.setDaemon(true);
            return t;
        }));
        SecureRandom random = new SecureRandom();
        kkysKey = randomKey(random); kkysIv = randomKey(random); vodKey = randomKey(random); vodIv = randomKey(random);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        baseUrl = null;
    }

    /** The base URL of the running server (null before start()). */
    public static String baseUrl() { return baseUrl; }

    /**
     * The settings that point the app's source modules at the running server, to be stored with
     * KeyValueStore.setStringValue (read through AppConfigHelper.getBaseConfigString, AppInfo2.getString and the
     * modules' PrefProperty): MacCMS sites 1102/1101/20/21, source 5 (s2u), 8 (s3u and its AES key/IV s3ak/s3ai),
     * 9 (s9u2, host list s9c), 13 (s7e and its AES key/IV s7ak/s7ai) and 22 (s22u); the modules' fallback host prefix (s0b, g1r:
     * the relay /r/) and the media-URL cache's addresses (g1hs, mc2m, mc2s: the store /qc/).
     */
    public static Map<String, String> settings() {
        Map<String, String> s = new LinkedHashMap<>();
        for (String key : new String[]{"s1102_base", "s1101_base", "s20_base", "s21_base", "s2u", "s9u2", "s9c", "s7e"}) {
            s.put(key, baseUrl);
        }
        s.put("s0b", baseUrl + "/r/");
        s.put("g1r", baseUrl + "/r/");
        s.put("g1hs", baseUrl + "/qc/");
        s.put("mc2m", baseUrl + "/qc/");
        s.put("mc2s", baseUrl + "/qc/app");
        s.put("s3u", baseUrl + "/api.php");
        s.put("s3ak", kkysKey);
        s.put("s3ai", kkysIv);
        s.put("s7ak", vodKey);
        s.put("s7ai", vodIv);
        s.put("s22u", baseUrl + Keke.PREFIX);
        s.put("tmdb_api_url", baseUrl + Tmdb.PREFIX);
        s.put("douban_url", baseUrl + Douban.ROOT);
        return s;
    }

    /** Paths whose answers wait until released: the site's operator holds a file back (a download stays half done). */
    private static final Map<String, java.util.concurrent.CountDownLatch> HELD = new ConcurrentHashMap<>();

    public static void hold(String path) {
        HELD.put(path, new java.util.concurrent.CountDownLatch(1));
    }

    public static void release(String path) {
        java.util.concurrent.CountDownLatch held = HELD.remove(path);
        if (held != null) held.countDown();
    }

    private static void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req(ex);
            java.util.concurrent.CountDownLatch held = HELD.get(req.path);
            if (held != null) held.await(60, java.util.concurrent.TimeUnit.SECONDS);
            res = route(req);
        } catch (RuntimeException | InterruptedException e) {
            res = new Res(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, head ? -1 : res.bytes.length == 0 ? -1 : res.bytes.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(res.bytes); }
        ex.close();
    }

    /** What the app's media-URL cache (QCache) stored under /qc/..., by path. */
    static final Map<String, byte[]> STORE = new ConcurrentHashMap<>();

    private static Res route(Req req) {
        String p = req.path;
        // the fallback host prefix (settings s0b / g1r) is a relay: "/r/<full address>" on this server is served here
        if (p.startsWith("/r/" + baseUrl + "/")) return route(new Req(req, p.substring(3 + baseUrl.length())));
        if (p.startsWith("/qc/")) {
            if (req.method.equals("POST") || req.method.equals("PUT")) {
                STORE.put(p, req.body.getBytes(StandardCharsets.UTF_8));
                return Res.json(Map.of("code", 0));
            }
            byte[] stored = STORE.get(p);
            return stored == null ? Res.notFound() : new Res(200, "application/json", stored);
        }
        if (p.startsWith("/api.php/provide/vod")) return MacCms.vod(req);
        if (p.equals("/index.php/ajax/suggest")) return MacCms.suggest(req);
        if (Vod.handles(p)) return Vod.handle(req);
        if (p.startsWith("/api/")) return Jssptv.handle(req);
        if (p.startsWith("/api.php/Index/") || p.startsWith("/api.php/Video/") || p.startsWith("/api.php/Search/")
                || p.equals("/video.php")) return Kkys.handle(req);
        if (p.startsWith("/api.php/v1.")) return Looklook.handle(req);
        if (p.startsWith(Keke.PREFIX + "/")) return Keke.handle(req);
        if (p.startsWith("/media/") || p.startsWith("/img/")) return Media.handle(req);
        if (p.startsWith(Tmdb.PREFIX)) return Tmdb.handle(req);
        if (p.startsWith(Douban.PREFIX)) return Douban.handle(req);
        if (p.startsWith(Douban.ROOT + "j/")) return Douban.lists(req);
        return Res.notFound();
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private SiteServer() {}
}
