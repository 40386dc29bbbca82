/*
 * Registers four kinds of REST routes on an AnalystServer and publishes each route's URL under a
 * discovery key: the fundamentals periods, fundamentals rows per kind, the money-flow table and
 * the session hours. Handlers read query parameters through query, build Gson JSON from the
 * server's MarketData and reply through AnalystServer.send, and every route except session hours
 * is wrapped in AnalystServer.authed. The periods reply and the fundamentals rows both use the
 * eight-quarter list from quarters, so a requested period outside that list is skipped. The
 * money-flow handler sorts the chosen symbols by traded value, then splits them into the listed
 * top rows and the rest.
 */
package stubs.analyst;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * REST routes of the analyst stand-in, joined by AnalystServer at start: company
 * fundamentals (periods, balance sheet BS, income statement INC, cash flow CF; items coded "n.n", the
 * balance sheet's parents as the app's category tree reads them) and the money
 * in/out-flow table and the session hours that bound its default range (wealth and dividends are DetailRoutes').
 * All values are computed from the symbols of the data set (capital, prices, volume); calls but the session hours need "jwt".
 */
public final class TradingRoutes {
    private TradingRoutes() {
    }

    private static final String[][] ITEMS = {
            {"BS", "1.1", "Total Assets"}, {"BS", "1.2", "Total Liabilities"}, {"BS", "1.3", "Equity"},
            {"INC", "2.1", "Sales Revenue"}, {"INC", "2.2", "Gross Profit"}, {"INC", "2.3", "Net Profit"},
            {"CF", "3.1", "Operating Activities"}, {"CF", "3.2", "Investing Activities"}, {"CF", "3.3", "Financing Activities"}};

    public static void register(AnalystServer s) {
        MarketData d = s.data();
        s.route("/rest/fundamentals/periods", AnalystServer.authed(ex -> AnalystServer.send(ex, 200, periods())));
        for (String kind : new String[]{"BS", "INC", "CF"}) {
            s.route("/rest/fundamentals/" + kind, AnalystServer.authed(ex -> fundamentals(ex, d, kind)));
            s.disco("rest.fundamentals." + kind + ".url", AnalystServer.url("/rest/fundamentals/" + kind));
        }
        s.disco("rest.fundamentals.periods.url", AnalystServer.url("/rest/fundamentals/periods"));
        s.route("/rest/tradeDistribution/equity", AnalystServer.authed(ex -> moneyFlow(ex, d)));
        s.disco("rest.tradeDistribution.equity.url", AnalystServer.url("/rest/tradeDistribution/equity"));
        s.route("/metadata/sessionHours", ex -> AnalystServer.send(ex, 200, sessionHours(d)));
        s.disco("rest.metaData.sessionHours.url", AnalystServer.url("/metadata/sessionHours"));
    }

    /** Session hours ("HH:mm" list per session key) of the exchanges (exchanges.json "sessions") that list symbols; asked without a token. */
    private static JsonObject sessionHours(MarketData d) throws IOException {
        JsonObject o = new JsonObject();
        for (com.google.gson.JsonElement e : d.list("exchanges")) {
            JsonObject x = e.getAsJsonObject();
            int id = x.get("exchangeId").getAsInt();
            if (x.has("sessions") && d.symbols().stream().anyMatch(sym -> sym.exchangeId == id))
                o.add(x.get("sessionKey").getAsString(), x.get("sessions"));
        }
        return o;
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** The last eight quarter ends (yyyyMM) before today. */
    private static List<String> quarters() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = (c.get(Calendar.MONTH) / 3) * 3;
        if (m == 0) { y--; m = 12; }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            out.add(String.format("%04d%02d", y, m));
            m -= 3;
            if (m == 0) { y--; m = 12; }
        }
        return out;
    }

    private static JsonObject periods() {
        Map<String, JsonObject> years = new HashMap<>();
        JsonArray list = new JsonArray();
        for (String p : quarters()) {
            JsonObject year = years.get(p.substring(0, 4));
            if (year == null) {
                year = new JsonObject();
                year.addProperty("year", p.substring(0, 4));
                year.add("months", new JsonArray());
                years.put(p.substring(0, 4), year);
                list.add(year);
            }
            JsonObject month = new JsonObject();
            month.addProperty("month", p.substring(4));
            JsonArray types = new JsonArray();
            types.add("S"); // solo (the app reads "S" as solo, any other code as consolidated)
            types.add("K");
            month.add("types", types);
            year.getAsJsonArray("months").add(month);
        }
        JsonObject o = new JsonObject();
        o.add("BS", list);
        o.add("INC", list);
        o.add("CF", list);
        return o;
    }

    /** Item values per period from the company's capital, growing by period age. */
    private static void fundamentals(HttpExchange ex, MarketData d, String kind) throws IOException {
        Map<String, String> q = query(ex);
        List<String> all = quarters();
        JsonArray out = new JsonArray();
        for (String symbolParam : q.getOrDefault("symbols", "").split(",")) {
            MarketData.Sym s = d.symbol(symbolParam.replace("@C", ""));
            if (s == null) continue;
            for (String[] item : ITEMS) {
                if (!item[0].equals(kind)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("item", item[1]);
                row.addProperty("description", item[2]);
                JsonArray vals = new JsonArray();
                for (String period : q.getOrDefault("periods", "").split(",")) {
                    int age = all.indexOf(period);
                    if (age < 0) continue;
                    double base = s.capital * Math.pow(1.03, all.size() - age), v;
                    switch (item[1]) {
                        case "1.1": v = base * 2.5; break;
                        case "1.2": v = base * 1.5; break;
                        case "1.3": v = base; break;
                        case "2.1": v = base * 0.4; break;
                        case "2.2": v = base * 0.1; break;
                        case "2.3": v = base * 0.048; break;
                        case "3.1": v = base * 0.062; break;
                        case "3.2": v = -base * 0.04; break;
                        default: v = -base * 0.014; break;
                    }
                    JsonObject val = new JsonObject();
                    val.addProperty("columnName", period);
                    val.addProperty("value", Math.round(v));
                    vals.add(val);
                }
                row.add("val", vals);
                out.add(row);
            }
        }
        AnalystServer.send(ex, 200, out);
    }

    /**
     * Money in/out flow of the symbols of the asked types (symbolType, comma-separated; shares "S" by default):
     * traded value split into buys and sells by the day's move, the "top" rows by value; sums "all" over those
     * rows and "rest" over the others.
     */
    private static void moneyFlow(HttpExchange ex, MarketData d) throws IOException {
        Map<String, String> q = query(ex);
        int top = Integer.parseInt(q.getOrDefault("top", "10"));
        List<String> types = Arrays.asList(q.getOrDefault("symbolType", "S").isEmpty() ? new String[]{"S"} : q.get("symbolType").split(","));
        JsonArray all = new JsonArray();
        double[] topSum = new double[2], restSum = new double[2];
        List<MarketData.Sym> shares = new ArrayList<>();
        for (MarketData.Sym s : d.symbols()) if (types.contains(s.type)) shares.add(s);
        shares.sort((a, b) -> Double.compare(b.volume * b.last, a.volume * a.last));
        for (MarketData.Sym s : shares) {
            double value = s.volume * s.last, bidP = Math.max(10, Math.min(90, 50 + s.diffPercent() * 10));
            double bid = value * bidP / 100, ask = value - bid;
            double[] sum = all.size() < top ? topSum : restSum;
            sum[0] += bid;
            sum[1] += ask;
            if (all.size() >= top) continue;
            JsonObject o = new JsonObject();
            o.addProperty("sym", s.code);
            o.addProperty("vol", value);
            o.addProperty("netBidV", bid);
            o.addProperty("netAskV", ask);
            o.addProperty("bidP", bidP);
            o.addProperty("askP", 100 - bidP);
            o.addProperty("cost", s.last);
            o.addProperty("PGC", s.diffPercent());
            all.add(o);
        }
        JsonObject sums = new JsonObject();
        sums.add("all", sum("all", topSum));
        sums.add("rest", sum("rest", restSum));
        JsonObject o = new JsonObject();
        o.addProperty("startDate", q.getOrDefault("start", String.valueOf(q.getOrDefault("startSeconds", ""))));
        o.addProperty("endDate", q.getOrDefault("end", String.valueOf(q.getOrDefault("endSeconds", ""))));
        o.add("all", all);
        o.add("sums", sums);
        AnalystServer.send(ex, 200, o);
    }

    private static JsonObject sum(String name, double[] bidAsk) {
        double total = bidAsk[0] + bidAsk[1];
        JsonObject sum = new JsonObject();
        sum.addProperty("Name", name);
        sum.addProperty("netBidV", bidAsk[0]);
        sum.addProperty("netAskV", bidAsk[1]);
        sum.addProperty("totV", total);
        sum.addProperty("bidP", total == 0 ? 0 : bidAsk[0] * 100 / total);
        sum.addProperty("askP", total == 0 ? 0 : bidAsk[1] * 100 / total);
        return sum;
    }
}
