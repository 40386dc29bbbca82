/*
 * Top-level shape of the broker trading volume JSON: a "sums" summary holding a Top block, and an
 * "all" array of All entries, each carrying its own ask and bid rows.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrokerViopTradingValumeResponse {

    @SerializedName("sums")
    @Expose
    private Sums sums;
    @SerializedName("all")
    @Expose
    private List<All> all = null;

    public List<All> getAll() {
        return all;
    }

    public Sums getSums() {
        return sums;
    }

    public void setAll(List<All> all) {
        this.all = all;
    }

    public void setSums(Sums sums) {
        this.sums = sums;
    }
}
