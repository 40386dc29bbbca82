/*
 * Root object for a money-incomes JSON response. Gson fills the "all" array into MoneyIncomesAll
 * entries and the "sums" object into MoneyIncomesSums, and keeps both dates as raw strings. Plain
 * getters and setters share the fields with no checks.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MoneyIncomes implements Serializable {
    @Expose
    @SerializedName("all")
    private List<MoneyIncomesAll> all = null;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("sums")
    private MoneyIncomesSums sums;

    /**
     * Returns the stored list itself, so a caller's changes to it change this object; it is null
     * when the "all" key was absent.
     */
    public List<MoneyIncomesAll> getAll() {
        return all;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public MoneyIncomesSums getSums() {
        return sums;
    }

    public void setAll(List<MoneyIncomesAll> all) {
        this.all = all;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSums(MoneyIncomesSums sums) {
        this.sums = sums;
    }
}
