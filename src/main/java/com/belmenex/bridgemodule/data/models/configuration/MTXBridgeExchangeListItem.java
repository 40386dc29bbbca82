package com.belmenex.bridgemodule.data.models.configuration;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

/**
 * Lists here start empty except priceStepRangeList, which starts null. Strings start null except
 * transactionLimitKey, which starts empty.
 */
public class MTXBridgeExchangeListItem {

    @a_2
    @c_2("ExchangeId")
    private int ExchangeId;

    @a_2
    @c_2("ExchangeName")
    private String ExchangeName;

    @a_2
    @c_2("OrderTypeList")
    private ArrayList<MTXBridgeItem> orderTypeList = new ArrayList<>();

    @a_2
    @c_2("TimeInForceTypeList")
    private ArrayList<MTXBridgeItem> timeInForceTypeList = new ArrayList<>();

    @a_2
    @c_2("TransactionTypeList")
    private ArrayList<MTXBridgeItem> transactionTypeList = new ArrayList<>();

    @a_2
    @c_2("DefaultClientType")
    private String defaultClientType;

    /**
     * The three decimal counts default to 0 when unset and are not range-checked here, so a
     * negative count is kept as given.
     */
    @a_2
    @c_2("QtyDecimalCount")
    private int qtyDecimalCount;

    @a_2
    @c_2("CostDecimalCount")
    private int costDecimalCount;

    @a_2
    @c_2("PriceDecimalCount")
    private int priceDecimalCount;

    /**
     * Defaults to 0.0 when never set. Nothing here ties it to price, quantity or the decimal
     * counts.
     */
    @a_2
    @c_2("NewOrderSingleMaxLimit")
    private double newOrderSingleMaxLimit;

    @a_2
    @c_2("IcebergEnabled")
    private boolean icebergEnabled;

    @a_2
    @c_2("Short_Sell_Enabled")
    private boolean shortSellEnabled;

    @a_2
    @c_2("Send_Order_Notification_Message")
    private boolean sendOrderNotificationMessage;

    @a_2
    @c_2("Credit_Long_Enabled")
    private boolean creditLongEnabled;

    @a_2
    @c_2("TimeTable")
    private MTXBridgeTimeTable timeTable;

    @a_2
    @c_2("Reports")
    private ArrayList<MTXBridgeReport> reports = new ArrayList<>();

    @a_2
    @c_2("TransactionLimitKey")
    private String transactionLimitKey = "";

    @a_2
    @c_2("OrderChainsEnabled")
    private boolean orderChainsEnabled;

    /**
     * Unlike every other field in this class, these two fields carry only the c_2 annotation. Both
     * start null.
     */
    @c_2("TimeInForceTypeInfo")
    private Info timeInForceTypeInfo;

    @c_2("OrderTypeInfo")
    private Info orderTypeInfo;

    /**
     * Starts null, not empty, so a result from getPriceStepRangeList needs a null check before
     * use.
     */
    @a_2
    @c_2("PriceStepRangeList")
    private ArrayList<MTXBridgePriceStepRangeList> priceStepRangeList = null;

    public int getCostDecimalCount() {
        return costDecimalCount;
    }

    /**
     * Boolean getters use the get prefix, except isIcebergEnabled, which uses is.
     */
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


    public Info getOrderTypeInfo() {
        return orderTypeInfo;
    }

    /**
     * List getters return the held list itself, so changes made by a caller show up in this
     * object.
     */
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

    /**
     * List setters store the passed reference as is, so passing null replaces the empty default.
     */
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
