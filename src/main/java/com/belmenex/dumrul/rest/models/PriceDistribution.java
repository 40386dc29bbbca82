package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Quantity traded at one price: on the bid side, on the ask side and without a side. */
public class PriceDistribution implements Serializable {
    @Expose
    @SerializedName("price")
    private double price;

    @Expose
    @SerializedName("bidQuantity")
    private int bidQuantity;

    @Expose
    @SerializedName("askQuantity")
    private int askQuantity;

    @Expose
    @SerializedName("undirectedQuantity")
    private int undirectedQuantity;

    public double getPrice() {
        return price;
    }

    public int getBidQuantity() {
        return bidQuantity;
    }

    public int getAskQuantity() {
        return askQuantity;
    }

    public int getUndirectedQuantity() {
        return undirectedQuantity;
    }
}
