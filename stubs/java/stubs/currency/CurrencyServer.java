package stubs.currency;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the currency service of the converter: POST .../FinanceDataCenter/Date.aspx gives
 * the server's date string; a form POST to .../FinanceDataCenter/IMKB-OZEL/Default.aspx
 * (Firma=TICKER, Tip=DOVIZ, Password=sha256(date + "|EXAMPLE")) gives the USD-quoted rate list
 * read from stubs/data/currency/rates.tsv. A wrong password or type gives 401/400.
 */
public final class CurrencyServer {

    private static CurrencyServer shared;

    /** Starts the shared instance on stubs.Ports.CURRENCY (Stubs.startAll). */
    public static synchronized void start() throws IOException {
        if (shared != null) return;
        shared = new CurrencyServer();
        shared.listen(stubs.Ports.CURRENCY);
    }

    public static synchronized void stop() {
        if (shared != null) shared.close();
        shared = null;
    }

    /** The instance the static start() runs, or null. */
    public static synchronized CurrencyServer shared() {
        return shared;
    }


    private final List<String[]> rates = new ArrayList<>();
    private final String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
    private HttpServer server;

    public CurrencyServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs", "data", "currency", "rates.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) rates.add(line.split("\t"));
        }
    }

    /** Listens on the given port (0: any free one); the static start() uses the shared port. */
    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/FinanceDataCenter/Date.aspx", ex -> send(ex, 200, date, "text/plain"));
        server.createContext("/FinanceDataCenter/IMKB-OZEL/Default.aspx", this::list);
        server.start();
    }

    public void close() {
        if (server != null) server.stop(0);
    }

    /** The address for config K002.currencyConverter (the date page is found beside it). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/FinanceDataCenter/IMKB-OZEL/Default.aspx";
    }

    private void list(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        if (!sha256(date + "|EXAMPLE").equals(form.get("Password"))) {
            send(ex, 401, "[]", "application/json");
            return;
        }
        if (!"DOVIZ".equals(form.get("Tip"))) {
            send(ex, 400, "[]", "application/json");
            return;
        }
        JsonArray out = new JsonArray();
        for (String[] r : rates) {
            JsonObject o = new JsonObject();
            o.addProperty("SEMBOL", r[0]);
            o.addProperty("ALIS", Double.parseDouble(r[1]));
            o.addProperty("SATIS", Double.parseDouble(r[2]));
            o.addProperty("KAPANIS", Double.parseDouble(r[3]));
            o.addProperty("ACIKLAMA", r[4]);
            o.addProperty("TARIH", date);
            o.addProperty("GUNLUKYUZDE", Double.parseDouble(r[5]));
            out.add(o);
        }
        send(ex, 200, out.toString(), "application/json");
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String text, String type) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
