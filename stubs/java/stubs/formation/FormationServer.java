package stubs.formation;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the formation-analysis JSON-RPC service (K002.formation + "formation/ProcessWeb.ashx"):
 * getFormationAnalysis filters the formations of stubs/data/formation/formations.json by the
 * request's requestData (exchange, symbol(s), size, formation type, period, status, strength,
 * line error, completed flag, item count); getFilterOptions and getSymbol answer from
 * options.json. Every call needs a "jwt "-prefixed AuthorizationToken. GET /graph serves the
 * formation page that the graph URL template points at.
 */
public class FormationServer {

    public static final int PORT = stubs.Ports.FORMATION;
    private static FormationServer instance;

    private final HttpServer http;
    private final JsonArray formations;
    private final JsonObject options;

    private FormationServer(String dataDir) throws IOException {
        formations = JsonParser.parseString(read(dataDir + "/formations.json")).getAsJsonArray();
        options = JsonParser.parseString(read(dataDir + "/options.json")).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/formation/ProcessWeb.ashx", this::rpc);
        http.createContext("/graph", this::graph);
        http.start();
    }

    public static synchronized void start() {
        if (instance != null) return;
        try {
            instance = new FormationServer(dataDir());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (instance == null) return;
        instance.http.stop(0);
        instance = null;
    }

    /** The base URL the config gives as K002.formation. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    private static String dataDir() {
        String d = "stubs/data/formation";
        return Files.isDirectory(Paths.get(d)) ? d : "../" + d;
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    private void rpc(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only");
            return;
        }
        JsonObject call = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String method = call.has("method") ? call.get("method").getAsString() : "";
        JsonObject req = call.has("params") && call.getAsJsonObject("params").has("requestData")
                ? call.getAsJsonObject("params").getAsJsonObject("requestData") : new JsonObject();
        JsonObject result;
        String token = str(req, "AuthorizationToken");
        if (token == null || !token.startsWith("jwt ") || token.trim().length() <= 3) {
            result = error("Unauthorized request", "missing token");
        } else if ("getFormationAnalysis".equals(method)) {
            result = formations(req);
        } else if ("getFilterOptions".equals(method)) {
            result = new JsonObject();
            for (String k : new String[]{"formationTypeItems", "indexItems", "periodItems", "sizeItems", "statusItems"}) {
                result.add(k, options.get(k));
            }
            result.addProperty("errFlag", false);
        } else if ("getSymbol".equals(method)) {
            result = symbols(str(req, "index"), str(req, "exchangeID"));
        } else {
            result = error("Unknown method", method);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", call.get("id"));
        reply.add("result", result);
        send(ex, 200, "application/json", new Gson().toJson(reply));
    }

    private JsonObject formations(JsonObject req) {
        int exchangeId = num(req, "exchangeId"), symbolId = num(req, "symbolId"), sizeId = num(req, "sizeId");
        int typeId = num(req, "formationTypeId"), statusId = num(req, "statusId");
        String period = str(req, "periodTypeId");
        Set<Integer> symbolIds = new HashSet<>();
        if (req.has("symbolIds") && req.get("symbolIds").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("symbolIds")) symbolIds.add(e.getAsInt());
        }
        Double minStrength = dbl(req, "minStrength"), maxLineError = dbl(req, "maxLineError");
        boolean completed = req.has("completedFormations") && req.get("completedFormations").getAsBoolean();
        int limit = Integer.MAX_VALUE;
        String count = str(req, "ItemCount");
        if (count != null && count.matches("\\d+")) limit = Integer.parseInt(count);

        JsonArray items = new JsonArray();
        for (JsonElement e : formations) {
            JsonObject f = e.getAsJsonObject();
            if (exchangeId > 0 && f.get("exchangeId").getAsInt() != exchangeId) continue;
            if (symbolId > 0 && f.get("sembolID").getAsInt() != symbolId) continue;
            if (!symbolIds.isEmpty() && !symbolIds.contains(f.get("sembolID").getAsInt())) continue;
            if (sizeId > 0 && f.get("sizeId").getAsInt() != sizeId) continue;
            if (typeId > 0 && (f.get("formationType").getAsInt() & typeId) == 0) continue;
            if (statusId > 0 && f.get("status").getAsInt() != statusId) continue;
            if (period != null && !period.isEmpty() && !period.equals("-1") && !period.equals(f.get("periodType").getAsString())) continue;
            if (minStrength != null && f.get("strength").getAsDouble() < minStrength) continue;
            if (maxLineError != null && f.get("maxLineErr").getAsDouble() > maxLineError) continue;
            if (f.get("completed").getAsBoolean() != completed) continue;
            if (items.size() >= limit) break;
            items.add(f);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.add("graphUrl", options.get("graphUrl"));
        result.addProperty("errFlag", false);
        return result;
    }

    private JsonObject symbols(String index, String exchange) {
        List<String> members = new ArrayList<>();
        JsonObject byIndex = options.getAsJsonObject("indexMembers");
        if (index != null && byIndex.has(index)) {
            for (JsonElement e : byIndex.getAsJsonArray(index)) members.add(e.getAsString());
        }
        JsonArray items = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : formations) {
            JsonObject f = e.getAsJsonObject();
            String symbol = f.get("sembol").getAsString();
            if (index != null && !index.isEmpty() && !members.contains(symbol)) continue;
            if (exchange != null && !exchange.isEmpty() && !exchange.equals(f.get("exchangeId").getAsString())) continue;
            if (!seen.add(symbol)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("sembol", symbol);
            s.add("sembolID", f.get("sembolID"));
            s.add("exchangeID", f.get("exchangeId"));
            s.addProperty("endeks", index);
            items.add(s);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("errFlag", false);
        return result;
    }

    private void graph(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery();
        String id = null, auth = null;
        if (q != null) {
            for (String p : q.split("&")) {
                if (p.startsWith("id=")) id = p.substring(3);
                if (p.startsWith("auth=")) auth = java.net.URLDecoder.decode(p.substring(5), "UTF-8");
            }
        }
        if (auth == null || !auth.startsWith("jwt ")) {
            send(ex, 401, "text/plain", "unauthorized");
            return;
        }
        for (JsonElement e : formations) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("iD").getAsString().equals(id)) {
                send(ex, 200, "text/html", "<html><body><h3>" + f.get("sembol").getAsString() + " - "
                        + f.get("infoTitle").getAsString() + "</h3><p>" + f.get("startPrice") + " &rarr; "
                        + f.get("priceTarget") + "</p></body></html>");
                return;
            }
        }
        send(ex, 404, "text/plain", "no formation " + id);
    }

    private static JsonObject error(String msg, String ex) {
        JsonObject r = new JsonObject();
        r.addProperty("errFlag", true);
        r.addProperty("errMsg", msg);
        r.addProperty("errMsgEx", ex);
        return r;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static Double dbl(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : null;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
