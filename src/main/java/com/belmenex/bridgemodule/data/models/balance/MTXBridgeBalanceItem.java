package com.belmenex.bridgemodule.data.models.balance;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

/**
 * Strings start empty and amounts start at zero, so an item with no value set reads as blank or
 * zero rather than null.
 */
public class MTXBridgeBalanceItem {

    @a_2
    @c_2("Currency")
    private String Currency = "";

    @a_2
    @c_2("Type")
    private String Type = "";

    /**
     * No relation between CashBalance, Blockage, NetBalance and NetBalanceUSD is computed or
     * checked here; each is stored as given.
     */
    @a_2
    @c_2("CashBalance")
    private double CashBalance = 0;

    @a_2
    @c_2("Blockage")
    private double Blockage = 0;

    @a_2
    @c_2("NetBalance")
    private double NetBalance = 0;

    @a_2
    @c_2("NetBalanceUSD")
    private double NetBalanceUSD = 0;


    public double getBlockage() {
        return Blockage;
    }

    public double getCashBalance() {
        return CashBalance;
    }

    public String getCurrency() {
        return Currency;
    }

    public double getNetBalance() {
        return NetBalance;
    }

    public double getNetBalanceUSD() {
        return NetBalanceUSD;
    }

    public String getType() {
        return Type;
    }

    /**
     * Fields are capitalized and parameters lowercase, so plain assignment reaches the field.
     * Renaming a parameter to match its field would need this.
     */
    public void setBlockage(double blockage) {
        Blockage = blockage;
    }

    public void setCashBalance(double cashBalance) {
        CashBalance = cashBalance;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setNetBalance(double netBalance) {
        NetBalance = netBalance;
    }

    public void setNetBalanceUSD(double netBalanceUSD) {
        NetBalanceUSD = netBalanceUSD;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public String toString() {
        return "MTXBridgeBalanceItem{" +
                "Currency='" + Currency + '\'' +
                ", Type='" + Type + '\'' +
                ", CashBalance=" + CashBalance +
                ", Blockage=" + Blockage +
                ", NetBalance=" + NetBalance +
                ", NetBalanceUSD=" + NetBalanceUSD +
                '}';
    }
}
