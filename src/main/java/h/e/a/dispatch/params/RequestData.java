/*
 * Holder pairing a request's parameter map with its endpoint; only classes in this package can
 * construct it.
 */
package h.e.a.dispatch.params;

import java.util.LinkedHashMap;

public class RequestData {
    private LinkedHashMap<String, String> params;
    private String endpoint;

    RequestData(LinkedHashMap<String, String> params, String endpoint) {
        this.params = params;
        this.endpoint = endpoint;
    }

    /**
     * Returns the live map, not a copy, so callers such as LoginService add parameters to the
     * request directly.
     */
    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
