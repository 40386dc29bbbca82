/*
 * Groups the identifiers of one order that Gson maps from the JSON keys ClOrdID, OrderID,
 * OrderID2, RefOrderID and ParentID. It has plain getters and setters and supports Java
 * serialization.
 */
package com.belmenex.bridgemodule.data.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeOrderID implements Serializable {
    /**
     * This field starts as "0", while the other IDs start as empty strings. These defaults remain
     * only for keys the JSON leaves out, because the class's implicit no-argument constructor runs
     * the initializers.
     */
    @Expose
    @SerializedName("ClOrdID")
    private String clOrdID = "0";

    @Expose
    @SerializedName("OrderID")
    private String orderID = "";

    @Expose
    @SerializedName("OrderID2")
    private String orderID2 = "";

    @Expose
    @SerializedName("RefOrderID")
    private String refOrderID = "";

    @Expose
    @SerializedName("ParentID")
    private String parentID = "";

    public String getClOrdID() {
        return this.clOrdID;
    }

    public String getOrderID() {
        return this.orderID;
    }

    public String getOrderID2() {
        return this.orderID2;
    }

    public String getParentID() {
        return this.parentID;
    }

    public String getRefOrderID() {
        return this.refOrderID;
    }

    public void setClOrdID(String clOrdID) {
        this.clOrdID = clOrdID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderID2(String orderID2) {
        this.orderID2 = orderID2;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setRefOrderID(String refOrderID) {
        this.refOrderID = refOrderID;
    }
}
