/*
 * Holds one line of ask or bid figures, tagged with a text code: quantity, volume, mean price, net
 * quantity and volume, cost and percent. All keeps two lists of these, askBidItems and bids. Gson
 * fills each field from the JSON key named in its @SerializedName and stores the values as sent,
 * and the class derives no figure from another.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AskBidItem implements Serializable {

    /**
     * Every numeric field is a boxed Double that stays null when its key is missing, so unboxing
     * one without a null check throws NullPointerException.
     */
    @SerializedName("quantity")
    private Double quantity;
    @SerializedName("volume")
    private Double volume;
    @SerializedName("priceMean")
    private Double priceMean;
    /**
     * code is the only String field, and it is the only value toString puts in quotes.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("netQuantity")
    private Double netQuantity;
    @SerializedName("netVolume")
    private Double netVolume;
    @SerializedName("cost")
    private Double cost;
    @SerializedName("percent")
    private Double percent;

    public String getCode() {
        return code;
    }

    public Double getCost() {
        return cost;
    }

    public Double getNetQuantity() {
        return netQuantity;
    }

    public Double getNetVolume() {
        return netVolume;
    }

    public Double getPercent() {
        return percent;
    }

    public Double getPriceMean() {
        return priceMean;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getVolume() {
        return volume;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setNetQuantity(Double netQuantity) {
        this.netQuantity = netQuantity;
    }

    public void setNetVolume(Double netVolume) {
        this.netVolume = netVolume;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public void setPriceMean(Double priceMean) {
        this.priceMean = priceMean;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // A missing value prints as text, for example quantity=null and code='null'.
        return "AskBidItem{" +
                "quantity=" + quantity +
                ", volume=" + volume +
                ", priceMean=" + priceMean +
                ", code='" + code + '\'' +
                ", netQuantity=" + netQuantity +
                ", netVolume=" + netVolume +
                ", cost=" + cost +
                ", percent=" + percent +
                '}';
    }
}
