package stubs.mqtt;

import com.google.protobuf.CodedOutputStream;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.moquette.broker.subscriptions.ISubscriptionsDirectory;
import io.moquette.broker.subscriptions.Subscription;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import stubs.analyst.AnalystServer;
import stubs.analyst.MarketData;

/**
 * Stands in for the market data MQTT brokers: an embedded moquette broker on 127.0.0.1:18883
 * that accepts user "JWT" with a token as password, plus a publisher that answers each new
 * subscription with a snapshot computed from the analyst data set (symbol/derivative ticks,
 * depth tables, depth stats, trades, rankings, the server clock). Payloads are raw protobuf in
 * the field numbers the app's com.evrozo.radix.messages classes parse. A second broker on
 * 127.0.0.1:18884 stands in for the messenger (notification) broker: it signs each client up, by
 * itself, for its user's messenger topic, where a test sends alerts and sign-in-elsewhere notices.
 */
public class MqttServer {

    public static final int PORT = stubs.Ports.MQTT;

    private static Server broker, arf;
    /** Tokens the broker refuses (so a test can make the app re-authenticate). */
    public static final List<String> refusedTokens = Collections.synchronizedList(new ArrayList<>());
    /** The token each client signed in with, (since the last start) the token of each topic's subscriber, the messenger broker's clients. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>(), subscribers = new ConcurrentHashMap<>(),
            messengerClients = new ConcurrentHashMap<>();

    public static synchronized void start() {
        if (broker != null) return;
        AnalystServer.start();
        subscribers.clear();
        broker = server(PORT, new Snapshots());
        arf = server(stubs.Ports.MQTT_ARF, new Messengers());
    }

    private static Server server(int port, InterceptHandler handler) {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("netty.mqtt.message_size", "1048576");
        Server s = new Server();
        try {
            s.startServer(new MemoryConfig(p), Collections.singletonList(handler), null, (clientId, user, password) -> {
                boolean ok = "JWT".equals(user) && password != null && password.length > 0
                        && !refusedTokens.contains(new String(password));
                if (ok) tokens.put(clientId, new String(password));
                return ok;
            }, new PermitAllAuthorizatorPolicy());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    public static synchronized void stop() {
        if (broker != null) broker.stopServer();
        if (arf != null) arf.stopServer();
        broker = arf = null;
        messengerClients.clear();
    }

    /** How many clients the data broker has connected. */
    public static int dataClients() {
        return broker.listConnectedClients().size();
    }

    /** Sends a Messenger message (1 code, 5 subject, 6 content) to every user on the messenger broker; returns to how many clients. */
    public static int messenger(String code, String subject, String content) {
        byte[] payload = encode(o -> {
            o.writeString(1, code);
            o.writeString(5, subject);
            o.writeString(6, content);
        });
        for (String token : new HashSet<>(messengerClients.values())) messengerTo(token, payload);
        return messengerClients.size();
    }

    private static void messengerTo(String token, byte[] payload) {
        arf.internalPublish(MqttMessageBuilders.publish().topicName("mx/user/messenger/" + token).retained(false)
                .qos(MqttQoS.AT_MOST_ONCE).payload(Unpooled.copiedBuffer(payload)).build(), "stub-publisher");
    }

    /** Restarts the broker refusing every token it took so far, as when they expire: clients must sign in again. */
    public static void expireTokens() {
        refusedTokens.addAll(tokens.values());
        stop();
        start();
    }

    /** The token of the client that subscribed to the topic since the broker started, or null. */
    public static String subscriberToken(String topic) {
        return subscribers.get(topic);
    }

    /** Publishes a payload on a topic (retained, QoS 1, so a subscriber arriving later gets it too). */
    public static void publish(String topic, byte[] payload) {
        Server s = broker;
        if (s == null) throw new IllegalStateException("MqttServer not started");
        s.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(true)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(payload)).build(), "stub-publisher");
    }

    /** Moves a symbol's price by steps, adds the quantity traded, and publishes its tick and trade. */
    public static void tick(String code, int steps, long quantity) {
        MarketData.Sym s = AnalystServer.get().data().tick(code, steps, quantity);
        publish((s.exchangeId == 9 ? "mx/derivative/" : "mx/symbol/") + code, symbol(s));
        publish("mx/trade/" + code, trade(s, quantity));
        // The alarm service: rules the new prices meet send their message to the owner's messenger topic.
        for (String[] fired : stubs.analyst.NewsRoutes.fire(s))
            messengerTo(fired[0], encode(o -> {
                o.writeString(1, "ALERT");
                o.writeString(5, fired[1]);
                o.writeString(6, fired[2]);
            }));
    }

    /** The snapshot for a topic, or null when the topic names nothing in the data set. */
    static byte[] snapshot(String topic) {
        MarketData data = AnalystServer.get().data();
        String[] t = topic.split("/");
        if (topic.equals("mx/timestamp")) return time();
        if (t.length == 4 && t[1].equals("stats")) return rank(data, t[2].equals("warrant") ? "V" : "S", t[3]);
        MarketData.Sym s = t.length == 3 ? data.symbol(t[2]) : null;
        if (s == null) return null;
        switch (t[1]) {
            case "symbol":
            case "derivative": return symbol(s);
            case "depth": return depth(s);
            case "depthstats": return depthStats(s);
            case "trade": return trade(s, 100);
            case "booklet": return booklet(s);
            default: return null;
        }
    }

    /** Symbol/Derivative message: 1 id, 2 code, 3 desc, 5 bid, 6 ask, 7 low, 8 high, 9 last, 10 dayClose, 11 fraction. */
    static byte[] symbol(MarketData.Sym s) {
        return encode(o -> {
            synchronized (s) {
                o.writeSInt32(1, s.id);
                o.writeString(2, s.code);
                o.writeString(3, s.description);
                o.writeDouble(5, s.bid);
                o.writeDouble(6, s.ask);
                o.writeDouble(7, s.low);
                o.writeDouble(8, s.high);
                o.writeDouble(9, s.last);
                o.writeDouble(10, s.dayClose);
                o.writeInt32(11, s.fraction);
                boolean derivative = s.exchangeId == 9;
                o.writeDouble(derivative ? 19 : 15, s.volume * s.last);          // volume
                o.writeDouble(derivative ? 20 : 16, s.diff());                   // difference
                o.writeDouble(derivative ? 21 : 17, s.diffPercent());            // differencePercent
                if (!derivative) o.writeDouble(34, s.capital);
            }
        });
    }

    /** DepthTable (action I): 10 levels each side one price step apart, quantities from the volume. */
    static byte[] depth(MarketData.Sym s) {
        double step = Math.pow(10, -s.fraction);
        return encode(o -> {
            o.writeString(1, s.code);
            o.writeInt64(3, System.currentTimeMillis());
            for (int side = 0; side < 2; side++) {
                for (int i = 0; i < 10; i++) {
                    double price = side == 0 ? s.ask + i * step : s.bid - i * step;
                    long qty = Math.max(1, (long) (s.volume / 1000 / (i + 1)) % 100000 + 1);
                    byte[] cell = cell(price, qty, i + 1);
                    o.writeByteArray(side == 0 ? 4 : 5, cell);
                }
            }
            o.writeEnum(6, 0);
        });
    }

    private static byte[] cell(double price, long qty, int orders) {
        return encode(c -> {
            c.writeDouble(1, price);
            c.writeInt64(2, qty);
            c.writeInt64(3, System.nanoTime());
            c.writeInt64(4, orders);
        });
    }

    /**
     * TopOfTheBookMessage (action I): 1 symbol, 2 asks, 3 bids; each Order 1 id, 2 time, 3 quantity, 4 price.
     * The orders behind the first 5 levels of {@link #depth}: level i holds i + 1 orders sharing its quantity.
     */
    static byte[] booklet(MarketData.Sym s) {
        double step = Math.pow(10, -s.fraction);
        long now = System.currentTimeMillis();
        return encode(o -> {
            o.writeString(1, s.code);
            for (int side = 0; side < 2; side++) {
                for (int i = 0; i < 5; i++) {
                    double price = side == 0 ? s.ask + i * step : s.bid - i * step;
                    long qty = Math.max(1, (long) (s.volume / 1000 / (i + 1)) % 100000 + 1);
                    for (int k = 0; k <= i; k++) {
                        long id = (side + 1) * 1000L + i * 10 + k, time = now - (i * 10 + k) * 1000L;
                        double each = (double) (qty / (i + 1) + (k < qty % (i + 1) ? 1 : 0));
                        o.writeByteArray(side == 0 ? 2 : 3, encode(c -> {
                            c.writeInt64(1, id);
                            c.writeInt64(2, time);
                            c.writeDouble(3, each);
                            c.writeDouble(4, price);
                        }));
                    }
                }
            }
            o.writeEnum(4, 0);
        });
    }

    /** DepthStats (proto3): weighted averages and totals of the 10 levels of {@link #depth}. */
    static byte[] depthStats(MarketData.Sym s) {
        double step = Math.pow(10, -s.fraction);
        double bq = 0, aq = 0, bv = 0, av = 0;
        for (int i = 0; i < 10; i++) {
            long qty = Math.max(1, (long) (s.volume / 1000 / (i + 1)) % 100000 + 1);
            bq += qty; bv += qty * (s.bid - i * step);
            aq += qty; av += qty * (s.ask + i * step);
        }
        double fbq = bq, faq = aq, fbv = bv, fav = av;
        return encode(o -> {
            o.writeInt64(1, System.currentTimeMillis());
            o.writeDouble(2, fbv / fbq);
            o.writeDouble(3, fav / faq);
            o.writeDouble(4, fbq);
            o.writeDouble(5, faq);
        });
    }

    /** Trade: 1 symbol, 3 price (float), 4 quantity, 5 side, 6 timestamp. */
    static byte[] trade(MarketData.Sym s, long quantity) {
        return encode(o -> {
            o.writeString(1, s.code);
            o.writeFloat(3, (float) s.last);
            o.writeInt64(4, quantity);
            o.writeString(5, s.last >= s.ask ? "A" : "B");
            o.writeInt64(6, System.currentTimeMillis());
        });
    }

    /** RankMessage: shares (type S) or warrants (V) by change % up or down, or by volume; 1 symbols of {1 key, 2 value, 3 last, 4 change}. */
    static byte[] rank(MarketData data, String type, String key) {
        List<MarketData.Sym> list = new ArrayList<>();
        for (MarketData.Sym s : data.symbols()) if (s.type.equals(type)) list.add(s);
        Comparator<MarketData.Sym> c = key.equals("volume")
                ? Comparator.comparingDouble((MarketData.Sym s) -> s.volume * s.last).reversed()
                : Comparator.comparingDouble(MarketData.Sym::diffPercent);
        if (key.equals("raising")) c = c.reversed();
        list.sort(c);
        return encode(o -> {
            for (MarketData.Sym s : list) {
                if (key.equals("raising") && s.diffPercent() <= 0 || key.equals("falling") && s.diffPercent() >= 0) continue;
                o.writeByteArray(1, encode(r -> {
                    r.writeString(1, s.code);
                    r.writeDouble(2, key.equals("volume") ? s.volume * s.last : s.diffPercent());
                    r.writeDouble(3, s.last);
                    r.writeDouble(4, s.diffPercent());
                }));
            }
        });
    }

    /** TimeMessage: 1 microseconds since the epoch, 2 source "MX". */
    static byte[] time() {
        return encode(o -> {
            o.writeInt64(1, System.currentTimeMillis() * 1000);
            o.writeString(2, "MX");
        });
    }

    interface Fields {
        void write(CodedOutputStream o) throws IOException;
    }

    static byte[] encode(Fields f) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream o = CodedOutputStream.newInstance(bytes);
            f.write(o);
            o.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs each client of the messenger broker up for its user's topic (the user is known by the token).
     * moquette has no public call for a subscription the broker makes itself: its subscription directory takes it.
     */
    static class Messengers extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "stub-messenger";
        }

        @Override
        public void onConnect(InterceptConnectMessage msg) {
            String token = tokens.get(msg.getClientID());
            try {
                java.lang.reflect.Field office = Server.class.getDeclaredField("dispatcher");
                office.setAccessible(true);
                Object postOffice = office.get(arf);
                java.lang.reflect.Field directory = postOffice.getClass().getDeclaredField("subscriptions");
                directory.setAccessible(true);
                ((ISubscriptionsDirectory) directory.get(postOffice)).add(new Subscription(msg.getClientID(),
                        new Topic("mx/user/messenger/" + token), MqttQoS.AT_MOST_ONCE));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            messengerClients.put(msg.getClientID(), token);
        }

        @Override
        public void onDisconnect(InterceptDisconnectMessage msg) {
            messengerClients.remove(msg.getClientID());
        }

        @Override
        public void onConnectionLost(InterceptConnectionLostMessage msg) {
            messengerClients.remove(msg.getClientID());
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }
    }

    /** Answers each subscription with the snapshot of its topic. */
    static class Snapshots extends AbstractInterceptHandler {
        private static final java.util.concurrent.ScheduledExecutorService LATER = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-snapshots");
            t.setDaemon(true);
            return t;
        });

        @Override
        public String getID() {
            return "stub-snapshots";
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            String token = tokens.get(msg.getClientID());
            if (token != null) subscribers.put(msg.getTopicFilter(), token);
            byte[] payload = snapshot(msg.getTopicFilter());
            // sent a moment after the subscription, as a server's reply arrives
            if (payload != null) LATER.schedule(() -> publish(msg.getTopicFilter(), payload), 300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }
    }
}
