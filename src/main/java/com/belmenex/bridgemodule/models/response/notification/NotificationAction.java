/*
 * Enumerates the actions a notification can request. Each constant carries a service key equal to
 * its own name. NotificationModel's action field uses this type, so Gson maps the JSON text onto
 * these constants by name.
 */
package com.belmenex.bridgemodule.models.response.notification;

public enum NotificationAction {

    SYMBOL_DETAIL("SYMBOL_DETAIL"),

    SYMBOL_GRAPH("SYMBOL_GRAPH"),

    SYMBOL_DEPTH("SYMBOL_DEPTH"),

    SYMBOL_DISTRIBUTION("SYMBOL_DISTRIBUTION"),

    NEWS_DETAIL("NEWS_DETAIL"),

    OPEN_URL("OPEN_URL"),

    ORDER_LIST("ORDER_LIST"),

    PORTFOLIO("PORTFOLIO"),

    STOCK_ORDER("STOCK_ORDER"),

    VIOP_ORDER("VIOP_ORDER"),

    TRADE_IDEA("TRADE_IDEA"),

    NO_ACTION("NO_ACTION"),

    MODEL_PORTFOLIO("MODEL_PORTFOLIO"),

    OFFER_LIST("OFFER_LIST"),

    CONTENT("CONTENT"),

    OPEN_SYMBOL_LIST("OPEN_SYMBOL_LIST"),

    OPEN_WATCH_LIST("OPEN_WATCH_LIST");

    private String serviceKey;

    NotificationAction(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    /**
     * Returns the same text as name() for every constant, because each constructor argument is
     * spelled exactly like its constant.
     */
    public String getServiceKey() {
        return serviceKey;
    }
}
