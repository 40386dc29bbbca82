package stubs.bridge;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.Ports;

/**
 * Stands in for the broker "bridge" server: form POSTs whose first field is MsgType, JSON replies.
 * Each MsgType is answered by a {@link Call} registered with {@link #handle}. At start the classes
 * stubs.bridge.TradingCalls (P5) and stubs.bridge.NotificationCalls (P7), where they exist, are
 * asked to register theirs through {@code public static void register(BridgeServer)}.
 */
public final class BridgeServer {
    public interface Call {
        String reply(Map<String, String> form) throws Exception;
    }

    private static final String[] EXTENSIONS = {"stubs.bridge.TradingCalls", "stubs.bridge.NotificationCalls"};
    private static BridgeServer instance;

    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private HttpServer server;

    public static synchronized void start() throws IOException {
        if (instance != null) return;
        BridgeServer b = new BridgeServer();
        for (String name : EXTENSIONS) {
            try {
                Class.forName(name).getMethod("register", BridgeServer.class).invoke(null, b);
            } catch (ClassNotFoundException e) {
                // that part's calls are not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name + ".register failed", e);
            }
        }
        b.server = HttpServer.create(new InetSocketAddress(Ports.HOST, Ports.BRIDGE), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        instance = b;
    }

    public static synchronized void stop() {
        if (instance != null) instance.server.stop(0);
        instance = null;
    }

    public static BridgeServer get() {
        return instance;
    }

    public void handle(String msgType, Call call) {
        calls.put(msgType, call);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> form = parse(readAll(ex.getRequestBody()));
        if (ex.getRequestURI().getRawQuery() != null) {
            form.putAll(parse(ex.getRequestURI().getRawQuery()));
        }
        String msgType = form.get("MsgType");
        Call call = msgType == null ? null : calls.get(msgType);
        int status = 200;
        String body;
        if (call == null) {
            status = 400;
            body = "{\"Result\":{\"State\":false,\"Description\":\"unknown MsgType " + msgType + "\"}}";
        } else {
            try {
                body = call.reply(form);
            } catch (Exception e) {
                status = 500;
                body = "{\"Result\":{\"State\":false,\"Description\":\"" + e.getMessage() + "\"}}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }
}
