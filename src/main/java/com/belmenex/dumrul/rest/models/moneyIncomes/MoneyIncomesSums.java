package com.belmenex.dumrul.rest.models.moneyIncomes;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Holds one MoneyIncomesSumItem for each of all, BIST100, BIST30, BIST50 and rest, and each may be
 * null on its own. The accessors use uppercase BIST although the fields start with a lowercase b.
 */
public class MoneyIncomesSums implements Serializable {
    @a_2
    @c_2("all")
    private MoneyIncomesSumItem all;
    @a_2
    @c_2("BIST100")
    private MoneyIncomesSumItem bIST100;
    @a_2
    @c_2("BIST30")
    private MoneyIncomesSumItem bIST30;
    @a_2
    @c_2("BIST50")
    private MoneyIncomesSumItem bIST50;
    @a_2
    @c_2("rest")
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
