package stubs.bridge;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the broker (bridge) server stand-in: the notification calls, registered by BridgeServer at start (reflection on register): the
 * notification list of the signed-in user, seeded per user from stubs/data/notifications and
 * changed by the calls. The app sends MsgType "" (app.network.api.NotificationApi), so the calls
 * are told apart by what they carry: Filter "-1" = unread count, Filter = RecordID of the last
 * shown item = the page after it (newest first, 20 a page), Action "r"/"d" alone = mark all read /
 * delete all, Action "" with the RecordID as OrderID and UnitNumber = one row (the app sends its row
 * tap's read and its swipe's delete alike, NotificationApi.cancelOrder/editOrder: taken as delete). The first page (getNotifications without a last item) carries nothing beyond the
 * common fields, exactly like logout (LogoutApi): with a live session such a call gets the first
 * page. That reply is a success for a logout too, and the app forgets its session key on any
 * logout answer (BridgeSession.reset), so the stand-in's session just lapses; without a live
 * session the call is left to BridgeServer. Replies carry Result (with the SessionKey the app
 * keeps, as getUnreadCount reads it) and, for the list, UnreadMessageCount and Item.
 * The same lists also answer the notification centre's methods of the notification service
 * (config K002.notification, on the CMS stand-in, which hands them here): JSON-RPC getCategories
 * (the categories of the user's items, with their unread counts), getNotifications (one category's items, RequestKey), setNotification
 * (Status 1 read / 2 deleted, for MessageId or the MessageIds of MessageCategoryKey) and
 * getUnreadCount; the user is the one whose session got the "jwt" MarketDataToken.
 */
public final class NotificationCalls {

    private final List<String[]> seed = new ArrayList<>();
    private final Map<String, List<JsonObject>> byUser = new HashMap<>();
    private final long loadedAt = System.currentTimeMillis();

    private static NotificationCalls current;

    /** The notifications the running stand-in holds for a user (as the calls left them). */
    public static synchronized List<JsonObject> held(String user) {
        return current.items(java.util.Collections.singletonMap("Username", user));
    }

    public static void register(BridgeServer server) throws IOException {
        NotificationCalls c = new NotificationCalls();
        synchronized (NotificationCalls.class) {
            current = c;
        }
        for (String line : Files.readAllLines(Paths.get("stubs", "data", "notifications", "notifications.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) c.seed.add(line.split("\t"));
        }
        server.handle("", form -> {
            java.util.Set<String> x = BridgeServer.extraKeys(form);
            if (x.equals(java.util.Collections.singleton("Filter"))) return c.list(form);
            if (x.isEmpty()) return server.session(form.get("SessionKey")) != null ? c.list(form) : null;
            if (x.contains("UnitNumber")) return c.change(form, form.get("OrderID"), true);
            String action = form.get("Action");
            if (!x.equals(java.util.Collections.singleton("Action"))) return null;
            if ("r".equals(action)) return c.change(form, null, false);
            return "d".equals(action) ? c.change(form, null, true) : null;
        });
        stubs.cms.CmsServer.notificationMethods((method, data) -> {
            if (!java.util.Arrays.asList("getCategories", "getNotifications", "setNotification", "getUnreadCount").contains(method)) return null;
            String token = data.has("AuthorizationToken") ? data.get("AuthorizationToken").getAsString().replaceFirst("^jwt ", "") : null;
            JsonObject session = server.sessionOfMarketToken(token);
            if (session == null) {
                JsonObject r = new JsonObject();
                r.addProperty("errFlag", true);
                r.addProperty("errMsg", "Session not found");
                return r;
            }
            return c.centre(method, data, c.items(java.util.Collections.singletonMap("Username", session.get("username").getAsString())));
        });
    }

    private synchronized JsonObject centre(String method, JsonObject data, List<JsonObject> all) {
        JsonObject r = new JsonObject();
        r.addProperty("errFlag", false);
        JsonArray arr = new JsonArray();
        String category = data.has("RequestKey") ? data.get("RequestKey").getAsString()
                : data.has("MessageCategoryKey") ? data.get("MessageCategoryKey").getAsString() : null;
        if ("getCategories".equals(method)) {
            Map<String, Integer> unread = new java.util.LinkedHashMap<>();
            for (JsonObject o : all) unread.merge(o.get("Category").getAsString(), o.get("Read").getAsBoolean() ? 0 : 1, Integer::sum);
            unread.forEach((k, n) -> {
                JsonObject kv = new JsonObject();
                kv.addProperty("key", k);
                kv.addProperty("value", k);
                kv.addProperty("unread", n);
                arr.add(kv);
            });
            r.add("items", arr);
        } else if ("getNotifications".equals(method)) {
            for (JsonObject o : all) {
                if (!o.get("Category").getAsString().equals(category)) continue;
                JsonObject m = new JsonObject();
                m.addProperty("rowId", o.get("RecordID").getAsString());
                m.addProperty("message", o.get("Text").getAsString());
                m.addProperty("jsonData", o.get("Parameters").getAsString());
                m.addProperty("unread", !o.get("Read").getAsBoolean());
                m.addProperty("dateInsert", o.get("RecordDate").getAsString());
                arr.add(m);
            }
            r.add("items", arr);
        } else if ("getUnreadCount".equals(method)) {
            r.addProperty("number", all.stream().filter(o -> !o.get("Read").getAsBoolean()).count());
        } else {
            java.util.Set<String> ids = new java.util.HashSet<>();
            if (data.has("MessageId")) ids.add(data.get("MessageId").getAsString());
            if (data.has("MessageIds")) data.getAsJsonArray("MessageIds").forEach(e -> ids.add(e.getAsString()));
            int status = data.has("Status") ? data.get("Status").getAsInt() : 0;
            for (JsonObject o : new ArrayList<>(all)) {
                if (!ids.contains(o.get("RecordID").getAsString())) continue;
                if (status == 2) all.remove(o);
                else o.addProperty("Read", status == 1);
            }
            r.addProperty("recordId", String.join(",", ids));
        }
        return r;
    }

    /** The user's notifications (seeded on first use); the live list the calls change. */
    public synchronized List<JsonObject> items(Map<String, String> form) {
        String user = form.getOrDefault("Username", form.getOrDefault("CustomerNo", ""));
        return byUser.computeIfAbsent(user, u -> {
            List<JsonObject> out = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
            for (String[] s : seed) {
                JsonObject o = new JsonObject();
                o.addProperty("RecordID", s[0]);
                o.addProperty("RecordDate", f.format(new Date(loadedAt - Long.parseLong(s[1]) * 60_000L)));
                o.addProperty("UserID", u);
                o.addProperty("Text", s[2]);
                o.addProperty("Parameters", s[3]);
                o.addProperty("MessageID", "m" + s[0]);
                o.addProperty("Read", false);
                o.addProperty("Category", s[4]);
                out.add(o);
            }
            return out;
        });
    }

    private synchronized String list(Map<String, String> form) {
        List<JsonObject> all = items(form);
        String after = form.getOrDefault("Filter", "");
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (all.get(i).get("RecordID").getAsString().equals(after)) from = i + 1;
        JsonArray arr = new JsonArray();
        for (int i = from; !"-1".equals(after) && i < Math.min(all.size(), from + 20); i++) arr.add(all.get(i));
        JsonObject reply = ok(form);
        reply.addProperty("UnreadMessageCount", all.stream().filter(o -> !o.get("Read").getAsBoolean()).count());
        reply.add("Item", arr);
        return reply.toString();
    }

    private synchronized String change(Map<String, String> form, String id, boolean delete) {
        List<JsonObject> all = items(form);
        boolean found = id == null || id.isEmpty();
        for (JsonObject o : new ArrayList<>(all)) {
            if (id != null && !id.isEmpty() && !id.equals(o.get("RecordID").getAsString())) continue;
            found = true;
            if (delete) all.remove(o);
            else o.addProperty("Read", true);
        }
        if (!found) {
            JsonObject r = new JsonObject();
            JsonObject res = new JsonObject();
            res.addProperty("State", false);
            res.addProperty("Code", 1900);
            res.addProperty("Description", "Record not found");
            r.add("Result", res);
            return r.toString();
        }
        return ok(form).toString();
    }

    private static JsonObject ok(Map<String, String> form) {
        JsonObject r = new JsonObject();
        JsonObject res = new JsonObject();
        res.addProperty("State", true);
        res.addProperty("Code", 0);
        res.addProperty("SessionKey", form.getOrDefault("SessionKey", ""));
        res.addProperty("Description", "OK");
        r.add("Result", res);
        return r;
    }
}
