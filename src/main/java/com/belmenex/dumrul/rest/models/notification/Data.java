/*
 * Holds the action, alarmId, itemId and symbol strings that a notification carries under its
 * "data" key.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("alarmId")
    private String alarmId;
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("symbol")
    private String symbol;


    /**
     * Lets Gson and other code create an empty instance and fill it through the setters.
     */
    public Data() {
    }

    /**
     * Arguments come in the order action, symbol, itemId, alarmId, which differs from the field
     * order. All four are Strings, so a call that swaps two of them compiles and silently assigns
     * the wrong values.
     */
    public Data(String action, String symbol, String itemId, String alarmId) {
        setAction(action);
        setSymbol(symbol);
        setItemId(itemId);
        setAlarmId(alarmId);
    }

    public String getAction() {
        return action;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
