package stubs.bridge;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the bank SSO service, on the bridge stand-in's port under /sso/:
 * Login.aspx (without user: the sign-in form the app opens; ?user=&password=&redirect=: checks the account, issues a client
 * state and redirects to redirect?key=state), SSOCheckState.aspx?client_state=&sourceID=&r=1
 * (lines COD/URT/HAS; the HAS hash then signs in once at the bridge as the password) and
 * UTCDate.aspx (server time); Branch.aspx, Client.aspx: two banks' web sign-in forms whose result page carries a one-time branch session.
 */
public final class SsoRoutes {
    private SsoRoutes() {}

    private static final Map<String, String> states = new ConcurrentHashMap<>();

    public static void register(BridgeServer b) {
        b.route("/sso/", ex -> serve(b, ex));
    }

    private static void serve(BridgeServer b, HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        if (path.endsWith("/Login.aspx") && !q.containsKey("user")) {
            // The page the app opens in the browser (client code and time in the query): a form
            // that sends the account back to this page, keeping the other query values.
            StringBuilder hidden = new StringBuilder();
            for (Map.Entry<String, String> e : q.entrySet()) {
                hidden.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue()).append("\"/>");
            }
            body = "<html><body><form method=\"get\" action=\"Login.aspx\">" + hidden
                    + "<input name=\"user\"/><input name=\"password\" type=\"password\"/><input type=\"submit\"/></form></body></html>";
        } else if (path.endsWith("/Login.aspx")) {
            String user = q.getOrDefault("user", "");
            if (b.checkPassword(user, q.getOrDefault("password", ""))) {
                String state = UUID.randomUUID().toString().replace("-", "");
                states.put(state, user);
                String redirect = q.get("redirect");
                if (redirect != null) {
                    ex.getResponseHeaders().add("Location", redirect + (redirect.contains("?") ? "&" : "?") + "key=" + URLEncoder.encode(state, "UTF-8"));
                    status = 302;
                }
                body = state;
            } else {
                status = 401;
                body = "Wrong user name or password";
            }
        } else if (path.endsWith("/Branch.aspx") || path.endsWith("/Client.aspx")) {
            // A bank's web sign-in form (the broker's loginServer, shown in the app's WebView): with the account,
            // the page shows the branch session as XML (Client.aspx: inside an HTML comment); its session id signs
            // in once at the bridge as the password.
            String page = path.substring(path.lastIndexOf('/') + 1);
            String user = q.getOrDefault("user", "");
            if (!q.containsKey("user")) {
                body = "<html><body><form method=\"get\" action=\"" + page + "\"><input name=\"user\"/>"
                        + "<input name=\"password\" type=\"password\"/><input type=\"submit\"/></form></body></html>";
            } else if (b.checkPassword(user, q.getOrDefault("password", ""))) {
                String session = sha256(user + ":" + UUID.randomUUID());
                b.grantOneTimePassword(user, session);
                body = page.equals("Client.aspx")
                        ? "<html><body><!-- <Client><ID>" + user + "</ID><SessionId>" + session + "</SessionId><CustomerNumber></CustomerNumber></Client>--></body></html>"
                        : "<html><body><customer-id></customer-id><user-no>" + user + "</user-no><ebranch-session-id>"
                        + session + "</ebranch-session-id></body></html>";
            } else {
                status = 401;
                body = "Wrong user name or password";
            }
        } else if (path.endsWith("/SSOCheckState.aspx")) {
            String user = states.remove(q.getOrDefault("client_state", ""));
            if (user == null) {
                body = "COD:1\r\n";
            } else {
                String hash = sha256(user + ":" + UUID.randomUUID());
                b.grantOneTimePassword(user, hash);
                body = "COD:0\r\nURT:" + user + "\r\nHAS:" + hash + "\r\n";
            }
        } else if (path.endsWith("/UTCDate.aspx")) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            body = f.format(new Date());
        } else {
            status = 404;
            body = "";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> query(String raw) throws java.io.UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
