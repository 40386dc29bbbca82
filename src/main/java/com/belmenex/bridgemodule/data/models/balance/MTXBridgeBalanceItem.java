/*
 * Plain Gson data holder for one balance row: two strings and four doubles, each bound to a
 * capitalized JSON key, with getters, setters and a debug toString.
 */
package com.belmenex.bridgemodule.data.models.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeBalanceItem {

    @Expose
    @SerializedName("Currency")
    private String Currency = "";

    @Expose
    @SerializedName("Type")
    private String Type = "";

    @Expose
    @SerializedName("CashBalance")
    private double CashBalance = 0;

    @Expose
    @SerializedName("Blockage")
    private double Blockage = 0;

    @Expose
    @SerializedName("NetBalance")
    private double NetBalance = 0;

    @Expose
    @SerializedName("NetBalanceUSD")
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

    public void setBlockage(double blockage) {
        // Setters assign the capitalized field directly with no check, so null strings and
        // negative amounts are accepted as given.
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
        // Doubles print through string concatenation, so a zero amount shows as 0.0; for example
        // Currency "USD" with an empty Type gives MTXBridgeBalanceItem{Currency='USD', Type='',
        // CashBalance=0.0, ...}.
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
