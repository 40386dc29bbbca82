/*
 * Holds one entry of the graph list in WarrantCalculatorResponseItem: an underlying price together
 * with the warrant price and its delta, vega, gamma and theta at that price. Gson fills the fields
 * from keys spelled the same as the fields.
 */
package com.belmenex.dumrul.rest.models.warrant.calculator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Graph implements Serializable {

    @SerializedName("underlyingPrice")
    private double underlyingPrice;

    @SerializedName("warrantPrice")
    private double warrantPrice;

    @SerializedName("delta")
    private double delta;

    @SerializedName("vega")
    private double vega;

    @SerializedName("gamma")
    private double gamma;

    @SerializedName("theta")
    private double theta;

    public double getDelta() {
        return delta;
    }

    public double getGamma() {
        return gamma;
    }

    public double getTheta() {
        return theta;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public double getVega() {
        return vega;
    }

    public double getWarrantPrice() {
        return warrantPrice;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice = underlyingPrice;
    }

    public void setVega(double vega) {
        this.vega = vega;
    }

    public void setWarrantPrice(double warrantPrice) {
        this.warrantPrice = warrantPrice;
    }

    /**
     * ArrayList.toString calls this for each element, so it also renders the graphs in
     * WarrantCalculatorResponseItem.toString, e.g. Graph{underlyingPrice=10.0, warrantPrice=0.5,
     * delta=0.4, vega=0.1, gamma=0.02, theta=-0.01}.
     */
    @Override
    public String toString() {
        return "Graph{" +
                "underlyingPrice=" + underlyingPrice +
                ", warrantPrice=" + warrantPrice +
                ", delta=" + delta +
                ", vega=" + vega +
                ", gamma=" + gamma +
                ", theta=" + theta +
                '}';
    }
}
