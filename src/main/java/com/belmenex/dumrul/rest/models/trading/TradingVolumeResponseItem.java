/*
 * Top-level item of a trading volume response as Gson reads it: a sums object under the key sums
 * and the per-agent All entries under the key all.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TradingVolumeResponseItem implements Serializable {

    @SerializedName("sums")
    private Sums sums;
    /**
     * The getter returns this list and the setter keeps it without copying; it is null when the
     * key is missing.
     */
    @SerializedName("all")
    private ArrayList<All> all;

    public ArrayList<All> getAll() {
        return all;
    }

    public Sums getSums() {
        return sums;
    }

    public void setAll(ArrayList<All> all) {
        this.all = all;
    }

    public void setSums(Sums sums) {
        this.sums = sums;
    }

    @Override
    public String toString() {
        return "TradingVolumeResponseItem{" +
                "sums=" + sums +
                ", all=" + all +
                '}';
    }
}
