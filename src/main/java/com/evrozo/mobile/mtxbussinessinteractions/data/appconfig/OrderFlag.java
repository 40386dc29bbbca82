/*
 * Wraps a single boolean that Gson reads from the "order" key, and it stays false when that key is
 * missing.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderFlag  implements Serializable {
    @Expose
    @SerializedName("order")
    private  boolean order ;

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }
}
