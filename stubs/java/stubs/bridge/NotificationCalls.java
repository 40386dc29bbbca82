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
 * P7's bridge calls, registered by BridgeServer at start (reflection on register): the
 * notification list of the signed-in user, seeded per user from stubs/data/notifications and
 * changed by the calls. MsgTypes (the tree leaves them "", so these names are ours):
 * NotificationList (PageNo from 0, PageSize; newest first), NotificationRead (RecordID, or all
 * when absent), NotificationDelete (RecordID, or all when absent). Replies carry Result and, for
 * the list, UnreadMessageCount and Item.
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
        server.handle("NotificationList", c::list);
        server.handle("NotificationRead", form -> c.change(form, false));
        server.handle("NotificationDelete", form -> c.change(form, true));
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
        int page = Integer.parseInt(form.getOrDefault("PageNo", "0"));
        int size = Integer.parseInt(form.getOrDefault("PageSize", "20"));
        JsonArray arr = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) arr.add(all.get(i));
        JsonObject reply = ok();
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
            res.addProperty("Code", 1900);
            res.addProperty("Description", "Record not found");
            r.add("Result", res);
            return r.toString();
        }
        return ok().toString();
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        JsonObject res = new JsonObject();
        res.addProperty("Code", 0);
        res.addProperty("Description", "OK");
        r.add("Result", res);
        return r;
    }
}
