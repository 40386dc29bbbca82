/*
 * Wraps the response's "sums" object, whose only key "top" holds the aggregate Top block.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sums {

    @SerializedName("top")
    @Expose
    private Top top;

    public Top getTop() {
        return top;
    }

    public void setTop(Top top) {
        this.top = top;
    }
}
