/*
 * Gson model for the top-level response item, holding the monthly put groups and call groups side
 * by side. Each group is a CallPutResponseItem, so data nests as month, then strike price, then
 * symbol.
 */
package com.belmenex.dumrul.rest.models.warrant.compass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WarrantCompassResponseItem implements Serializable {

    /**
     * Single-letter JSON keys: "P" fills the put list and "C" fills the call list. Either stays
     * null if its key is absent.
     */
    @SerializedName("P")
    private List<CallPutResponseItem> putItem;

    @SerializedName("C")
    private List<CallPutResponseItem> callItem;

    public List<CallPutResponseItem> getCallItem() {
        return callItem;
    }

    public List<CallPutResponseItem> getPutItem() {
        return putItem;
    }

    public void setCallItem(List<CallPutResponseItem> callItem) {
        this.callItem = callItem;
    }

    public void setPutItem(List<CallPutResponseItem> putItem) {
        this.putItem = putItem;
    }

    @Override
    public String toString() {
        return "WarrantCompassResponseItem{" +
                "putItem=" + putItem +
                ", callItem=" + callItem +
                '}';
    }
}
