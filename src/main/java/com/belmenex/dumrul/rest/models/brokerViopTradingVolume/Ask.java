/*
 * Holds one row of the "asks" list inside an All entry: a code together with cost, quantity,
 * volume, percent and mean price figures, filled by Gson from the matching JSON keys. All values
 * except cost are Strings exactly as received and are not parsed here. A missing key leaves its
 * field null.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ask {

    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Typed Object, so Gson stores a JSON number as a Double, a string as a String, or a nested
     * value as a map or list; callers must check the type before casting.
     */
    @SerializedName("cost")
    @Expose
    private Object cost;
    @SerializedName("netQuantity")
    @Expose
    private String netQuantity;
    @SerializedName("netVolume")
    @Expose
    private String netVolume;
    @SerializedName("percent")
    @Expose
    private String percent;
    @SerializedName("priceMean")
    @Expose
    private String priceMean;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("volume")
    @Expose
    private String volume;

    public String getCode() {
        return code;
    }

    public Object getCost() {
        return cost;
    }

    public String getNetQuantity() {
        return netQuantity;
    }

    public String getNetVolume() {
        return netVolume;
    }

    public String getPercent() {
        return percent;
    }

    public String getPriceMean() {
        return priceMean;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getVolume() {
        return volume;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCost(Object cost) {
        this.cost = cost;
    }

    public void setNetQuantity(String netQuantity) {
        this.netQuantity = netQuantity;
    }

    public void setNetVolume(String netVolume) {
        this.netVolume = netVolume;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPriceMean(String priceMean) {
        this.priceMean = priceMean;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
