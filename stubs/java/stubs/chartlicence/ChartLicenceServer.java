package stubs.chartlicence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the chart SDK's licence host (the "xinfo" query made by the chart's licence check).
 * It always refuses: every well-formed query gets "key:value" lines that include an "error" key,
 * a query without "xinfo" or "group" gets 400. The queries seen are kept for inspection.
 */
public class ChartLicenceServer {

    private static ChartLicenceServer shared;

    /** Starts the shared instance on stubs.Ports.CHART_LICENCE (Stubs.startAll). */
    public static synchronized void start() throws IOException {
        if (shared != null) return;
        shared = new ChartLicenceServer();
        shared.listen(stubs.Ports.CHART_LICENCE);
    }

    public static synchronized void stop() {
        if (shared != null) shared.close();
        shared = null;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Sets the device's HTTP proxy to this stand-in (as Android's proxy setting does, through the
     * http.proxyHost/http.proxyPort properties), so the chart SDK's licence host, which its API
     * config names, is answered here; hosts on 127.0.0.1 stay direct. stop() clears it.
     */
    public static void proxyDevice() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stubs.Ports.CHART_LICENCE));
    }

    /** The instance the static start() runs, or null. */
    public static synchronized ChartLicenceServer shared() {
        return shared;
    }

    private HttpServer server;
    private final List<Map<String, String>> queries = new ArrayList<>();

    /** Listens on the given port (0: any free one); the static start() uses the shared port. */
    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void close() {
        if (server != null) server.stop(0);
    }

    /** The URL to put in the chart API config's host list. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/licence";
    }

    public synchronized List<Map<String, String>> queries() {
        return new ArrayList<>(queries);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        String body;
        int status;
        if (!q.containsKey("xinfo") || !q.containsKey("group")) {
            status = 400;
            body = "error:bad request\n";
        } else {
            synchronized (this) {
                queries.add(q);
            }
            status = 200;
            body = "group:" + q.get("group") + "\n"
                    + "appid:" + q.getOrDefault("appid", "") + "\n"
                    + "error:no licence for this application\n";
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
