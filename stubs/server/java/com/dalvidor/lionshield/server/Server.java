// Stand-in for the app's server, which can't be had here: our own small replacement for tests and
// the start command. State lives in memory, loaded at start from stubs/server/seed.json.
package com.dalvidor.lionshield.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The server stand-in. Every app call is a POST to "/&lt;method&gt;" with form fields; the reply is
 * JSON with HTTP 200. Areas ({@link Account}, {@link Content}) register their handlers with
 * {@link #on}. GET /pic/&lt;name&gt;.png gives a solid placeholder, GET /download/&lt;file&gt; the update
 * package, GET /page/&lt;article id&gt;.html an article as a web page.
 */
public class Server {
    /** One call's handler: returns the object to write as JSON, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A failed call: answered as the envelope with this code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(500, message);
        }
    }

    /** One request: its form fields and its session. */
    public class Req {
        final Map<String, String> form = new HashMap<>();
        final String contentType;
        final byte[] body;
        String session;
        String setCookie;

        Req(String contentType, byte[] body) {
            this.contentType = contentType == null ? "" : contentType;
            this.body = body;
        }

        /** The field's value, "" when absent. */
        public String p(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The session's user, or null. */
        public Seed.User user() {
            Integer id = session == null ? null : sessions.get(session);
            return id == null ? null : data.user(id);
        }

        /** The session's user; without one the call answers 401. */
        public Seed.User need() {
            Seed.User u = user();
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final Map<String, Handler> handlers = new HashMap<>();
    /** session token → user id */
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, byte[]> pics = new ConcurrentHashMap<>();
    /** uploaded files by id, served at GET /upload/&lt;id&gt; */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Seed data;
    /** The whole seed file: each area reads its own key with {@link #seed}. */
    final JsonObject raw;
    final Account account;
    final Catalogue catalogue;
    final Orders orders;
    final OrderFlow orderFlow;
    final Payment payment;
    final Wallet wallet;
    final AfterSale afterSale;
    final Team team;
    final Settings settings;
    private HttpServer http;
    private ExecutorService pool;

    Server(JsonObject raw) {
        this.raw = raw;
        this.data = gson.fromJson(raw, Seed.class).init();
        account = new Account(this);
        new Content(this);
        catalogue = new Catalogue(this);
        orders = new Orders(this);
        orderFlow = new OrderFlow(this);
        payment = new Payment(this);
        wallet = new Wallet(this);
        afterSale = new AfterSale(this);
        team = new Team(this);
        settings = new Settings(this);
    }

    /** The seed file's value under key, read as type; null when absent. */
    <T> T seed(String key, java.lang.reflect.Type type) {
        return raw.has(key) ? gson.fromJson(raw.get(key), type) : null;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed named by "lionshield.seed". */
    public static Server start(int port) throws IOException {
        String path = System.getProperty("lionshield.seed", "stubs/server/seed.json");
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, JsonObject.class);
        }
        Server s = new Server(seed);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        System.out.println("[server] listening on " + s.baseUrl());
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (this) {
            return account.codes.get(phone);
        }
    }

    /** The feedback kept by myOption, oldest first: user, content and pics (upload ids). */
    public synchronized java.util.List<Map<String, Object>> feedback() {
        return new java.util.ArrayList<>(settings.feedback);
    }

    /** Changes the latest version offered by updateVersion (the app itself is versionCode 1). */
    public synchronized void setVersion(int versionCode, int ifUpdate) {
        data.version.versionCode = versionCode;
        data.version.ifUpdate = ifUpdate;
        data.version.versionName = "1." + (versionCode - 1);
    }

    void on(String method, Handler h) {
        handlers.put("/" + method, h);
    }

    /** A picture path of the seed as a URL of this server. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return baseUrl() + path;
    }

    static Map<String, Object> ok(Object result) {
        return envelope(200, "成功", result);
    }

    static Map<String, Object> envelope(int code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (result != null) m.put("result", result);
        return m;
    }

    /** Builds a JSON object from key, value pairs in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            Handler h = handlers.get(path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            parseForm(req.form, ex.getRequestURI().getRawQuery());
            if (req.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(req.form, new String(req.body, StandardCharsets.UTF_8));
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("session")) req.session = kv[1];
                }
            }
            Object reply;
            synchronized (this) {
                try {
                    reply = h.handle(req);
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), null);
                }
            }
            if (req.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", req.setCookie);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(envelope(500, "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/pic/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", pics.computeIfAbsent(path, Server::png));
            return;
        }
        if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            send(ex, 200, "image/jpeg", uploads.get(path.substring(8)));
            return;
        }
        byte[] page = settings.page(path);
        if (page != null) {
            send(ex, 200, "text/html; charset=utf-8", page);
            return;
        }
        byte[] file;
        synchronized (this) {
            if (path.matches("/qr/\\w+\\.png") && (file = team.qr(path.substring(4, path.length() - 4))) != null) {
                send(ex, 200, "image/png", file);
                return;
            }
            file = path.equals("/download/" + data.version.file()) ? data.version.bytes() : null;
        }
        if (file != null) send(ex, 200, "application/vnd.android.package-archive", file);
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(Map<String, String> form, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** A 96×96 PNG of one solid colour, the colour chosen by the name. */
    static byte[] png(String name) {
        int[] palette = {0xC8D6E5, 0xF6C89F, 0xB8E0C2, 0xE3C1E8, 0xF2E2A0, 0xA9CCE3};
        int rgb = palette[Math.floorMod(name.hashCode(), palette.length)];
        int w = 96, h = 96;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);//每行的过滤类型
                    for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(d.length));
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        out.write(t);
        out.write(d);
        out.write(int4((int) crc.getValue()));
    }

    static byte[] int4(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /** Starts the server on the given port (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
