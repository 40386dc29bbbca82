package stubs.cms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the CMS service (processweb.ashx, JSON-RPC 2.0 over POST, any path):
 * "getContents" (a category's list, ContentCategoryID), "getContent" (one item by ContentId, with
 * its previous/next ids inside the category) and "setContentStatistic" (counts a view).
 * Contents come from stubs/data/cms/contents.json. It also stands in for the notification service
 * (config K002.notification): "getNotificationTypes" lists the notification types of
 * contents.json with the status the device (DeviceID) chose, "setNotificationPermission" keeps the
 * statuses of the Items it is sent and answers the device's list.
 */
public class CmsServer {
    /** Port of the stand-in (Ports.CMS once that class exists). */
    public static final int PORT = stubs.Ports.CMS;

    private static CmsServer instance;
    private HttpServer server;
    private JsonObject data;
    private final Map<Integer, AtomicInteger> views = new ConcurrentHashMap<>();
    /** Per device: notification type key -> status chosen (0 deny, 1 allow, 2 notification center only). */
    private final Map<String, Map<String, Integer>> permissions = new ConcurrentHashMap<>();

    public static synchronized void start() {
        if (instance != null) return;
        try {
            CmsServer c = new CmsServer();
            Path p = Paths.get("stubs", "data", "cms", "contents.json");
            if (!Files.exists(p)) p = Paths.get("..", "stubs", "data", "cms", "contents.json");
            c.data = JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
            c.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            c.server.createContext("/", c::serve);
            c.server.start();
            instance = c;
        } catch (Exception e) {
            throw new IllegalStateException("cms stand-in did not start", e);
        }
    }

    /** The notification service's other methods, kept by another stand-in (the notification centre's lists: stubs.bridge.NotificationCalls); null = not its method. */
    private static volatile java.util.function.BiFunction<String, JsonObject, JsonObject> moreNotificationMethods;

    public static void notificationMethods(java.util.function.BiFunction<String, JsonObject, JsonObject> methods) {
        moreNotificationMethods = methods;
    }

    public static synchronized void stop() {
        if (instance != null) { instance.server.stop(0); instance = null; }
    }

    public static String url() { return "http://127.0.0.1:" + PORT + "/mobilecms/service/processweb.ashx/"; }

    private void serve(HttpExchange ex) throws java.io.IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            reply.add("id", req.get("id"));
            reply.addProperty("jsonrpc", "2.0");
            JsonObject params = req.getAsJsonObject("params").getAsJsonObject("requestData");
            String method = req.get("method").getAsString();
            if ("getContents".equals(method)) reply.add("result", list(params.get("ContentCategoryID").getAsString()));
            else if ("getContent".equals(method)) reply.add("result", item(params.get("ContentId").getAsInt()));
            else if ("setContentStatistic".equals(method)) reply.add("result", statistic(params));
            else if ("getNotificationTypes".equals(method)) reply.add("result", types(params.get("DeviceID").getAsString()));
            else if ("setNotificationPermission".equals(method)) reply.add("result", permit(params));
            else {
                JsonObject more = moreNotificationMethods == null ? null : moreNotificationMethods.apply(method, params);
                if (more != null) reply.add("result", more);
                else { status = 404; reply.add("result", error("Unknown method " + method)); }
            }
        } catch (Exception e) {
            status = 400;
            reply.add("result", error(String.valueOf(e)));
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JsonObject envelope() {
        JsonObject r = new JsonObject();
        r.addProperty("errFlag", false);
        r.addProperty("isException", false);
        r.addProperty("errMsg", "");
        r.add("imagePath", data.get("imagePath"));
        r.add("uploadRootPath", data.get("uploadRootPath"));
        return r;
    }

    private JsonObject error(String msg) {
        JsonObject r = envelope();
        r.addProperty("errFlag", true);
        r.addProperty("errMsg", msg);
        return r;
    }

    private JsonObject content(int id) {
        for (JsonElement e : data.getAsJsonArray("contents")) {
            if (e.getAsJsonObject().get("contentID").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray category(int contentId) {
        for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("categories").entrySet()) {
            for (JsonElement id : c.getValue().getAsJsonArray()) {
                if (id.getAsInt() == contentId) return c.getValue().getAsJsonArray();
            }
        }
        return new JsonArray();
    }

    private JsonObject list(String categoryId) {
        JsonElement ids = data.getAsJsonObject("categories").get(categoryId);
        if (ids == null) return error("Category not found");
        JsonObject r = envelope();
        JsonArray items = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject c = content(id.getAsInt());
            JsonObject item = new JsonObject();
            item.add("contentID", c.get("contentID"));
            item.add("contentName", c.get("contentName"));
            item.add("contentType", c.get("contentType"));
            item.add("contentThumb", c.get("contentThumb"));
            item.add("publishDate", c.get("publishDate"));
            item.add("contentValue", c.get("contentValue"));
            items.add(item);
        }
        r.add("items", items);
        return r;
    }

    private JsonObject item(int id) {
        JsonObject c = content(id);
        if (c == null) return error("Content not found");
        JsonArray ids = category(id);
        int at = -1;
        for (int i = 0; i < ids.size(); i++) if (ids.get(i).getAsInt() == id) at = i;
        JsonObject item = c.deepCopy();
        item.addProperty("previousContentID", at > 0 ? ids.get(at - 1).getAsInt() : 0);
        item.addProperty("nextContentID", at >= 0 && at < ids.size() - 1 ? ids.get(at + 1).getAsInt() : 0);
        JsonObject r = envelope();
        r.add("item", item);
        return r;
    }

    private JsonObject statistic(JsonObject params) {
        int id = params.has("ContentID") ? params.get("ContentID").getAsInt() : 0;
        int n = views.computeIfAbsent(id, k -> new AtomicInteger()).incrementAndGet();
        JsonObject r = envelope();
        r.addProperty("ContentId", id);
        r.addProperty("msg", String.valueOf(n));
        return r;
    }

    /** The notification statuses each device (by DeviceID) has saved. */
    public static synchronized Map<String, Map<String, Integer>> permissions() {
        return instance.permissions;
    }

    private JsonObject types(String deviceId) {
        Map<String, Integer> chosen = permissions.getOrDefault(deviceId, Map.of());
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("notificationTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (chosen.containsKey(t.get("key").getAsString())) t.addProperty("status", chosen.get(t.get("key").getAsString()));
            items.add(t);
        }
        JsonObject r = envelope();
        r.add("items", items);
        return r;
    }

    private JsonObject permit(JsonObject params) {
        String device = params.get("DeviceID").getAsString();
        Map<String, Integer> chosen = permissions.computeIfAbsent(device, k -> new ConcurrentHashMap<>());
        for (JsonElement e : params.getAsJsonArray("Items")) {
            chosen.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("status").getAsInt());
        }
        return types(device);
    }
}
