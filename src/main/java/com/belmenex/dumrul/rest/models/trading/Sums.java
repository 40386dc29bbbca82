/*
 * Gson model holding the "top" totals object. Unlike the notification models it can be changed
 * through setTop, and top stays null until it is set or deserialized.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Totals of a trading volume response (as brokerViopTradingVolume.Sums). */
public class Sums implements Serializable {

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
