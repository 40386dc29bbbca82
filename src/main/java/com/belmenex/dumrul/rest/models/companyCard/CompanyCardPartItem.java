/*
 * Holds one shareholder-style entry, a description, a capital amount, its percent and a currency,
 * used for both the partner and participation lists of a company card. Gson maps the short JSON
 * keys "desc" and "cur" to clearer field names. It implements Serializable so that a whole card,
 * lists included, can go through Java serialization.
 */
package com.belmenex.dumrul.rest.models.companyCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyCardPartItem implements Serializable {

    @SerializedName("desc")
    private String description;
    /**
     * Primitive double: a missing key or JSON null leaves 0.0, so an absent value cannot be told
     * apart from a real zero.
     */
    @SerializedName("capital")
    private double capital;
    @SerializedName("capitalPercent")
    private double capitalPercent;
    @SerializedName("cur")
    private String currency;

    public double getCapital() {
        return capital;
    }

    public double getCapitalPercent() {
        return capitalPercent;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public void setCapitalPercent(double capitalPercent) {
        this.capitalPercent = capitalPercent;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "CompanyCardPartItem{" +
                "description='" + description + '\'' +
                ", capital=" + capital +
                ", capitalPercent=" + capitalPercent +
                ", currency='" + currency + '\'' +
                '}';
    }
}
