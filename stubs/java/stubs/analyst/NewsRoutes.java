/*
 * Loads the TSV data sets into one NewsRoutes, registers its handlers and discovery entries on the
 * given AnalystServer, and keeps that object in the static instance used by newNews,
 * newPrimeEvent, heldRules and fire. newNews, newPrimeEvent and heldRules need register to have
 * run first, while fire returns an empty list before then. The rule handler, newNews, heldRules
 * and fire all lock on that instance, and the Prime event list has its own lock. One counter
 * numbers both stored news queries ("q") and rules ("r"), so ids keep rising across the two.
 */
package stubs.analyst;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the analyst (market-data REST) server stand-in: the news and alarm routes, registered by AnalystServer at start (reflection on register):
 * news (rest/news/{search,page,id,meta}) from stubs/data/news/news.tsv, and the alarm rules
 * (rest/arf_v2/{insertRule,getRule,getAllRules,updateRule,deleteRule}) kept per user (the jwt in
 * Authorization) and changed by the calls. The discovery document points rest.news.X.url and
 * rest.arf_v2.X.url at these paths.
 *
 * news/search?language&query[&withComment][&count] filters by language and by the query: the app's
 * JSON (symbol, content as free text, date yyyy-MM-dd, category list) or "key:value" terms
 * (symbol/content, category, date; joined by spaces, commas or AND),
 * newest first, and answers {"id": qid}; news/page?qid&page&pageSize pages that stored result.
 *
 * warrantCalculator?symbol gives the warrant's inputs (stubs/data/warrant/warrants.tsv, maturity as
 * days from today); with referenceDate (yyyyMMdd) and underlyingValue/volatility/interestRate/
 * dividend/currency it prices the warrant by Black-Scholes (Garman-Kohlhagen for a currency
 * underlying) and returns price, greeks, leverage, break-even, risk and a graph over +-20 %.
 *
 * primeEvent[?symbol][&count] lists the Prime events of stubs/data/prime/events.tsv, newest first,
 * those naming the symbol when one is given, at most count (default 50).
 *
 * primeDashboard?symbol builds the Prime dashboard of a share: its research figures and foreign
 * positions from stubs/data/prime/research.tsv, the sector and index reports as the averages over
 * the shares of that sector / index there, and from the share's quote in the data set the classic
 * pivot levels, the indicator counts (day move, place in the day's range, price against pivot) and
 * the trend directions (day move, price against pivot, target against price; -1/0/1). 404 for a
 * symbol without research figures.
 */
public final class NewsRoutes {

    private static final int MAX_RULES = 20;

    private final List<String[]> news = new ArrayList<>();
    private final Map<String, List<String[]>> queries = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> rules = new HashMap<>();
    private final Map<String, String[]> warrants = new HashMap<>();
    private final List<String[]> primeEvents = new ArrayList<>();
    private final Map<String, String[]> research = new LinkedHashMap<>();
    private static NewsRoutes instance;
    private final AtomicInteger ids = new AtomicInteger(1);
    private final long loadedAt = System.currentTimeMillis();

    public static void register(AnalystServer server) throws IOException {
        NewsRoutes r = new NewsRoutes();
        for (String line : Files.readAllLines(Paths.get("stubs", "data", "news", "news.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) r.news.add(line.split("\t", -1));
        }
        for (String line : Files.readAllLines(Paths.get("stubs", "data", "warrant", "warrants.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) r.warrants.put(line.split("\t", -1)[0], line.split("\t", -1));
        }
        server.route("/rest/news/", r::news);
        server.route("/rest/arf_v2/", r::rules);
        for (String line : Files.readAllLines(Paths.get("stubs", "data", "prime", "events.tsv"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] e = line.split("\t", -1);
            e[1] = String.valueOf(r.loadedAt - Long.parseLong(e[1]) * 60_000L); // minutes ago -> event time
            r.primeEvents.add(e);
        }
        server.route("/rest/warrantCalculator", r::warrant);
        server.route("/rest/primeEvent", r::primeEvents);
        for (String k : new String[]{"search", "page", "id", "meta"}) server.disco("rest.news." + k + ".url", AnalystServer.url("/rest/news/" + k));
        for (String k : new String[]{"insertRule", "getRule", "getAllRules", "updateRule", "deleteRule"}) {
            server.disco("rest.arf_v2." + k + ".url", AnalystServer.url("/rest/arf_v2/" + k));
        }
        server.disco("rest.warrantCalculator.url", AnalystServer.url("/rest/warrantCalculator"));
        server.disco("rest.primeEvent.url", AnalystServer.url("/rest/primeEvent"));
        server.disco("mqtt.mx/event.qos.tcp.rt", AnalystServer.MQTT_URL);
        instance = r;
        for (String line : Files.readAllLines(Paths.get("stubs", "data", "prime", "research.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) r.research.put(line.split("\t", -1)[0], line.split("\t", -1));
        }
        server.route("/rest/primeDashboard", AnalystServer.authed(ex -> r.primeDashboard(server.data(), ex)));
        server.disco("rest.primeDashboard.url", AnalystServer.url("/rest/primeDashboard"));
    }

    // ---- news ----

    private void news(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String op = ex.getRequestURI().getPath().replaceFirst(".*/", "");
        switch (op) {
            case "search": {
                List<String[]> hits = new ArrayList<>();
                String lang = q.getOrDefault("language", "tr");
                Map<String, String> terms = terms(q.getOrDefault("query", ""));
                for (String[] n : news) {
                    if (!n[2].equalsIgnoreCase(lang)) continue;
                    String sym = terms.containsKey("symbol") ? terms.get("symbol") : terms.get("content");
                    if (sym != null && !Arrays.asList(n[4].split(",")).contains(sym)) continue;
                    String text = terms.get("text");
                    if (text != null && !(n[7] + " " + n[8]).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) continue;
                    String cat = terms.get("category");
                    if (cat != null && !Arrays.asList(cat.split("\\|")).stream().anyMatch(c -> Arrays.asList(n[3].split(",")).contains(c))) continue;
                    String day = terms.get("date");
                    if (day != null && !day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(time(n)))) continue;
                    hits.add(n);
                }
                hits.sort((a, b) -> Integer.compare(Integer.parseInt(a[1]), Integer.parseInt(b[1])));
                if (q.containsKey("count")) hits = hits.subList(0, Math.min(hits.size(), Integer.parseInt(q.get("count"))));
                String qid = "q" + ids.getAndIncrement();
                queries.put(qid, hits);
                JsonObject o = new JsonObject();
                o.addProperty("id", qid);
                o.addProperty("count", hits.size());
                send(ex, 200, o.toString());
                return;
            }
            case "page": {
                List<String[]> hits = queries.get(q.get("qid"));
                if (hits == null) {
                    send(ex, 404, "{\"error\":\"unknown qid\"}");
                    return;
                }
                int page = Integer.parseInt(q.getOrDefault("page", "0"));
                int size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
                JsonArray arr = new JsonArray();
                for (int i = page * size; i < Math.min(hits.size(), (page + 1) * size); i++) arr.add(item(hits.get(i)));
                send(ex, 200, arr.toString());
                return;
            }
            case "id":
                for (String[] n : news) {
                    if (n[0].equals(q.get("id"))) {
                        send(ex, 200, item(n).toString());
                        return;
                    }
                }
                send(ex, 404, "{\"error\":\"no such news\"}");
                return;
            case "meta": {
                LinkedHashMap<String, Boolean> cats = new LinkedHashMap<>(), srcs = new LinkedHashMap<>();
                for (String[] n : news) {
                    for (String c : n[3].split(",")) if (!c.isEmpty()) cats.put(c, true);
                    srcs.put(n[6], true);
                }
                JsonObject o = new JsonObject();
                JsonArray c = new JsonArray(), s = new JsonArray();
                cats.keySet().forEach(c::add);
                srcs.keySet().forEach(s::add);
                o.add("categories", c);
                o.add("sources", s);
                send(ex, 200, o.toString());
                return;
            }
            default:
                send(ex, 404, "{}");
        }
    }

    /**
     * A news item arriving now: kept with the others (the REST calls find it) and sent on the news
     * stream ("mx/news", the radix NewsMessage fields). Returns its id.
     */
    public static String newNews(String language, String categories, String symbols, String headline, String content) {
        NewsRoutes r = instance;
        String[] n;
        synchronized (r) {
            n = new String[]{String.valueOf(2000 + r.news.size()), String.valueOf((System.currentTimeMillis() - r.loadedAt) / -60_000L),
                    language, categories, symbols, "0", "AA", headline, content};
            r.news.add(0, n);
        }
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            com.google.protobuf.CodedOutputStream o = com.google.protobuf.CodedOutputStream.newInstance(bytes);
            o.writeString(1, n[0]);
            o.writeInt64(4, System.currentTimeMillis());
            o.writeString(5, headline);
            o.writeString(6, content);
            o.writeString(7, n[6]);
            for (String c : categories.split(",")) if (!c.isEmpty()) o.writeString(8, c);
            for (String sym : symbols.split(",")) if (!sym.isEmpty()) o.writeString(9, sym);
            o.writeString(10, language);
            o.writeString(12, n[0]);
            o.flush();
            stubs.mqtt.MqttServer.publish("mx/news", bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return n[0];
    }

    private Date time(String[] n) {
        return new Date(loadedAt - Long.parseLong(n[1]) * 60_000L);
    }

    private JsonObject item(String[] n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n[0]);
        o.addProperty("language", n[2]);
        JsonArray cats = new JsonArray(), src = new JsonArray();
        for (String c : n[3].split(",")) if (!c.isEmpty()) cats.add(c);
        src.add(n[6]);
        o.add("category", cats);
        o.add("source", src);
        o.addProperty("isFlash", "1".equals(n[5]));
        o.addProperty("headline", n[7]);
        o.addProperty("content", n[8]);
        o.addProperty("timestamp", time(n).getTime());
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(time(n)));
        o.addProperty("dailyNewsNo", n[0]);
        return o;
    }

    private static Map<String, String> terms(String query) {
        Map<String, String> t = new HashMap<>();
        if (query.trim().startsWith("{")) {
            // The app's NewsQuery: {"symbol","content" (free text),"date","category":[...]}
            JsonObject o = com.google.gson.JsonParser.parseString(query).getAsJsonObject();
            if (o.has("symbol")) t.put("symbol", o.get("symbol").getAsString());
            if (o.has("content")) t.put("text", o.get("content").getAsString());
            if (o.has("date")) t.put("date", o.get("date").getAsString());
            if (o.has("category")) {
                List<String> cats = new ArrayList<>();
                for (com.google.gson.JsonElement c : o.getAsJsonArray("category")) cats.add(c.getAsString());
                t.put("category", String.join("|", cats));
            }
            return t;
        }
        for (String part : query.split("(?i)\\s+AND\\s+|[\\s,]+")) {
            int i = part.indexOf(':');
            if (i > 0) t.merge(part.substring(0, i).toLowerCase(Locale.ROOT), part.substring(i + 1), (a, b) -> a + "|" + b);
        }
        return t;
    }

    // ---- alarm rules ----

    /** The alarm rules the stand-in holds now, of every user. */
    public static List<JsonObject> heldRules() {
        synchronized (instance) {
            List<JsonObject> out = new ArrayList<>();
            instance.rules.values().forEach(m -> out.addAll(m.values()));
            return out;
        }
    }

    /**
     * The price rules a symbol's new prices meet: each active one fires once (it is switched off, as
     * the alarm service does) and gives its "mqtt:" sendings as {owner token, subject, message}.
     */
    public static List<String[]> fire(MarketData.Sym s) {
        List<String[]> out = new ArrayList<>();
        NewsRoutes r = instance;
        if (r == null || s == null) return out;
        synchronized (r) {
            for (Map<String, JsonObject> mine : r.rules.values()) {
                for (JsonObject stored : mine.values()) {
                    JsonObject rule = stored.getAsJsonObject("rule");
                    if (!stored.get("active").getAsBoolean() || !met(rule.getAsJsonArray("when"), s)) continue;
                    stored.addProperty("active", false);
                    for (JsonElement t : rule.getAsJsonArray("then")) {
                        JsonObject o = t.getAsJsonObject();
                        if (o.has("send") && "mqtt:".equals(o.getAsJsonObject("send").get("url").getAsString()))
                            out.add(new String[]{rule.get("owner").getAsString(), o.get("subject").getAsString(), o.get("message").getAsString()});
                    }
                }
            }
        }
        return out;
    }

    /** Every condition (">" or "<" on "CODE.field@rt", reached or passed) holds for the symbol's prices now. */
    private static boolean met(JsonArray when, MarketData.Sym s) {
        for (JsonElement w : when) {
            for (Map.Entry<String, JsonElement> c : w.getAsJsonObject().entrySet()) {
                JsonArray a = c.getValue().getAsJsonArray();
                String key = a.get(0).getAsString();
                if (!key.startsWith(s.code + ".") || c.getKey().equals("contains")) return false;
                double v;
                synchronized (s) {
                    switch (key.substring(s.code.length() + 1).replace("@rt", "")) {
                        case "last": v = s.last; break;
                        case "bid": v = s.bid; break;
                        case "ask": v = s.ask; break;
                        case "dailyVolume": v = s.volume; break;
                        default: return false;
                    }
                }
                double limit = a.get(1).getAsDouble();
                if (c.getKey().equals(">") ? v < limit : v > limit) return false;
            }
        }
        return true;
    }

    private synchronized void rules(HttpExchange ex) throws IOException {
        String owner = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        Map<String, JsonObject> mine = rules.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Map<String, String> q = query(ex);
        String op = ex.getRequestURI().getPath().replaceFirst(".*/", "");
        switch (op) {
            case "getAllRules": {
                JsonArray arr = new JsonArray();
                mine.values().forEach(arr::add);
                JsonObject o = new JsonObject();
                o.add("rules", arr);
                send(ex, 200, o.toString());
                return;
            }
            case "getRule": {
                JsonObject r = mine.get(q.get("id"));
                send(ex, r == null ? 404 : 200, r == null ? "rule not found" : r.toString());
                return;
            }
            case "insertRule": {
                JsonObject body = new com.google.gson.Gson().fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                JsonElement when = body.get("when");
                for (JsonObject r : mine.values()) {
                    if (r.getAsJsonObject("rule").get("when").equals(when)) {
                        send(ex, 409, "rule exists");
                        return;
                    }
                }
                if (mine.size() >= MAX_RULES) {
                    send(ex, 403, "Maximum number of rules exceeded");
                    return;
                }
                String id = "r" + ids.getAndIncrement();
                JsonObject rule = new JsonObject();
                rule.add("when", when);
                JsonArray then = body.has("then") ? body.getAsJsonArray("then").deepCopy() : new JsonArray();
                if (body.has("keep_until")) {
                    JsonObject keep = new JsonObject();
                    keep.add("keep_until", body.get("keep_until"));
                    then.add(keep);
                }
                rule.add("then", then);
                rule.addProperty("owner", owner.replaceFirst("^jwt ", ""));
                rule.addProperty("rule_id", id);
                JsonObject stored = new JsonObject();
                stored.add("rule", rule);
                stored.addProperty("active", !body.has("active") || body.get("active").getAsBoolean());
                mine.put(id, stored);
                send(ex, 200, id);
                return;
            }
            case "updateRule": {
                JsonObject r = mine.get(q.get("id"));
                if (r == null) {
                    send(ex, 404, "rule not found");
                    return;
                }
                r.addProperty("active", Boolean.parseBoolean(q.get("active")));
                send(ex, 200, "OK");
                return;
            }
            case "deleteRule": {
                boolean gone = mine.remove(q.get("id")) != null;
                send(ex, gone ? 200 : 404, gone ? "OK" : "rule not found");
                return;
            }
            default:
                send(ex, 404, "{}");
        }
    }

    // ---- warrant calculator ----

    private void warrant(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String[] w = warrants.get(q.get("symbol"));
        if (w == null) {
            send(ex, 404, "{\"error\":\"unknown warrant\"}");
            return;
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate maturity = today.plusDays(Long.parseLong(w[5]));
        if (!q.containsKey("referenceDate")) {
            JsonObject o = new JsonObject();
            o.addProperty("symbol", w[0]);
            o.addProperty("referenceDate", today.toString());
            o.addProperty("maturity", maturity.toString());
            o.addProperty("underlyingValue", Double.parseDouble(w[6]));
            o.addProperty("underlyingStep", Double.parseDouble(w[6]) / 100);
            o.addProperty("volatility", Double.parseDouble(w[7]));
            o.addProperty("volatilityStep", 1.0);
            o.addProperty("interestRate", Double.parseDouble(w[8]));
            o.addProperty("interestRateStep", 0.25);
            if (!w[9].isEmpty()) o.addProperty("dividend", Double.parseDouble(w[9]));
            o.addProperty("dividendStep", 0.1);
            if (w.length > 10 && !w[10].isEmpty()) o.addProperty("currency", Double.parseDouble(w[10]));
            o.addProperty("currencyStep", 0.1);
            send(ex, 200, o.toString());
            return;
        }
        java.time.LocalDate ref = java.time.LocalDate.parse(q.get("referenceDate"), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        double t = Math.max(1, java.time.temporal.ChronoUnit.DAYS.between(ref, maturity)) / 365.0;
        double s0 = num(q, "underlyingValue", w[6]);
        double vol = num(q, "volatility", w[7]) / 100;
        double r = num(q, "interestRate", w[8]) / 100;
        // A currency underlying carries its foreign rate as the yield, otherwise the dividend yield.
        double yield = (q.containsKey("currency") ? num(q, "currency", "0") : num(q, "dividend", w[9].isEmpty() ? "0" : w[9])) / 100;
        boolean call = "C".equals(w[2]);
        double k = Double.parseDouble(w[3]), ratio = Double.parseDouble(w[4]);
        double[] g = blackScholes(call, s0, k, t, vol, r, yield);
        double price = g[0] * ratio;
        double intrinsic = Math.max(0, call ? s0 - k : k - s0) * ratio;
        double breakEven = call ? k + price / ratio : k - price / ratio;
        double premium = (call ? breakEven - s0 : s0 - breakEven) / s0 * 100;
        double leverage = price > 0 ? s0 * ratio / price : 0;
        JsonObject o = new JsonObject();
        o.addProperty("price", round(price));
        o.addProperty("instrinsicValue", round(intrinsic));
        o.addProperty("premium", round(premium));
        o.addProperty("premiumPa", round(premium / t));
        o.addProperty("delta", round(g[1]));
        o.addProperty("gamma", round(g[2]));
        o.addProperty("theta", round(g[3] * ratio));
        o.addProperty("vega", round(g[4] * ratio));
        o.addProperty("omega", round(g[1] * leverage));
        o.addProperty("leverage", round(leverage));
        o.addProperty("breakEvenPrice", round(breakEven));
        o.addProperty("sensitivity", round(g[1] != 0 ? 1 / (Math.abs(g[1]) * ratio) : 0));
        double omega = Math.abs(g[1] * leverage);
        o.addProperty("riskLevel", omega > 10 ? "HIGH" : omega > 5 ? "MEDIUM" : "LOW");
        JsonArray graph = new JsonArray();
        for (int i = -4; i <= 4; i++) {
            double s = s0 * (1 + i * 0.05);
            double[] p = blackScholes(call, s, k, t, vol, r, yield);
            JsonObject row = new JsonObject();
            row.addProperty("underlyingPrice", round(s));
            row.addProperty("warrantPrice", round(p[0] * ratio));
            row.addProperty("delta", round(p[1]));
            row.addProperty("gamma", round(p[2]));
            row.addProperty("theta", round(p[3] * ratio));
            row.addProperty("vega", round(p[4] * ratio));
            graph.add(row);
        }
        o.add("graph", graph);
        send(ex, 200, o.toString());
    }

    private static double num(Map<String, String> q, String key, String fallback) {
        return Double.parseDouble(q.getOrDefault(key, fallback));
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    /** {price, delta, gamma, theta per day, vega per volatility point} of one option. */
    private static double[] blackScholes(boolean call, double s, double k, double t, double v, double r, double q) {
        double d1 = (Math.log(s / k) + (r - q + v * v / 2) * t) / (v * Math.sqrt(t));
        double d2 = d1 - v * Math.sqrt(t);
        double dq = Math.exp(-q * t), dr = Math.exp(-r * t);
        double pdf = Math.exp(-d1 * d1 / 2) / Math.sqrt(2 * Math.PI);
        double price = call ? s * dq * cdf(d1) - k * dr * cdf(d2) : k * dr * cdf(-d2) - s * dq * cdf(-d1);
        double delta = call ? dq * cdf(d1) : dq * (cdf(d1) - 1);
        double gamma = dq * pdf / (s * v * Math.sqrt(t));
        double theta = (-s * dq * pdf * v / (2 * Math.sqrt(t))
                + (call ? q * s * dq * cdf(d1) - r * k * dr * cdf(d2) : -q * s * dq * cdf(-d1) + r * k * dr * cdf(-d2))) / 365;
        double vega = s * dq * pdf * Math.sqrt(t) / 100;
        return new double[]{price, delta, gamma, theta, vega};
    }

    /** Standard normal distribution function (Abramowitz-Stegun 26.2.17). */
    private static double cdf(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double y = 1 - Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI)
                * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? y : 1 - y;
    }

    // ---- prime events ----

    /**
     * A new Prime event happens now: it heads the primeEvent list and goes out on the broker as an
     * EventMessage (1 id, 2 symbols, 3 category, 4 JSON content with event_time and description) on
     * mx/event/{symbol|derivative|index}, by the kind of its first symbol. Returns its id.
     */
    public static long newPrimeEvent(String category, String symbols, String description) {
        NewsRoutes r = instance;
        long id, time = System.currentTimeMillis();
        synchronized (r.primeEvents) {
            id = 1;
            for (String[] e : r.primeEvents) id = Math.max(id, Long.parseLong(e[0]) + 1);
            r.primeEvents.add(0, new String[]{String.valueOf(id), String.valueOf(time), category, symbols, description});
        }
        MarketData.Sym first = AnalystServer.get().data().symbol(symbols.split(",")[0]);
        String kind = first == null || "S".equals(first.type) ? "symbol" : "I".equals(first.type) ? "index" : "derivative";
        JsonObject content = new JsonObject();
        content.addProperty("event_time", time);
        content.addProperty("description", description);
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            com.google.protobuf.CodedOutputStream o = com.google.protobuf.CodedOutputStream.newInstance(bytes);
            o.writeInt64(1, id);
            for (String sym : symbols.split(",")) o.writeString(2, sym);
            o.writeString(3, category);
            o.writeString(4, content.toString());
            o.flush();
            stubs.mqtt.MqttServer.publish("mx/event/" + kind, bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    private void primeEvents(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String symbol = q.get("symbol");
        int count = Integer.parseInt(q.getOrDefault("count", "50"));
        JsonArray arr = new JsonArray();
        synchronized (primeEvents) {
        for (String[] e : primeEvents) {
            List<String> syms = Arrays.asList(e[3].split(","));
            if (symbol != null && !symbol.isEmpty() && !syms.contains(symbol)) continue;
            if (arr.size() >= count) break;
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(e[0]));
            o.addProperty("event_time", Long.parseLong(e[1]));
            o.addProperty("category", e[2]);
            JsonArray s = new JsonArray();
            syms.forEach(s::add);
            o.add("symbol", s);
            o.addProperty("description", e[4]);
            arr.add(o);
        }
        }
        send(ex, 200, arr.toString());
    }

    // ---- helpers ----

    private void primeDashboard(MarketData data, HttpExchange ex) throws IOException {
        String code = query(ex).get("symbol");
        String[] row = code == null ? null : research.get(code);
        MarketData.Sym s = code == null ? null : data.symbol(code);
        if (row == null || s == null) {
            send(ex, 404, "{\"error\":\"no dashboard for " + code + "\"}");
            return;
        }
        double last, high, low, close;
        synchronized (s) {
            last = s.last; high = s.high; low = s.low; close = s.dayClose;
        }
        double target = Double.parseDouble(row[2]);
        JsonObject o = new JsonObject();
        o.addProperty("symbol", code);
        o.addProperty("sector", s.sectorCode);
        o.addProperty("index_code", row[1]);
        JsonObject report = new JsonObject();
        report.add("symbol", researchItem(Collections.singletonList(row)));
        List<String[]> sector = new ArrayList<>(), index = new ArrayList<>();
        for (String[] r : research.values()) {
            MarketData.Sym other = data.symbol(r[0]);
            if (other != null && s.sectorCode.equals(other.sectorCode)) sector.add(r);
            if (r[1].equals(row[1])) index.add(r);
        }
        report.add("sector", researchItem(sector));
        report.add("index", researchItem(index));
        o.add("research_report", report);
        JsonObject foreign = new JsonObject();
        foreign.addProperty("percentageOfPosition", Double.parseDouble(row[7]));
        foreign.addProperty("weeklyChange", Double.parseDouble(row[8]));
        foreign.addProperty("monthlyChange", Double.parseDouble(row[9]));
        foreign.addProperty("annualChange", Double.parseDouble(row[10]));
        o.add("foreign_positions", foreign);
        double pivot = (high + low + last) / 3;
        JsonObject levels = new JsonObject();
        levels.addProperty("pivotValue", pivot);
        levels.addProperty("resistance1", 2 * pivot - low);
        levels.addProperty("resistance2", pivot + (high - low));
        levels.addProperty("resistance3", high + 2 * (pivot - low));
        levels.addProperty("Support1", 2 * pivot - high);
        levels.addProperty("Support2", pivot - (high - low));
        levels.addProperty("Support3", low - 2 * (high - pivot));
        o.add("pivot_analysis", levels);
        // Three signals of the quote, each buy, sell or neutral.
        int[] signals = {Double.compare(last, close), Double.compare(last, (high + low) / 2), Double.compare(last, pivot)};
        String[] names = {"DAY_MOVE", "RANGE", "PIVOT"};
        JsonObject positions = new JsonObject();
        positions.addProperty("symbol", code);
        double move = close == 0 ? 0 : (last - close) * 100 / close;
        for (String period : new String[]{"fiveMin", "sixtyMin", "daily"}) {
            JsonObject item = new JsonObject();
            JsonArray buy = new JsonArray(), sell = new JsonArray(), neutral = new JsonArray();
            for (int k = 0; k < signals.length; k++) (signals[k] > 0 ? buy : signals[k] < 0 ? sell : neutral).add(names[k]);
            item.addProperty("buy", buy.size());
            item.addProperty("sell", sell.size());
            item.addProperty("neutral", neutral.size());
            item.add("buyIndicators", buy);
            item.add("sellIndicators", sell);
            item.add("neutralIndicators", neutral);
            item.addProperty("neutralPerc", neutral.size() * 100.0 / signals.length);
            if (move >= 0) item.addProperty("increasePerc", move); else item.addProperty("decreasePerc", -move);
            positions.add(period, item);
        }
        o.add("indicator_positions", positions);
        JsonObject trend = new JsonObject();
        trend.addProperty("shortTermTrendDirection", signals[0]);
        trend.addProperty("mediumTermTrendDirection", signals[2]);
        trend.addProperty("longTermTrendDirection", Double.compare(target, last));
        o.add("trend_meter", trend);
        send(ex, 200, o.toString());
    }

    /** Research figures of one share, or their averages over several. */
    private static JsonObject researchItem(List<String[]> rows) {
        String[] keys = {"priceTargetAvg", "equityCapital5YAvg", "salesGrowth5YAvg", "profitGrowth5YAvg", "dividendYield5YAvg"};
        JsonObject item = new JsonObject();
        for (int k = 0; k < keys.length; k++) {
            double sum = 0;
            for (String[] r : rows) sum += Double.parseDouble(r[2 + k]);
            item.addProperty(keys[k], rows.isEmpty() ? 0 : sum / rows.size());
        }
        return item;
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
