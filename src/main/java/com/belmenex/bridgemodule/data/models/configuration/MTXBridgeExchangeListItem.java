/*
 * Serializable Gson model of one exchange's settings: identity, lists of MTXBridgeItem choices,
 * decimal counts, a single-order limit, feature flags, a time table, report definitions,
 * price-step ranges and two Info objects. Gson fills the fields by their JSON keys through the
 * implicit no-arg constructor, so every field initializer is the value left when a key is absent.
 * Getters hand back the stored objects and lists themselves, so a caller that changes a returned
 * list changes this item.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes every non-null referenced object, so the
 * MTXBridgeItem and Info values held here must be Serializable for writeObject to succeed;
 * MTXBridgeTimeTable, MTXBridgeReport and MTXBridgePriceStepRangeList implement it.
 */
public class MTXBridgeExchangeListItem implements Serializable {

    @Expose
    @SerializedName("ExchangeId")
    private int ExchangeId;

    @Expose
    @SerializedName("ExchangeName")
    private String ExchangeName;

    @Expose
    @SerializedName("OrderTypeList")
    private ArrayList<MTXBridgeItem> orderTypeList = new ArrayList<>();

    @Expose
    @SerializedName("TimeInForceTypeList")
    private ArrayList<MTXBridgeItem> timeInForceTypeList = new ArrayList<>();

    @Expose
    @SerializedName("TransactionTypeList")
    private ArrayList<MTXBridgeItem> transactionTypeList = new ArrayList<>();

    @Expose
    @SerializedName("DefaultClientType")
    private String defaultClientType;

    @Expose
    @SerializedName("QtyDecimalCount")
    private int qtyDecimalCount;

    @Expose
    @SerializedName("CostDecimalCount")
    private int costDecimalCount;

    @Expose
    @SerializedName("PriceDecimalCount")
    private int priceDecimalCount;

    @Expose
    @SerializedName("NewOrderSingleMaxLimit")
    private double newOrderSingleMaxLimit;

    /**
     * The five flags are false when their keys are absent; their accessors are named getX except
     * isIcebergEnabled.
     */
    @Expose
    @SerializedName("IcebergEnabled")
    private boolean icebergEnabled;

    @Expose
    @SerializedName("Short_Sell_Enabled")
    private boolean shortSellEnabled;

    @Expose
    @SerializedName("Send_Order_Notification_Message")
    private boolean sendOrderNotificationMessage;

    @Expose
    @SerializedName("Credit_Long_Enabled")
    private boolean creditLongEnabled;

    @Expose
    @SerializedName("TimeTable")
    private MTXBridgeTimeTable timeTable;

    @Expose
    @SerializedName("Reports")
    private ArrayList<MTXBridgeReport> reports = new ArrayList<>();

    @Expose
    @SerializedName("TransactionLimitKey")
    private String transactionLimitKey = "";

    @Expose
    @SerializedName("OrderChainsEnabled")
    private boolean orderChainsEnabled;

    /**
     * Unlike every other field in this class, these two fields carry only the SerializedName annotation. Both
     * start null.
     */
    @SerializedName("TimeInForceTypeInfo")
    private Info timeInForceTypeInfo;

    /**
     * Because neither Info field has Expose, a Gson instance built with
     * excludeFieldsWithoutExposeAnnotation skips both when reading and writing, while a default
     * Gson handles them like the rest.
     */
    @SerializedName("OrderTypeInfo")
    private Info orderTypeInfo;

    @Expose
    @SerializedName("PriceStepRangeList")
    private ArrayList<MTXBridgePriceStepRangeList> priceStepRangeList = null;

    public int getCostDecimalCount() {
        return costDecimalCount;
    }

    public boolean getCreditLongEnabled() {
        return creditLongEnabled;
    }

    public String getDefaultClientType() {
        return defaultClientType;
    }

    public int getExchangeId() {
        return ExchangeId;
    }

    public String getExchangeName() {
        return ExchangeName;
    }

    public double getNewOrderSingleMaxLimit() {
        return newOrderSingleMaxLimit;
    }

    public boolean isIcebergEnabled() {
        return icebergEnabled;
    }

    public boolean getOrderChainsEnabled() {
        return orderChainsEnabled;
    }


    /**
     * Returns null unless the payload or setOrderTypeInfo supplied a value.
     */
    public Info getOrderTypeInfo() {
        return orderTypeInfo;
    }

    public ArrayList<MTXBridgeItem> getOrderTypeList() {
        return orderTypeList;
    }

    public int getPriceDecimalCount() {
        return priceDecimalCount;
    }

    public ArrayList<MTXBridgePriceStepRangeList> getPriceStepRangeList() {
        return priceStepRangeList;
    }

    public int getQtyDecimalCount() {
        return qtyDecimalCount;
    }

    public ArrayList<MTXBridgeReport> getReports() {
        return reports;
    }

    public boolean getSendOrderNotificationMessage() {
        return sendOrderNotificationMessage;
    }

    public boolean getShortSellEnabled() {
        return shortSellEnabled;
    }

    public Info getTimeInForceTypeInfo() {
        return timeInForceTypeInfo;
    }

    public ArrayList<MTXBridgeItem> getTimeInForceTypeList() {
        return timeInForceTypeList;
    }

    public MTXBridgeTimeTable getTimeTable() {
        return timeTable;
    }

    public String getTransactionLimitKey() {
        return transactionLimitKey;
    }

    public ArrayList<MTXBridgeItem> getTransactionTypeList() {
        return transactionTypeList;
    }


    public void setCostDecimalCount(int costDecimalCount) {
        this.costDecimalCount = costDecimalCount;
    }

    public void setCreditLongEnabled(boolean creditLongEnabled) {
        this.creditLongEnabled = creditLongEnabled;
    }

    public void setDefaultClientType(String defaultClientType) {
        this.defaultClientType = defaultClientType;
    }

    public void setExchangeId(int exchangeId) {
        ExchangeId = exchangeId;
    }

    public void setExchangeName(String exchangeName) {
        ExchangeName = exchangeName;
    }

    public void setIcebergEnabled(boolean icebergEnabled) {
        this.icebergEnabled = icebergEnabled;
    }

    public void setNewOrderSingleMaxLimit(double newOrderSingleMaxLimit) {
        this.newOrderSingleMaxLimit = newOrderSingleMaxLimit;
    }

    public void setOrderChainsEnabled(boolean orderChainsEnabled) {
        this.orderChainsEnabled = orderChainsEnabled;
    }

    public void setOrderTypeInfo(Info orderTypeInfo) {
        this.orderTypeInfo = orderTypeInfo;
    }

    public void setOrderTypeList(ArrayList<MTXBridgeItem> orderTypeList) {
        this.orderTypeList = orderTypeList;
    }

    public void setPriceDecimalCount(int priceDecimalCount) {
        this.priceDecimalCount = priceDecimalCount;
    }

    public void setPriceStepRangeList(ArrayList<MTXBridgePriceStepRangeList> priceStepRangeList) {
        this.priceStepRangeList = priceStepRangeList;
    }

    public void setQtyDecimalCount(int qtyDecimalCount) {
        this.qtyDecimalCount = qtyDecimalCount;
    }

    public void setReports(ArrayList<MTXBridgeReport> reports) {
        this.reports = reports;
    }

    public void setSendOrderNotificationMessage(boolean sendOrderNotificationMessage) {
        this.sendOrderNotificationMessage = sendOrderNotificationMessage;
    }

    public void setShortSellEnabled(boolean shortSellEnabled) {
        this.shortSellEnabled = shortSellEnabled;
    }

    public void setTimeInForceTypeInfo(Info timeInForceTypeInfo) {
        this.timeInForceTypeInfo = timeInForceTypeInfo;
    }

    public void setTimeInForceTypeList(ArrayList<MTXBridgeItem> timeInForceTypeList) {
        this.timeInForceTypeList = timeInForceTypeList;
    }

    public void setTimeTable(MTXBridgeTimeTable timeTable) {
        this.timeTable = timeTable;
    }

    public void setTransactionLimitKey(String transactionLimitKey) {
        this.transactionLimitKey = transactionLimitKey;
    }

    public void setTransactionTypeList(ArrayList<MTXBridgeItem> transactionTypeList) {
        this.transactionTypeList = transactionTypeList;
    }
}
