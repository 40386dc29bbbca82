/*
 * Holds the "sums" object of MoneyIncomes as five fixed keys, each parsed into a
 * MoneyIncomesSumItem. Because the keys are separate fields rather than a map, Gson ignores any
 * other key, and a new group needs its own field and accessors.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyIncomesSums implements Serializable {
    @Expose
    @SerializedName("all")
    private MoneyIncomesSumItem all;
    /**
     * Field names start lowercase (bIST100) while the JSON keys and accessors use BIST100; only
     * the SerializedName strings tie the fields to the JSON.
     */
    @Expose
    @SerializedName("BIST100")
    private MoneyIncomesSumItem bIST100;
    @Expose
    @SerializedName("BIST30")
    private MoneyIncomesSumItem bIST30;
    @Expose
    @SerializedName("BIST50")
    private MoneyIncomesSumItem bIST50;
    @Expose
    @SerializedName("rest")
    private MoneyIncomesSumItem rest;

    public MoneyIncomesSumItem getAll() {
        return all;
    }

    public MoneyIncomesSumItem getBIST100() {
        return bIST100;
    }

    public MoneyIncomesSumItem getBIST30() {
        return bIST30;
    }

    public MoneyIncomesSumItem getBIST50() {
        return bIST50;
    }

    public MoneyIncomesSumItem getRest() {
        return rest;
    }

    public void setAll(MoneyIncomesSumItem all) {
        this.all = all;
    }

    public void setBIST100(MoneyIncomesSumItem bIST100) {
        this.bIST100 = bIST100;
    }

    public void setBIST30(MoneyIncomesSumItem bIST30) {
        this.bIST30 = bIST30;
    }

    public void setBIST50(MoneyIncomesSumItem bIST50) {
        this.bIST50 = bIST50;
    }

    public void setRest(MoneyIncomesSumItem rest) {
        this.rest = rest;
    }

}
