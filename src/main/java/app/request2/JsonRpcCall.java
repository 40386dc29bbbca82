package app.request2;

import h.b.b.x.c_2;

public class JsonRpcCall {
    /**
     * Fixed at "2.0"; neither constructor nor any setter changes it.
     */
    @c_2("jsonrpc")
    private String version = "2.0";
    @c_2("id")
    private int id = 0;
    @c_2("method")
    private String method;
    @c_2("params")
    private Object params;

    public JsonRpcCall(String method, int id, Object params) {
        this.method = method;
        this.id = id;
        this.params = params;
    }

    /**
     * Uses id 0.
     */
    public JsonRpcCall(String method, Object params) {
        this(method, 0, params);
    }
}
