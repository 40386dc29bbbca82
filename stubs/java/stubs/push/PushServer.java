package stubs.push;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for Firebase Cloud Messaging. {@link #attach} registers the app's own messaging
 * service, hands it a fresh registration token (onNewToken) and returns the token. A POST to
 * /v1/messages:send with {"message":{"token":..., "data":{...}}} (the shape of the FCM send API)
 * hands the data message to the service holding that token (onMessageReceived) on the main
 * looper; an unknown token gives 404 UNREGISTERED, as FCM does.
 */
public final class PushServer {

    private static PushServer shared;

    /** Starts the shared instance on stubs.Ports.PUSH (Stubs.startAll). */
    public static synchronized void start() throws IOException {
        if (shared != null) return;
        shared = new PushServer();
        shared.listen(stubs.Ports.PUSH);
    }

    public static synchronized void stop() {
        if (shared != null) shared.close();
        shared = null;
    }

    /** The instance the static start() runs, or null. */
    public static synchronized PushServer shared() {
        return shared;
    }


    private final Map<String, FirebaseMessagingService> devices = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private HttpServer server;

    /** Listens on the given port (0: any free one); the static start() uses the shared port. */
    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/messages:send", this::send);
        server.start();
    }

    public void close() {
        if (server != null) server.stop(0);
        devices.clear();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/messages:send";
    }

    /** Registers the device's messaging service and gives it its token, as FCM does on first start. */
    public String attach(FirebaseMessagingService service) {
        String token = UUID.randomUUID().toString().replace("-", "");
        devices.put(token, service);
        main.post(() -> service.onNewToken(token));
        return token;
    }

    private void send(HttpExchange ex) throws IOException {
        JsonObject msg;
        try (InputStreamReader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            msg = new Gson().fromJson(r, JsonObject.class).getAsJsonObject("message");
        }
        FirebaseMessagingService target = devices.get(msg.get("token").getAsString());
        String reply;
        int code;
        if (target == null) {
            code = 404;
            reply = "{\"error\":{\"status\":\"NOT_FOUND\",\"details\":[{\"errorCode\":\"UNREGISTERED\"}]}}";
        } else {
            Bundle bundle = new Bundle();
            String id = "0:" + System.nanoTime();
            if (msg.has("data")) {
                for (Map.Entry<String, com.google.gson.JsonElement> e : msg.getAsJsonObject("data").entrySet()) {
                    bundle.putString(e.getKey(), e.getValue().getAsString());
                }
            }
            bundle.putString("google.message_id", id);
            main.post(() -> target.onMessageReceived(new RemoteMessage(bundle)));
            code = 200;
            reply = "{\"name\":\"projects/stub/messages/" + id + "\"}";
        }
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
