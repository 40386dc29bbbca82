/*
 * Puts any object under the "requestData" key; RpcRequest uses it as its params so the payload
 * nests one level below "params".
 */
package app.request2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Json request data object
 */
public class RequestData implements Serializable {
    /**
     * Request data
     */
    @Expose
    @SerializedName("requestData")
    private Object data;

    public RequestData(Object data) {
        this.setData(data);
    }

    public void setData(Object data) {
        this.data = data;
    }

}
