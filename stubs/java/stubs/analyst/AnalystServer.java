package stubs.analyst;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stands in for the analyst (market data) server: the discovery document (disco-v2.json), the
 * topic patterns (topach) and the metadata REST endpoints (symbols, markets, VIOP markets,
 * exchanges, sectors, members, market category tree), the last trades of a symbol (lntrade),
 * all pointing at 127.0.0.1 and computed
 * from the data set in stubs/data/analyst. More routes come from
 * stubs.analyst.{Chart,Trading,Detail,News}Routes.register(AnalystServer), called by reflection.
 */
public class AnalystServer {

    public static final int PORT = stubs.Ports.ANALYST;
    public static final String MQTT_URL = "tcp://127.0.0.1:" + stubs.Ports.MQTT;
    /** Topic categories and the MQTT prefix that serves them (topach mqtt.category). */
    private static final String[][] PER_SYMBOL = {
            {"market", "mx/symbol"}, {"depth", "mx/depth"}, {"depthstats", "mx/depthstats"},
            {"trade", "mx/trade"}, {"booklet", "mx/booklet"}};
    /** Ranking lists published on mx/stats/<share|warrant>/<key>. */
    public static final String[] RANKS = {"raising", "falling", "volume"};

    private static AnalystServer instance;

    private final HttpServer http;
    private final MarketData data;
    private final JsonObject disco = new JsonObject();

    private AnalystServer() throws IOException {
        data = MarketData.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/disco-v2.json", ex -> send(ex, 200, disco));
        http.createContext("/topach", authed(ex -> send(ex, 200, topach())));
        http.createContext("/metadata/symbols", authed(ex -> send(ex, 200, data.symbolsJson())));
        for (String list : new String[]{"markets", "viopMarkets", "exchanges", "sectors", "members"})
            http.createContext("/metadata/" + list, authed(ex -> send(ex, 200, data.list(list))));
        http.createContext("/marketSymbolList", authed(this::marketSymbolList));
        http.createContext("/lntrade", authed(ex -> send(ex, 200, data.lastTrades(query(ex, "symbol"),
                Integer.parseInt(query(ex, "count"))))));
        String[] metaKeys = {"symbols", "markets", "viopMarkets", "exchanges", "sectors", "members"};
        for (String k : metaKeys) disco("rest.metaData." + k + ".url", url("/metadata/" + k));
        disco("rest.topach.url", url("/topach"));
        disco("rest.marketSymbolList.url", url("/marketSymbolList"));
        disco("rest.lntrade.url", url("/lntrade"));
        for (String prefix : new String[]{"mx/symbol", "mx/derivative", "mx/depth", "mx/depthstats", "mx/trade",
                "mx/booklet", "mx/stats", "mx/analytics", "mx/news"})
            disco("mqtt." + prefix + ".qos.tcp.rt", MQTT_URL);
        // The notification and clock connections have addresses of their own (the messenger broker; the
        // data broker under its host name): the app keys its connections by address, and opening these
        // two puts them in the place of a data connection at the same address (MtxMqttConnectionManager.openTimestampConnection).
        disco("mqtt.mx/timestamp.qos.tcp.rt", "tcp://localhost:" + stubs.Ports.MQTT);
        disco("mqtt.mx/arf.qos.tcp.rt", "tcp://127.0.0.1:" + stubs.Ports.MQTT_ARF);
    }

    public static synchronized void start() {
        if (instance != null) return;
        try {
            instance = new AnalystServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String part : new String[]{"ChartRoutes", "TradingRoutes", "DetailRoutes", "NewsRoutes"}) {
            try {
                Class.forName("stubs.analyst." + part)
                        .getMethod("register", AnalystServer.class).invoke(null, instance);
            } catch (ClassNotFoundException absent) {
                // a route class that is not there adds no routes
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part, e);
            }
        }
        instance.http.start();
    }

    public static synchronized void stop() {
        if (instance != null) instance.http.stop(0);
        instance = null;
    }

    /** The running server (after start()), or null. */
    public static synchronized AnalystServer get() { return instance; }

    /** Adds a handler for every path starting with pathPrefix (before start, from register). */
    public void route(String pathPrefix, HttpHandler h) { http.createContext(pathPrefix, h); }

    /** The data set: symbols with their prices, markets, exchanges, sectors, members, categories. */
    public MarketData data() { return data; }

    /** Full http URL of a path on this server. */
    public static String url(String path) { return "http://127.0.0.1:" + PORT + path; }

    /** Sets a value in the discovery document at a dotted key path, e.g. "rest.bar.url". */
    public void disco(String dottedPath, String value) {
        String[] keys = dottedPath.split("\\.");
        JsonObject o = disco;
        for (int i = 0; i < keys.length - 1; i++) {
            String k = keys[i];
            if (!o.has(k)) o.add(k, new JsonObject());
            o = o.getAsJsonObject(k);
        }
        o.addProperty(keys[keys.length - 1], value);
    }

    private JsonObject topach() {
        JsonObject mqtt = new JsonObject();
        for (String[] c : PER_SYMBOL) {
            JsonObject cat = new JsonObject();
            for (MarketData.Sym s : data.symbols()) {
                String prefix = c[0].equals("market") && s.exchangeId == 9 ? "mx/derivative" : c[1];
                cat.add(s.type, topic(prefix, prefix + "/%s"));
            }
            mqtt.add(c[0], cat);
        }
        JsonObject share = new JsonObject(), warrant = new JsonObject();
        for (String r : RANKS) {
            share.add(r, topic("mx/stats", "mx/stats/share/%s"));
            warrant.add(r, topic("mx/stats", "mx/stats/warrant/%s"));
        }
        mqtt.add("stats", share);
        mqtt.add("statsWarrant", warrant);
        mqtt.add("timestamp", topic("mx/timestamp", "mx/timestamp"));
        mqtt.add("arf_v2", topic("mx/arf", "mx/user/messenger/%s"));
        JsonObject events = new JsonObject(); // Prime events (NewsRoutes.newPrimeEvent): one topic per kind, the app filters by symbol
        for (String kind : new String[]{"symbol", "derivative", "index"}) events.add(kind, topic("mx/event", "mx/event/" + kind));
        mqtt.add("primeEvents", events);
        mqtt.add("news", topic("mx/news", "mx/news")); // the news stream (NewsRoutes.newNews)
        JsonObject root = new JsonObject();
        root.add("mqtt", mqtt);
        return root;
    }

    private static JsonObject topic(String prefix, String topic) {
        JsonObject o = new JsonObject();
        o.addProperty("qos", "rt");
        o.addProperty("prefix", prefix);
        o.addProperty("topic", topic);
        return o;
    }

    /** GET /marketSymbolList?inline=true: the tree; GET /marketSymbolList/a/b: that leaf's codes. */
    private void marketSymbolList(HttpExchange ex) throws IOException {
        String sub = ex.getRequestURI().getPath().substring("/marketSymbolList".length());
        if (sub.isEmpty() || sub.equals("/")) {
            send(ex, 200, data.categories());
            return;
        }
        List<String> codes = data.categoryCodes(sub);
        if (codes == null) {
            send(ex, 404, error("no market list " + sub));
            return;
        }
        JsonArray a = new JsonArray();
        codes.forEach(a::add);
        send(ex, 200, a);
    }

    /** A query parameter of the request (URL-decoded), or null. */
    public static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name))
                return java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** REST calls carry "Authorization: jwt <token>"; without one the server answers 401. */
    public static HttpHandler authed(HttpHandler h) {
        return ex -> {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("jwt ") || auth.length() <= 4 || auth.endsWith("null")) {
                send(ex, 401, error("a market data token is required"));
                return;
            }
            h.handle(ex);
        };
    }

    /** The error body the app reads: {"error":{"message":...}}. */
    public static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    public static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] b = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
