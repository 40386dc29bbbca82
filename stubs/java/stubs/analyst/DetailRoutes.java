package stubs.analyst;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the analyst (market-data REST) server stand-in: routes of the symbol-detail tools, computed from stubs/data/detail and
 * the analyst data set: akd (agent distribution from trades.csv), tpd (lots per price step),
 * companyCards, dividends, techAnalysis/pivots (from the symbols' high/low/last), agentAssets
 * (holdings per agent from assets.csv, whose snapshots are laid out as of 2026-12-14 and served as many trading days before
 * today's last trading day; a symbol's end with their TOPLAM total row; nothing when none are held on the dates), holidays, wealth (amount grown by closes.csv).
 * Registered by AnalystServer.start() through register(AnalystServer).
 */
public final class DetailRoutes {

    private final AnalystServer server;
    private final Path dir;
    private final List<String[]> trades, assets, closes, dividends;
    private final List<String> holidays = new ArrayList<>();
    private final JsonObject cards;

    private DetailRoutes(AnalystServer server) throws IOException {
        this.server = server;
        Path p = Paths.get("").toAbsolutePath();
        while (p != null && !Files.isDirectory(p.resolve("stubs/data/detail"))) p = p.getParent();
        if (p == null) throw new IOException("stubs/data/detail not found");
        dir = p.resolve("stubs/data/detail");
        trades = csv("trades.csv");
        assets = csv("assets.csv");
        closes = csv("closes.csv");
        dividends = csv("dividends.csv");
        for (String l : Files.readAllLines(dir.resolve("holidays.txt"))) if (!l.isEmpty() && !l.startsWith("#")) holidays.add(l.trim());
        cards = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("companyCards.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void register(AnalystServer server) throws IOException {
        DetailRoutes r = new DetailRoutes(server);
        r.add("akd", "/akd", r::akd);
        r.add("tpd", "/tpd", r::tpd);
        r.add("companyCards", "/companyCards", r::companyCard);
        r.add("dividends", "/dividends", r::dividends);
        r.add("techAnalysis.pivots", "/techAnalysis/pivots", r::pivots);
        r.add("agentAssets", "/agentAssets", r::agentAssets);
        r.add("holidays", "/holidays", r::holidays);
        r.add("wealth", "/wealth", r::wealth);
    }

    private interface Route { JsonElement answer(Map<String, String> q) throws Exception; }

    private void add(String discoKey, String path, Route route) {
        server.disco("rest." + discoKey + ".url", AnalystServer.url(path));
        server.route(path, AnalystServer.authed(ex -> {
            try {
                JsonElement body = route.answer(query(ex));
                AnalystServer.send(ex, body == null ? 404 : 200, body == null ? new JsonObject() : body);
            } catch (IllegalArgumentException bad) {
                JsonObject e = new JsonObject();
                e.addProperty("message", bad.getMessage());
                AnalystServer.send(ex, 400, e);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }));
    }

    private List<String[]> csv(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String l : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8)) {
            if (!l.isEmpty() && !l.startsWith("#")) rows.add(l.split(",", -1));
        }
        return rows;
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static String need(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException(k + " is required");
        return v;
    }

    /** Trades of the symbol between start and end (inclusive); without dates, the last trading day. */
    private List<String[]> tradesOf(String symbol, String start, String end) {
        String last = null;
        for (String[] t : trades) if (t[0].equals(symbol) && (last == null || t[1].compareTo(last) > 0)) last = t[1];
        if (start == null || end == null) { start = last; end = last; }
        List<String[]> out = new ArrayList<>();
        for (String[] t : trades) {
            if (t[0].equals(symbol) && start != null && t[1].compareTo(start) >= 0 && t[1].compareTo(end) <= 0) out.add(t);
        }
        return out;
    }

    // --- akd: agent distribution ---
    private JsonElement akd(Map<String, String> q) {
        String symbol = need(q, "symbol");
        int top = q.containsKey("top") ? Integer.parseInt(q.get("top")) : 5;
        List<String[]> ts = tradesOf(symbol, q.get("start"), q.get("end"));
        Map<String, double[]> by = new TreeMap<>(); // bought qty, bought value, sold qty, sold value
        double total = 0;
        String first = null, last = null;
        for (String[] t : ts) {
            double price = Double.parseDouble(t[4]), qty = Double.parseDouble(t[5]);
            double[] b = by.computeIfAbsent(t[2], k -> new double[4]);
            b[0] += qty; b[1] += qty * price;
            double[] s = by.computeIfAbsent(t[3], k -> new double[4]);
            s[2] += qty; s[3] += qty * price;
            total += qty;
            if (first == null || t[1].compareTo(first) < 0) first = t[1];
            if (last == null || t[1].compareTo(last) > 0) last = t[1];
        }
        double buyNet = 0, sellNet = 0;
        for (double[] v : by.values()) { if (v[0] > v[2]) buyNet += v[0] - v[2]; else sellNet += v[2] - v[0]; }
        JsonArray all = new JsonArray();
        List<Map.Entry<String, double[]>> buyers = new ArrayList<>(), sellers = new ArrayList<>();
        for (Map.Entry<String, double[]> e : by.entrySet()) {
            double[] v = e.getValue();
            JsonObject a = new JsonObject();
            a.addProperty("agent", e.getKey());
            a.addProperty("quantity", (long) (v[0] + v[2]));
            a.addProperty("percent", total == 0 ? 0 : (v[0] + v[2]) * 50 / total);
            a.add("bid", side(e.getKey(), v[0], v[0] - v[2], v[1], buyNet, total));
            a.add("ask", side(e.getKey(), v[2], v[2] - v[0], v[3], sellNet, total));
            all.add(a);
            if (v[0] > v[2]) buyers.add(e); else if (v[2] > v[0]) sellers.add(e);
        }
        buyers.sort((x, y) -> Double.compare(y.getValue()[0] - y.getValue()[2], x.getValue()[0] - x.getValue()[2]));
        sellers.sort((x, y) -> Double.compare(y.getValue()[2] - y.getValue()[0], x.getValue()[2] - x.getValue()[0]));
        JsonObject tops = new JsonObject(), rest = new JsonObject();
        tops.add("bid", topList(buyers, top, true, buyNet, total, rest, "bid"));
        tops.add("ask", topList(sellers, top, false, sellNet, total, rest, "ask"));
        tops.add("rest", rest);
        JsonObject akd = new JsonObject();
        akd.addProperty("start", first);
        akd.addProperty("end", last);
        akd.add("all", all);
        akd.add("tops", tops);
        return akd;
    }

    private static JsonObject side(String agent, double qty, double net, double value, double netTotal, double total) {
        JsonObject o = new JsonObject();
        o.addProperty("agent", agent);
        o.addProperty("quantity", (long) qty);
        o.addProperty("netQuantity", (long) net);
        o.addProperty("netPercent", netTotal == 0 || net <= 0 ? 0 : net * 100 / netTotal);
        o.addProperty("percent", total == 0 ? 0 : qty * 100 / total);
        o.addProperty("cost", qty == 0 ? 0 : value / qty);
        return o;
    }

    private static JsonArray topList(List<Map.Entry<String, double[]>> list, int top, boolean buy, double netTotal,
                                     double total, JsonObject rest, String key) {
        JsonArray out = new JsonArray();
        double qty = 0, net = 0, value = 0;
        for (int i = 0; i < list.size(); i++) {
            double[] v = list.get(i).getValue();
            double q = buy ? v[0] : v[2], n = buy ? v[0] - v[2] : v[2] - v[0], val = buy ? v[1] : v[3];
            if (i < top) out.add(side(list.get(i).getKey(), q, n, val, netTotal, total));
            else { qty += q; net += n; value += val; }
        }
        rest.add(key, side("", qty, net, value, netTotal, total));
        return out;
    }

    // --- tpd: lots per price step ---
    private JsonElement tpd(Map<String, String> q) {
        TreeMap<Double, double[]> steps = new TreeMap<>((a, b) -> Double.compare(b, a));
        for (String[] t : tradesOf(need(q, "symbol"), q.get("start"), q.get("end"))) {
            double[] s = steps.computeIfAbsent(Double.parseDouble(t[4]), k -> new double[3]);
            s["BSU".indexOf(t[6])] += Double.parseDouble(t[5]);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Double, double[]> e : steps.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("price", e.getKey());
            o.addProperty("bidQuantity", e.getValue()[0]);
            o.addProperty("askQuantity", e.getValue()[1]);
            o.addProperty("undirectedQuantity", e.getValue()[2]);
            out.add(o);
        }
        return out;
    }

    private JsonElement companyCard(Map<String, String> q) {
        return cards.get(need(q, "symbol"));
    }

    private JsonElement dividends(Map<String, String> q) {
        String symbol = need(q, "symbol"), start = q.get("start"), end = q.get("end");
        JsonArray out = new JsonArray();
        for (String[] d : dividends) {
            if (!d[0].equals(symbol)) continue;
            if (start != null && d[1].compareTo(start) < 0 || end != null && d[1].compareTo(end) > 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("symbol", d[0]);
            o.addProperty("date", d[1].replace("-", ""));  // the service writes dates as yyyyMMdd
            o.addProperty("dividend", Double.parseDouble(d[2]));
            o.addProperty("rate", Double.parseDouble(d[3]));
            o.addProperty("rights_issue", Double.parseDouble(d[4]));
            o.addProperty("bonus_issue", Double.parseDouble(d[5]));
            o.addProperty("capital_reduction", Double.parseDouble(d[6]));
            out.add(o);
        }
        return out;
    }

    /** Classic floor pivots from the day's high, low and last price. */
    private JsonElement pivots(Map<String, String> q) {
        List<MarketData.Sym> syms = new ArrayList<>();
        if (q.containsKey("symbol")) {
            MarketData.Sym s = server.data().symbol(q.get("symbol"));
            if (s == null) return null;
            syms.add(s);
        } else {
            need(q, "index");
            for (MarketData.Sym s : server.data().symbols()) if ("S".equals(s.type)) syms.add(s);
        }
        JsonArray out = new JsonArray();
        for (MarketData.Sym s : syms) {
            double h, l, c;
            synchronized (s) { h = s.high; l = s.low; c = s.last; }
            double p = (h + l + c) / 3;
            JsonObject o = new JsonObject();
            o.addProperty("symbol", s.code);
            o.addProperty("pivotValue", p);
            o.addProperty("resistance1", 2 * p - l);
            o.addProperty("resistance2", p + (h - l));
            o.addProperty("resistance3", h + 2 * (p - l));
            o.addProperty("Support1", 2 * p - h);
            o.addProperty("Support2", p - (h - l));
            o.addProperty("Support3", l - 2 * (h - p));
            out.add(o);
        }
        return out;
    }

    /** Last close of the symbol on or before the date (the first close if the date is earlier). */
    private double close(String symbol, String date) {
        Double best = null, first = null;
        for (String[] c : closes) {
            if (!c[0].equals(symbol)) continue;
            if (first == null) first = Double.parseDouble(c[2]);
            if (c[1].compareTo(date) <= 0) best = Double.parseDouble(c[2]);
        }
        return best != null ? best : first != null ? first : 0;
    }

    private JsonElement agentAssets(Map<String, String> q) {
        String symbol = q.get("symbol"), agent = q.get("agent");
        if (symbol == null && agent == null) throw new IllegalArgumentException("symbol or agent is required");
        JsonArray out = new JsonArray();
        boolean held = false;
        Map<String, String> served = new HashMap<>();
        for (String[] a : assets) served.computeIfAbsent(a[0], this::servedDate);
        for (String date : need(q, "date").split(",")) {
            String asOf = null;
            for (String[] a : assets) if (served.get(a[0]).compareTo(date) <= 0 && (asOf == null || a[0].compareTo(asOf) > 0)) asOf = a[0];
            JsonArray quantities = new JsonArray();
            double totalQty = 0, totalVolume = 0;
            for (String[] a : assets) {
                if (!a[0].equals(asOf) || symbol != null && !a[2].equals(symbol) || agent != null && !a[1].equals(agent)) continue;
                double qty = Double.parseDouble(a[3]), volume = qty * close(a[2], date);
                JsonObject o = new JsonObject();
                o.addProperty("agent", a[1]);
                o.addProperty("symbol", a[2]);
                o.addProperty("close", String.valueOf(close(a[2], date)));
                o.addProperty("quantity", qty);
                o.addProperty("volume", volume);
                quantities.add(o);
                totalQty += qty;
                totalVolume += volume;
            }
            held |= quantities.size() > 0;
            // A symbol's holdings end with the "TOPLAM" row, the sum of its agents' rows.
            if (symbol != null) {
                JsonObject total = new JsonObject();
                total.addProperty("agent", "TOPLAM");
                total.addProperty("symbol", symbol);
                total.addProperty("close", String.valueOf(close(symbol, date)));
                total.addProperty("quantity", totalQty);
                total.addProperty("volume", totalVolume);
                quantities.add(total);
            }
            JsonObject item = new JsonObject();
            item.addProperty("date", date);
            item.addProperty("symbol", symbol);
            if (symbol != null) item.addProperty("close", String.valueOf(close(symbol, date)));
            item.add(symbol != null ? "agentQuantities" : "symbolQuantities", quantities);
            out.add(item);
        }
        // A symbol (or agent) without holdings on any of the dates gets no rows.
        return held ? out : new JsonArray();
    }

    /** The day a snapshot of assets.csv stands for: as many trading days before today's last trading day as it lies before 2026-12-14. */
    private String servedDate(String date) {
        LocalDate day = LocalDate.now();
        while (!tradingDay(day)) day = day.minusDays(1);
        for (LocalDate d = LocalDate.parse(date).plusDays(1); !d.isAfter(LocalDate.of(2026, 12, 14)); d = d.plusDays(1)) {
            if (tradingDay(d)) do day = day.minusDays(1); while (!tradingDay(day));
        }
        return day.toString();
    }

    private boolean tradingDay(LocalDate day) {
        return day.getDayOfWeek().getValue() < 6 && !holidays.contains(day.toString());
    }

    private JsonElement holidays(Map<String, String> q) {
        String start = q.get("startdate"), end = q.get("enddate");
        JsonArray out = new JsonArray();
        for (String h : holidays) {
            if ((start == null || h.compareTo(start) >= 0) && (end == null || h.compareTo(end) <= 0)) out.add(h);
        }
        return out;
    }

    /** Value of the amount put in the symbol and the other shares of its sector over the range. */
    private JsonElement wealth(Map<String, String> q) {
        MarketData.Sym sym = server.data().symbol(need(q, "symbol"));
        if (sym == null) return null;
        double amount = Double.parseDouble(need(q, "amount"));
        String end = q.containsKey("end") ? q.get("end") : LocalDate.now().toString(), start = q.get("start");
        if (start == null) {
            Map<String, Integer> days = new LinkedHashMap<>();
            days.put("1d", 1); days.put("7d", 7); days.put("30d", 30); days.put("52w", 364);
            String period = need(q, "period");
            Integer n = days.containsKey(period) ? days.get(period) : period.matches("\\d+") ? Integer.valueOf(period) : null;
            if (n == null) throw new IllegalArgumentException("period " + period);
            start = LocalDate.parse(end).minusDays(n).toString();
        }
        JsonArray out = new JsonArray();
        for (MarketData.Sym s : server.data().symbols()) {
            if (s != sym && (s.sectorId != sym.sectorId || !s.type.equals(sym.type))) continue;
            double from = close(s.code, start), to = close(s.code, end);
            if (from == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("symbol", s.code);
            o.addProperty("description", s.description);
            o.addProperty("wealth", amount * to / from);
            out.add(o);
        }
        return out;
    }
}
