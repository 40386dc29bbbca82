/*
 * Holds the aggregate figures under "sums.top": total ask volume, total bid volume, total volume
 * and a difference, filled by Gson by key and kept as unparsed Strings.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Top {

    /**
     * Read as given from the JSON; this class does not derive it from the two side totals, so it
     * may not match a value recomputed from them.
     */
    @SerializedName("difference")
    @Expose
    private String difference;
    @SerializedName("totalAskVolume")
    @Expose
    private String totalAskVolume;
    @SerializedName("totalBidVolume")
    @Expose
    private String totalBidVolume;
    @SerializedName("totalVolume")
    @Expose
    private String totalVolume;

    public String getDifference() {
        return difference;
    }

    public String getTotalAskVolume() {
        return totalAskVolume;
    }

    public String getTotalBidVolume() {
        return totalBidVolume;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setTotalAskVolume(String totalAskVolume) {
        this.totalAskVolume = totalAskVolume;
    }

    public void setTotalBidVolume(String totalBidVolume) {
        this.totalBidVolume = totalBidVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }
}
