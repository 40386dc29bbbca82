package stubs.analyst;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Price-history routes of the analyst stand-in for the chart screens: GET /bar and /derivedBar
 * with symbol, period, start and optional end (yyyy-MM-dd), answering the bars of that window.
 * The bars are computed from the data set: a seeded random walk per symbol and period that ends
 * at the symbol's current last price, so each call returns the same history for the same window.
 * Registered by AnalystServer through reflection (public static void register(AnalystServer)).
 */
public final class ChartRoutes {
    private static final Pattern PERIOD = Pattern.compile("(\\d*)\\s*(min|m|hour|h|day|d|week|w|month|mo|year|y)\\w*", Pattern.CASE_INSENSITIVE);
    private static final int MAX_BARS = 5000;
    private static final java.util.List<Map<String, String>> RECEIVED = new java.util.concurrent.CopyOnWriteArrayList<>();

    private ChartRoutes() {
    }

    public static void register(AnalystServer server) {
        RECEIVED.clear();
        server.route("/bar", AnalystServer.authed(ex -> bars(server, ex)));
        server.route("/derivedBar", AnalystServer.authed(ex -> bars(server, ex)));
        server.disco("rest.bar.url", AnalystServer.url("/bar"));
        server.disco("rest.derivedBar.url", AnalystServer.url("/derivedBar"));
    }

    /** The queries of the bar requests answered so far (path under "path"), oldest first. */
    public static java.util.List<Map<String, String>> received() {
        return new java.util.ArrayList<>(RECEIVED);
    }

    static long periodSeconds(String p) {
        Matcher m = PERIOD.matcher(p == null ? "" : p.trim());
        if (!m.matches()) return -1;
        long n = m.group(1).isEmpty() ? 1 : Long.parseLong(m.group(1));
        switch (m.group(2).toLowerCase()) {
            case "min": case "m": return n * 60;
            case "hour": case "h": return n * 3600;
            case "day": case "d": return n * 86400;
            case "week": case "w": return n * 7 * 86400;
            case "month": case "mo": return n * 30 * 86400;
            default: return n * 365 * 86400;
        }
    }

    private static void bars(AnalystServer server, HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        q.put("path", ex.getRequestURI().getPath());
        RECEIVED.add(q);
        MarketData.Sym s = server.data().symbol(q.get("symbol"));
        long step = periodSeconds(q.get("period"));
        if (s == null || step <= 0 || q.get("start") == null) {
            AnalystServer.send(ex, s == null ? 404 : 400, new JsonObject());
            return;
        }
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        long from = LocalDate.parse(q.get("start"), f).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        long to = q.get("end") == null ? System.currentTimeMillis() / 1000
                : LocalDate.parse(q.get("end"), f).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        long first = Math.max(from / step * step, to - step * MAX_BARS);
        int count = (int) Math.max(0, (to - first) / step);
        double last;
        synchronized (s) {
            last = s.last > 0 ? s.last : s.dayClose;
        }
        double tick = Math.pow(10, -s.fraction);
        // Walk backwards from the current price so the newest close is the live one.
        Random rnd = new Random((s.code + "|" + step).hashCode());
        double[] close = new double[count];
        double c = last;
        for (int i = count - 1; i >= 0; i--) {
            close[i] = round(c, tick);
            c = Math.max(tick, c * (1 + (rnd.nextDouble() - 0.5) * 0.02));
        }
        JsonArray out = new JsonArray();
        DateTimeFormatter df = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
        for (int i = 0; i < count; i++) {
            double open = i == 0 ? close[i] : close[i - 1];
            double spread = Math.abs(close[i] - open) + last * 0.002 * rnd.nextDouble();
            double high = round(Math.max(open, close[i]) + spread / 2, tick);
            double low = round(Math.max(tick, Math.min(open, close[i]) - spread / 2), tick);
            long t = (first + (long) i * step) * 1000;
            double vol = Math.round(1000 + rnd.nextDouble() * 9000);
            JsonObject b = new JsonObject();
            b.addProperty("time", t);
            b.addProperty("date", df.format(java.time.LocalDateTime.ofEpochSecond(t / 1000, 0, ZoneOffset.UTC)));
            b.addProperty("open", open);
            b.addProperty("high", high);
            b.addProperty("low", low);
            b.addProperty("close", close[i]);
            b.addProperty("volume", vol);
            b.addProperty("totalQuantity", vol);
            b.addProperty("weightedAverage", round((high + low + close[i]) / 3, tick));
            out.add(b);
        }
        AnalystServer.send(ex, 200, out);
    }

    private static double round(double v, double tick) {
        return Math.round(v / tick) * tick;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(part.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
