/*
 * Holds one notification payload as read by Gson, with plain accessors for each field. Every field
 * is bound to the JSON key of the same name except notificationAction, which reads "action". No
 * field has a default, so any key missing from the JSON leaves its field null.
 */
package com.belmenex.bridgemodule.models.response.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {

    @SerializedName("messageId")
    private String messageId;

    /**
     * Gson matches the "action" value against constant names. A value naming no constant
     * deserializes to null rather than failing, so callers must handle a null action.
     */
    @SerializedName("action")
    private NotificationAction notificationAction;

    /**
     * Empty no-argument constructor that Gson can use to create the instance before setting the
     * fields.
     */
    public NotificationModel() {

    }

    @SerializedName("itemId")
    private String itemId;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("orderSide")
    private OrderSide orderSide;

    @SerializedName("url")
    private String url;

    @SerializedName("exchangeId")
    private String exchangeId;

    public String getExchangeId() {
        return exchangeId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMessageId() {
        return messageId;
    }

    public NotificationAction getNotificationAction() {
        return notificationAction;
    }

    public OrderSide getOrderSide() {
        return orderSide;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUrl() {
        return url;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNotificationAction(NotificationAction notificationAction) {
        this.notificationAction = notificationAction;
    }

    public void setOrderSide(OrderSide orderSide) {
        this.orderSide = orderSide;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Quotes only the string fields other than messageId. A missing url therefore prints as 'null'
     * in quotes, while a missing action prints as bare null.
     */
    @Override
    public String toString() {
        return "NotificationModel{" +
                "messageId=" + messageId +
                ", notificationAction=" + notificationAction +
                ", itemId='" + itemId + '\'' +
                ", symbol='" + symbol + '\'' +
                ", orderSide=" + orderSide +
                ", url='" + url + '\'' +
                ", exchangeId='" + exchangeId + '\'' +
                '}';
    }
}
