package stubs.bridge;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Trading calls of the bridge stand-in, joined by BridgeServer at start. The app sends
 * MsgType "" for all of them except the balance ("BB"), so they are told apart by the fields they
 * carry (fields beyond the common ones; "" is the blank key that holds ClOrdID or the report
 * status): PricePrev = modify; Side + Action (I/U/D) = park order; Side + Quantity = send;
 * Side + Symbol alone = risk notice; Symbol alone = security list (a contract's quote); OrderID (without a notification row's UnitNumber) = cancel; StartDate + SubType with
 * the blank key = reports, without it = statement by e-mail; Action or Symbol, or a Filter that is
 * not made of order-status codes = positions; ExchangeID with an empty Filter under the customer's
 * own AccountID (not an exchange account) = token list; otherwise ExchangeID with Filter/StartDate = orders.
 * The park-order list, the plain order list (getOrders) and the keep-alive all carry ExchangeID
 * alone (the same common fields; ZipCode only when a channel code is set), so they cannot be told
 * apart: that shape gets the park-order list (a screen's job), whose State/SessionKey also serve the
 * keep-alive (it reads only the envelope); getOrders is reached by no screen (OrderManager keeps no
 * OrderListInteraction). A total position list without a code has that shape too: the demo broker's config gives it a
 * consolidated stock portfolio, so Quick Buy/Sell's list asks with Action C (and its Positions menu with portfolioAction C).
 * Every call needs a signed-in SessionKey whose account owns the AccountID. The books are kept by
 * {@link Broker}; market prices follow the market-data stand-in when it runs.
 */
public final class TradingCalls {
    private static final Set<String> ORDER_LIST = Set.of("ExchangeID", "Filter", "StartDate", "EndDate");
    /** The books of the running stand-in, and the trading forms it received (for the tests to read). */
    public static Broker books;
    public static final java.util.List<Map<String, String>> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    private TradingCalls() {
    }

    public static void register(BridgeServer s) throws Exception {
        Broker broker = Broker.load();
        books = broker;
        received.clear();
        Function<String, Double> file = broker.market;
        broker.market = code -> {
            Double live = live(code);
            return live != null ? live : file.apply(code);
        };
        s.handle("BB", f -> received.add(f) ? guarded(s, f, () -> broker.balance(f.get("AccountID"), f.get("ExchangeID"))) : null);
        s.handle("", f -> {
            received.add(f);
            Set<String> x = BridgeServer.extraKeys(f);
            if (x.contains("PricePrev")) return guarded(s, f, () -> broker.modify(f));
            if (x.contains("Side") && x.contains("Action")) return guarded(s, f, () -> broker.park(f));
            if (x.contains("Side") && x.contains("Quantity")) return guarded(s, f, () -> broker.send(f));
            if (x.contains("Side") && x.contains("Symbol")) return guarded(s, f, () -> broker.risk(f));
            if (x.contains("OrderID") && !x.contains("UnitNumber")) return guarded(s, f, () -> broker.cancel(f));
            if (x.contains("StartDate") && x.contains("SubType")) {
                if (x.contains("")) return guarded(s, f, () -> broker.reports(f.get("AccountID"), f.get("StartDate"),
                        f.get("EndDate"), f.get("Symbol"), f.get("SubType")));
                return guarded(s, f, () -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("State", true);
                    r.addProperty("Description", "Your account statement was sent to your e-mail address");
                    return r;
                });
            }
            if (x.equals(Set.of("Symbol"))) return guarded(s, f, () -> broker.securityList(f.get("Symbol")));
            if (!x.contains("ExchangeID")) return null;
            if (x.equals(Set.of("ExchangeID", "Filter")) && f.get("Filter").isEmpty() && !exchangeAccount(s, f)) return tokens(s, f);
            // "AddChain" (exchange config OrderChainsEnabled) asks for chained orders too; the stand-in's orders have no chains.
            String filter = f.get("Filter") == null ? null : f.get("Filter").replace("AddChain", "");
            boolean statusFilter = filter == null || filter.matches("[024:]*"); // past orders ask for "2:4", filled and cancelled
            if (x.contains("Action") || x.contains("Symbol") || !statusFilter)
                return guarded(s, f, () -> broker.positions(f.get("AccountID"), f.get("Symbol")));
            if (x.equals(Set.of("ExchangeID"))) return guarded(s, f, () -> broker.parkList(f.get("AccountID")));
            if (!ORDER_LIST.containsAll(x)) return null;
            return guarded(s, f, () -> broker.orders(f.get("AccountID"), filter, f.get("StartDate"), f.get("EndDate")));
        });
    }

    /** True when AccountID is one of the session's exchange accounts (what order and position lists carry). */
    private static boolean exchangeAccount(BridgeServer s, Map<String, String> f) {
        JsonObject session = s.session(f.get("SessionKey"));
        if (session == null) return true;
        for (JsonElement e : session.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("ex4").getAsString().equals(f.get("AccountID")) || a.get("ex9").getAsString().equals(f.get("AccountID"))) return true;
        }
        return false;
    }

    /** The token list: the session's rights plus a web token made from its key ("wt-" + the first 12 characters). */
    private static String tokens(BridgeServer s, Map<String, String> f) {
        String key = f.get("SessionKey");
        JsonObject session = s.session(key);
        JsonObject o = com.google.gson.JsonParser.parseString(BridgeServer.ok(key, "")).getAsJsonObject();
        com.google.gson.JsonArray list = session.getAsJsonArray("rights").deepCopy();
        JsonObject web = new JsonObject();
        web.addProperty("Code", "WEB");
        web.addProperty("Key", "WEB");
        web.addProperty("Value", "wt-" + key.substring(0, 12));
        list.add(web);
        o.addProperty("MarketDataToken", "mdt-" + key.substring(0, 12));
        o.add("TokenList", list);
        return o.toString();
    }

    interface Reply {
        JsonObject get() throws Exception;
    }

    private static String guarded(BridgeServer s, Map<String, String> f, Reply r) throws Exception {
        JsonObject session = s.session(f.get("SessionKey"));
        if (session == null) return BridgeServer.error(2007, "Session ended");
        boolean owns = false;
        for (JsonElement e : session.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            owns |= a.get("ex4").getAsString().equals(f.get("AccountID")) || a.get("ex9").getAsString().equals(f.get("AccountID"));
        }
        if (!owns) return BridgeServer.error(3001, "This account does not belong to this user");
        JsonObject o = r.get();
        o.addProperty("SessionKey", f.get("SessionKey"));
        return o.toString();
    }

    /** Last price from the running market-data stand-in, or null when it is not running. */
    private static Double live(String code) {
        try {
            Object server = Class.forName("stubs.analyst.AnalystServer").getMethod("get").invoke(null);
            if (server == null) return null;
            Object data = server.getClass().getMethod("data").invoke(server);
            Object sym = data.getClass().getMethod("symbol", String.class).invoke(data, code);
            return sym == null ? null : sym.getClass().getField("last").getDouble(sym);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
