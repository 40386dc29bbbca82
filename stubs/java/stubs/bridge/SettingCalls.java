package stubs.bridge;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the bridge's user-settings calls (the app's SettingApi: MsgType "", told apart by
 * their fields): read the items of a settings code (Code, optional HardwareID/AccountID) or one item
 * (Code + Key), and write one item (Code + Key, Value; optional Action/HardwareID). Items are kept in memory per signed-in
 * user, so what one session writes the next read returns; they start from stubs/data/bridge/settings.json.
 */
public final class SettingCalls {

    /** user -> "code|key" -> value */
    private static final Map<String, Map<String, String>> ITEMS = new ConcurrentHashMap<>();

    public static void register(BridgeServer s) {
        ITEMS.clear(); // each start of the stand-in begins with what settings.json holds (saved from another device)
        try {
            com.google.gson.JsonObject saved = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                    BridgeServer.dataDir().resolve("settings.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            for (String user : saved.keySet()) {
                Map<String, String> mine = ITEMS.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
                for (Map.Entry<String, com.google.gson.JsonElement> e : saved.getAsJsonObject(user).entrySet()) mine.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        s.handle("", f -> {
            Set<String> x = BridgeServer.extraKeys(f);
            x.remove("HardwareID");
            x.remove("Action");
            x.remove("AccountID");
            x.remove("Value");
            // One item is read with Code + Key and no Value or Action (SettingApi.getSetting).
            boolean one = x.contains("Key") && x.contains("Code") && x.size() == 2 && f.get("Value") == null && f.get("Action") == null;
            boolean write = x.contains("Key") && x.contains("Code") && x.size() == 2 && !one;
            boolean read = x.contains("Code") && x.size() == 1 || one;
            if (!write && !read) return null;
            JsonObject session = s.session(f.get("SessionKey"));
            if (session == null) return BridgeServer.error(2007, "Session ended");
            Map<String, String> mine = ITEMS.computeIfAbsent(session.get("username").getAsString(), k -> new ConcurrentHashMap<>());
            if (write) {
                if (f.get("Value") == null) mine.remove(f.get("Code") + "|" + f.get("Key"));
                else mine.put(f.get("Code") + "|" + f.get("Key"), f.get("Value"));
                return BridgeServer.ok(f.get("SessionKey"), "");
            }
            JsonArray items = new JsonArray();
            for (Map.Entry<String, String> e : mine.entrySet()) {
                String[] codeKey = e.getKey().split("\\|", 2);
                if (!codeKey[0].equals(f.get("Code")) || one && !codeKey[1].equals(f.get("Key"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("Code", codeKey[0]);
                item.addProperty("Key", codeKey[1]);
                item.addProperty("Value", e.getValue());
                items.add(item);
            }
            JsonObject o = com.google.gson.JsonParser.parseString(BridgeServer.ok(f.get("SessionKey"), "")).getAsJsonObject();
            o.add("Item", items);
            return o.toString();
        });
    }

    /** The items a user has written ("code|key" -> value), for tests to see what the app saved. */
    public static Map<String, String> items(String user) {
        return ITEMS.getOrDefault(user, java.util.Collections.emptyMap());
    }

    private SettingCalls() {
    }
}
