package com.belmenex.dumrul.rest.models.notification;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

public class Data implements Serializable {
    @a_2
    @c_2("action")
    private String action;
    @a_2
    @c_2("alarmId")
    private String alarmId;
    @a_2
    @c_2("itemId")
    private String itemId;
    @a_2
    @c_2("symbol")
    private String symbol;


    /**
     * Leaves all four fields null.
     */
    public Data() {
    }

    /**
     * The argument order is action, symbol, itemId, alarmId, which differs from the field order.
     * Swapping two Strings still compiles.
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
