/*
 * One entry of the bid or ask list in MoneyIncomesAll, holding a code, an id and three numbers,
 * with plain accessors. netQ is an Integer while netV and per are Double, so "netQ" must hold a
 * whole number within int range.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyIncomesBuySellItem implements Serializable {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("netQ")
    private Integer netQ;
    @Expose
    @SerializedName("netV")
    private Double netV;
    @Expose
    @SerializedName("per")
    private Double per;

    /**
     * Empty public no-argument constructor; objects start with every field null until Gson or the
     * setters fill them.
     */
    public MoneyIncomesBuySellItem() {

    }

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNetQ() {
        return netQ;
    }

    public Double getNetV() {
        return netV;
    }

    public Double getPer() {
        return per;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNetQ(Integer netQ) {
        this.netQ = netQ;
    }

    public void setNetV(Double netV) {
        this.netV = netV;
    }

    public void setPer(Double per) {
        this.per = per;
    }

}
