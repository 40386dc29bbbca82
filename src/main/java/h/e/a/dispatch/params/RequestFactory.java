/*
 * Builds the ordered parameter map and endpoint for each request from BridgeSession values.
 * buildBaseParams always sets message type, client, language and device fields. For message types
 * that requiresAuth accepts, it also sets the default session key and credentials. buildRequest
 * then adds the zip code and, for HAVUZ logins, overwrites the credentials with the HAVUZ session
 * values and picks the matching endpoint. LinkedHashMap keeps insertion order, so replaced keys
 * stay where buildBaseParams first put them.
 */
package h.e.a.dispatch.params;

import com.belmenex.bridgemodule.models.LoginType;

import app.bridge.BridgeSession;
import app.request.RequestKeys;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.LinkedHashMap;

public final class RequestFactory {

    /**
     * Gives only the base map with the default credentials: no zip code, no HAVUZ values and no
     * endpoint.
     */
    public static LinkedHashMap<String, String> buildParams(String msgType) {
        return buildBaseParams(msgType, null, null);
    }

    /**
     * Constructs the base request parameter map.
     */
    private static LinkedHashMap<String, String> buildBaseParams(String msgType, String subAccountId, LoginType loginType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("MsgType", msgType);
        params.put("Version", BridgeSession.getInstance().getSelectedAccount());
        params.put("SourceID", BridgeSession.getInstance().getSourceId());
        params.put("OutputType", "0");
        // ClientIP is looked up anew on every call by enumerating the network interfaces.
        params.put("ClientIP", getLocalIp());

        if (requiresAuth(msgType)) {
            // A session key of length 0 or 1 is left out, e.g. "" or "x", while "ab" is sent.
            if (needsSessionKey(msgType) && BridgeSession.getInstance().getSessionKey().length() > 1) {
                params.put("SessionKey", BridgeSession.getInstance().getSessionKey());
            }
            params.put("CustomerNo", BridgeSession.getInstance().getSubAccountId());
            params.put("Username", BridgeSession.getInstance().getUserName());
            params.put("Password", BridgeSession.getInstance().getCustomerName());
            params.put("AccountID", BridgeSession.getInstance().getAccountId());
        }
        // Added after the credentials, so when auth applies these entries follow AccountID in the
        // map.
        params.put("Language", BridgeSession.getInstance().getLanguage());
        params.put("PushID", BridgeSession.getInstance().getSecondaryToken());
        params.put("HardwareID", BridgeSession.getInstance().getCustomerCode());
        return params;
    }

    /**
     * Finds the device's first non-loopback IPv4 address (used as ClientIP in requests),
     * or an empty string.
     */
    private static String getLocalIp() {
        // Any exception while enumerating interfaces ends the search and falls through to the
        // final return.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (isIPv4) {
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Builds the full request (params + target endpoint) for the given login type
     * and message type. The endpoint is taken from the live session values.
     */
    public static RequestData buildRequest(LoginType loginType, String msgType) {
        // Starts from the default credentials; only the HAVUZ branch below replaces them.
        LinkedHashMap<String, String> params = buildBaseParams(msgType, null, loginType);

        String zipCode = BridgeSession.getInstance().getChannelCode();
        // A null or empty channel code adds no zip code entry.
        if (zipCode != null && zipCode.length() > 0) {
            params.put(RequestKeys.zipCode, zipCode);
        }

        String endpoint;
        if (loginType == LoginType.HAVUZ) {
            if (requiresAuth(msgType)) {
                // If getSessionId() is one character or shorter, any SessionKey already put by
                // buildBaseParams stays in the map unchanged.
                if (needsSessionKey(msgType) && BridgeSession.getInstance().getSessionId().length() > 1) {
                    params.put("SessionKey", BridgeSession.getInstance().getSessionId());
                }
                params.put("CustomerNo", BridgeSession.getInstance().getClientId());
                params.put("Username", BridgeSession.getInstance().getPendingToken());
                params.put("Password", BridgeSession.getInstance().getMarketSessionId());
                params.put("AccountID", BridgeSession.getInstance().getAccountId());
            }
            // HAVUZ requests go to the exchange code endpoint; every other login type uses the
            // pending message value.
            endpoint = BridgeSession.getInstance().getExchangeCode();
        } else {
            if (requiresAuth(msgType)) {
                // Puts the same session values buildBaseParams already put, so the map changes
                // only if BridgeSession changed in between.
                if (needsSessionKey(msgType) && BridgeSession.getInstance().getSessionKey().length() > 1) {
                    params.put("SessionKey", BridgeSession.getInstance().getSessionKey());
                }
                params.put("CustomerNo", BridgeSession.getInstance().getSubAccountId());
                params.put("Username", BridgeSession.getInstance().getUserName());
                params.put("Password", BridgeSession.getInstance().getCustomerName());
                params.put("AccountID", BridgeSession.getInstance().getAccountId());
            }
            endpoint = BridgeSession.getInstance().getPendingMessage();
        }
        return new RequestData(params, endpoint);
    }

    /**
     * Returns false for message types that are sent without the SessionKey and
     * credential parameters.
     */
    private static boolean requiresAuth(String msgType) {
        // Matching is exact and case-sensitive; any unlisted type, including "", needs auth, and a
        // null msgType throws NullPointerException at this switch.
        switch (msgType) {
            case "N0":
            case "N1":
            case "D3":
            case "D4":
            case "N5":
            case "D1":
            case "x2":
            case "t9":
            case "x1":
            case "N2":
            case "N6":
            case "L3":
            case "L4":
            case "N4":
            case "CRM":
            case "echo":
            case "A7":
            case "t8":
            case "C5":
            case "C1":
            case "USERNEW":
                return false;
            default:
                return true;
        }
    }

    /**
     * Auth-required message types other than A, AR, L0 and ARP carry the SessionKey.
     */
    private static boolean needsSessionKey(String msgType) {
        // Repeats the requiresAuth check, so listed types never get a key; e.g. "A" still sends
        // CustomerNo, Username, Password and AccountID but no SessionKey.
        return !msgType.equals("A") && !msgType.equals("AR") && !msgType.equals("L0") && !msgType.equals("ARP") && requiresAuth(msgType);
    }
}
