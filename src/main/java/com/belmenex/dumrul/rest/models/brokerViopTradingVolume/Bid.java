/*
 * Holds one row of the "bids" list inside an All entry, with the same JSON keys and field types as
 * Ask. It is a separate class so that each list in All has its own element type. Gson fills it by
 * key; values stay unparsed Strings, a missing key leaves null, and cost takes any JSON shape.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bid {

    @SerializedName("code")
    @Expose
    private String code;
    /**
     * As in Ask, an Object field gets a Double, a String, a map or a list depending on the JSON
     * value, so callers must check its runtime type.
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
