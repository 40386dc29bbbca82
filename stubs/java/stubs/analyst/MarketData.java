package stubs.analyst;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in data set of the analyst (market data) server, read from stubs/data/analyst/:
 * symbols with their prices (symbols.csv), markets, VIOP markets, exchanges, sectors, members and
 * the market category tree whose leaves are filters over the symbols.
 */
public class MarketData {

    /** One symbol with its live price fields (changed by {@link #tick}). */
    public static class Sym {
        public final int id;
        public final String code, description, type, group, exchangeCode, marketCode, sectorCode, underlying;
        public final int exchangeId, sectorId, fraction;
        public final double dayClose, capital;
        public double last, bid, ask, low, high, volume;

        Sym(String[] c) {
            id = Integer.parseInt(c[0]); code = c[1]; description = c[2]; type = c[3]; group = c[4];
            exchangeId = Integer.parseInt(c[5]); exchangeCode = c[6]; marketCode = c[7];
            sectorId = Integer.parseInt(c[8]); sectorCode = c[9]; fraction = Integer.parseInt(c[10]);
            dayClose = d(c[11]); last = d(c[12]); bid = d(c[13]); ask = d(c[14]); low = d(c[15]);
            high = d(c[16]); volume = d(c[17]); capital = d(c[18]);
            underlying = c.length > 19 ? c[19] : "";
        }

        private static double d(String s) { return Double.parseDouble(s); }

        public synchronized double diff() { return last - dayClose; }

        public synchronized double diffPercent() { return dayClose == 0 ? 0 : (last - dayClose) * 100 / dayClose; }

        /** Value of a field by its name in symbols.csv, for category filters. */
        String field(String name) {
            switch (name) {
                case "symbolType": return type;
                case "symbolGroup": return group;
                case "exchangeCode": return exchangeCode;
                case "exchangeId": return String.valueOf(exchangeId);
                case "marketCode": return marketCode;
                case "sectorCode": return sectorCode;
                default: return null;
            }
        }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("symbolId", id);
            o.addProperty("symbolCode", code);
            o.addProperty("description", description);
            o.addProperty("symbolType", type);
            o.addProperty("symbolGroup", group);
            o.addProperty("exchangeId", exchangeId);
            o.addProperty("exchangeCode", exchangeCode);
            o.addProperty("marketCode", marketCode);
            o.addProperty("sectorId", sectorId);
            o.addProperty("sectorCode", sectorCode);
            o.addProperty("fraction", fraction);
            o.addProperty("tradeFraction", fraction);
            if (!underlying.isEmpty()) o.addProperty("underlying", underlying);
            o.addProperty("deleted", false);
            o.addProperty("tradeStatus", 1);
            o.addProperty("tradeableStatus", 1);
            return o;
        }
    }

    private final Path dir;
    private final Map<String, Sym> symbols = new LinkedHashMap<>();
    /** Trades made by tick(), per symbol, oldest first. */
    private final Map<String, List<JsonObject>> trades = new LinkedHashMap<>();
    private long orderNo = 1000;

    public MarketData(Path dir) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(dir.resolve("symbols.csv"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            Sym s = new Sym(line.split(",", -1));
            symbols.put(s.code, s);
        }
    }

    /** The data set in stubs/data/analyst (found from the working directory or its parents). */
    public static MarketData load() throws IOException {
        Path p = Paths.get("").toAbsolutePath();
        while (p != null && !Files.isDirectory(p.resolve("stubs/data/analyst"))) p = p.getParent();
        if (p == null) throw new IOException("stubs/data/analyst not found");
        return new MarketData(p.resolve("stubs/data/analyst"));
    }

    public List<Sym> symbols() { return Collections.unmodifiableList(new ArrayList<>(symbols.values())); }

    public Sym symbol(String code) { return symbols.get(code); }

    public JsonArray symbolsJson() {
        JsonArray a = new JsonArray();
        for (Sym s : symbols.values()) a.add(s.toJson());
        return a;
    }

    /** markets, viopMarkets, exchanges, sectors, members: the JSON list of that name. */
    public JsonArray list(String name) throws IOException {
        return read(name + ".json").getAsJsonArray();
    }

    /** The category tree with each leaf's "value" computed from its filter over the symbols. */
    public JsonObject categories() throws IOException {
        JsonObject root = read("categories.json").getAsJsonObject();
        fill(root.getAsJsonArray("children"));
        return root;
    }

    /** Codes of the leaf at a path like "/bist/banks", or null when there is no such leaf. */
    public List<String> categoryCodes(String path) throws IOException {
        JsonArray nodes = categories().getAsJsonArray("children");
        JsonObject node = null;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            node = null;
            for (JsonElement e : nodes == null ? new JsonArray() : nodes)
                if (key.equals(e.getAsJsonObject().get("key").getAsString())) node = e.getAsJsonObject();
            if (node == null) return null;
            nodes = node.has("children") ? node.getAsJsonArray("children") : null;
        }
        if (node == null || !node.has("value")) return null;
        List<String> out = new ArrayList<>();
        for (JsonElement e : node.getAsJsonArray("value")) out.add(e.getAsString());
        return out;
    }

    private void fill(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("children")) { fill(n.getAsJsonArray("children")); continue; }
            JsonObject f = n.remove("filter").getAsJsonObject();
            JsonArray codes = new JsonArray();
            for (Sym s : symbols.values()) {
                boolean ok = true;
                for (Map.Entry<String, JsonElement> c : f.entrySet())
                    ok &= c.getValue().getAsString().equals(s.field(c.getKey()));
                if (ok) codes.add(s.code);
            }
            n.add("value", codes);
        }
    }

    private JsonElement read(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8));
    }

    /**
     * Moves a symbol's price by the given number of price steps (1/10^fraction) and keeps
     * bid/ask/low/high/volume consistent; returns the symbol, or null for an unknown code.
     */
    public Sym tick(String code, int steps, double quantity) {
        Sym s = symbols.get(code);
        if (s == null) return null;
        synchronized (s) {
            double step = Math.pow(10, -s.fraction);
            s.last = Math.round((s.last + steps * step) / step) * step;
            s.bid = s.last - (s.bid > 0 ? step : 0);
            s.ask = s.last;
            s.low = Math.min(s.low, s.last);
            s.high = Math.max(s.high, s.last);
            s.volume += quantity;
            recordTrade(s, quantity);
        }
        return s;
    }

    /** A trade at the new last price; the aggressor side is A when it hit the ask. Brokers come from members.json in turn. */
    private void recordTrade(Sym s, double quantity) {
        JsonArray members;
        try {
            members = list("members");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long no;
        synchronized (trades) {
            no = ++orderNo;
        }
        JsonObject t = new JsonObject();
        t.addProperty("symbol", s.code);
        t.addProperty("orderNo", String.valueOf(no));
        t.addProperty("price", s.last);
        t.addProperty("quantity", (long) quantity);
        t.addProperty("activeBidOrAsk", s.last >= s.ask ? "A" : "B");
        t.addProperty("timestamp", System.currentTimeMillis());
        t.addProperty("buyer", members.get((int) (no % members.size())).getAsJsonObject().get("memberCode").getAsString());
        t.addProperty("seller", members.get((int) ((no + 1) % members.size())).getAsJsonObject().get("memberCode").getAsString());
        synchronized (trades) {
            trades.computeIfAbsent(s.code, k -> new ArrayList<>()).add(t);
        }
    }

    /** The last count trades of a symbol, newest first. */
    public JsonArray lastTrades(String code, int count) {
        JsonArray a = new JsonArray();
        synchronized (trades) {
            List<JsonObject> l = trades.getOrDefault(code, Collections.emptyList());
            for (int i = l.size() - 1; i >= 0 && a.size() < count; i--) a.add(l.get(i));
        }
        return a;
    }
}
