/*
 * JSON-RPC reply whose untyped result Gson fills as maps, lists, strings, numbers or booleans.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class RpcResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("result")
    private Object result;

    public Object getResult() {
        return result;
    }
}
