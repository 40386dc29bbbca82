package stubs.bridge;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the licence store page (config K002.matriksStore, opened with &u=<pending token>
 * &p=<market session id>) under /store/ on the bridge stand-in's port. Billing is not available
 * here: the page lists nothing bought, and a purchase (POST) is always answered unpaid (402).
 */
public final class StoreRoutes {
    private StoreRoutes() {}

    public static void register(BridgeServer b) {
        b.route("/store/", StoreRoutes::serve);
    }

    private static void serve(HttpExchange ex) throws java.io.IOException {
        boolean purchase = "POST".equalsIgnoreCase(ex.getRequestMethod());
        String body = purchase
                ? "{\"State\":false,\"Code\":402,\"Description\":\"Payment not received (unpaid)\"}"
                : "<html><body><h3>Licence store</h3><p>Payment not received (unpaid): purchases cannot be made here.</p></body></html>";
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", purchase ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(purchase ? 402 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
}
