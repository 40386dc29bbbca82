package stubs.bridge;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stands in for the broker's books behind the bridge trading calls: accounts (keyed by
 * exchange account id), cash, positions, orders and trades. A sent order enters the order list and
 * fills at once or waits, by its price against the market price; waiting orders are matched again
 * on every call; cancel/modify change waiting orders; fills move cash and positions; the balance
 * rows and reports are computed from them. Books come from stubs/data/bridge/broker.json, prices
 * from stubs/data/analyst/symbols.csv (the market-data stand-in's data set) unless {@link #market}
 * is pointed at live prices, the tick bands of the daily limits from stubs/data/config/detail.json.
 */
public class Broker {
    public static final String WAITING = "0", FILLED = "2", CANCELED = "4";

    static class Order {
        String clOrdId, orderId, account, exchange, symbol, side, type, tif, expire, parent, date, status, transactionType;
        double qty, leaves, cum, price, stopPx, avgPx;
    }

    static class Account {
        double cash;
        final Map<String, double[]> positions = new LinkedHashMap<>(); // symbol -> {qty, avgCost}
        final List<Object[]> fills = new ArrayList<>(); // {date, symbol, side, qty, price}
        final List<Order> orders = new ArrayList<>();
        final Map<String, JsonObject> parked = new LinkedHashMap<>(); // key -> order fields
    }

    /** Last price of a symbol, or null when the market does not know it. */
    public Function<String, Double> market;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String[]> symbols = new HashMap<>(); // code -> its symbols.csv row
    private final Map<String, List<double[]>> bands = new HashMap<>(); // symbol type -> the exchange's price bands {upper limit, tick}
    private int nextId = 1001;

    public static Broker load() throws IOException {
        Broker b = new Broker();
        JsonObject books = JsonParser.parseString(read(dir("bridge").resolve("broker.json"))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : books.getAsJsonObject("accounts").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            Account acc = new Account();
            acc.cash = a.get("cash").getAsDouble();
            for (Map.Entry<String, JsonElement> p : a.getAsJsonObject("positions").entrySet()) {
                JsonArray v = p.getValue().getAsJsonArray();
                acc.positions.put(p.getKey(), new double[]{v.get(0).getAsDouble(), v.get(1).getAsDouble()});
            }
            for (JsonElement f : a.getAsJsonArray("fills")) {
                JsonArray v = f.getAsJsonArray();
                acc.fills.add(new Object[]{v.get(0).getAsString(), v.get(1).getAsString(), v.get(2).getAsString(),
                        v.get(3).getAsDouble(), v.get(4).getAsDouble()});
            }
            b.accounts.put(e.getKey(), acc);
        }
        Map<String, Double> prices = new HashMap<>();
        Path csv = dir("analyst").resolve("symbols.csv");
        if (Files.exists(csv)) {
            for (String line : Files.readAllLines(csv, StandardCharsets.UTF_8)) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] c = line.split(",", -1);
                prices.put(c[1], Double.parseDouble(c[12]));
                b.symbols.put(c[1], c);
            }
        }
        // The exchange's tick bands, as the config stand-in hands them to the app (k001.priceStepRangeList).
        JsonObject k001 = JsonParser.parseString(read(dir("config").resolve("detail.json"))).getAsJsonObject().getAsJsonObject("k001");
        for (JsonElement t : k001.getAsJsonArray("priceStepRangeList")) {
            List<double[]> list = b.bands.computeIfAbsent(t.getAsJsonObject().get("SymbolType").getAsString(), k -> new ArrayList<>());
            for (JsonElement r : t.getAsJsonObject().getAsJsonArray("PriceRanges"))
                list.add(new double[]{r.getAsJsonObject().get("UpperLimit").getAsDouble(), r.getAsJsonObject().get("PriceStep").getAsDouble()});
        }
        b.market = prices::get;
        return b;
    }

    private static Path dir(String name) {
        Path p = Paths.get("").toAbsolutePath();
        while (p != null && !Files.isDirectory(p.resolve("stubs/data/" + name))) p = p.getParent();
        return p == null ? Paths.get("stubs", "data", name) : p.resolve("stubs/data/" + name);
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static double num(Map<String, String> f, String key) {
        String v = f.get(key);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Account account(String id) {
        Account a = accounts.get(id);
        if (a == null) throw new IllegalArgumentException("Account not found: " + id);
        return a;
    }

    /** Quantity of a symbol held, less what waiting sell orders already hold back. */
    private double available(Account a, String symbol) {
        double[] p = a.positions.get(symbol);
        double q = p == null ? 0 : p[0];
        for (Order o : a.orders)
            if (o.status.equals(WAITING) && o.side.equals("2") && o.symbol.equals(symbol)) q -= o.leaves;
        return q;
    }

    /** Cash less what waiting buy orders hold back: the buying power. */
    private double buyingPower(Account a) {
        double c = a.cash;
        for (Order o : a.orders)
            if (o.status.equals(WAITING) && o.side.equals("1")) c -= o.leaves * o.price;
        return c;
    }

    /** Order types 1 (market) fill at the market price; others at their limit once the market reaches it. */
    private Double fillPrice(Order o) {
        Double m = market.apply(o.symbol);
        if (m == null) return null;
        if (o.type.equals("1")) return m;
        if (o.side.equals("1") ? o.price >= m : o.price <= m) return o.price;
        return null;
    }

    private void match(Account a) {
        for (Order o : a.orders) {
            if (!o.status.equals(WAITING)) continue;
            Double px = fillPrice(o);
            if (px == null) continue;
            double q = o.leaves, sign = o.side.equals("1") ? 1 : -1;
            double[] p = a.positions.computeIfAbsent(o.symbol, k -> new double[]{0, 0});
            if (sign > 0) p[1] = (p[0] * p[1] + q * px) / (p[0] + q);
            p[0] += sign * q;
            if (p[0] == 0) a.positions.remove(o.symbol);
            a.cash -= sign * q * px;
            a.fills.add(new Object[]{today(), o.symbol, o.side, q, px});
            o.avgPx = px;
            o.cum += q;
            o.leaves = 0;
            o.status = FILLED;
        }
    }

    /** A new order: checks the symbol, quantity, cash (buy) or holding (sell), then books it. */
    public synchronized JsonObject send(Map<String, String> f) {
        Account a = account(f.get("AccountID"));
        match(a);
        Order o = new Order();
        o.clOrdId = f.getOrDefault("", "");
        o.account = f.get("AccountID");
        o.exchange = f.getOrDefault("ExchangeID", "4");
        o.symbol = f.getOrDefault("Symbol", "");
        o.side = f.getOrDefault("Side", "1");
        o.type = f.getOrDefault("OrderType", "2");
        o.tif = f.getOrDefault("TimeInForce", "0");
        o.expire = f.getOrDefault("ExpireDate", "");
        o.parent = f.getOrDefault("ParentRef", "");
        o.transactionType = f.getOrDefault("TransactionType", "1");
        o.qty = o.leaves = num(f, "Quantity");
        o.stopPx = num(f, "StopPrice");
        o.date = today();
        Double m = market.apply(o.symbol);
        if (m == null) return refused("Symbol not found: " + o.symbol);
        o.price = o.type.equals("1") ? m : num(f, "LimitPrice");
        if (o.qty <= 0 || o.price <= 0) return refused("Quantity and price must be above zero");
        // a sale beyond the holding goes through once the short-sale notice was accepted (its key comes back as 9000)
        boolean consented = o.side.equals("2") && ("SHORT-" + o.symbol).equals(f.get("9000"));
        String why = consented ? null : check(a, o, o.qty, o.price);
        if (why != null) return refused(why);
        o.orderId = "O" + nextId++;
        o.status = WAITING;
        a.orders.add(o);
        match(a);
        return answer(o, o.status.equals(FILLED) ? "Your order was filled" : "Your order was sent");
    }

    private String check(Account a, Order o, double qty, double price) {
        if (o.side.equals("1") && qty * price > buyingPower(a)) return "Not enough balance";
        if (o.side.equals("2") && qty > available(a, o.symbol)) return "Not enough position";
        return null;
    }

    public synchronized JsonObject cancel(Map<String, String> f) {
        Account a = account(f.get("AccountID"));
        match(a);
        Order o = find(a, f.get("OrderID"));
        if (o == null || !o.status.equals(WAITING)) return refused("No waiting order to cancel was found");
        o.status = CANCELED;
        return answer(o, "Your order was cancelled");
    }

    /** Modify: new limit price (LimitPrice) and quantity of a waiting order. */
    public synchronized JsonObject modify(Map<String, String> f) {
        Account a = account(f.get("AccountID"));
        match(a);
        Order o = find(a, f.get("OrderID"));
        if (o == null || !o.status.equals(WAITING)) return refused("No waiting order to modify was found");
        double qty = f.containsKey("Quantity") ? num(f, "Quantity") : o.qty;
        double price = f.containsKey("LimitPrice") ? num(f, "LimitPrice") : o.price;
        if (qty <= o.cum || price <= 0) return refused("Invalid quantity or price");
        double oldLeaves = o.leaves;
        o.leaves = 0; // its own hold does not count against the new size
        String why = check(a, o, qty - o.cum, price);
        if (why != null) {
            o.leaves = oldLeaves;
            return refused(why);
        }
        o.qty = qty;
        o.leaves = qty - o.cum;
        o.price = price;
        match(a);
        return answer(o, "Your order was modified");
    }

    private static final String[] PARK_FIELDS = {"Side", "Symbol", "ExchangeID", "MarketCode", "PositionEffect",
            "OrderType", "LimitPrice", "StopPrice", "Quantity", "TimeInForce", "ExpireDate", "TransactionType", "MaxFloor"};

    /** Park orders kept on the server: Action I saves a new one, U replaces, D deletes (by Key). */
    public synchronized JsonObject park(Map<String, String> f) {
        Account a = account(f.get("AccountID"));
        String action = f.getOrDefault("Action", ""), key = f.get("Key");
        if (action.equals("I")) {
            key = "P" + nextId++;
        } else if (key == null || !a.parked.containsKey(key)) {
            return refused("Park order not found");
        }
        if (action.equals("D")) {
            a.parked.remove(key);
            return ok();
        }
        if (!action.equals("I") && !action.equals("U")) return refused("Invalid action: " + action);
        JsonObject v = new JsonObject();
        for (String k : PARK_FIELDS) if (f.containsKey(k)) v.addProperty(k, f.get(k));
        a.parked.put(key, v);
        JsonObject r = ok();
        r.addProperty("Key", key);
        return r;
    }

    /** Park orders of an account: Item[{Key, Value = the order's fields as JSON text}]. */
    public synchronized JsonObject parkList(String account) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonObject> e : account(account).parked.entrySet()) {
            JsonObject i = new JsonObject();
            i.addProperty("Key", e.getKey());
            i.addProperty("Value", e.getValue().toString());
            items.add(i);
        }
        JsonObject r = ok();
        r.add("Item", items);
        return r;
    }

    /** Risk notice before an order: selling more than is held is a short sale and needs consent. */
    public synchronized JsonObject risk(Map<String, String> f) {
        Account a = account(f.get("AccountID"));
        String symbol = f.getOrDefault("Symbol", "");
        JsonObject r = ok();
        JsonArray types = new JsonArray();
        if ("2".equals(f.get("Side")) && available(a, symbol) <= 0) {
            r.addProperty("RiskMessage", symbol + " is not in your portfolio: the order counts as a short sale.");
            r.addProperty("RiskMessageKey", "SHORT-" + symbol);
            types.add("SHORT");
        } else {
            r.addProperty("RiskMessage", "");
            r.addProperty("RiskMessageKey", "");
        }
        r.add("RiskMessagesTypeList", types);
        return r;
    }

    private Order find(Account a, String orderId) {
        for (Order o : a.orders) if (o.orderId.equals(orderId)) return o;
        return null;
    }

    /** Orders of an account; statusFilter is the concatenated status codes (all when empty), dates yyyyMMdd. */
    public synchronized JsonObject orders(String account, String statusFilter, String start, String end) {
        Account a = account(account);
        match(a);
        JsonArray items = new JsonArray();
        for (Order o : a.orders) {
            if (statusFilter != null && !statusFilter.isEmpty() && !statusFilter.contains(o.status)) continue;
            if (start != null && !start.isEmpty() && o.date.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && o.date.compareTo(end) > 0) continue;
            items.add(item(o));
        }
        JsonObject r = ok();
        r.add("Item", items);
        r.add("Header", new JsonArray());
        r.add("Other", new JsonArray());
        return r;
    }

    /**
     * A contract's quote (the security list): last price, best bid/ask, the day's limits (previous close +-10%, rounded inward
     * onto the tick grid of their price band) and its tick (one unit of its last decimal).
     */
    public JsonObject securityList(String symbol) {
        String[] c = symbols.get(symbol);
        JsonArray items = new JsonArray();
        if (c != null) {
            JsonObject md = new JsonObject();
            md.addProperty("LastPx", market.apply(symbol));
            md.addProperty("BidPx", Double.parseDouble(c[13]));
            md.addProperty("AskPx", Double.parseDouble(c[14]));
            md.addProperty("LimitUp", limit(c, "1.1", RoundingMode.FLOOR));
            md.addProperty("LimitDown", limit(c, "0.9", RoundingMode.CEILING));
            md.addProperty("PriceStep", Math.pow(10, -Integer.parseInt(c[10])));
            JsonObject item = new JsonObject();
            item.addProperty("Symbol", symbol);
            item.addProperty("ExchangeID", Integer.parseInt(c[5]));
            item.add("MarketData", md);
            items.add(item);
        }
        JsonObject o = ok();
        o.add("Item", items);
        return o;
    }

    /** The previous close times the factor, rounded onto the tick grid of the band it lies in (a symbol type without bands: one unit of its last decimal). */
    private double limit(String[] c, String factor, RoundingMode rounding) {
        BigDecimal raw = new BigDecimal(c[11]).multiply(new BigDecimal(factor));
        BigDecimal tick = BigDecimal.ONE.movePointLeft(Integer.parseInt(c[10]));
        for (double[] band : bands.getOrDefault(c[3], List.of())) {
            if (raw.compareTo(BigDecimal.valueOf(band[0])) < 0) {
                tick = BigDecimal.valueOf(band[1]);
                break;
            }
        }
        return raw.divide(tick, 0, rounding).multiply(tick).doubleValue();
    }

    /** Positions of an account (one symbol when given), valued at the market price. */
    public synchronized JsonObject positions(String account, String symbol) {
        Account a = account(account);
        match(a);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, double[]> e : a.positions.entrySet()) {
            if (symbol != null && !symbol.isEmpty() && !symbol.equals(e.getKey())) continue;
            double q = e.getValue()[0], cost = e.getValue()[1];
            Double m = market.apply(e.getKey());
            double last = m == null ? cost : m, pl = (last - cost) * q;
            JsonObject p = new JsonObject();
            p.addProperty("Symbol", e.getKey());
            p.addProperty("AccountID", account);
            p.addProperty("Qty_Net", q);
            p.addProperty("Qty_Available", available(a, e.getKey()));
            p.addProperty("Qty_T", q);
            p.addProperty("Qty_T1", q);
            p.addProperty("Qty_T2", q);
            p.addProperty("AvgCost", cost);
            p.addProperty("LastPx", last);
            p.addProperty("Amount", last * q);
            p.addProperty("PL", pl);
            p.addProperty("PL_Percent", cost == 0 ? 0 : (last - cost) * 100 / cost);
            p.addProperty("ExFields", "1=" + account + "~2=" + e.getKey() + "~3=0"); // "3=1" would mark a consolidated row
            items.add(p);
        }
        JsonObject r = ok();
        r.add("Item", items);
        r.add("Header", new JsonArray());
        r.add("Other", new JsonArray());
        return r;
    }

    /**
     * The "BB" rows: cash, buying power, portfolio value and total. The buying power's code is the exchange's
     * transaction limit key (the bridge configuration's TransactionLimitKey): ISE for shares (4), VIOP for futures (9).
     */
    public synchronized JsonObject balance(String account, String exchange) {
        Account a = account(account);
        match(a);
        double value = 0;
        for (Map.Entry<String, double[]> e : a.positions.entrySet()) {
            Double m = market.apply(e.getKey());
            value += (m == null ? e.getValue()[1] : m) * e.getValue()[0];
        }
        JsonArray items = new JsonArray();
        items.add(row("CASH", "Cash", a.cash));
        items.add(row("9".equals(exchange) ? "VIOP" : "ISE", "Trading Limit", buyingPower(a)));
        items.add(row("PORTFOLIO", "Portfolio Value", value));
        items.add(row("TOTAL", "Total Assets", a.cash + value));
        JsonObject r = ok();
        r.add("Item", items);
        return r;
    }

    /** Trades of an account between two dates (yyyyMMdd): a header row, then one row per trade. */
    public synchronized JsonObject reports(String account, String start, String end, String symbol, String subType) {
        Account a = account(account);
        match(a);
        JsonArray items = new JsonArray();
        items.add(reportRow("", subType, "Date", "Symbol", "Side", "Quantity", "Price", "Amount"));
        for (Object[] t : a.fills) {
            String date = (String) t[0];
            if (start != null && !start.isEmpty() && date.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && date.compareTo(end) > 0) continue;
            if (symbol != null && !symbol.isEmpty() && !symbol.equals(t[1])) continue;
            double q = (Double) t[3], px = (Double) t[4];
            items.add(reportRow((String) t[1], subType, date, (String) t[1], "1".equals(t[2]) ? "Buy" : "Sell",
                    String.valueOf(q), String.valueOf(px), String.valueOf(q * px)));
        }
        JsonObject r = ok();
        r.add("Item", items);
        return r;
    }

    private static JsonObject reportRow(String symbol, String subType, String... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("Symbol", symbol);
        o.addProperty("RecordType", symbol.isEmpty() ? 1 : 2); // int in the app; 1, 4, 5 are drawn bold (header, totals)
        o.addProperty("SubType", subType);
        JsonArray a = new JsonArray();
        for (String s : fields) a.add(s);
        o.add("Fields", a);
        return o;
    }

    private static JsonObject row(String code, String key, double value) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Key", key);
        // The app reads the value with its configured separators (decimal comma, no grouping needed).
        o.addProperty("Value", String.format(java.util.Locale.ROOT, "%.2f", value).replace('.', ','));
        o.addProperty("DataType", "2");
        return o;
    }

    private static JsonObject item(Order o) {
        JsonObject i = new JsonObject();
        i.add("ID", id(o));
        i.addProperty("Symbol", o.symbol);
        i.addProperty("AccountID", o.account);
        i.addProperty("exchangeId", o.exchange);
        i.addProperty("Side", o.side);
        i.addProperty("OrderType", o.type);
        i.addProperty("TimeInForce", o.tif);
        i.addProperty("TransactionType", o.transactionType);
        i.addProperty("OrderStatus", o.status);
        i.addProperty("ModifyOption", o.status.equals(WAITING) ? "-1" : "0"); // a waiting order can be cancelled and modified
        i.addProperty("RecordType", "1"); // a plain order (4 chained, 5 grouped): the order list reads it on every row
        i.addProperty("OrderQty", o.qty);
        i.addProperty("LeavesQty", o.leaves);
        i.addProperty("CumQty", o.cum);
        i.addProperty("LimitPrice", o.price);
        i.addProperty("StopPx", o.stopPx);
        i.addProperty("AvgPx", o.avgPx);
        i.addProperty("ExpireDate", o.expire);
        i.addProperty("OrderDate", o.date);
        i.addProperty("Amount", o.qty * o.price);
        // a filled order lists its execution (quantity at the fill price) under it
        JsonArray fills = new JsonArray();
        if (o.status.equals(FILLED)) {
            JsonObject fill = i.deepCopy();
            fill.addProperty("OrderQty", o.cum);
            fill.addProperty("LimitPrice", o.avgPx);
            fill.addProperty("Amount", o.cum * o.avgPx);
            fill.add("SubItemList", new JsonArray());
            fills.add(fill);
        }
        i.add("SubItemList", fills);
        return i;
    }

    private static JsonObject id(Order o) {
        JsonObject id = new JsonObject();
        id.addProperty("ClOrdID", o.clOrdId);
        id.addProperty("OrderID", o.orderId);
        id.addProperty("OrderID2", o.orderId);
        id.addProperty("RefOrderID", "");
        id.addProperty("ParentID", o.parent);
        return id;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("State", true);
        r.addProperty("Code", 0);
        r.addProperty("Description", "");
        return r;
    }

    private static JsonObject answer(Order o, String description) {
        JsonObject r = ok();
        r.addProperty("Description", description);
        r.add("ID", id(o));
        return r;
    }

    private static JsonObject refused(String description) {
        JsonObject r = new JsonObject();
        r.addProperty("State", false);
        r.addProperty("Code", 1);
        r.addProperty("Description", description);
        return r;
    }
}
