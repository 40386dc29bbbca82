package stubs.calendar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the economic-calendar JSON-RPC 2.0 service (method "ValueList", POST to
 * .../EconomicCalendar.JSON/ProcessWeb.ashx). Indicators and their releases are read from
 * stubs/data/calendar; release dates are day offsets from the server's today. A call returns the
 * releases between BegDt and EndDt (ddMMyyyy, both inclusive), named in Turkish for SrcLang "1"
 * and in English otherwise. Any other method, or a bad date, gives errFlag with a message.
 */
public final class CalendarServer {

    private static CalendarServer shared;

    /** Starts the shared instance on stubs.Ports.CALENDAR (Stubs.startAll). */
    public static synchronized void start() throws IOException {
        if (shared != null) return;
        shared = new CalendarServer();
        shared.listen(stubs.Ports.CALENDAR);
    }

    public static synchronized void stop() {
        if (shared != null) shared.close();
        shared = null;
    }

    /** The instance the static start() runs, or null. */
    public static synchronized CalendarServer shared() {
        return shared;
    }


    public static final String PATH = "/EconomicCalendar.JSON/ProcessWeb.ashx";
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("ddMMyyyy");

    private final Map<Integer, String[]> indicators = new HashMap<>();
    private final List<String[]> values = new ArrayList<>();
    private final LocalDate today;
    private HttpServer server;

    public CalendarServer() throws IOException {
        this(LocalDate.now());
    }

    public CalendarServer(LocalDate today) throws IOException {
        this.today = today;
        Path dir = Paths.get("stubs", "data", "calendar");
        for (String[] r : rows(dir.resolve("indicators.tsv"))) indicators.put(Integer.parseInt(r[0]), r);
        values.addAll(rows(dir.resolve("values.tsv")));
    }

    private static List<String[]> rows(Path p) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.add(line.split("\t", -1));
        }
        return out;
    }

    /** Listens on the given port (0: any free one); the static start() uses the shared port. */
    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public void close() {
        if (server != null) server.stop(0);
    }

    /** The address the app's config (K002.economicCalendar) points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject req;
        try (InputStreamReader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            req = new Gson().fromJson(r, JsonObject.class);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", req != null && req.has("id") ? req.get("id").getAsInt() : 0);
        reply.addProperty("jsonrpc", "2.0");
        reply.add("result", answer(req));
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject answer(JsonObject req) {
        JsonObject result = new JsonObject();
        JsonArray rows = new JsonArray();
        result.add("rows", rows);
        try {
            if (req == null || !"ValueList".equals(req.get("method").getAsString())) {
                throw new IllegalArgumentException("Unknown method");
            }
            JsonObject data = req.getAsJsonObject("params").getAsJsonObject("requestData");
            LocalDate from = LocalDate.parse(data.get("BegDt").getAsString(), DMY);
            LocalDate to = LocalDate.parse(data.get("EndDt").getAsString(), DMY);
            boolean tr = "1".equals(data.get("SrcLang").getAsString());
            for (String[] v : values) {
                LocalDate day = today.plusDays(Integer.parseInt(v[2]));
                if (day.isBefore(from) || day.isAfter(to)) continue;
                String[] ind = indicators.get(Integer.parseInt(v[1]));
                JsonObject row = new JsonObject();
                row.addProperty("valID", Integer.parseInt(v[0]));
                row.addProperty("indID", Integer.parseInt(v[1]));
                row.addProperty("valDStr", day.format(DMY));
                row.addProperty("valTStr", v[3]);
                row.addProperty("valPer", v[4]);
                // A release still to come has no actual value yet.
                row.addProperty("valAct", day.isAfter(today) ? "" : v[5]);
                row.addProperty("valCons", v[6]);
                row.addProperty("valPrev", v[7]);
                row.addProperty("valRev", "1".equals(v[8]));
                row.addProperty("valCom", "");
                row.addProperty("indName", tr ? ind[4] : ind[5]);
                row.addProperty("indDesc", tr ? ind[6] : ind[7]);
                row.addProperty("indCntry", ind[1]);
                row.addProperty("indCntryDesc", tr ? ind[2] : ind[3]);
                row.addProperty("indPri", Integer.parseInt(ind[8]));
                rows.add(row);
            }
            result.addProperty("errFlag", false);
        } catch (RuntimeException e) {
            result.addProperty("errFlag", true);
            result.addProperty("errType", "E");
            result.addProperty("errCode", "1");
            result.addProperty("errMsg", String.valueOf(e.getMessage()));
        }
        return result;
    }
}
