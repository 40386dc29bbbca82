package stubs.twitter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Stands in for the symbol tweet proxy (K002.symbolTwits). Form POSTs:
 * mode=date answers the server time as "yyyy.MM.dd HH:mm:ss";
 * mode=get&method=2&symbol=S&key=K answers {"statuses":[...]} with the tweets of
 * stubs/data/twitter/tweets.json that mention $S, newest first, in the Twitter v1.1 shape
 * (created_at as "EEE MMM dd HH:mm:ss Z yyyy"), only when K is sha256(ddMMyyyyHHmm + "|" + salt)
 * for the server minute (give or take the skew in proxy.properties); otherwise 403.
 * GET /twits/avatar/NAME.png serves the avatar that profile_image_url_https names.
 */
public class TwitterServer {

    public static final int PORT = stubs.Ports.TWITTER;
    private static TwitterServer instance;

    private final HttpServer http;
    private final JsonArray tweets;
    private final String salt;
    private final int skew;

    private TwitterServer(String dataDir) throws IOException {
        tweets = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataDir, "tweets.json")),
                StandardCharsets.UTF_8)).getAsJsonArray();
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(Paths.get(dataDir, "proxy.properties").toFile())) {
            p.load(in);
        }
        salt = p.getProperty("salt");
        skew = Integer.parseInt(p.getProperty("skewMinutes", "1"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/twits", this::handle);
        http.start();
    }

    public static synchronized void start() {
        if (instance != null) return;
        String d = "stubs/data/twitter";
        try {
            instance = new TwitterServer(Files.isDirectory(Paths.get(d)) ? d : "../" + d);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (instance == null) return;
        instance.http.stop(0);
        instance = null;
    }

    /** The URL the config gives as K002.symbolTwits. */
    public static String url() {
        return "http://127.0.0.1:" + PORT + "/twits";
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, new Locale("tr", "TR"));
        f.setTimeZone(TimeZone.getDefault());
        return f;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/twits/avatar/")) {
            avatar(ex, path.substring("/twits/avatar/".length()));
            return;
        }
        Map<String, String> form = form(ex);
        String mode = form.get("mode");
        if ("date".equals(mode)) {
            send(ex, 200, "text/plain", format("yyyy.MM.dd HH:mm:ss").format(new Date()));
        } else if ("get".equals(mode) && "2".equals(form.get("method")) && form.get("symbol") != null) {
            if (!keyValid(form.get("key"))) {
                send(ex, 403, "text/plain", "invalid key");
                return;
            }
            send(ex, 200, "application/json", new Gson().toJson(timeline(form.get("symbol"))));
        } else {
            send(ex, 400, "text/plain", "bad request");
        }
    }

    private boolean keyValid(String key) {
        if (key == null) return false;
        long now = System.currentTimeMillis();
        for (int m = -skew; m <= skew; m++) {
            String minute = format("ddMMyyyyHHmm").format(new Date(now + m * 60_000L));
            if (sha256(minute + "|" + salt).equals(key)) return true;
        }
        return false;
    }

    private JsonObject timeline(String symbol) {
        String tag = "$" + symbol.toUpperCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : tweets) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("text").getAsString().toUpperCase(Locale.ROOT).matches(".*\\Q" + tag + "\\E\\b.*")) found.add(t);
        }
        found.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        SimpleDateFormat v11 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        JsonArray statuses = new JsonArray();
        for (JsonObject t : found) {
            JsonObject s = t.deepCopy();
            s.addProperty("created_at", v11.format(Date.from(Instant.parse(t.get("created_at").getAsString()))));
            JsonObject user = s.getAsJsonObject("user");
            user.addProperty("profile_image_url_https", "http://127.0.0.1:" + PORT + "/twits/avatar/"
                    + user.get("screen_name").getAsString() + ".png");
            statuses.add(s);
        }
        JsonObject timeline = new JsonObject();
        timeline.add("statuses", statuses);
        return timeline;
    }

    /** A 48x48 PNG in a colour taken from the screen name. */
    private static void avatar(HttpExchange ex, String name) throws IOException {
        // Every avatar is a flat 48x48 square in one colour taken from the screen name's hash,
        // unlike Twitter, whose profile_image_url_https serves the picture the user uploaded.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff;
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        InputStream in = ex.getRequestBody();
        while ((n = in.read(buf)) > 0) bytes.write(buf, 0, n);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return form;
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
