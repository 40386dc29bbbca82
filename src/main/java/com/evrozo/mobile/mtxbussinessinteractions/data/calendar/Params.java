package com.evrozo.mobile.mtxbussinessinteractions.data.calendar;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

public class Params {

    @a_2
    @c_2("requestData")
    private RequestData requestData;

    /**
     * The argument is stored as given, and a null RequestData is accepted without a check.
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
