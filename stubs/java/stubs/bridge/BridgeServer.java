package stubs.bridge;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the broker "bridge" server: form POSTs (any path, MsgType field chooses the call)
 * answered with JSON, as the app's RequestFactory/ResponseHandler expect.
 * Sign-in ("A": user name or customer number/password, pool "D", SMS one-time code "VOTP"; "AR", "U0", "USERNEW"),
 * keep-alive, logout and change password (MsgType "", told apart by their fields).
 * Accounts come from stubs/data/bridge/accounts.json; sessions are kept in memory.
 * The same port serves the SSO sign-in pages (/sso/, SsoRoutes) and the licence store (/store/, StoreRoutes).
 * More calls come from stubs.bridge.TradingCalls / NotificationCalls
 * ({@code public static void register(BridgeServer)}), joined by reflection at start.
 * Several calls may share one MsgType (the app sends "" for most): they are asked in the order
 * they were added (the joined classes before this class's own MsgType "" calls), and a Call that
 * returns null leaves the request to the next one.
 */
public class BridgeServer {
    /** Port of the stand-in (Ports.BRIDGE once that class exists). */
    public static final int PORT = stubs.Ports.BRIDGE;

    public interface Call { String reply(Map<String, String> form) throws Exception; }

    private static BridgeServer instance;
    private HttpServer server;
    private final Map<String, List<Call>> calls = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private JsonObject data;
    private static final Set<String> BASE = new HashSet<>(Arrays.asList("MsgType", "Version", "SourceID",
            "OutputType", "ClientIP", "SessionKey", "CustomerNo", "Username", "Password", "AccountID",
            "Language", "PushID", "HardwareID", "ZipCode"));

    public static synchronized void start() {
        if (instance != null) return;
        try {
            BridgeServer b = new BridgeServer();
            b.data = JsonParser.parseString(new String(Files.readAllBytes(dataDir().resolve("accounts.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            b.server.createContext("/", b::serve);
            b.addOwnCalls();
            SsoRoutes.register(b);
            StoreRoutes.register(b);
            for (String name : new String[]{"stubs.bridge.TradingCalls", "stubs.bridge.NotificationCalls", "stubs.bridge.SettingCalls"}) {
                try {
                    Class.forName(name).getMethod("register", BridgeServer.class).invoke(null, b);
                } catch (ClassNotFoundException ignored) {
                }
            }
            b.addFallbackCalls();
            b.server.start();
            instance = b;
        } catch (Exception e) {
            throw new IllegalStateException("bridge stand-in did not start", e);
        }
    }

    public static synchronized void stop() {
        if (instance != null) { instance.server.stop(0); instance = null; }
    }

    public static BridgeServer get() { return instance; }

    public static String url() { return "http://127.0.0.1:" + PORT + "/"; }

    static Path dataDir() {
        Path p = Paths.get("stubs", "data", "bridge");
        return Files.isDirectory(p) ? p : Paths.get("..", "stubs", "data", "bridge");
    }

    /** Serves plain GET pages (the SSO sign-in pages) under a path prefix of this server. */
    public void route(String pathPrefix, com.sun.net.httpserver.HttpHandler h) {
        server.createContext(pathPrefix, h);
    }

    /** Lets an SSO-issued one-time hash stand for the user's password at the next "A" login. */
    public void grantOneTimePassword(String username, String hash) {
        oneTime.put(username.toLowerCase(), hash);
    }

    /** Checks a user's password as the sign-in does (SSO login page). */
    public boolean checkPassword(String username, String password) {
        JsonObject u = user(username);
        return u != null && password(u).equals(password);
    }

    private final Map<String, String> oneTime = new ConcurrentHashMap<>();

    /**
     * Gives a user an active licence for one of the data's products, for a year from today. The store
     * answers unpaid and the data holds no active licence: only a test's own call sets one.
     */
    public static void grantLicence(String username, String code) {
        start();
        for (JsonElement e : instance.data.getAsJsonArray("products")) {
            if (!e.getAsJsonObject().get("LicenseCode").getAsString().equals(code)) continue;
            JsonObject l = e.getAsJsonObject().deepCopy();
            java.time.LocalDate today = java.time.LocalDate.now();
            l.addProperty("Status", "A");
            l.addProperty("UseStartDate", today.minusDays(1) + "T00:00:00");
            l.addProperty("UseEndDate", today.plusYears(1) + "T00:00:00");
            instance.user(username).getAsJsonArray("licences").add(l);
        }
    }

    public void handle(String msgType, Call call) {
        calls.computeIfAbsent(msgType, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(call);
    }

    /** Ends every open session, as the broker does when their time is over: the next call is answered 2007. */
    public void endSessions() { sessions.clear(); }

    /** The signed-in account of a session key, or null. The joined call classes use it to check SessionKey. */
    public JsonObject session(String sessionKey) { return sessionKey == null ? null : sessions.get(sessionKey); }

    /** The session a MarketDataToken ("mdt-" + the first 12 characters of its key) was given to, or null. */
    public JsonObject sessionOfMarketToken(String token) {
        if (token == null || !token.startsWith("mdt-")) return null;
        for (Map.Entry<String, JsonObject> e : sessions.entrySet()) if (e.getKey().startsWith(token.substring(4))) return e.getValue();
        return null;
    }

    /** Fields of the request beyond those every request carries. */
    public static Set<String> extraKeys(Map<String, String> form) {
        Set<String> s = new HashSet<>(form.keySet());
        s.removeAll(BASE);
        return s;
    }

    public static String ok(String sessionKey, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("State", true);
        o.addProperty("Code", 0);
        o.addProperty("Description", description);
        o.addProperty("SessionKey", sessionKey == null ? "" : sessionKey);
        return o.toString();
    }

    public static String error(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("State", false);
        o.addProperty("Code", code);
        o.addProperty("Description", description);
        o.addProperty("SessionKey", "");
        return o.toString();
    }

    private void serve(HttpExchange ex) throws java.io.IOException {
        String body;
        int status = 200;
        try {
            Map<String, String> form = parse(readAll(ex.getRequestBody()));
            String reply = null;
            for (Call c : calls.getOrDefault(form.getOrDefault("MsgType", ""), new ArrayList<>())) {
                reply = c.reply(form);
                if (reply != null) break;
            }
            body = reply != null ? reply : error(1900, "Unknown request");
            // the broker echoes MsgType in the reply envelope (ResponseHandler reads it)
            JsonElement r = JsonParser.parseString(body);
            if (r.isJsonObject()) {
                JsonObject env = r.getAsJsonObject().has("Result") ? r.getAsJsonObject().getAsJsonObject("Result") : r.getAsJsonObject();
                if (!env.has("MsgType")) env.addProperty("MsgType", form.getOrDefault("MsgType", ""));
                body = r.toString();
            }
        } catch (Exception e) {
            status = 500;
            body = error(500, String.valueOf(e));
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toString("UTF-8");
    }

    static Map<String, String> parse(String body) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private JsonObject user(String name) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equalsIgnoreCase(name) || u.get("customerId").getAsString().equals(name)) return u;
        }
        return null;
    }

    private String password(JsonObject u) {
        return passwords.getOrDefault(u.get("username").getAsString(), u.get("password").getAsString());
    }

    private void addOwnCalls() {
        handle("A", this::login);
        handle("AR", this::login);
        handle("C6", this::login); // the market data token refresh (L0 without an active session)
        handle("L0", this::login);
        handle("U0", f -> sessionReply(f, "IHC"));
        handle("USERNEW", f -> {
            JsonObject s = session(f.get("SessionKey"));
            JsonObject o = new JsonObject();
            o.addProperty("State", s != null);
            o.addProperty("Code", s != null ? 0 : 2007);
            o.addProperty("SessionKey", s != null ? f.get("SessionKey") : "");
            o.addProperty("CustomerName", s != null ? s.get("customerName").getAsString() : "");
            o.addProperty("CustomerID", s != null ? s.get("customerId").getAsString() : "");
            return o.toString();
        });
    }

    /** Calls with MsgType "" asked after those of the joined classes (trading has the same shapes). */
    private void addFallbackCalls() {
        // change password: NewPassword with the old one in Password
        handle("", f -> {
            if (!f.containsKey("NewPassword")) return null;
            JsonObject s = session(f.get("SessionKey"));
            if (s == null) return error(2007, "Session ended");
            JsonObject u = user(s.get("username").getAsString());
            if (u == null || !password(u).equals(f.get("Password"))) return error(3001, "Wrong old password");
            String np = f.get("NewPassword");
            if (np == null || np.length() < 6) return error(3001, "The new password needs at least 6 characters");
            passwords.put(u.get("username").getAsString(), np);
            return ok(f.get("SessionKey"), "Your password was changed");
        });
        // keep-alive: ExchangeID + AccountID only
        handle("", f -> extraKeys(f).equals(new HashSet<>(Arrays.asList("ExchangeID"))) ? sessionReply(f, "") : null);
        // logout: nothing beyond the common fields
        handle("", f -> {
            if (!extraKeys(f).isEmpty()) return null;
            String key = f.get("SessionKey");
            if (key != null) sessions.remove(key);
            return ok("", "You are signed out");
        });
    }

    private String sessionReply(Map<String, String> f, String description) {
        String key = f.get("SessionKey");
        return session(key) != null ? ok(key, description) : error(2007, "Session ended");
    }

    private String login(Map<String, String> f) {
        String action = f.getOrDefault("Action", "");
        if ("VOTP".equals(action)) {
            JsonObject s = session(f.get("SessionKey"));
            if (s == null) s = pendingOtp.get(f.getOrDefault("Username", ""));
            if (s == null) return error(2007, "Session not found");
            if (!s.get("smsCode").getAsString().equals(f.getOrDefault("Otp", ""))) return error(3001, "Wrong SMS code"); // refused like a wrong password
            pendingOtp.remove(s.get("username").getAsString());
            return loginData(s);
        }
        if ("D".equals(action)) {
            JsonObject pool = data.getAsJsonObject("pool").deepCopy();
            pool.addProperty("username", f.getOrDefault("Username", "MXX-" + f.get("HardwareID")));
            pool.addProperty("smsCode", "");
            pool.add("accounts", new JsonArray());
            pool.add("rights", new JsonArray());
            return loginData(pool);
        }
        // a broker whose sign-in asks for the customer number sends it with an empty Username
        JsonObject u = user(f.getOrDefault("Username", "").isEmpty() ? f.getOrDefault("CustomerNo", "") : f.get("Username"));
        // the SMS code step of a pending sign-in (sent with the code in Otp, under the same user name)
        JsonObject pending = u == null ? null : pendingOtp.get(u.get("username").getAsString());
        if (pending != null && !f.getOrDefault("Otp", "").isEmpty()) {
            if (!pending.get("smsCode").getAsString().equals(f.get("Otp"))) return error(3001, "Wrong SMS code"); // refused like a wrong password
            pendingOtp.remove(u.get("username").getAsString());
            return loginData(pending);
        }
        String pw = f.getOrDefault("Password", "");
        boolean sso = u != null && pw.equals(oneTime.get(u.get("username").getAsString().toLowerCase()));
        if (sso) oneTime.remove(u.get("username").getAsString().toLowerCase());
        if (u == null || !(sso || password(u).equals(pw))) {
            return error(1, "Wrong user name or password"); // refused (State false) on every sign-in path
        }
        JsonObject s = u.deepCopy();
        if (!s.get("smsCode").getAsString().isEmpty() && !f.containsKey("Otp")) {
            pendingOtp.put(u.get("username").getAsString(), s);
            // the code is asked for in a login reply: the app reads its customer fields, session and market data token before ExCode
            return loginData(s, "3000");
        }
        return loginData(s);
    }

    private final Map<String, JsonObject> pendingOtp = new ConcurrentHashMap<>();

    private String loginData(JsonObject s) {
        return loginData(s, "0");
    }

    private String loginData(JsonObject s, String exCode) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, s);
        // a pending sign-in's session ends when its code is checked (the code step opens the usable one)
        if (!"0".equals(exCode)) s.addProperty("pendingKey", key);
        else if (s.has("pendingKey")) sessions.remove(s.remove("pendingKey").getAsString());
        JsonObject o = JsonParser.parseString(ok(key, "0".equals(exCode) ? "" : "SMS code sent")).getAsJsonObject();
        o.addProperty("ExCode", exCode);
        o.addProperty("CustomerID", s.get("customerId").getAsString());
        o.addProperty("CustomerName", s.get("customerName").getAsString());
        o.addProperty("MarketDataToken", "mdt-" + key.substring(0, 12));
        o.addProperty("MatriksID", s.get("customerId").getAsString());
        JsonArray list = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            list.add(a.get("id").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("AccountID", a.get("id").getAsString());
            JsonObject exch = new JsonObject();
            exch.addProperty("4", a.get("ex4").getAsString());
            exch.addProperty("9", a.get("ex9").getAsString());
            item.add("ExchangeAccountID", exch);
            item.add("AccountRights", new JsonArray());
            item.add("TransactionTypeRights", new JsonArray());
            items.add(item);
        }
        o.addProperty("DefaultAccount", list.size() > 0 ? list.get(0).getAsString() : "");
        o.add("AccountList", list);
        o.add("AccountListEx", new JsonArray());
        o.add("AccountItems", items);
        o.add("UserRights", s.getAsJsonArray("rights"));
        o.add("LicenceList", s.getAsJsonArray("licences"));
        return new Gson().toJson(o);
    }
}
