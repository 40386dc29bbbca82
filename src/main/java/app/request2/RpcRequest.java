/*
 * Envelope that Gson writes as {"id":...,"method":...,"params":{"requestData":...}}, with the
 * payload supplied through a RequestData. Unlike JsonRpcCall it carries no "jsonrpc" member.
 */
package app.request2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * JSON RPC Request Envelope
 */
public class RpcRequest implements Serializable {
    /**
     * Request id
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * method to call
     */
    @Expose
    @SerializedName("method")
    private String method;
    /**
     * Parameters to method
     */
    @Expose
    @SerializedName("params")
    private RequestData params;


    /**
     * The int id is boxed into the Integer field, so the id is never null when built through this
     * constructor; the method and params values may still be null.
     */
    public RpcRequest(int id, String method, RequestData params) {
        this.setId(id);
        this.setMethod(method);
        this.setParams(params);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(RequestData params) {
        this.params = params;
    }


}
