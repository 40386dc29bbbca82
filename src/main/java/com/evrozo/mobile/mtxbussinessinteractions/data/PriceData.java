/*
 * Gson-mapped price snapshot for one symbol. Upper-case JSON keys fill the symbol, the buy, sell,
 * close, low, high, step and usePrice doubles, and the grossSwap flag. There are no setters; a
 * missing numeric key leaves 0.0 and a missing flag leaves false.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.google.gson.annotations.SerializedName;

public class PriceData {

    @SerializedName("SEMBOL")
    private String symbol;

    @SerializedName("ALIS")
    private double buy;

    @SerializedName("SATIS")
    private double sell;

    @SerializedName("KAPANIS")
    private double close;

    @SerializedName("TABAN")
    private double low;

    @SerializedName("TAVAN")
    private double high;

    @SerializedName("FIYATADIMI")
    private double step;

    @SerializedName("BRUTTAKAS")
    private boolean grossSwap;

    @SerializedName("KULLANIMFIYATI")
    private double usePrice;

    public String getSymbol() {
        return symbol;
    }

    public double getBuy() {
        return buy;
    }

    public double getSell() {
        return sell;
    }

    public double getClose() {
        return close;
    }

    public double getLow() {
        return low;
    }

    public double getHigh() {
        return high;
    }

    public double getStep() {
        return step;
    }

    public boolean isGrossSwap() {
        return grossSwap;
    }

    public double getUsePrice() {
        return usePrice;
    }

}
