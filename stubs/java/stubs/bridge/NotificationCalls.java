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
 * Part of the broker (bridge) server stand-in: P7's calls, registered by BridgeServer at start (reflection on register): the
 * notification list of the signed-in user, seeded per user from stubs/data/notifications and
 * changed by the calls. The app sends MsgType "" (app.network.api.NotificationApi), so the calls
 * are told apart by what they carry: Filter "-1" = unread count, Filter = RecordID of the last
 * shown item = the page after it (newest first, 20 a page), Action "r"/"d" alone = mark all read /
 * delete all. The first page (getNotifications without a last item) carries nothing beyond the
 * common fields, exactly like logout (LogoutApi): with a live session such a call gets the first
 * page. That reply is a success for a logout too, and the app forgets its session key on any
 * logout answer (BridgeSession.reset), so the stand-in's session just lapses; without a live
 * session the call is left to BridgeServer. Replies carry Result (with the SessionKey the app
 * keeps, as getUnreadCount reads it) and, for the list, UnreadMessageCount and Item.
 */
public final class NotificationCalls {

    private final List<String[]> seed = new ArrayList<>();
    private final Map<String, List<JsonObject>> byUser = new HashMap<>();
    private final long loadedAt = System.currentTimeMillis();

    public static void register(BridgeServer server) throws IOException {
        NotificationCalls c = new NotificationCalls();
        for (String line : Files.readAllLines(Paths.get("stubs", "data", "notifications", "notifications.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) c.seed.add(line.split("\t"));
        }
        server.handle("", form -> {
            java.util.Set<String> x = BridgeServer.extraKeys(form);
            if (x.equals(java.util.Collections.singleton("Filter"))) return c.list(form);
            if (x.isEmpty()) return server.session(form.get("SessionKey")) != null ? c.list(form) : null;
            String action = form.get("Action");
            if (!x.equals(java.util.Collections.singleton("Action"))) return null;
            if ("r".equals(action)) return c.change(form, false);
            return "d".equals(action) ? c.change(form, true) : null;
        });
    }

    private synchronized List<JsonObject> items(Map<String, String> form) {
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

    private synchronized String change(Map<String, String> form, boolean delete) {
        String id = form.get("RecordID");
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
