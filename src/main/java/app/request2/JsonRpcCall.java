/*
 * Generic JSON-RPC 2.0 call: "jsonrpc" is fixed at "2.0", the two-argument constructor uses id 0,
 * and params, typed Object, is written by Gson from its runtime type.
 */
package app.request2;

import com.google.gson.annotations.SerializedName;

public class JsonRpcCall {
    @SerializedName("jsonrpc")
    private String version = "2.0";
    @SerializedName("id")
    private int id = 0;
    @SerializedName("method")
    private String method;
    @SerializedName("params")
    private Object params;

    public JsonRpcCall(String method, int id, Object params) {
        this.method = method;
        this.id = id;
        this.params = params;
    }

    public JsonRpcCall(String method, Object params) {
        this(method, 0, params);
    }
}
