/*
 * Request body wrapper: when Gson writes it, the RequestData appears nested under the key
 * requestData.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Params {

    @Expose
    @SerializedName("requestData")
    private RequestData requestData;

    /**
     * Accepts null; Gson then omits the requestData key unless serializeNulls is enabled.
     */
    public Params(RequestData requestData) {
        setRequestData(requestData);
    }

    public RequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestData requestData) {
        this.requestData = requestData;
    }

}
