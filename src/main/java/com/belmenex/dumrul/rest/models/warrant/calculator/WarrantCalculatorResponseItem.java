/*
 * Gson target for one warrant calculator result: price, intrinsic value, premium figures, the
 * greeks, leverage, break-even price, sensitivity, a Risk level and a list of Graph points. Every
 * numeric field is a primitive double, so a key that is absent from the JSON or set to null leaves
 * 0.0. riskLevel and graphs stay null instead. Getters and setters pass values and the list
 * reference straight through, and toString prints every field, including each Graph.
 */
package com.belmenex.dumrul.rest.models.warrant.calculator;

import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WarrantCalculatorResponseItem implements Serializable {

    @SerializedName("price")
    private double price;

    /**
     * The key must keep the exact spelling instrinsicValue to match the JSON. Renaming the Java
     * field alone changes nothing, because the annotation, not the field name, drives the binding.
     */
    @SerializedName("instrinsicValue")
    private double instrinsicValue;

    @SerializedName("premium")
    private double premium;

    @SerializedName("premiumPa")
    private double premiumPa;

    @SerializedName("delta")
    private double delta;

    @SerializedName("gamma")
    private double gamma;

    @SerializedName("theta")
    private double theta;

    @SerializedName("vega")
    private double vega;

    @SerializedName("omega")
    private double omega;

    @SerializedName("leverage")
    private double leverage;

    @SerializedName("breakEvenPrice")
    private double breakEvenPrice;

    @SerializedName("sensitivity")
    private double sensitivity;

    /**
     * Gson converts this with whatever adapter applies to Risk. Because this class is
     * Serializable, Java serialization also needs Risk to be Serializable, or writing the object
     * throws NotSerializableException.
     */
    @SerializedName("riskLevel")
    private Risk riskLevel;

    /**
     * Bound to the JSON key graph, not graphs, and left null when that key is absent. getGraphs
     * returns the stored list itself, so callers that change it change this object.
     */
    @SerializedName("graph")
    private
    ArrayList<Graph> graphs;


    public double getBreakEvenPrice() {
        return breakEvenPrice;
    }

    public double getDelta() {
        return delta;
    }

    public double getGamma() {
        return gamma;
    }

    public ArrayList<Graph> getGraphs() {
        return graphs;
    }

    public double getInstrinsicValue() {
        return instrinsicValue;
    }

    public double getLeverage() {
        return leverage;
    }

    public double getOmega() {
        return omega;
    }

    public double getPremium() {
        return premium;
    }

    public double getPremiumPa() {
        return premiumPa;
    }

    public double getPrice() {
        return price;
    }

    public Risk getRiskLevel() {
        return riskLevel;
    }

    public double getSensitivity() {
        return sensitivity;
    }

    public double getTheta() {
        return theta;
    }

    public double getVega() {
        return vega;
    }

    public void setBreakEvenPrice(double breakEvenPrice) {
        this.breakEvenPrice = breakEvenPrice;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public void setGraphs(ArrayList<Graph> graphs) {
        this.graphs = graphs;
    }

    public void setInstrinsicValue(double instrinsicValue) {
        this.instrinsicValue = instrinsicValue;
    }

    public void setLeverage(double leverage) {
        this.leverage = leverage;
    }

    public void setOmega(double omega) {
        this.omega = omega;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public void setPremiumPa(double premiumPa) {
        this.premiumPa = premiumPa;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRiskLevel(Risk riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setSensitivity(double sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public void setVega(double vega) {
        this.vega = vega;
    }

    /**
     * String concatenation prints null fields as the word null and prints the list through
     * ArrayList.toString, e.g. graphs=[Graph{...}, Graph{...}] or graphs=null.
     */
    @Override
    public String toString() {
        return "WarrantCalculatorResponseItem{" +
                "price=" + price +
                ", instrinsicValue=" + instrinsicValue +
                ", premium=" + premium +
                ", premiumPa=" + premiumPa +
                ", delta=" + delta +
                ", gamma=" + gamma +
                ", theta=" + theta +
                ", vega=" + vega +
                ", omega=" + omega +
                ", leverage=" + leverage +
                ", breakEvenPrice=" + breakEvenPrice +
                ", sensitivity=" + sensitivity +
                ", riskLevel=" + riskLevel +
                ", graphs=" + graphs +
                '}';
    }
}
