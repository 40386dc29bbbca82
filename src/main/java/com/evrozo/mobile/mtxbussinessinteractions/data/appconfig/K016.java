package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

/** App config section k016: whether order entry is offered. */
public class K016 {
    @SerializedName("order")
    private boolean order;

    public boolean isOrder() {
        return order;
    }
}
