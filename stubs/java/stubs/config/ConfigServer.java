package stubs.config;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.Ports;

/**
 * Stands in for the app's static config host (the JSON the splash downloads, and the detail config
 * and agreement texts it links to). Serves the files under stubs/data/config/; in the JSON files the
 * placeholders ${config}, ${bridge}, ${analyst}, ${mqttPort}, ${cms}, ${formation},
 * ${twitter}, ${calendar}, ${currency} are replaced by the 127.0.0.1
 * URLs of the other stand-ins, so the app reaches them through the config alone.
 */
public final class ConfigServer {
    public static final String CONFIG_PATH = "mobile/config/android_prod.json";
    private static HttpServer server;
    private static final java.util.Map<String, Integer> REQUESTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** How many times a file of this name was asked for since the start. */
    public static int requests(String name) {
        return REQUESTS.getOrDefault(name, 0);
    }

    private static final java.util.Map<String, String> EDITS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Changes the config the server hands out, as its keeper would (text from -> to in every JSON file), until the server stops. */
    public static void edit(String from, String to) {
        EDITS.put(from, to);
    }

    public static String configUrl() {
        return Ports.url(Ports.CONFIG) + CONFIG_PATH;
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(Ports.HOST, Ports.CONFIG), 0);
        REQUESTS.clear();
        server.createContext("/", ConfigServer::serve);
        server.createContext("/mobile/config/symbolInText", ConfigServer::symbolInText);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        EDITS.clear();
    }

    /**
     * The speech service's text-to-symbol call (form field "data"): the code of the first word that
     * names a symbol of the market data set, or an empty body.
     */
    private static void symbolInText(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String text = java.net.URLDecoder.decode(form.replaceFirst("^.*?data=", "").replaceFirst("&.*$", ""), StandardCharsets.UTF_8);
        String code = "";
        for (String word : text.split("\\s+")) {
            String w = word.toUpperCase(java.util.Locale.ROOT);
            if (code.isEmpty() && stubs.analyst.AnalystServer.get().data().symbol(w) != null) code = w;
        }
        byte[] body = code.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static Path dataDir() {
        Path p = Paths.get("stubs/data/config");
        return Files.isDirectory(p) ? p : Paths.get(System.getProperty("user.dir"), "stubs/data/config");
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        REQUESTS.merge(name, 1, Integer::sum);
        Path file = dataDir().resolve(name).normalize();
        byte[] body;
        int status = 200;
        if (name.isEmpty() || !file.startsWith(dataDir().normalize()) || !Files.isRegularFile(file)) {
            status = 404;
            body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".json")) {
            String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            for (java.util.Map.Entry<String, String> e : EDITS.entrySet()) json = json.replace(e.getKey(), e.getValue());
            body = fill(json).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = Files.readAllBytes(file);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-9");
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String fill(String json) {
        return json.replace("${config}", Ports.url(Ports.CONFIG) + "mobile/config/")
                .replace("${bridge}", Ports.url(Ports.BRIDGE))
                .replace("${analyst}", Ports.url(Ports.ANALYST))
                .replace("${mqttPort}", String.valueOf(Ports.MQTT))
                .replace("${cms}", Ports.url(Ports.CMS))
                .replace("${formation}", Ports.url(Ports.FORMATION))
                .replace("${twitter}", Ports.url(Ports.TWITTER))
                .replace("${calendar}", Ports.url(Ports.CALENDAR))
                .replace("${currency}", Ports.url(Ports.CURRENCY));
    }

    private ConfigServer() {
    }
}
