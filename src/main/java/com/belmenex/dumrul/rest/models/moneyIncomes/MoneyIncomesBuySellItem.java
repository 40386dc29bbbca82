package com.belmenex.dumrul.rest.models.moneyIncomes;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

public class MoneyIncomesBuySellItem implements Serializable {
    @a_2
    @c_2("code")
    private String code;
    @a_2
    @c_2("id")
    private Integer id;
    /**
     * id and netQ are Integer, unlike the Double value fields, so a whole number beyond Integer
     * range cannot be held here.
     */
    @a_2
    @c_2("netQ")
    private Integer netQ;
    @a_2
    @c_2("netV")
    private Double netV;
    @a_2
    @c_2("per")
    private Double per;

    /**
     * This explicit no-argument constructor stays available even if another constructor is added
     * later.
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
